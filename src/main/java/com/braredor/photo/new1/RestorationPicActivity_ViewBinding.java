/*
 * Binds a restoration-picture activity's views and click handling to a layout tree, then releases
 * them. The constructor looks up each required view by id, stores it in the activity's fields, and
 * wires four clickable views (three option layouts and an OK button) to the activity's single
 * onViewClicked handler. unbind reverses this: it clears the fields and detaches the listeners,
 * and it may run only once per binding.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class RestorationPicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null so a second unbind fails.
   */
  private RestorationPicActivity target;

  /**
   * Holds the clicked view separately from the activity field so unbind can remove its listener
   * even after the activity's field is nulled.
   */
  private View layIv1ClickView;

  private View layIv2ClickView;

  private View layIv3ClickView;

  private View okBtnClickView;

  @UiThread
  public RestorationPicActivity_ViewBinding(RestorationPicActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestorationPicActivity_ViewBinding(final RestorationPicActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is absent or the view has a
    // different type, and the message names the quoted field.
    target.cropPanel = Utils.findRequiredViewAsType(source, R.id.crop_panel, "field 'cropPanel'", CropPicView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image'", ImageView.class);
    target.mainLay = Utils.findRequiredViewAsType(source, R.id.main_lay, "field 'mainLay'", RelativeLayout.class);
    target.quwuDes = Utils.findRequiredViewAsType(source, R.id.quwu_des, "field 'quwuDes'", LinearLayout.class);
    target.sureTv1 = Utils.findRequiredViewAsType(source, R.id.sure_tv1, "field 'sureTv1'", TextView.class);
    target.jiao1 = Utils.findRequiredView(source, R.id.jiao_1, "field 'jiao1'");
    // The view is found once and then cast, so the same reference ends up in the activity field
    // and in the click-view field used by unbind.
    view = Utils.findRequiredView(source, R.id.lay_iv1, "field 'layIv1' and method 'onViewClicked'");
    target.layIv1 = Utils.castView(view, R.id.lay_iv1, "field 'layIv1'", RelativeLayout.class);
    layIv1ClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous debounced
    // click is still pending, which filters rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked tell the three options and the OK button
        // apart by id, since all four share one handler.
        target.onViewClicked(p0);
      }
    });
    target.sureTv2 = Utils.findRequiredViewAsType(source, R.id.sure_tv2, "field 'sureTv2'", TextView.class);
    target.jiao2 = Utils.findRequiredView(source, R.id.jiao_2, "field 'jiao2'");
    view = Utils.findRequiredView(source, R.id.lay_iv2, "field 'layIv2' and method 'onViewClicked'");
    target.layIv2 = Utils.castView(view, R.id.lay_iv2, "field 'layIv2'", RelativeLayout.class);
    layIv2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sureTv3 = Utils.findRequiredViewAsType(source, R.id.sure_tv3, "field 'sureTv3'", TextView.class);
    target.jiao3 = Utils.findRequiredView(source, R.id.jiao_3, "field 'jiao3'");
    view = Utils.findRequiredView(source, R.id.lay_iv3, "field 'layIv3' and method 'onViewClicked'");
    target.layIv3 = Utils.castView(view, R.id.lay_iv3, "field 'layIv3'", RelativeLayout.class);
    layIv3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onViewClicked'");
    target.okBtn = Utils.castView(view, R.id.ok_btn, "field 'okBtn'", TextView.class);
    okBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_restoration_choose = Utils.findRequiredViewAsType(source, R.id.txt_restoration_choose, "field 'txt_restoration_choose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestorationPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so the guard above rejects any repeated
    // call.
    this.target = null;

    target.cropPanel = null;
    target.image = null;
    target.mainLay = null;
    target.quwuDes = null;
    target.sureTv1 = null;
    target.jiao1 = null;
    target.layIv1 = null;
    target.sureTv2 = null;
    target.jiao2 = null;
    target.layIv2 = null;
    target.sureTv3 = null;
    target.jiao3 = null;
    target.layIv3 = null;
    target.okBtn = null;
    target.txt_restoration_choose = null;

    // Removing each listener drops the anonymous listener's hold on the activity, so the views no
    // longer reach it after unbind.
    layIv1ClickView.setOnClickListener(null);
    layIv1ClickView = null;
    layIv2ClickView.setOnClickListener(null);
    layIv2ClickView = null;
    layIv3ClickView.setOnClickListener(null);
    layIv3ClickView = null;
    okBtnClickView.setOnClickListener(null);
    okBtnClickView = null;
  }
}
