/*
 * Connects an OrderState4Activity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also sends clicks on three views to the activity's
 * onViewClicked(View). unbind() reverses this: it nulls the activity's fields and detaches the
 * listeners. It can succeed only once, because a second call finds target already cleared and
 * throws.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.view.StateRecyclerView;

public class OrderState4Activity_ViewBinding implements Unbinder {
  private OrderState4Activity target;

  /**
   * The views that carry listeners are kept here so unbind() can detach their listeners after the
   * activity's fields are cleared.
   */
  private View copyTvView;

  private View customBtnView;

  private View lookBtnView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * the required lookups fail.
   */
  public OrderState4Activity_ViewBinding(OrderState4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderState4Activity_ViewBinding(final OrderState4Activity target, View source) {
    this.target = target;

    View view;
    target.picNum = Utils.findRequiredViewAsType(source, R.id.pic_num, "field 'picNum'", TextView.class);
    target.pic2Num = Utils.findRequiredViewAsType(source, R.id.pic2_num, "field 'pic2Num'", TextView.class);
    target.scanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'scanView'", StateRecyclerView.class);
    target.scan2View = Utils.findRequiredViewAsType(source, R.id.scan2_view, "field 'scan2View'", StateRecyclerView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'orderIdTv'", TextView.class);
    // copy_tv is both stored as a field and given a listener, so it is fetched once as a plain
    // View and then cast. The description string names both uses in the error raised when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.copy_tv, "field 'copyTv' and method 'onViewClicked'");
    target.copyTv = Utils.castView(view, R.id.copy_tv, "field 'copyTv'", TextView.class);
    copyTvView = view;
    // All three listeners pass the clicked view through, so onViewClicked has to tell them apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.jejiPriceTv = Utils.findRequiredViewAsType(source, R.id.jeji_price_tv, "field 'jejiPriceTv'", TextView.class);
    target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", TextView.class);
    // custom_btn and look_btn are not stored on the activity; only this binding keeps them, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.custom_btn, "method 'onViewClicked'");
    customBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_btn, "method 'onViewClicked'");
    lookBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderState4Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the check above instead
    // of running again.
    this.target = null;

    target.picNum = null;
    target.pic2Num = null;
    target.scanView = null;
    target.scan2View = null;
    target.orderIdTv = null;
    target.copyTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.jejiPriceTv = null;
    target.orderName = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    copyTvView.setOnClickListener(null);
    copyTvView = null;
    customBtnView.setOnClickListener(null);
    customBtnView = null;
    lookBtnView.setOnClickListener(null);
    lookBtnView = null;
  }
}
