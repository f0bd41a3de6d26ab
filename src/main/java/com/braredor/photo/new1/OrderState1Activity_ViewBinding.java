/*
 * Wires OrderState1Activity's annotated fields and its click handler to views found under a source
 * view, and undoes that in unbind. Plain fields are looked up and cast in a single step. The copy
 * and pay views are looked up, cast and also given a debouncing listener that calls
 * target.onViewClicked. The binding keeps those two views so that unbind can remove their
 * listeners.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.view.StateRecyclerView;

public class OrderState1Activity_ViewBinding implements Unbinder {
  private OrderState1Activity target;

  /**
   * Kept only so that unbind can detach these listeners.
   */
  private View copyTvClick;
  private View payBtnClick;

  public OrderState1Activity_ViewBinding(OrderState1Activity target) {
    // With no source given, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OrderState1Activity_ViewBinding(OrderState1Activity target, View source) {
    this.target = target;

    target.falgTv = Utils.findRequiredViewAsType(source, R.id.falg_tv, "field 'falgTv'", TextView.class);
    target.picNum = Utils.findRequiredViewAsType(source, R.id.pic_num, "field 'picNum'", TextView.class);
    target.scanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'scanView'", StateRecyclerView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'orderIdTv'", TextView.class);
    View view;
    // A view that is both a field and a click target is found once, then cast and given its
    // listener.
    view = Utils.findRequiredView(source, R.id.copy_tv, "field 'copyTv' and method 'onViewClicked'");
    target.copyTv = Utils.castView(view, R.id.copy_tv, "field 'copyTv'", TextView.class);
    copyTvClick = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the first one
    // finishes dispatching, which blocks double taps here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.jejiPriceTv = Utils.findRequiredViewAsType(source, R.id.jeji_price_tv, "field 'jejiPriceTv'", TextView.class);
    target.bottomPriceTv = Utils.findRequiredViewAsType(source, R.id.bottom_price_tv, "field 'bottomPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onViewClicked'");
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", TextView.class);
    payBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Resolved from com.lihang.R, matching the @BindView on the activity's bottom field.
    target.bottom = Utils.findRequiredViewAsType(source, com.lihang.R.id.bottom, "field 'bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderState1Activity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.falgTv = null;
    target.picNum = null;
    target.scanView = null;
    target.orderIdTv = null;
    target.copyTv = null;
    target.nameTv = null;
    target.orderName = null;
    target.phoneTv = null;
    target.jejiPriceTv = null;
    target.bottomPriceTv = null;
    target.payBtn = null;
    target.bottom = null;

    // Removing the listeners stops these views from holding a reference to the unbound activity.
    copyTvClick.setOnClickListener(null);
    copyTvClick = null;
    payBtnClick.setOnClickListener(null);
    payBtnClick = null;
  }
}
