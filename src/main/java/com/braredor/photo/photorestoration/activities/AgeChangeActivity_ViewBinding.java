/*
 * Connects AgeChangeActivity's fields to views found under a root view and sends the clicks of
 * four views to its onViewClicked. The constructor looks up each view by id, casts it to the
 * field's type and keeps the clickable views in its own fields. unbind later uses those fields to
 * clear the target's fields and detach the listeners. unbind may run only once.
 */
package com.braredor.photo.photorestoration.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.view.MattingPageLayout;

/**
 * Wires AgeChangeActivity's views and its four click handlers (back_btn, layout_choose_photo,
 * layout_save, to_open_vip).
 */
public class AgeChangeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the binding as already released.
   */
  private AgeChangeActivity target;

  /**
   * This field and the three below it are kept only so unbind can remove the listeners set on
   * these views.
   */
  private View viewChoosePhoto;

  private View viewSave;

  private View viewBack;

  private View viewOpenVip;

  @UiThread
  public AgeChangeActivity_ViewBinding(AgeChangeActivity target) {
    // Looks views up from the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgeChangeActivity_ViewBinding(final AgeChangeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException when the id is missing or the view has another
    // type; the quoted text names the field in that message.
    target.flMattingLayout = Utils.findRequiredViewAsType(source, R.id.fl_matting_layout, "field 'flMattingLayout'", FrameLayout.class);
    target.iv_bg_img2 = Utils.findRequiredViewAsType(source, R.id.iv_bg_img2, "field 'iv_bg_img2'", ImageView.class);
    target.iv_Bg_Img1 = Utils.findRequiredViewAsType(source, R.id.iv_bg_img1, "field 'iv_Bg_Img1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_choose_photo, "field 'layout_choose_photo' and method 'onViewClicked'");
    target.layout_choose_photo = Utils.castView(view, R.id.layout_choose_photo, "field 'layout_choose_photo'", ViewGroup.class);
    viewChoosePhoto = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread has run again
    // after the previous one, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_save, "field 'layout_save' and method 'onViewClicked'");
    target.layout_save = Utils.castView(view, R.id.layout_save, "field 'layout_save'", ViewGroup.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups bind fields only; these views get no listener here.
    target.mattingPageLayout = Utils.findRequiredViewAsType(source, R.id.layout_matting_page, "field 'mattingPageLayout'", MattingPageLayout.class);
    target.layout_is_not_vip = Utils.findRequiredViewAsType(source, R.id.layout_is_not_vip, "field 'layout_is_not_vip'", ViewGroup.class);
    target.image_show = Utils.findRequiredViewAsType(source, R.id.image_show, "field 'image_show'", ImageView.class);
    target.txt_Cancle = Utils.findRequiredViewAsType(source, R.id.txt_cancle, "field 'txt_Cancle'", TextView.class);
    target.image_cartoon_show = Utils.findRequiredViewAsType(source, R.id.image_cartoon_show, "field 'image_cartoon_show'", ImageView.class);
    target.Age_Change_Txt = Utils.findRequiredViewAsType(source, R.id.age_change_txt, "field 'Age_Change_Txt'", TextView.class);
    // back_btn and to_open_vip have no field, only a click handler, so each view is kept just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_open_vip, "method 'onViewClicked'");
    viewOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the target's view references and the listeners; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    AgeChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.flMattingLayout = null;
    target.iv_bg_img2 = null;
    target.iv_Bg_Img1 = null;
    target.layout_choose_photo = null;
    target.recyclerView = null;
    target.layout_save = null;
    target.mattingPageLayout = null;
    target.layout_is_not_vip = null;
    target.image_show = null;
    target.txt_Cancle = null;
    target.image_cartoon_show = null;
    target.Age_Change_Txt = null;

    // The listeners capture target, so removing them drops the views' references to the activity.
    viewChoosePhoto.setOnClickListener(null);
    viewChoosePhoto = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOpenVip.setOnClickListener(null);
    viewOpenVip = null;
  }
}
