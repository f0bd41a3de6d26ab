/*
 * Shows a full-screen promotional dialog with a transparent background as soon as it is
 * constructed, then fills in a discount amount from the server's price list. The constructor needs
 * a BaseActivity context, because the buy button hands off to that activity's toPay. init
 * configures the window before setting content, binds views after inflation, requests the price
 * and calls show last. Touching outside the dialog does not close it.
 */
package com.braredor.photo.photorestoration.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.statisticslib.click.MoveActionClick;
import com.jess.statisticslib.utils.JsonUtil;
import com.braredor.photo.photorestoration.Okhttp.ApiService;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.bean.PayPriceBean;

import java.text.DecimalFormat;
import java.util.List;

public class VipHomeDialog extends Dialog {

    private BaseActivity activity = null;
    private LayoutInflater layoutInflater = null;
    /**
     * Prints at most two decimals and no trailing zeros, so 12.5 shows as "12.5" and 30 as "30".
     */
    private DecimalFormat format = new DecimalFormat("####.##");

    @BindView(R.id.price_tv)
    TextView price;

    public VipHomeDialog(Context context) {
        super(context);
        // The cast throws ClassCastException for any context that is not a BaseActivity.
        activity = (BaseActivity) context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    private void initWindow() {
        // requestWindowFeature must come before setContentView, which is why init calls initWindow
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setFlags(flag, flag);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(window.getAttributes());
    }

    private void init() {
        initWindow();
        View view = layoutInflater.inflate(R.layout.dialog_vip_home_7, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Until onSuccess sets it, the price view shows whatever text the layout gives it.
        loadVipPrice();
        show();
    }

    private void loadVipPrice() {
        ApiService.getVipPrice(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String msg, int returnCode) {
                // If the bean is null or its data list is empty, the price text is left as laid
                // out.
                PayPriceBean bean = JsonUtil.parseJsonToBean(msg, PayPriceBean.class);
                if (bean != null) {
                    List<PayPriceBean.DataBean> data = bean.data;
                    if (data != null && data.size() > 0) {
                        for (PayPriceBean.DataBean dataBean : data) {
                            // Only the entry with id 1410 sets the text. The first match wins and
                            // break skips any later ones.
                            if (dataBean.id == 1410) {
                                // The price is divided by 100 before formatting, so a stored 2000
                                // shows as 立减20元.
                                price.setText("立减" + format.format(dataBean.price / 100) + "元");
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg, int returnCode) {

            }
        });
    }

    @OnClick({R.id.vip_cancel, R.id.vip_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vip_cancel:
                // Each button first logs a click event with its own code through MoveActionClick,
                // then acts.
                MoveActionClick.getInstance().advertClick(activity,"oldphoto","0","20011");
                dismiss();
                break;
            case R.id.vip_buy:
                MoveActionClick.getInstance().advertClick(activity,"oldphoto","0","20010");
                // Buying hands off to the host activity's toPay, then closes the dialog.
                activity.toPay();
                dismiss();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling the Dialog implementation leaves key presses unhandled
        // by this dialog.
        return false;
    }
}
