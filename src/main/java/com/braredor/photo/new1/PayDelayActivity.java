package com.braredor.photo.new1;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.statisticslib.click.MoveActionClick;
import com.jess.statisticslib.utils.JsonUtil;
import com.jk.fufeicommon.utils.FufeiCommonKFUtil;
import com.braredor.photo.photorestoration.Okhttp.ApiService;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.activities.AppSerectActivity;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.bean.EventBusCode;
import com.braredor.photo.photorestoration.bean.EventMessage;
import com.braredor.photo.photorestoration.bean.PayH5Bean;
import com.braredor.photo.photorestoration.bean.PayPriceBean;
import com.braredor.photo.photorestoration.bean.PayResultBean;
import com.braredor.photo.photorestoration.dialog.PayDiaLogUtil;
import com.braredor.photo.photorestoration.dialog.PayResultDialog;
import com.braredor.photo.photorestoration.util.ActivityUtil;
import com.braredor.photo.photorestoration.util.EventBusUtils;
import com.braredor.photo.photorestoration.util.LogUtil;
import com.braredor.photo.photorestoration.util.Storage;
import com.braredor.photo.photorestoration.util.ToastUtils;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.view.Recovery.ImageBean;
import com.braredor.photo.photorestoration.view.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PayDelayActivity  extends BActivity {
    @BindView(R.id.bannerView)
    NewViewPager bannerView;
    @BindView(R.id.weixin_lay)
    RelativeLayout weixinLay;
    @BindView(R.id.weixin_flag)
    ImageView weixinFlag;
    @BindView(R.id.weixin_tv)
    TextView weixinTv;
    @BindView(R.id.zhifubao_lay)
    RelativeLayout zhifubaoLay;
    @BindView(R.id.zhifubao_flag)
    ImageView zhifubaoFlag;
    @BindView(R.id.zhifubao_tv)
    TextView zhifubaoTv;
    @BindView(R.id.qrcode_flag)
    ImageView qrcodeFlag;
    @BindView(R.id.price1)
    TextView price1;
    @BindView(R.id.price1_dsc)
    TextView price1Dsc;
    @BindView(R.id.price1_title)
    TextView price1Title;
    @BindView(R.id.price1_lay)
    RelativeLayout price1Lay;
    @BindView(R.id.price2)
    TextView price2;
    @BindView(R.id.price2_dsc)
    TextView price2Dsc;
    @BindView(R.id.price2_title)
    TextView price2Title;
    @BindView(R.id.price2_lay)
    RelativeLayout price2Lay;
    @BindView(R.id.price3)
    TextView price3;
    @BindView(R.id.price3_dsc)
    TextView price3Dsc;
    @BindView(R.id.price3_title)
    TextView price3Title;
    @BindView(R.id.price3_lay)
    RelativeLayout price3Lay;
    @BindView(R.id.pay_btn)
    TextView payBtn;
    @BindView(R.id.pay_btn2)
    TextView payBtn2;
    @BindView(R.id.weixin_flag2)
    ImageView weixinFlag2;
    @BindView(R.id.weixin_tv2)
    TextView weixinTv2;
    @BindView(R.id.weixin_lay2)
    RelativeLayout weixinLay2;
    @BindView(R.id.zhifubao_flag2)
    ImageView zhifubaoFlag2;
    @BindView(R.id.zhifubao_tv2)
    TextView zhifubaoTv2;
    @BindView(R.id.zhifubao_lay2)
    RelativeLayout zhifubaoLay2;
    @BindView(R.id.qrcode_pay_layout)
    RelativeLayout qrcodePayLayout;
    @BindView(R.id.back_btn)
    View backBtn;
    @BindView(R.id.webview)
    X5WebView webview;
    @BindView(R.id.pay_lay)
    LinearLayout payLay;
    @BindView(R.id.bottom_lay)
    LinearLayout bottomLay;
    @BindView(R.id.cer_1)
    LinearLayout cer1;
    @BindView(R.id.cer_2)
    LinearLayout cer2;
    @BindView(R.id.cer_3)
    LinearLayout cer3;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.t_tcancel)
    ImageView tTcancel;
    @BindView(R.id.t_price)
    TextView tPrice;
    @BindView(R.id.t_yh_price)
    TextView tYhPrice;
    @BindView(R.id.or_price)
    TextView orPrice;
    @BindView(R.id.xieyi)
    RelativeLayout xieyi;
    @BindView(R.id.tc_lay)
    RelativeLayout tcLay;
    @BindView(R.id.yh_price)
    TextView yhPrice;
    @BindView(R.id.yh_dsc)
    TextView yhDsc;
    @BindView(R.id.cao1)
    TextView cao1;
    @BindView(R.id.cao2)
    TextView cao2;
    @BindView(R.id.cao3)
    TextView cao3;
    @BindView(R.id.tc_name)
    TextView tcName;
    @BindView(R.id.pri1_dsc2)
    TextView pri1Dsc2;
    @BindView(R.id.pri2_dsc2)
    TextView pri2Dsc2;
    @BindView(R.id.pri2_dsc3)
    TextView pri2Dsc3;
    @BindView(R.id.pri_layout)
    LinearLayout priLayout;
    @BindView(R.id.num_t1)
    TextView numT1;
    @BindView(R.id.num_t2)
    TextView numT2;
    @BindView(R.id.num_t3)
    TextView numT3;
    @BindView(R.id.num_t4)
    TextView numT4;

    private int payTpe;
    /**
     * Set from the "ActivityType" intent extra in init. It only decides the order of the three
     * banner images.
     */
    private int ActiveType = 0;
    /**
     * 支付方式  0微信 1支付宝 2二维码
     **/
    private int pay_type = 0;
    private String vip = "VIP1";
    /**
     * Limit on how many result polls run before the failure dialog is shown. It is 30 while the
     * activity is paused (the user is in the wallet app) and 2 once it resumes or the user retries
     * from the dialog.
     */
    private int load_num = 30;
    /**
     * Number of polls postRunnable has fired since the last reset. It is compared with load_num
     * each time a result comes back.
     */
    private int Load = 0;
    /**
     * Tiers from the price API, in server order. Only indices 0 to 2 are ever shown or selected.
     */
    private List<PayPriceBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Tier the pay button charges for. It starts as an empty bean and stays that way if no loaded
     * tier has is_default == 1 and the user never taps a tier.
     */
    private PayPriceBean.DataBean currentBean = new PayPriceBean.DataBean();

    /**
     * Prints at most one decimal and drops a trailing zero: 19.9 stays "19.9", 20.0 becomes "20".
     */
    private DecimalFormat format = new DecimalFormat("####.#");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    /**
     * Epoch millis of the next UTC midnight, set once by postTime. The countdown is measured
     * against it.
     */
    private long endOfDayMillis;

    /**
     * Multiplier for the fake sub-second digits on the countdown. It steps through 2, 4, 6, 8, 1,
     * 3, 5, 7 and then repeats, because each run increments it and then either increments it again
     * or wraps it to 1.
     */
    int imageIndex = 0;
    /**
     * Countdown tick. It splits the time left until endOfDayMillis into hours, minutes and
     * seconds, zero-pads each to two digits, and writes them to the time label and the four number
     * boxes. It then posts itself again after 125 ms.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Example: 3,725,000 ms left gives ts = 3725, s1 = 5 seconds, s2 = 62 total minutes,
            // s3 = 2 minutes and h1 = 1 hour, shown as 01:02:05.
            long time1 = endOfDayMillis - System.currentTimeMillis();
            long ts = time1 / 1000;
            long s1 = ts % 60;
            long s2 = ts / 60;
            long s3 = s2 % 60;
            long h1 = s2 / 60;

            // This unpadded text is replaced by the padded setText further down in the same run,
            // so only the padded form is ever seen.
            time.setText("(" + h1 + ":" + s3 + ":" + s1 + "后将关闭永久会员套餐)");
            imageIndex++;
            int mSec = (int) (Math.random() * 5);
            if (imageIndex < 8) {
                imageIndex++;
            } else {
                imageIndex = 1;
            }
            // mSec is 0 to 4, so ms4 ranges from 1 × 120 = 120 up to 8 × 124 = 992. For example,
            // imageIndex 4 and mSec 3 give 492. It only looks like a millisecond digit and is not
            // derived from the clock.
            long ms4 = imageIndex * (mSec + 120);
            String s1S = "" + h1;
            if (h1 < 10) {
                s1S = "0" + h1;
            }
            String s3S = "" + s3;
            if (s3 < 10) {
                s3S = "0" + s3;
            }
            String s1SS = "" + s1;
            if (s1 < 10) {
                s1SS = "0" + s1;
            }
            time.setText("(" + s1S + ":" + s3S + ":" + s1SS + ":" + ms4 + "后将关闭永久会员套餐)");

            numT1.setText(s1S);
            numT2.setText(s3S);
            numT3.setText(s1SS);
            numT4.setText(ms4 + "");

            // Reposts on the shared application handler, which is not tied to this activity.
            // Without removeCallbacks in onDestroy it would keep updating the views of a finished
            // activity.
            MyApplication.Companion.getMHandler().postDelayed(this, 125);
        }
    };
    /**
     * The beans at list indices 0, 1 and 2, kept by setPrice. backFinish relies on currentBean3 to
     * switch the purchase to the third tier.
     */
    private PayPriceBean.DataBean currentBean1 = new PayPriceBean.DataBean();
    private PayPriceBean.DataBean currentBean2 = new PayPriceBean.DataBean();
    private PayPriceBean.DataBean currentBean3 = new PayPriceBean.DataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIUtils.setTranslucentStatus2(this);
        setContentView(R.layout.activity_pay_voice2_delay_h5);
        // Views must be bound before init, because init immediately styles and fills the bound
        // fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // setFlags replaces the whole paint flag set with strike-through only, so these
        // original-price labels show crossed out.
        price1Dsc.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        price2Dsc.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        price3Dsc.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The price request goes out first, and its callback fills the tier views later. The
        // countdown starts right away, independent of the price load.
        loadVipPrice();
        postTime();
        // Default 0. The values 0 and 1 each put a different banner first, and every other value
        // uses the third order.
        ActiveType = getIntent().getIntExtra("ActivityType", 0);
        List<ImageBean> list = new ArrayList<>();
        if (ActiveType == 0) {
            list.add(new ImageBean(R.mipmap.new_banner2, "照片上色"));
            list.add(new ImageBean(R.mipmap.new_banner1, "照片修复"));
            list.add(new ImageBean(R.mipmap.new_banner3, "无损放大"));
        } else if (ActiveType == 1) {
            list.add(new ImageBean(R.mipmap.new_banner1, "照片修复"));
            list.add(new ImageBean(R.mipmap.new_banner2, "照片上色"));
            list.add(new ImageBean(R.mipmap.new_banner3, "无损放大"));

        } else {
            list.add(new ImageBean(R.mipmap.new_banner1, "照片修复"));
            list.add(new ImageBean(R.mipmap.new_banner3, "无损放大"));
            list.add(new ImageBean(R.mipmap.new_banner2, "照片上色"));
        }
        bannerView.setRecycleList(list);

        // Analytics event recorded when the page is shown. The pay click records a second code
        // with the same tags.
        MoveActionClick.getInstance().advertClick(this, "oldphoto", "0", "50001");
    }

    private void postTime() {
        // Rounds the current time down to a whole UTC day and adds one day. Example: now =
        // 90,000,000 ms gives 1 × 86,400,000 + 86,400,000 = 172,800,000, which is the next
        // midnight UTC, not local midnight.
        endOfDayMillis = System.currentTimeMillis() / 86400000L * 86400000L + 86400000L;// 次日零点(UTC)时间戳
        MyApplication.Companion.getMHandler().post(runnable);
    }

    /**
     * 判断开通状态
     **/
    private void setPayState() {
        // pay_agency 0 shows only WeChat, 1 shows only Alipay and selects it, and 2 shows both.
        // This affects only the first row of payment layouts.
        int state = MyApplication.Companion.getSoftSetting().getPay_agency();
        weixinLay.setVisibility((state == 0 || state == 2) ? View.VISIBLE : View.GONE);
        zhifubaoLay.setVisibility((state == 1 || state == 2) ? View.VISIBLE : View.GONE);
        if (state == 1) {
            zhifubaoFlag.setImageResource(R.mipmap.pay_iamge_flag_pre);
            pay_type = 1;
        }
    }

    /**
     * 选中状态
     **/
    private void setCheckPoint(int type) {
        // Stores the method for the next order request and moves the selected icon in both payment
        // rows. Only the first row has a QR-code option.
        pay_type = type;
        weixinFlag.setImageResource((type == 0) ? R.mipmap.pay_iamge_flag_pre : R.mipmap.pay_iamge_flag);
        zhifubaoFlag.setImageResource((type == 1) ? R.mipmap.pay_iamge_flag_pre : R.mipmap.pay_iamge_flag);
        qrcodeFlag.setImageResource((type == 2) ? R.mipmap.pay_iamge_flag_pre : R.mipmap.pay_iamge_flag);

        weixinFlag2.setImageResource((type == 0) ? R.mipmap.pay_iamge_flag_pre : R.mipmap.pay_iamge_flag);
        zhifubaoFlag2.setImageResource((type == 1) ? R.mipmap.pay_iamge_flag_pre : R.mipmap.pay_iamge_flag);
    }

    private void loadVipPrice() {
        ApiService.getVipPrice(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String response, int id) {
                // The tier layout is revealed as soon as any response arrives, even one that fails
                // to parse.
                priLayout.setVisibility(View.VISIBLE);
                dismissDialog();
                PayPriceBean priceBean = JsonUtil.parseJsonToBean(response, PayPriceBean.class);
                // A null body, a null list or an empty list all count as failure. Nothing else
                // changes, so the tier views keep their layout defaults.
                if (priceBean != null && priceBean.data != null && priceBean.data.size() > 0) {
                    dataBeans = priceBean.data;
                    setPrice();
                } else {
                    // Shows a toast and leaves the tiers unfilled. Tapping a tier afterwards would
                    // index an empty dataBeans.
                    PriceFailDialog();
                }
            }

            @Override
            public void onFailure(String errorMsg, int id) {
                // Network failure takes the same path as an empty response.
                PriceFailDialog();
            }
        });
    }

    private void setPrice() {
        // Fills up to three tiers from the list in order and ignores any entries beyond three.
        // Each tier is styled as highlighted when the server marks it default, so more than one
        // tier can show as highlighted. If several are marked default, currentBean ends up as the
        // last of them.
        for (int i = 0; i < dataBeans.size(); i++) {
            PayPriceBean.DataBean bean = dataBeans.get(i);
            if (i == 0) {//第一个
                // Prices come in cents. For example, price 1990 becomes 19.9 and original_price
                // 3980 becomes "原价￥39.8".
                price1.setText("" + format(bean.price / 100.0));
                price1Dsc.setText("原价￥" + format(bean.original_price / 100.0));
                price1Title.setText(bean.name);
                price1Lay.setBackgroundResource((bean.is_default == 1) ? R.drawable.home_new2_vip1 : R.drawable.home_new2_vip2);
                pri1Dsc2.setBackgroundResource((bean.is_default == 1) ? R.drawable.home_new2_vip_dsc1 : R.drawable.home_new2_vip_dsc2);
                price1Title.setTextColor(getResources().getColor((bean.is_default == 1) ? R.color.color_ca8 : R.color.color_333));
                pri1Dsc2.setTextColor(getResources().getColor((bean.is_default == 1) ? R.color.white : R.color.color_ca8));
                pri1Dsc2.setText(bean.slogan);
                cao1.setVisibility((bean.is_default == 1) ? View.VISIBLE : View.GONE);
                if (bean.is_default == 1) {//默认的
                    currentBean = bean;
                }
                currentBean1 = bean;
            } else if (i == 1) {//第二个
                price2.setText("" + format(bean.price / 100.0));
                price2Dsc.setText("原价￥" + format(bean.original_price / 100.0));
                price2Title.setText(bean.name);
                price2Lay.setBackgroundResource((bean.is_default == 1) ? R.drawable.home_new2_vip1 : R.drawable.home_new2_vip2);
                pri2Dsc2.setBackgroundResource((bean.is_default == 1) ? R.drawable.home_new2_vip_dsc1 : R.drawable.home_new2_vip_dsc2);
                price2Title.setTextColor(getResources().getColor((bean.is_default == 1) ? R.color.color_ca8 : R.color.color_333));
                pri2Dsc2.setTextColor(getResources().getColor((bean.is_default == 1) ? R.color.white : R.color.color_ca8));
                pri2Dsc2.setText(bean.slogan);
                cao2.setVisibility((bean.is_default == 1) ? View.VISIBLE : View.GONE);
                if (bean.is_default == 1) {//默认的
                    currentBean = bean;
                }
                currentBean2 = bean;

            } else if (i == 2) {//第三个
                String text = "" + format(bean.price / 100.0);
                price3.setText(text);
                price3Title.setText(bean.name);

                String or_price = "" + format(bean.original_price / 100.0);
                price3Dsc.setText("原价￥" + or_price);
                price3Lay.setBackgroundResource((bean.is_default == 1) ? R.drawable.home_new2_vip1 : R.drawable.home_new2_vip2);
                pri2Dsc3.setBackgroundResource((bean.is_default == 1) ? R.drawable.home_new2_vip_dsc1 : R.drawable.home_new2_vip_dsc2);
                price3Title.setTextColor(getResources().getColor((bean.is_default == 1) ? R.color.color_ca8 : R.color.color_333));
                pri2Dsc3.setTextColor(getResources().getColor((bean.is_default == 1) ? R.color.white : R.color.color_ca8));
                cao3.setVisibility((bean.is_default == 1) ? View.VISIBLE : View.GONE);
                pri2Dsc3.setText(bean.slogan);
                if (bean.is_default == 1) {//默认的
                    currentBean = bean;
                }
                // For the entry whose id is 1410, the label text is taken from explain instead of
                // slogan.
                if (bean.id == 1410) {
                    pri2Dsc3.setText(bean.explain);
                }
                // The third tier also fills the discount banner. Example: original 3980 and price
                // 1990 give a saving of 19.9, shown in yhDsc as 满39.8元立减19.9元.
                String yh_price = "" + format((bean.original_price - bean.price) / 100.0);
                yhPrice.setText(yh_price);
                yhDsc.setText("满" + or_price + "元立减" + yh_price + "元");
                tPrice.setText(text);
                tYhPrice.setText("优惠¥" + yh_price);
                orPrice.setText("￥" + or_price);

                currentBean3 = bean;
            }
        }
        // Runs after the loop, so the button shows the default tier's price. That is 0 if no tier
        // was marked default.
        payBtn.setText("立即购买¥" + format(currentBean.price / 100.0));
    }

    private String format(double v) {
       return format.format(v);
    }

    @OnClick({R.id.back_btn, R.id.pay_lay, R.id.price1_lay, R.id.price2_lay, R.id.price3_lay,
            R.id.weixin_lay, R.id.zhifubao_lay, R.id.qrcode_pay_layout, R.id.pay_btn2, R.id.t_tcancel, R.id.xieyi, R.id.weixin_lay2, R.id.zhifubao_lay2})
    public void onViewClicked(View view) {
        // Both pairs of payment layouts map to the same setCheckPoint values, so the two rows
        // always stay in sync.
        switch (view.getId()) {
            case R.id.back_btn:
                backFinish();
                break;
            case R.id.weixin_lay:
            case R.id.weixin_lay2:
                setCheckPoint(0);
                break;
            case R.id.zhifubao_lay:
            case R.id.zhifubao_lay2:
                setCheckPoint(1);
                break;
            case R.id.qrcode_pay_layout:
                setCheckPoint(2);
                break;
            case R.id.price1_lay:
                setPriceLayoutcView(1);
                break;
            case R.id.price2_lay:
                setPriceLayoutcView(2);
                break;
            case R.id.price3_lay:
                setPriceLayoutcView(3);
                break;
            case R.id.pay_btn2:
            // Both pay views log the click, require a login and then create an order for
            // currentBean and pay_type. Without a login, the login screen opens and no order
            // request is sent.
            case R.id.pay_lay:
                MoveActionClick.getInstance().advertClick(this, "oldphoto", "0", "50002");
                if (!UIUtils.isLogin(this)) {
                    ActivityUtil.toLogin(this);
                    return;
                }
                WeiXinPayH5();
                break;
            case R.id.t_tcancel:
                // This close control finishes right away, unlike back_btn, which first shows the
                // offer panel.
                finish();
                break;
            case R.id.xieyi:
                Intent intent = new Intent(this, AppSerectActivity.class);
                // Opens AppSerectActivity with type 1 for the agreement text.
                intent.putExtra("type", 1);
                startActivity(intent);

                break;
        }
    }

    /**
     * The first back action shows the tcLay panel and quietly switches the purchase to the third
     * tier. The pay button text is not updated. boolFinish makes the next back press close the
     * activity.
     */
    private void backFinish() {
        tcLay.setVisibility(View.VISIBLE);
        currentBean = currentBean3;
        boolFinish = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: the first press calls backFinish and the second
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (boolFinish) {
                finish();
            } else {
                backFinish();
            }
            return true;
        }
        // Non-back keys return false without calling super, so the default activity key handling
        // is skipped.
        return false;
    }

    /**
     * Set only by backFinish and never cleared.
     */
    boolean boolFinish = false;

    /**
     * type 1, 2 and 3 select list indices 0, 1 and 2, and any other value is treated as 3. This
     * assumes the price list has loaded with at least that many entries, otherwise get throws.
     */
    private void setPriceLayoutcView(int type) {
        if (type == 1) {
            currentBean = dataBeans.get(0);
            setBtnView1();
        } else if (type == 2) {
            currentBean = dataBeans.get(1);
            setBtnView2();
        } else {

            currentBean = dataBeans.get(2);
            setBtnView3();
        }
        String btn_text = "立即购买¥" + format(currentBean.price / 100.0);
        payBtn.setText(btn_text);
    }

    /**
     * setBtnView1, 2 and 3 each restyle all three tiers: the chosen one gets the highlighted
     * background and colors, the others the plain ones. The cao markers set in setPrice are not
     * changed.
     */
    private void setBtnView1() {
        price1Lay.setBackgroundResource(R.drawable.home_new2_vip1);
        pri1Dsc2.setBackgroundResource(R.drawable.home_new2_vip_dsc1);
        price1Title.setTextColor(getResources().getColor(R.color.color_ca8));
        pri1Dsc2.setTextColor(getResources().getColor(R.color.white));

        price2Lay.setBackgroundResource(R.drawable.home_new2_vip2);
        pri2Dsc2.setBackgroundResource(R.drawable.home_new2_vip_dsc2);
        price2Title.setTextColor(getResources().getColor(R.color.color_333));
        pri2Dsc2.setTextColor(getResources().getColor(R.color.color_ca8));

        price3Lay.setBackgroundResource(R.drawable.home_new2_vip2);
        pri2Dsc3.setBackgroundResource(R.drawable.home_new2_vip_dsc2);
        price3Title.setTextColor(getResources().getColor(R.color.color_333));
        pri2Dsc3.setTextColor(getResources().getColor(R.color.color_ca8));
    }

    private void setBtnView2() {
        price1Lay.setBackgroundResource(R.drawable.home_new2_vip2);
        pri1Dsc2.setBackgroundResource(R.drawable.home_new2_vip_dsc2);
        price1Title.setTextColor(getResources().getColor(R.color.color_333));
        pri1Dsc2.setTextColor(getResources().getColor(R.color.color_ca8));

        price2Lay.setBackgroundResource(R.drawable.home_new2_vip1);
        pri2Dsc2.setBackgroundResource(R.drawable.home_new2_vip_dsc1);
        price2Title.setTextColor(getResources().getColor(R.color.color_ca8));
        pri2Dsc2.setTextColor(getResources().getColor(R.color.white));

        price3Lay.setBackgroundResource(R.drawable.home_new2_vip2);
        pri2Dsc3.setBackgroundResource(R.drawable.home_new2_vip_dsc2);
        price3Title.setTextColor(getResources().getColor(R.color.color_333));
        pri2Dsc3.setTextColor(getResources().getColor(R.color.color_ca8));

    }

    private void setBtnView3() {
        price1Lay.setBackgroundResource(R.drawable.home_new2_vip2);
        pri1Dsc2.setBackgroundResource(R.drawable.home_new2_vip_dsc2);
        price1Title.setTextColor(getResources().getColor(R.color.color_333));
        pri1Dsc2.setTextColor(getResources().getColor(R.color.color_ca8));

        price2Lay.setBackgroundResource(R.drawable.home_new2_vip2);
        pri2Dsc2.setBackgroundResource(R.drawable.home_new2_vip_dsc2);
        price2Title.setTextColor(getResources().getColor(R.color.color_333));
        pri2Dsc2.setTextColor(getResources().getColor(R.color.color_ca8));

        price3Lay.setBackgroundResource(R.drawable.home_new2_vip1);
        pri2Dsc3.setBackgroundResource(R.drawable.home_new2_vip_dsc1);
        price3Title.setTextColor(getResources().getColor(R.color.color_ca8));
        pri2Dsc3.setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * Server order id from the last successful order request. Every result poll is sent with it.
     */
    private String order_id;

    /**
     * The loading dialog opened here stays up while the H5 page loads and the polling runs. It is
     * only dismissed on failure or when polling gives up.
     */
    private void WeiXinPayH5() {
        showLoadingDialog("支付连接中，请稍后...");
        ApiService.getPayH5Type(currentBean.id, pay_type, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String response, int id) {
                PayH5Bean h5Bean = JsonUtil.parseJsonToBean(response, PayH5Bean.class);
                // Success needs a parsed body, code 200, data and payinfo. Only then is the order
                // id kept and the payment URL loaded.
                if (h5Bean != null && h5Bean.code == 200 && h5Bean.data != null && h5Bean.data.payinfo != null) {
                    order_id = h5Bean.data.id;
                    setH5View(h5Bean.data.payinfo.pay_url);
                } else {
                    dismissDialog();
                    String error = "支付失败";
                    // The server's msg is shown when present, otherwise a generic payment-failed
                    // text.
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

    private String Referer = "http://paycenter.example";

    /**
     * Every navigation goes through this client and returns true. The web view never loads a URL
     * by itself; it only loads what this code passes to loadUrl.
     */
    private void setH5View(String path) {
        webview.setWebViewClient(new WebViewClient() {
            //判断是否是需要打开本地
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String content) {
                if (content.indexOf("weixin://") != -1 || content.indexOf("alipays://") != -1) {//支付的地址
                    LogUtil.show("H2--" + content);
                    try {
                        String link = content;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        // With no app to handle the scheme, startActivity throws
                        // ActivityNotFoundException. The catch below then shows a toast and drops
                        // the dialog, and no poll is scheduled.
                        startActivity(intent);//唤醒对应APP

                        // The first result check runs 1 s after the wallet launches, and the poll
                        // count is reset for this attempt.
                        MyApplication.Companion.getMHandler().postDelayed(postRunnable, 1000);
                        Load = 0;

                    } catch (Exception e) {
                        ToastUtils.showLongToast("请检查客户端是否安装!");
                        dismissDialog();
                    }
                } else {
                    LogUtil.show("H1--" + content);
                    Map<String, String> map = new HashMap<>();
                    // Ordinary links load in the same view with the current page sent as Referer.
                    // The first page has no current URL, so it goes without one.
                    if (view.getUrl() != null) {//上一个地址
                        map.put("Referer", view.getUrl());
                    }
                    view.loadUrl(content, map);
                }
                return true;
            }
        });
        webview.loadUrl(path);
    }

    /**
     * One poll step. Load is increased right after the request is issued, so the count already
     * includes this poll when its response is checked.
     */
    private Runnable postRunnable = new Runnable() {
        @Override
        public void run() {
            loadPayResult();
            Load++;
        }
    };

    /**
     * Success requires a positive viptype that matches the tier being bought. Otherwise the poll
     * repeats every 3 s until Load reaches load_num. Example after returning from the wallet
     * (load_num 2, Load reset to 0): the first poll makes Load 1 and schedules another, and the
     * second makes Load 2, which shows the failure dialog.
     */
    private void loadPayResult() {
        ApiService.getOrderResult(order_id, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String response, int id) {
                PayResultBean resultBean = JsonUtil.parseJsonToBean(response, PayResultBean.class);
                // The new membership fields are saved to local storage before finishing, so other
                // screens can read the VIP state.
                if (resultBean != null && resultBean.data != null && resultBean.data.viptype > 0 && resultBean.data.viptype == currentBean.viptype) {
                    Storage.saveInt(PayDelayActivity.this, "VIP", resultBean.data.viptype);
                    Storage.saveString(PayDelayActivity.this, "VIP_vipname", resultBean.data.vipname);
                    Storage.saveString(PayDelayActivity.this, "expired_at", resultBean.data.end_date);
                    Storage.saveString(PayDelayActivity.this, "forever", resultBean.data.forever + "");
                    ToastUtils.showLongToast("支付成功，您已经是会员了！");

                    finish();
                } else {
                    if (Load >= load_num) {
                        dismissDialog();
                        PayResultFailDialog();
                    } else {
                        // load_num is 2 only after a resume or a retry, so the verifying dialog is
                        // shown again only then.
                        if (load_num == 2) {
                            showLoadingDialog("支付验证，请勿关闭软件...");
                        }
                        MyApplication.Companion.getMHandler().postDelayed(postRunnable, 3000);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg, int id) {
                // A network failure retries on the same 3 s schedule and stops at the same limit
                // as a non-matching result.
                if (Load >= load_num) {
                    dismissDialog();
                    PayResultFailDialog();
                } else {
                    MyApplication.Companion.getMHandler().postDelayed(postRunnable, 3000);
                }
            }
        });
    }

    /**
     * The dialog offers a retry or customer service.
     */
    private void PayResultFailDialog() {
        PayDiaLogUtil.show(this, new PayResultDialog.PayListener() {
            @Override
            public void onOk() {
                PayDiaLogUtil.cancel();
                showLoadingDialog("支付验证，请勿关闭软件...");
                loadPayResult();
                // The retry calls loadPayResult directly, so this first check does not count.
                // Resetting Load to 0 and load_num to 2 then allows two more counted polls through
                // postRunnable.
                Load = 0;
                load_num = 2;
            }

            @Override
            public void onCustom() {
                //打开在线客服
                FufeiCommonKFUtil.openCustom(PayDelayActivity.this);
            }
        });
    }

    /**
     * Price load failure only drops any dialog and shows a toast. There is no retry.
     */
    private void PriceFailDialog() {
        dismissDialog();
        ToastUtils.showToast("加载失败,请检查网络连接状态");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Resets the poll window to 2 when returning from a wallet app. The QR-code method (2)
        // keeps whatever limit is in force.
        if (pay_type != 2) {//不是扫码
            Load = 0;
            load_num = 2;
            isResume = true;
        }
    }

    boolean isResume = true;

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // While the activity is in the background, the poll limit is raised to 30 so checks keep
        // running during payment.
        if (pay_type != 2) {//不是扫码
            Load = 0;
            load_num = 30;
            isResume = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts REPAIR_OVER on the event bus on every destroy, whether or not the payment
        // succeeded.
        EventBusUtils.post(new EventMessage<>(EventBusCode.REPAIR_OVER, null));
        // Both runnables live on the application handler, so they must be removed here. Otherwise
        // they keep rescheduling and touching this destroyed activity.
        MyApplication.Companion.getMHandler().removeCallbacks(postRunnable);
        MyApplication.Companion.getMHandler().removeCallbacks(runnable);
    }
}
