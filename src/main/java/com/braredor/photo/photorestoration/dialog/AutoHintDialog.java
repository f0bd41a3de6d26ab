/*
 * Shows an auto-renewal notice for one subscription plan: today's date, the trial price and
 * length, the date the trial ends, and the renewal price for each period. The constructor stores
 * the plan, then init sizes the window, inflates the layout and has ButterKnife fill the four text
 * fields and hook up the close icon, all before any text is set. It never calls show(), so the
 * caller has to. A null plan leaves every field empty except the current date.
 */
package com.braredor.photo.photorestoration.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jk.fufeicommon.bean.FufeiCommonPlanBean;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.util.DateUtils;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.util.camera2.DimensionUtil;

/**
 * 自动续费弹窗
 */
public class AutoHintDialog extends Dialog {
    private Activity activity = null;
    private LayoutInflater layoutInflater = null;
    private FufeiCommonPlanBean.PlanData planData;

    public AutoHintDialog(Activity context, FufeiCommonPlanBean.PlanData planData) {
        super(context);
        this.activity = context;
        this.planData = planData;

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    /**
     * 初始化配置
     */
    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        View decor = window.getDecorView();
        decor.setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = window.getAttributes();
        // Four fifths of the screen plus 20dp. On a 1080 px screen where 20dp is 60 px, this gives
        // 864 + 60 = 924 px.
        params.width = 4 * UIUtils.getScreenWidth(activity) / 5+ DimensionUtil.dp2PxInt(activity,20f);
        window.setAttributes(params);
    }

    private void init() {
        initWindow();
        View view = layoutInflater.inflate(R.layout.dialog_auto_hint, null);
        setContentView(view);
        // Binding has to come after setContentView and before the text fields below are used, or
        // they are still null.
        ButterKnife.bind(this, view);
        if (planData != null) {
            // Prices are stored in hundredths and divided by 100d to get yuan, so a trial_price of
            // 990 becomes 9.9 before UIUtils.format.
            txtNowTitle.setText(UIUtils.format(planData.getTrial_price() / 100d) + "元开启" + planData.getTrial_days() + "天使用体验");
            txtDayTitle.setText(DateUtils.getDateAfter(planData.getTrial_days()));
            // Chooses the period label. If months is 0, the label uses days when days is nonzero
            // and otherwise keeps "每月". Otherwise 1 gives "每月", 12 gives "每年", and any other count
            // n gives "n月" (3 gives "3月").
            String content = "每月";
            if (planData.getMonths() == 0) {
                if (planData.getDays() != 0) {
                    content = planData.getDays() + "天";
                }
            } else {
                if (planData.getMonths() == 1) {
                    content = "每月";
                } else if (planData.getMonths() == 12) {
                    content = "每年";
                } else {
                    content = planData.getMonths() + "月";
                }
            }
            txtDayContent.setText(content + UIUtils.format(planData.getPrice() / 100d) + "元畅享会员权限");
        }
        // Set whether or not planData is null.
        txtNowTime.setText(DateUtils.getNowDate());
    }

    @OnClick(R.id.image_cancle)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.image_cancle) {
            dismiss();
        }
    }

    @BindView(R.id.txt_now_time)
    TextView txtNowTime;
    @BindView(R.id.txt_now_title)
    TextView txtNowTitle;
    @BindView(R.id.txt_day_title)
    TextView txtDayTitle;
    @BindView(R.id.txt_day_content)
    TextView txtDayContent;
}
