/*
 * Binds a PayOrderActivity to its layout. It fills the activity's fields with the required views
 * found by id, and it attaches debouncing listeners to eight clickable views, all of which call
 * target.onViewClicked with the clicked view. Each clickable view is also kept in a field of the
 * binder, so unbind can detach it after nulling the activity's fields. A missing id makes
 * construction throw, and unbind may succeed only once.
 */
package com.braredor.photo.new1;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.view.TimesView;
import com.braredor.photo.photorestoration.view.X5WebView;

public class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which makes a repeated unbind throw.
   */
  private PayOrderActivity target;

  /**
   * The ...ClickView fields hold the exact View instances that received listeners, so unbind can
   * clear them without relying on the activity's fields.
   */
  private View weixinLayoutClickView;

  private View zhifubaoLayoutClickView;

  private View copyTvClickView;

  private View payBtnClickView;

  private View failOrderClickView;

  private View failPayClickView;

  private View sucessHomeClickView;

  private View sucessOrderClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must be set before
   * this constructor runs.
   */
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any findRequiredView lookup fails, the exception stops binding, and the fields assigned
   * before that point stay set.
   */
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    // timeView must be a TimesView from the app's view package. A view of another class under this
    // id makes the cast throw.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TimesView.class);
    target.weixinSelected = Utils.findRequiredViewAsType(source, R.id.weixin_selected, "field 'weixinSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weixin_layout, "field 'weixinLayout' and method 'onViewClicked'");
    target.weixinLayout = Utils.castView(view, R.id.weixin_layout, "field 'weixinLayout'", LinearLayout.class);
    weixinLayoutClickView = view;
    // Ignores repeat clicks until its posted re-enable has run, then passes the view to
    // onViewClicked. The handler must switch on that view to tell the eight sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhifubaoSelected = Utils.findRequiredViewAsType(source, R.id.zhifubao_selected, "field 'zhifubaoSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zhifubao_layout, "field 'zhifubaoLayout' and method 'onViewClicked'");
    target.zhifubaoLayout = Utils.castView(view, R.id.zhifubao_layout, "field 'zhifubaoLayout'", LinearLayout.class);
    zhifubaoLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneT = Utils.findRequiredViewAsType(source, R.id.phone_t, "field 'phoneT'", TextView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'orderIdTv'", TextView.class);
    // copyTv is both a typed field and a click source. The same View instance serves both roles.
    view = Utils.findRequiredView(source, R.id.copy_tv, "field 'copyTv' and method 'onViewClicked'");
    target.copyTv = Utils.castView(view, R.id.copy_tv, "field 'copyTv'", TextView.class);
    copyTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price, count and order text views are display-only and get no listeners.
    target.siglePriceTv = Utils.findRequiredViewAsType(source, R.id.sigle_price_tv, "field 'siglePriceTv'", TextView.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'totalNum'", TextView.class);
    target.jejiPriceTv = Utils.findRequiredViewAsType(source, R.id.jeji_price_tv, "field 'jejiPriceTv'", TextView.class);
    target.bottomPrice = Utils.findRequiredViewAsType(source, R.id.bottom_price_tv, "field 'bottomPrice'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price_tv, "field 'oldPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onViewClicked'");
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", TextView.class);
    payBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, com.lihang.R.id.bottom, "field 'bottom'", RelativeLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", X5WebView.class);
    view = Utils.findRequiredView(source, R.id.fail_order, "field 'failOrder' and method 'onViewClicked'");
    target.failOrder = Utils.castView(view, R.id.fail_order, "field 'failOrder'", TextView.class);
    failOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fail_pay, "field 'failPay' and method 'onViewClicked'");
    target.failPay = Utils.castView(view, R.id.fail_pay, "field 'failPay'", TextView.class);
    failPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payFailLay = Utils.findRequiredViewAsType(source, R.id.pay_fail_lay, "field 'payFailLay'", LinearLayout.class);
    // sucessHome and sucessOrder are clickable like failOrder and failPay. They use the same
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.sucess_home, "field 'sucessHome' and method 'onViewClicked'");
    target.sucessHome = Utils.castView(view, R.id.sucess_home, "field 'sucessHome'", TextView.class);
    sucessHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sucess_order, "field 'sucessOrder' and method 'onViewClicked'");
    target.sucessOrder = Utils.castView(view, R.id.sucess_order, "field 'sucessOrder'", TextView.class);
    sucessOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.paySuccessLay = Utils.findRequiredViewAsType(source, R.id.pay_success_lay, "field 'paySuccessLay'", LinearLayout.class);
  }

  /**
   * Reads and then clears this.target first, so a second call throws IllegalStateException before
   * it can reach the click view fields that are already null.
   */
  @Override
  public void unbind() {
    PayOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference held by the activity. Later activity code sees null in these
    // fields.
    target.priceTv = null;
    target.timeView = null;
    target.weixinSelected = null;
    target.weixinLayout = null;
    target.zhifubaoSelected = null;
    target.zhifubaoLayout = null;
    target.nameTv = null;
    target.phoneT = null;
    target.orderIdTv = null;
    target.copyTv = null;
    target.siglePriceTv = null;
    target.totalNum = null;
    target.jejiPriceTv = null;
    target.bottomPrice = null;
    target.oldPrice = null;
    target.payBtn = null;
    target.bottom = null;
    target.webview = null;
    target.failOrder = null;
    target.failPay = null;
    target.payFailLay = null;
    target.sucessHome = null;
    target.sucessOrder = null;
    target.paySuccessLay = null;

    // Detaching each listener also releases the anonymous listener's reference to the activity.
    weixinLayoutClickView.setOnClickListener(null);
    weixinLayoutClickView = null;
    zhifubaoLayoutClickView.setOnClickListener(null);
    zhifubaoLayoutClickView = null;
    copyTvClickView.setOnClickListener(null);
    copyTvClickView = null;
    payBtnClickView.setOnClickListener(null);
    payBtnClickView = null;
    failOrderClickView.setOnClickListener(null);
    failOrderClickView = null;
    failPayClickView.setOnClickListener(null);
    failPayClickView = null;
    sucessHomeClickView.setOnClickListener(null);
    sucessHomeClickView = null;
    sucessOrderClickView.setOnClickListener(null);
    sucessOrderClickView = null;
  }
}
