/*
 * Assigns ZhuXiaoActivity's isReadIv and loginOut fields from the layout. It also attaches click
 * listeners to those two views and to back_btn, and every listener passes the clicked view to the
 * single onViewClicked, which switches on the id. The back button has no field, so its view is
 * held here only so that unbind can detach its listener.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;

public class ZhuXiaoActivity_ViewBinding implements Unbinder {
  private ZhuXiaoActivity target;

  private View isReadIvView;

  private View loginOutView;

  /**
   * Only reference to the back button, because the activity declares no field for it.
   */
  private View backBtnView;

  public ZhuXiaoActivity_ViewBinding(ZhuXiaoActivity target) {
    // Searches from the activity's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ZhuXiaoActivity_ViewBinding(final ZhuXiaoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.isReadIv, "field 'isReadIv' and method 'onViewClicked'");
    target.isReadIv = Utils.castView(view, R.id.isReadIv, "field 'isReadIv'", ImageView.class);
    isReadIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "field 'loginOut' and method 'onViewClicked'");
    target.loginOut = Utils.castView(view, R.id.login_out, "field 'loginOut'", TextView.class);
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhuXiaoActivity target = this.target;
    // Unbinding works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.isReadIv = null;
    target.loginOut = null;

    // All three listeners are detached, including the back button's, which has no field to clear.
    isReadIvView.setOnClickListener(null);
    isReadIvView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
