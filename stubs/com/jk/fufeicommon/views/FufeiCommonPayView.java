// Stand-in for the maker's private pay library com.jk.fufeicommon: the plan picker with pay-agency and pay buttons,
// built in code. It only reports choices to its callback; paying is VipBaseActivity.pay's job.
package com.jk.fufeicommon.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jk.fufeicommon.bean.FufeiCommonPlanBean;

import java.util.ArrayList;
import java.util.List;

public class FufeiCommonPayView extends LinearLayout {

    public interface PayViewCallback {
        void defaultItem(FufeiCommonPlanBean.PlanData item);

        void clickItem(FufeiCommonPlanBean.PlanData item);

        void clickPayButton(FufeiCommonPlanBean.PlanData item);

        void countdownEnd();

        void getAgency(String type);

        void finishActivity();
    }

    private PayViewCallback callback;
    private List<FufeiCommonPlanBean.PlanData> plans = new ArrayList<>();
    private FufeiCommonPlanBean.PlanData current;
    private String agency = "0";

    public FufeiCommonPayView(Context context) {
        this(context, null);
    }

    public FufeiCommonPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setPayViewCallback(PayViewCallback callback) {
        this.callback = callback;
    }

    public void setPlanList(Context ctx, List<FufeiCommonPlanBean.PlanData> list) {
        plans = list == null ? new ArrayList<FufeiCommonPlanBean.PlanData>() : list;
        current = null;
        for (FufeiCommonPlanBean.PlanData plan : plans) {
            if (plan.is_default() == 1) {
                current = plan;
            }
        }
        if (current == null && !plans.isEmpty()) {
            current = plans.get(0);
        }
        build();
        if (current != null && callback != null) {
            callback.defaultItem(current);
        }
    }

    /** No discount dialog in the stand-in: leaving is never held up. */
    public boolean checkShowDiscountsDialog() {
        return false;
    }

    private void build() {
        removeAllViews();
        for (final FufeiCommonPlanBean.PlanData plan : plans) {
            Button b = new Button(getContext());
            b.setText((plan == current ? "✔ " : "") + plan.getName() + " ￥" + plan.getPrice() / 100);
            b.setOnClickListener(v -> {
                current = plan;
                build();
                if (callback != null) {
                    callback.clickItem(plan);
                }
            });
            addView(b);
        }
        addAgency("0", "微信支付");
        addAgency("1", "支付宝支付");
        Button pay = new Button(getContext());
        pay.setText("立即支付");
        pay.setOnClickListener(v -> {
            if (callback != null && current != null) {
                callback.clickPayButton(current);
            }
        });
        addView(pay);
    }

    private void addAgency(final String type, String title) {
        Button b = new Button(getContext());
        b.setText((type.equals(agency) ? "✔ " : "") + title);
        b.setOnClickListener(v -> {
            agency = type;
            build();
            if (callback != null) {
                callback.getAgency(type);
            }
        });
        addView(b);
    }
}
