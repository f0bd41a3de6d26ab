/*
 * Wires HairChangeActivity's annotated fields to views in its layout and routes clicks on four
 * views to onViewClicked, then undoes all of it in unbind. Binding must happen after
 * setContentView, because every lookup here is required and fails when a view is absent. unbind
 * may run only once: it clears target and throws on a second call.
 */
package com.braredor.photo.photorestoration.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.view.MattingPageLayout;
import com.braredor.photo.photorestoration.view.sticker.StickerHairLayout;

public class HairChangeActivity_ViewBinding implements Unbinder {
  private HairChangeActivity target;

  /**
   * Click views kept so unbind can detach their listeners; to_open_vip and back_btn are bound only
   * for clicks, not to activity fields.
   */
  private View view7f0a025e;

  private View view7f0a024f;

  private View view7f0a045e;

  private View view7f0a006f;

  @UiThread
  public HairChangeActivity_ViewBinding(HairChangeActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HairChangeActivity_ViewBinding(final HairChangeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time rather than later as a null field.
    target.mattingPageLayout = Utils.findRequiredViewAsType(source, R.id.layout_matting_page, "field 'mattingPageLayout'", MattingPageLayout.class);
    target.stickerLayout = Utils.findRequiredViewAsType(source, R.id.sticker_panel, "field 'stickerLayout'", StickerHairLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_save, "field 'layout_save' and method 'onViewClicked'");
    target.layout_save = Utils.castView(view, R.id.layout_save, "field 'layout_save'", ViewGroup.class);
    view7f0a025e = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.preview_image = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'preview_image'", ImageView.class);
    target.layout_is_not_vip = Utils.findRequiredViewAsType(source, R.id.layout_is_not_vip, "field 'layout_is_not_vip'", ViewGroup.class);
    target.shadowlayout1 = Utils.findRequiredViewAsType(source, R.id.shadowlayout1, "field 'shadowlayout1'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.layout_choose_photo, "field 'layout_choose_photo' and method 'onViewClicked'");
    target.layout_choose_photo = Utils.castView(view, R.id.layout_choose_photo, "field 'layout_choose_photo'", ViewGroup.class);
    view7f0a024f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_open_vip, "method 'onViewClicked'");
    view7f0a045e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view7f0a006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HairChangeActivity target = this.target;
    // Guards against a second unbind; target is cleared right after, so this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mattingPageLayout = null;
    target.stickerLayout = null;
    target.layout_save = null;
    target.recyclerView = null;
    target.preview_image = null;
    target.layout_is_not_vip = null;
    target.shadowlayout1 = null;
    target.layout_choose_photo = null;

    // Listeners are detached so the views no longer hold the activity through their click
    // callbacks.
    view7f0a025e.setOnClickListener(null);
    view7f0a025e = null;
    view7f0a024f.setOnClickListener(null);
    view7f0a024f = null;
    view7f0a045e.setOnClickListener(null);
    view7f0a045e = null;
    view7f0a006f.setOnClickListener(null);
    view7f0a006f = null;
  }
}
