/*
 * Binds the views of one order list row to the fields of an OrderListAdapter.HolderScanView, and
 * clears them again. The constructor looks each view up by id under the given source view and
 * assigns it. unbind then nulls those same fields and this object's own target reference. Because
 * of that, unbind can run only once per binding.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.view.OrderItemView;

public class OrderListAdapter$HolderScanView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a repeated unbind is detected.
   */
  private OrderListAdapter.HolderScanView target;

  public OrderListAdapter$HolderScanView_ViewBinding(OrderListAdapter.HolderScanView target,
      View source) {
    this.target = target;

    // Each lookup searches under source for the id and casts the view to the given class; the
    // quoted text names the field in the error ButterKnife raises when the view is missing.
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.scanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'scanView'", OrderItemView.class);
    target.picNum = Utils.findRequiredViewAsType(source, R.id.pic_num, "field 'picNum'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.jeji_price_tv, "field 'priceTv'", TextView.class);
    target.bottomLay = Utils.findRequiredViewAsType(source, R.id.bottom_lay, "field 'bottomLay'", LinearLayout.class);
    target.customBtn = Utils.findRequiredViewAsType(source, R.id.custom_btn, "field 'customBtn'", TextView.class);
    target.reslutBtn = Utils.findRequiredViewAsType(source, R.id.reslut_btn, "field 'reslutBtn'", TextView.class);
    target.yanshouBtn = Utils.findRequiredViewAsType(source, R.id.yanshou_btn, "field 'yanshouBtn'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'payBtn'", TextView.class);
    // clickBtn is kept as a plain View, so it is looked up without a type cast.
    target.clickBtn = Utils.findRequiredView(source, R.id.click_btn, "field 'clickBtn'");
  }

  @Override
  public void unbind() {
    OrderListAdapter.HolderScanView target = this.target;
    // A second call finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateTv = null;
    target.scanView = null;
    target.picNum = null;
    target.priceTv = null;
    target.bottomLay = null;
    target.customBtn = null;
    target.reslutBtn = null;
    target.yanshouBtn = null;
    target.cancelBtn = null;
    target.payBtn = null;
    target.clickBtn = null;
  }
}
