/*
 * Connects PhotoRestShow2Activity to its layout. The constructor stores the preview view in
 * pcvSelected and sends clicks on back_btn, ok_btn1 and ok_btn2 to onViewClicked(View), each
 * through a listener that drops quick repeat clicks. unbind() clears the field and the three
 * listeners and forgets target, so a second call throws IllegalStateException.
 */
package com.braredor.photo.new1;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.view.PictureCompireView;

public class PhotoRestShow2Activity_ViewBinding implements Unbinder {
  private PhotoRestShow2Activity target;

  /**
   * The three buttons are not fields of the activity; these references exist only so unbind can
   * remove their listeners.
   */
  private View backBtnView;

  private View okBtn1View;

  private View okBtn2View;

  /**
   * Uses the decor view, so setContentView must run first; the activity calls
   * ButterKnife.bind(this) right after it.
   */
  public PhotoRestShow2Activity_ViewBinding(PhotoRestShow2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoRestShow2Activity_ViewBinding(final PhotoRestShow2Activity target, View source) {
    this.target = target;

    View view;
    target.pcvSelected = Utils.findRequiredViewAsType(source, R.id.pcv_selected_img, "field 'pcvSelected'", PictureCompireView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_btn1, "method 'onViewClicked'");
    okBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_btn2, "method 'onViewClicked'");
    okBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoRestShow2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field and listeners, so the check above catches any repeated
    // call.
    this.target = null;

    target.pcvSelected = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    okBtn1View.setOnClickListener(null);
    okBtn1View = null;
    okBtn2View.setOnClickListener(null);
    okBtn2View = null;
  }
}
