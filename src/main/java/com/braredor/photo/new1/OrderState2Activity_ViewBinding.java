/*
 * Connects an OrderState2Activity to its views. The constructor looks up eight views under the
 * source view, stores them in the activity's fields, and attaches debounced click listeners to
 * copy_tv and custom_btn, both of which call onViewClicked. unbind undoes all of this. The two
 * clickable views are kept in their own fields so unbind can detach their listeners after the
 * activity's fields are cleared.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.view.StateRecyclerView;

public class OrderState2Activity_ViewBinding implements Unbinder {
  private OrderState2Activity target;

  private View view7f0a00e5;

  private View view7f0a0105;

  /**
   * The window's decor view is the search root, so the activity's content view must already be set
   * when this runs.
   */
  public OrderState2Activity_ViewBinding(OrderState2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderState2Activity_ViewBinding(final OrderState2Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is missing from the layout
    // or the view has another type, so the layout and these fields must stay in step.
    target.picNum = Utils.findRequiredViewAsType(source, R.id.pic_num, "field 'picNum'", TextView.class);
    target.scanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'scanView'", StateRecyclerView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'orderIdTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_tv, "field 'copyTv' and method 'onViewClicked'");
    target.copyTv = Utils.castView(view, R.id.copy_tv, "field 'copyTv'", TextView.class);
    view7f0a00e5 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap runs onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.custom_btn, "method 'onViewClicked'");
    view7f0a0105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderState2Activity target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picNum = null;
    target.scanView = null;
    target.orderIdTv = null;
    target.copyTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.jejiPriceTv = null;
    target.orderName = null;

    // Each anonymous listener holds the activity, so a view left with its listener would keep the
    // activity reachable.
    view7f0a00e5.setOnClickListener(null);
    view7f0a00e5 = null;
    view7f0a0105.setOnClickListener(null);
    view7f0a0105 = null;
  }
}
