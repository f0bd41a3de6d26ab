/*
 * Runs the pay flow in steps driven by callbacks. init fills the order panel and starts the
 * countdown. A pay click asks ApiService for a pay page and loads it in webview, and setH5View
 * then starts a polling loop on the application's main-thread handler. postRunnable, loadPayResult
 * and next pass control around in a cycle, sharing Load and order_id. The cycle ends when a result
 * with a pay date shows the success panel or when load_num tries show the fail panel. onDestroy
 * removes any pending check and stops the countdown.
 */
package com.braredor.photo.new1;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredor.photo.photorestoration.Okhttp.ApiService;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.bean.OrderItemBean;
import com.braredor.photo.photorestoration.bean.PayH5Bean;
import com.braredor.photo.photorestoration.bean.PayResultBean;
import com.braredor.photo.photorestoration.util.ActivityUtil;
import com.braredor.photo.photorestoration.util.LogUtil;
import com.braredor.photo.photorestoration.util.ToastUtil;
import com.braredor.photo.photorestoration.util.ToastUtils;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.view.TimesView;
import com.braredor.photo.photorestoration.view.X5WebView;
import com.jess.statisticslib.utils.JsonUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Pays one manual-restoration order, passed as the OrderItemBean extra "data": shows it, loads the
 * order's pay page in the web view, then checks the order a few times and shows the paid or the
 * failed panel.
 */
public class PayOrderActivity extends BaseActivity {

    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.time_view)
    TimesView timeView;
    @BindView(R.id.weixin_selected)
    ImageView weixinSelected;
    @BindView(R.id.weixin_layout)
    LinearLayout weixinLayout;
    @BindView(R.id.zhifubao_selected)
    ImageView zhifubaoSelected;
    @BindView(R.id.zhifubao_layout)
    LinearLayout zhifubaoLayout;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_t)
    TextView phoneT;
    @BindView(R.id.order_id_tv)
    TextView orderIdTv;
    @BindView(R.id.copy_tv)
    TextView copyTv;
    @BindView(R.id.sigle_price_tv)
    TextView siglePriceTv;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.jeji_price_tv)
    TextView jejiPriceTv;
    @BindView(R.id.bottom_price_tv)
    TextView bottomPrice;
    @BindView(R.id.old_price_tv)
    TextView oldPrice;
    @BindView(R.id.pay_btn)
    TextView payBtn;
    @BindView(com.lihang.R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.webview)
    X5WebView webview;
    @BindView(R.id.fail_order)
    TextView failOrder;
    @BindView(R.id.fail_pay)
    TextView failPay;
    @BindView(R.id.pay_fail_lay)
    LinearLayout payFailLay;
    @BindView(R.id.sucess_home)
    TextView sucessHome;
    @BindView(R.id.sucess_order)
    TextView sucessOrder;
    @BindView(R.id.pay_success_lay)
    LinearLayout paySuccessLay;

    /**
     * Null when the extra is missing. init then stops early, and the copy, pay and retry clicks
     * return without acting.
     */
    private OrderItemBean bean;
    /**
     * 支付方式  0微信 1支付宝
     **/
    private int pay_type = 0;
    /**
     * The id returned by the pay-page request, not bean.id; the result checks ask about this id.
     */
    private String order_id;
    /**
     * Counts the checks started in the current round. setH5View resets it to 0, and postRunnable
     * raises it before each check.
     */
    private int Load = 0;
    /**
     * With the 3 s delay, 5 tries mean the fail panel appears after about 15 s plus request time.
     */
    private int load_num = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getCenterTxt().setText("支付订单");
        getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        payFailLay.setVisibility(View.GONE);
        paySuccessLay.setVisibility(View.GONE);
        // Type 0 is the default choice before any order data is read.
        setCheckPoint(0);
        bean = (OrderItemBean) getIntent().getSerializableExtra("data");
        if (bean == null) {
            return;
        }
        priceTv.setText(UIUtils.formatPrice(bean.amount));
        orderIdTv.setText("" + bean.id);
        if (bean.data != null) {
            nameTv.setText(bean.data.realname);
            phoneT.setText(bean.data.phoneNo);
            // A missing photo list counts as 0 photos.
            totalNum.setText("共" + (bean.data.photoUrls == null ? 0 : bean.data.photoUrls.size()) + "张");
        }
        if (bean.plan_snapshoot != null) {
            siglePriceTv.setText(UIUtils.formatPrice(bean.plan_snapshoot.price));
        }
        jejiPriceTv.setText(UIUtils.formatPrice(bean.amount));
        bottomPrice.setText(UIUtils.formatPrice(bean.amount));
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The struck-through original price is amount plus discount_amount; for example, an amount
        // of 20 and a discount of 10 show 30.
        oldPrice.setText("原价￥" + UIUtils.formatPrice(bean.amount + bean.discount_amount));
        // The countdown runs 30 minutes from the order's creation.
        long created = System.currentTimeMillis();
        try {
            created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(bean.created_at).getTime();
        } catch (Exception e) {
            LogUtil.show("created_at--" + bean.created_at);
        }
        timeView.startScroll(created);
    }

    /**
     * 选中状态
     **/
    private void setCheckPoint(int type) {
        pay_type = type;
        // The selected indicator shows only on the chosen type, so any type other than 0 or 1
        // leaves both indicators unselected.
        weixinSelected.setImageResource((type == 0) ? R.mipmap.pay_iamge_flag_pre : R.mipmap.pay_iamge_flag);
        zhifubaoSelected.setImageResource((type == 1) ? R.mipmap.pay_iamge_flag_pre : R.mipmap.pay_iamge_flag);
    }

    @OnClick({R.id.weixin_layout, R.id.zhifubao_layout, R.id.copy_tv, R.id.pay_btn, R.id.fail_order,
            R.id.fail_pay, R.id.sucess_home, R.id.sucess_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.weixin_layout:
                setCheckPoint(0);
                break;
            case R.id.zhifubao_layout:
                setCheckPoint(1);
                break;
            case R.id.copy_tv:
                if (bean == null) {
                    return;
                }
                copyTextView("" + bean.id);
                ToastUtil.toast("复制成功");
                break;
            case R.id.pay_btn:
            // A retry from the fail panel takes the same path as the first payment and requests a
            // fresh pay page. Login is checked on each attempt; without it the login dialog opens
            // and nothing is requested.
            case R.id.fail_pay:
                if (bean == null) {
                    return;
                }
                if (!UIUtils.isLogin(this)) {
                    ActivityUtil.toDialogLogin(this);
                    return;
                }
                payFailLay.setVisibility(View.GONE);
                payOrder();
                break;
            case R.id.fail_order:
            case R.id.sucess_order:
                finish();
                break;
            case R.id.sucess_home:
                ActivityUtil.intentMainActivity(this);
                finish();
                break;
        }
    }

    private void copyTextView(String str) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("copy from demo", str);
        cmb.setPrimaryClip(clipData);//添加到剪切板
    }

    private void payOrder() {
        showLoadingDialog("支付连接中，请稍后...");
        // The loading dialog stays up through the page load and the polling. It is dismissed only
        // on a request error, a bad response or a final result.
        ApiService.getOrderPayH5(bean.id, pay_type, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String response, int id) {
                PayH5Bean h5Bean = JsonUtil.parseJsonToBean(response, PayH5Bean.class);
                // All four parts must be present before the pay URL is used. Otherwise the
                // server's msg, when not empty, replaces the generic error text.
                if (h5Bean != null && h5Bean.code == 200 && h5Bean.data != null && h5Bean.data.payinfo != null) {
                    order_id = h5Bean.data.id;
                    setH5View(h5Bean.data.payinfo.pay_url);
                } else {
                    dismissDialog();
                    String error = "支付失败";
                    if (h5Bean != null && !TextUtils.isEmpty(h5Bean.msg)) {
                        error = h5Bean.msg;
                    }
                    ToastUtils.showToast(error);
                }
            }

            @Override
            public void onFailure(String errorMsg, int id) {
                dismissDialog();
                ToastUtils.showToast("支付失败,请检查网络是否连接!");
            }
        });
    }

    private void setH5View(String path) {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String content) {
                if (content.indexOf("weixin://") != -1 || content.indexOf("alipays://") != -1) {//支付的地址
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(content)));//唤醒对应APP
                    } catch (Exception e) {
                        ToastUtils.showLongToast("请检查客户端是否安装!");
                    }
                } else {
                    Map<String, String> map = new HashMap<>();
                    if (view.getUrl() != null) {//上一个地址
                        map.put("Referer", view.getUrl());
                    }
                    view.loadUrl(content, map);
                }
                return true;
            }
        });
        webview.loadUrl(path);
        // The order is checked every 3 s, load_num times at most, from the moment the page loads.
        Load = 0;
        // Removing any pending run first stops a second pay attempt from running two loops on the
        // same counter.
        MyApplication.Companion.getMHandler().removeCallbacks(postRunnable);
        MyApplication.Companion.getMHandler().postDelayed(postRunnable, 3000);
    }

    /**
     * Each run counts a try before its request. On the fifth run Load becomes 5, so a failed check
     * then gives 5 >= 5 and shows the fail panel.
     */
    private Runnable postRunnable = new Runnable() {
        @Override
        public void run() {
            Load++;
            loadPayResult();
        }
    };

    /**
     * The order counts as paid only when the check gives it a pay date.
     */
    private void loadPayResult() {
        ApiService.getOrderResult(order_id, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String response, int id) {
                PayResultBean resultBean = JsonUtil.parseJsonToBean(response, PayResultBean.class);
                if (resultBean != null && resultBean.code == 200 && resultBean.data != null && !TextUtils.isEmpty(resultBean.data.pay_date)) {
                    dismissDialog();
                    // Sets the app-wide refresh flag. No further check is scheduled, because
                    // next() is not called on this branch.
                    MyApplication.Companion.setOrderRefrsh(true);
                    payFailLay.setVisibility(View.GONE);
                    paySuccessLay.setVisibility(View.VISIBLE);
                } else {
                    next();
                }
            }

            @Override
            public void onFailure(String errorMsg, int id) {
                // A network error counts as an unpaid result and uses up a try.
                next();
            }
        });
    }

    private void next() {
        // Either ends the round with the fail panel, which offers retry (fail_pay) or leaving
        // (fail_order), or schedules one more check 3 s later.
        if (Load >= load_num) {
            dismissDialog();
            payFailLay.setVisibility(View.VISIBLE);
        } else {
            MyApplication.Companion.getMHandler().postDelayed(postRunnable, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler belongs to the application, so without this a pending check could run after
        // the activity is gone.
        MyApplication.Companion.getMHandler().removeCallbacks(postRunnable);
        timeView.stopScroll();
    }
}
