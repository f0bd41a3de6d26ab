/*
 * Binds a PayDelayActivity to the views of its layout. The constructor looks up each required view
 * by resource id and stores it in the activity's matching field. It also gives thirteen clickable
 * views a debouncing listener, and every one of them forwards to the single method
 * target.onViewClicked. The binder keeps the activity and each clickable view in its own fields,
 * so unbind can later null every activity field and detach every listener. The source view must
 * already contain every listed id, or construction fails. unbind may succeed only once.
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
import com.braredor.photo.photorestoration.view.X5WebView;

public class PayDelayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It is set to null by unbind, and that is how a second
   * unbind call is detected.
   */
  private PayDelayActivity target;

  /**
   * Each ...ClickView field keeps the untyped View that received a listener, apart from the typed
   * field on the activity. This lets unbind clear the listener even after the activity's own
   * reference has been nulled.
   */
  private View backBtnClickView;

  private View price1LayClickView;

  private View price2LayClickView;

  private View price3LayClickView;

  private View weixinLayClickView;

  private View zhifubaoLayClickView;

  private View qrcodePayLayoutClickView;

  private View payLayClickView;

  private View tTcancelClickView;

  private View weixinLay2ClickView;

  private View payBtn2ClickView;

  private View xieyiClickView;

  private View zhifubaoLay2ClickView;

  /**
   * Searches the whole window through its decor view, so the activity's layout must already be
   * attached when this runs. Otherwise the first lookup of webview throws.
   */
  public PayDelayActivity_ViewBinding(PayDelayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds views in the order they are looked up. If an id is absent from source, findRequiredView
   * throws and names the field from its description string. Construction then stops part-way, and
   * the fields bound earlier stay set on the activity.
   */
  public PayDelayActivity_ViewBinding(final PayDelayActivity target, View source) {
    this.target = target;

    // Reused for every clickable lookup. It holds the untyped result that both the cast and the
    // stored ClickView field share.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step. If the view found is of
    // another class, the cast fails, and the error carries the given description.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", X5WebView.class);
    // backBtn is declared as a plain View, so it is stored without any cast.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = view;
    backBtnClickView = view;
    // After a click, DebouncingOnClickListener ignores further clicks until a re-enable it posts
    // to the main thread has run. A rapid double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked. onViewClicked has to tell the thirteen sources apart by
        // this view, because every listener calls the same method.
        target.onViewClicked(p0);
      }
    });
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", NewViewPager.class);
    target.price1Title = Utils.findRequiredViewAsType(source, R.id.price1_title, "field 'price1Title'", TextView.class);
    target.price1 = Utils.findRequiredViewAsType(source, R.id.price1, "field 'price1'", TextView.class);
    target.cer1 = Utils.findRequiredViewAsType(source, R.id.cer_1, "field 'cer1'", LinearLayout.class);
    target.price1Dsc = Utils.findRequiredViewAsType(source, R.id.price1_dsc, "field 'price1Dsc'", TextView.class);
    target.cao1 = Utils.findRequiredViewAsType(source, R.id.cao1, "field 'cao1'", TextView.class);
    target.pri1Dsc2 = Utils.findRequiredViewAsType(source, R.id.pri1_dsc2, "field 'pri1Dsc2'", TextView.class);
    // Clickable views are fetched untyped and then cast with castView. The same View instance
    // fills the typed activity field, is remembered for unbind and receives the listener.
    view = Utils.findRequiredView(source, R.id.price1_lay, "field 'price1Lay' and method 'onViewClicked'");
    target.price1Lay = Utils.castView(view, R.id.price1_lay, "field 'price1Lay'", RelativeLayout.class);
    // Kept so that unbind can remove this listener without going through target.price1Lay.
    price1LayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.price2Title = Utils.findRequiredViewAsType(source, R.id.price2_title, "field 'price2Title'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.price2, "field 'price2'", TextView.class);
    target.cer2 = Utils.findRequiredViewAsType(source, R.id.cer_2, "field 'cer2'", LinearLayout.class);
    target.price2Dsc = Utils.findRequiredViewAsType(source, R.id.price2_dsc, "field 'price2Dsc'", TextView.class);
    target.cao2 = Utils.findRequiredViewAsType(source, R.id.cao2, "field 'cao2'", TextView.class);
    target.pri2Dsc2 = Utils.findRequiredViewAsType(source, R.id.pri2_dsc2, "field 'pri2Dsc2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.price2_lay, "field 'price2Lay' and method 'onViewClicked'");
    target.price2Lay = Utils.castView(view, R.id.price2_lay, "field 'price2Lay'", RelativeLayout.class);
    price2LayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.price3Title = Utils.findRequiredViewAsType(source, R.id.price3_title, "field 'price3Title'", TextView.class);
    target.price3 = Utils.findRequiredViewAsType(source, R.id.price3, "field 'price3'", TextView.class);
    target.cer3 = Utils.findRequiredViewAsType(source, R.id.cer_3, "field 'cer3'", LinearLayout.class);
    target.price3Dsc = Utils.findRequiredViewAsType(source, R.id.price3_dsc, "field 'price3Dsc'", TextView.class);
    target.cao3 = Utils.findRequiredViewAsType(source, R.id.cao3, "field 'cao3'", TextView.class);
    target.pri2Dsc3 = Utils.findRequiredViewAsType(source, R.id.pri2_dsc3, "field 'pri2Dsc3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.price3_lay, "field 'price3Lay' and method 'onViewClicked'");
    target.price3Lay = Utils.castView(view, R.id.price3_lay, "field 'price3Lay'", RelativeLayout.class);
    price3LayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // priLayout is bound only as a field. It has no listener, so clicks on it are not forwarded.
    target.priLayout = Utils.findRequiredViewAsType(source, R.id.pri_layout, "field 'priLayout'", LinearLayout.class);
    target.weixinTv = Utils.findRequiredViewAsType(source, R.id.weixin_tv, "field 'weixinTv'", TextView.class);
    target.weixinFlag = Utils.findRequiredViewAsType(source, R.id.weixin_flag, "field 'weixinFlag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weixin_lay, "field 'weixinLay' and method 'onViewClicked'");
    target.weixinLay = Utils.castView(view, R.id.weixin_lay, "field 'weixinLay'", RelativeLayout.class);
    weixinLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhifubaoTv = Utils.findRequiredViewAsType(source, R.id.zhifubao_tv, "field 'zhifubaoTv'", TextView.class);
    target.zhifubaoFlag = Utils.findRequiredViewAsType(source, R.id.zhifubao_flag, "field 'zhifubaoFlag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zhifubao_lay, "field 'zhifubaoLay' and method 'onViewClicked'");
    target.zhifubaoLay = Utils.castView(view, R.id.zhifubao_lay, "field 'zhifubaoLay'", RelativeLayout.class);
    zhifubaoLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qrcodeFlag = Utils.findRequiredViewAsType(source, R.id.qrcode_flag, "field 'qrcodeFlag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.qrcode_pay_layout, "field 'qrcodePayLayout' and method 'onViewClicked'");
    target.qrcodePayLayout = Utils.castView(view, R.id.qrcode_pay_layout, "field 'qrcodePayLayout'", RelativeLayout.class);
    qrcodePayLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // payBtn gets no listener here, unlike payBtn2 further down.
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'payBtn'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, com.lihang.R.id.time, "field 'time'", TextView.class);
    target.bottomLay = Utils.findRequiredViewAsType(source, R.id.bottom_lay, "field 'bottomLay'", LinearLayout.class);
    target.yhPrice = Utils.findRequiredViewAsType(source, R.id.yh_price, "field 'yhPrice'", TextView.class);
    target.yhDsc = Utils.findRequiredViewAsType(source, R.id.yh_dsc, "field 'yhDsc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_lay, "field 'payLay' and method 'onViewClicked'");
    target.payLay = Utils.castView(view, R.id.pay_lay, "field 'payLay'", LinearLayout.class);
    payLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ImageView tTcancel is clickable and forwards to the same handler as the pay and price
    // layouts.
    view = Utils.findRequiredView(source, R.id.t_tcancel, "field 'tTcancel' and method 'onViewClicked'");
    target.tTcancel = Utils.castView(view, R.id.t_tcancel, "field 'tTcancel'", ImageView.class);
    tTcancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tPrice, tYhPrice, numT1 to numT4 and orPrice are display-only text views. None of them is
    // remembered for unbind beyond its activity field.
    target.tPrice = Utils.findRequiredViewAsType(source, R.id.t_price, "field 'tPrice'", TextView.class);
    target.tYhPrice = Utils.findRequiredViewAsType(source, R.id.t_yh_price, "field 'tYhPrice'", TextView.class);
    target.numT1 = Utils.findRequiredViewAsType(source, R.id.num_t1, "field 'numT1'", TextView.class);
    target.numT2 = Utils.findRequiredViewAsType(source, R.id.num_t2, "field 'numT2'", TextView.class);
    target.numT3 = Utils.findRequiredViewAsType(source, R.id.num_t3, "field 'numT3'", TextView.class);
    target.numT4 = Utils.findRequiredViewAsType(source, R.id.num_t4, "field 'numT4'", TextView.class);
    target.orPrice = Utils.findRequiredViewAsType(source, R.id.or_price, "field 'orPrice'", TextView.class);
    target.weixinTv2 = Utils.findRequiredViewAsType(source, R.id.weixin_tv2, "field 'weixinTv2'", TextView.class);
    target.weixinFlag2 = Utils.findRequiredViewAsType(source, R.id.weixin_flag2, "field 'weixinFlag2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weixin_lay2, "field 'weixinLay2' and method 'onViewClicked'");
    target.weixinLay2 = Utils.castView(view, R.id.weixin_lay2, "field 'weixinLay2'", RelativeLayout.class);
    weixinLay2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhifubaoTv2 = Utils.findRequiredViewAsType(source, R.id.zhifubao_tv2, "field 'zhifubaoTv2'", TextView.class);
    target.zhifubaoFlag2 = Utils.findRequiredViewAsType(source, R.id.zhifubao_flag2, "field 'zhifubaoFlag2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_btn2, "field 'payBtn2' and method 'onViewClicked'");
    target.payBtn2 = Utils.castView(view, R.id.pay_btn2, "field 'payBtn2'", TextView.class);
    payBtn2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tcLay is bound only as a field, although views bound near it such as xieyi and zhifubaoLay2
    // are clickable.
    target.tcLay = Utils.findRequiredViewAsType(source, R.id.tc_lay, "field 'tcLay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onViewClicked'");
    target.xieyi = Utils.castView(view, R.id.xieyi, "field 'xieyi'", RelativeLayout.class);
    xieyiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tcName = Utils.findRequiredViewAsType(source, R.id.tc_name, "field 'tcName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhifubao_lay2, "field 'zhifubaoLay2' and method 'onViewClicked'");
    target.zhifubaoLay2 = Utils.castView(view, R.id.zhifubao_lay2, "field 'zhifubaoLay2'", RelativeLayout.class);
    zhifubaoLay2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears this.target before anything else. A second call then fails with IllegalStateException
   * at the check, instead of failing on the click view fields that the first call already set to
   * null.
   */
  @Override
  public void unbind() {
    // A local copy is needed because this.target is cleared right away, while the fields below are
    // still cleared through it.
    PayDelayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the views. Activity code that
    // runs after unbind will see null in these fields.
    target.webview = null;
    target.backBtn = null;
    target.bannerView = null;
    target.price1Title = null;
    target.price1 = null;
    target.cer1 = null;
    target.price1Dsc = null;
    target.cao1 = null;
    target.pri1Dsc2 = null;
    target.price1Lay = null;
    target.price2Title = null;
    target.price2 = null;
    target.cer2 = null;
    target.price2Dsc = null;
    target.cao2 = null;
    target.pri2Dsc2 = null;
    target.price2Lay = null;
    target.price3Title = null;
    target.price3 = null;
    target.cer3 = null;
    target.price3Dsc = null;
    target.cao3 = null;
    target.pri2Dsc3 = null;
    target.price3Lay = null;
    target.priLayout = null;
    target.weixinTv = null;
    target.weixinFlag = null;
    target.weixinLay = null;
    target.zhifubaoTv = null;
    target.zhifubaoFlag = null;
    target.zhifubaoLay = null;
    target.qrcodeFlag = null;
    target.qrcodePayLayout = null;
    target.payBtn = null;
    target.time = null;
    target.bottomLay = null;
    target.yhPrice = null;
    target.yhDsc = null;
    target.payLay = null;
    target.tTcancel = null;
    target.tPrice = null;
    target.tYhPrice = null;
    target.numT1 = null;
    target.numT2 = null;
    target.numT3 = null;
    target.numT4 = null;
    target.orPrice = null;
    target.weixinTv2 = null;
    target.weixinFlag2 = null;
    target.weixinLay2 = null;
    target.zhifubaoTv2 = null;
    target.zhifubaoFlag2 = null;
    target.payBtn2 = null;
    target.tcLay = null;
    target.xieyi = null;
    target.tcName = null;
    target.zhifubaoLay2 = null;

    // Listeners are removed through the stored click views, not the activity fields just nulled.
    // Setting null also drops each anonymous listener's hold on the activity.
    backBtnClickView.setOnClickListener(null);
    backBtnClickView = null;
    price1LayClickView.setOnClickListener(null);
    price1LayClickView = null;
    price2LayClickView.setOnClickListener(null);
    price2LayClickView = null;
    price3LayClickView.setOnClickListener(null);
    price3LayClickView = null;
    weixinLayClickView.setOnClickListener(null);
    weixinLayClickView = null;
    zhifubaoLayClickView.setOnClickListener(null);
    zhifubaoLayClickView = null;
    qrcodePayLayoutClickView.setOnClickListener(null);
    qrcodePayLayoutClickView = null;
    payLayClickView.setOnClickListener(null);
    payLayClickView = null;
    tTcancelClickView.setOnClickListener(null);
    tTcancelClickView = null;
    weixinLay2ClickView.setOnClickListener(null);
    weixinLay2ClickView = null;
    payBtn2ClickView.setOnClickListener(null);
    payBtn2ClickView = null;
    xieyiClickView.setOnClickListener(null);
    xieyiClickView = null;
    zhifubaoLay2ClickView.setOnClickListener(null);
    zhifubaoLay2ClickView = null;
  }
}
