/*
 * Presents a discounted subscription offer for one plan and reports the chosen payment channel to
 * a listener. The constructor runs init, which sizes the window, inflates the layout, then calls
 * initView, initData and initListener in that order, because the later two use the views the first
 * one finds. initData decides which payment channels to show from two agency strings, starts the
 * countdown, and fills either a plain-discount layout or a trial/first-month layout. pay_type and
 * isCheck are the state the confirm button reads. The dialog does not show itself.
 */
package com.braredor.photo.photorestoration.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.jk.fufeicommon.bean.FufeiCommonPlanBean;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.bean.DateTimeModel;
import com.braredor.photo.photorestoration.util.DateUtils;
import com.braredor.photo.photorestoration.util.ToastUtils;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.view.CuClickText;
import com.braredor.photo.photorestoration.view.VipSnapDownTimer;

/**
 * 优惠券支付弹窗
 */
public class DiscountsDialog extends Dialog {
    /**
     * 优惠后价格
     */
    private AppCompatTextView tvPrice;
    /**
     * 原价
     */
    private AppCompatTextView tvOriginalCost;
    /**
     * 立减
     */
    private AppCompatTextView tvPreferentialPrice;
    /**
     * 微信
     */
    private LinearLayout llWeiXin;
    /**
     * 支付宝
     */
    private LinearLayout llZhiFuBao;
    /**
     * 选择框
     */
    private CheckBox wxCheckBox, zfbCheckBox, checkBox;

    /**
     * 倒计时控件
     */
    private VipSnapDownTimer snapDownTimerView;
    /**
     * 关闭按钮
     */
    private ImageView ivClose;
    /**
     * Containers that initData shows or hides to switch between the plain-discount layout and the
     * trial layout.
     */
    private ViewGroup layout_bottom_btn,
            discounts_dialog_after_free,
            discount_layout_pay_type,
            post_vip_layout_select;
    private TextView discounts_dialog_price_title, txt_auto_content, txt_discount_content, txt_order;

    private AppCompatTextView txt_discount_time;
    /**
     * 是否同意自动续费
     */
    private boolean isCheck = true;

    private String mAgency = "0";

    private Context activity = null;
    private LayoutInflater layoutInflater = null;
    /**
     * Changed only through setweixinzhifubao; this is the value onConfirm receives.
     */
    private String pay_type = "0";//0表示微信，1表示支付宝
    /**
     * The constructor always replaces this default with the plan it is given.
     */
    private FufeiCommonPlanBean.PlanData currentBean = new FufeiCommonPlanBean.PlanData();
    private boolean isVipActivity;

    public DiscountsDialog(Context context, FufeiCommonPlanBean.PlanData bean, boolean isVipActivity) {
        super(context);
        this.activity = context;
        this.currentBean = bean;
        this.isVipActivity = isVipActivity;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    /**
     * 初始化配置
     */
    private void initWindow() {
        // Tapping outside closes the dialog through plain dismiss, so listener.onClose is not
        // called on that path.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        View decor = window.getDecorView();
        decor.setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Screen width minus 60dp. On a 1080 px screen where 60dp is 180 px, this gives 900 px.
        params.width = UIUtils.getScreenWidth(getContext()) - UIUtils.dp2px(activity, 60);
        window.setAttributes(params);
    }

    private void init() {
        initWindow();//初始化弹框样式
        View view = layoutInflater.inflate(R.layout.dialog_discounts, null);
        setContentView(view);
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        tvPrice = findViewById(R.id.tv_price);
        tvOriginalCost = findViewById(R.id.tv_original_cost);
        tvPreferentialPrice = findViewById(R.id.tv_preferential_price);
        llWeiXin = findViewById(R.id.ll_wexin);
        llZhiFuBao = findViewById(R.id.ll_zhifubao);
        wxCheckBox = findViewById(R.id.wx_checkbox);
        zfbCheckBox = findViewById(R.id.zfb_checkbox);
        snapDownTimerView = findViewById(R.id.tv_countdown);
        ivClose = findViewById(R.id.iv_close);
        layout_bottom_btn = findViewById(R.id.layout_bottom_btn);
        txt_order = findViewById(R.id.txt_order);
        discounts_dialog_price_title = findViewById(R.id.discounts_dialog_price_title);
        discounts_dialog_after_free = findViewById(R.id.discounts_dialog_after_free);
        txt_discount_time = findViewById(R.id.txt_discount_time);
        discount_layout_pay_type = findViewById(R.id.discount_layout_pay_type);
        post_vip_layout_select = findViewById(R.id.post_vip_layout_select);
        txt_discount_content = findViewById(R.id.txt_discount_content);
        txt_auto_content = findViewById(R.id.txt_auto_content);
        checkBox = findViewById(R.id.checkBox);
        // The initial isCheck is applied to the box before the listener is attached; after that,
        // every toggle is written back to isCheck.
        checkBox.setChecked(isCheck);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The payagency2 string lists the allowed channels as characters: "0" shows the WeChat row
        // and "1" the Alipay row, so "01" shows both. The default channel is then preselected from
        // payagency. When payagency2 is empty, both rows are shown.
        if (!UIUtils.isEmpty(FufeiCommonDataUtil.getPayagency2(activity))) {
            if (FufeiCommonDataUtil.getPayagency2(activity).contains("0")) {
                llWeiXin.setVisibility(View.VISIBLE);
            }
            if (FufeiCommonDataUtil.getPayagency2(activity).contains("1")) {
                llZhiFuBao.setVisibility(View.VISIBLE);
            }
            if (!UIUtils.isEmpty(FufeiCommonDataUtil.getPayagency(activity))) {
                setweixinzhifubao(FufeiCommonDataUtil.getPayagency(activity));
            }
        } else {
            llWeiXin.setVisibility(View.VISIBLE);
            llZhiFuBao.setVisibility(View.VISIBLE);
            if (!UIUtils.isEmpty(FufeiCommonDataUtil.getPayagency(activity))) {
                setweixinzhifubao(FufeiCommonDataUtil.getPayagency(activity));
            }
        }


        // The countdown starts only when the time model is non-empty. The trial branch below hides
        // it again.
        DateTimeModel dateTimeModel = DateUtils.timeConversionHourBean(activity, isVipActivity);
        if (!UIUtils.isEmpty(dateTimeModel)) {
            snapDownTimerView.setTime(dateTimeModel.getHour(), dateTimeModel.getMin(), dateTimeModel.getSecond(), 60);
            snapDownTimerView.start();
        }

        if (!UIUtils.isEmpty(currentBean)) {
            //原价
            int original_price = currentBean.getOriginal_price() / 100;
            //会员价格
            int memberPrice = currentBean.getPrice() / 100;
            //优惠公式
            int endOfEnjoyment = original_price - memberPrice;
            // The plain layout is used only when there are no trial days and no first-month price;
            // otherwise the trial layout is filled.
            if (currentBean.getTrial_days() <= 0 && currentBean.getFirst_month_price() <= 0) {
                post_vip_layout_select.setVisibility(View.GONE);
                tvPrice.setText("" + memberPrice);
                tvOriginalCost.setText("￥" + original_price);
                tvPreferentialPrice.setText("优惠￥" + endOfEnjoyment);
                txt_order.setText("订阅" + currentBean.getName() + "享优惠最低价");

            } else {
                discounts_dialog_price_title.setText("当前活动价");
                // Trial days take priority: when both trial days and a first-month price are
                // positive, only the trial price is shown.
                if (currentBean.getTrial_days() > 0) {
                    tvPrice.setText(UIUtils.format(currentBean.getTrial_price() / 100d));
                    txt_discount_time.setText("免费试用" + currentBean.getTrial_days() + "天");
                } else {
                    tvPrice.setText(UIUtils.format(currentBean.getFirst_month_price() / 100d));
                    txt_discount_time.setText("连续包月");
                }
                discounts_dialog_after_free.setVisibility(View.GONE);
                snapDownTimerView.setVisibility(View.GONE);
                // A month count divisible by 12 gets "/年", otherwise "/月". So 12 and 24 give "/年",
                // 1 and 3 give "/月", and 0 also gives "/年".
                String unit = currentBean.getMonths() % 12 == 0 ? "/年" : "/月";
                txt_discount_content.setText("到期自动续费" + "￥" + UIUtils.format(currentBean.getPrice() / 100d) + unit + "，可随时取消");
                SpannableString string = new SpannableString("同意《自动续费协议》，");
                // The span covers indices 3 up to 9 (end exclusive), which is the six characters
                // between 《 and 》, so the brackets themselves are not clickable.
                string.setSpan(new CuClickText(activity, activity.getResources().getColor(R.color.grey_999), 3), 3, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txt_auto_content.setText(string);
                txt_order.setText("订阅" + currentBean.getShow_name() + "享优惠最低价");
                // Without LinkMovementMethod the clickable span receives no taps.
                txt_auto_content.setMovementMethod(LinkMovementMethod.getInstance());
                // The trial layout hides channel selection, so pay_type keeps whatever value
                // initData preselected, or "0".
                discount_layout_pay_type.setVisibility(View.GONE);
                post_vip_layout_select.setVisibility(View.VISIBLE);
                tvPreferentialPrice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置弹窗支付方式
     */
    private void setweixinzhifubao(String str) {
        // Any string is stored. Only "0" or "1" ticks a box; any other value leaves both unchecked
        // while pay_type still holds it.
        pay_type = str;
        wxCheckBox.setChecked(str.equals("0"));
        zfbCheckBox.setChecked(str.equals("1"));
    }

    //监听
    private void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; the dialog closes whether or not one is set.
                if (listener != null) {
                    listener.onClose();
                }
                dismiss();
            }
        });
        layout_bottom_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the agreement is unticked, the button only shows a toast and the dialog
                // stays open. Once ticked, the listener receives pay_type and the plan, and then
                // the dialog closes.
                if (!isCheck) {
                    ToastUtils.showToast("请勾选同意自动续费协议");
                } else {
                    if (listener != null) {
                        listener.onConfirm(pay_type, currentBean);
                    }
                    dismiss();
                }
            }
        });
        llWeiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setweixinzhifubao("0");
            }
        });

        llZhiFuBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setweixinzhifubao("1");
            }
        });

    }

    /**
     * Callbacks for the close icon and the confirm button.
     */
    public interface OnDialogClickListener {
        /**
         * 关闭弹框
         */
        void onClose();

        /**
         * 选择支付方式
         */
        void onConfirm(String type, FufeiCommonPlanBean.PlanData bean);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Public, so it can also be set directly; every use in this class checks it for null first.
     */
    public OnDialogClickListener listener;

}
