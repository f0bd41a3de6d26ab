/*
 * Connects an OrderState3Activity to its layout. Ten views are looked up under the source view and
 * stored in the activity's fields. Five of them, copy_tv, custom_btn, look_btn, yanshou_btn and
 * save_btn, get debounced click listeners that all forward to the single onViewClicked. Each view
 * with a listener is kept in a field here, so unbind can clear the activity's fields, detach the
 * five listeners and drop its own references, in that order.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.view.StateRecyclerView;

public class OrderState3Activity_ViewBinding implements Unbinder {
  private OrderState3Activity target;

  private View view7f0a00e5;

  private View view7f0a0105;

  private View view7f0a02a1;

  private View view7f0a0586;

  private View view7f0a037a;

  /**
   * The decor view is the search root, so the activity's content view must already be set before
   * this constructor runs.
   */
  public OrderState3Activity_ViewBinding(OrderState3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderState3Activity_ViewBinding(final OrderState3Activity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted description if an id is absent or the view has the
    // wrong type.
    target.picNum = Utils.findRequiredViewAsType(source, R.id.pic_num, "field 'picNum'", TextView.class);
    target.pic2Num = Utils.findRequiredViewAsType(source, R.id.pic2_num, "field 'pic2Num'", TextView.class);
    target.scanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'scanView'", StateRecyclerView.class);
    target.scan2View = Utils.findRequiredViewAsType(source, R.id.scan2_view, "field 'scan2View'", StateRecyclerView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'orderIdTv'", TextView.class);
    // copy_tv is both a field and a click source, so it is found once as a plain View, kept for
    // the listener, and cast separately for the field.
    view = Utils.findRequiredView(source, R.id.copy_tv, "field 'copyTv' and method 'onViewClicked'");
    target.copyTv = Utils.castView(view, R.id.copy_tv, "field 'copyTv'", TextView.class);
    view7f0a00e5 = view;
    // The debouncing listener ignores a click that arrives before the previous one is handled, so
    // a double tap triggers one action.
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
    // Views with only a click handler get no activity field. The local view is reused, and the
    // only lasting reference is the one kept in this binding.
    view = Utils.findRequiredView(source, R.id.custom_btn, "method 'onViewClicked'");
    view7f0a0105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_btn, "method 'onViewClicked'");
    view7f0a02a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yanshou_btn, "method 'onViewClicked'");
    view7f0a0586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    view7f0a037a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderState3Activity target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Listeners are removed before the references are dropped. Each one captures the activity, so
    // a view that kept one would keep the activity alive.
    view7f0a00e5.setOnClickListener(null);
    view7f0a00e5 = null;
    view7f0a0105.setOnClickListener(null);
    view7f0a0105 = null;
    view7f0a02a1.setOnClickListener(null);
    view7f0a02a1 = null;
    view7f0a0586.setOnClickListener(null);
    view7f0a0586 = null;
    view7f0a037a.setOnClickListener(null);
    view7f0a037a = null;
  }
}
