/*
 * Shows a full-screen success dialog as soon as it is constructed, with the given text in its
 * price view; touching outside does not close it. Each of its two buttons opens another screen,
 * either custom repair or the main screen, then finishes the host activity and closes the dialog.
 * The context must be a BaseActivity, because it is cast on construction and used to start and
 * finish screens.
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

import com.braredor.photo.new1.CustomTruingActivity;
import com.braredor.photo.new1.MainActivity;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.util.ActivityUtil;

import java.text.DecimalFormat;

public class VipSuccessDialog extends Dialog {

    private BaseActivity activity = null;
    private LayoutInflater layoutInflater = null;
    private DecimalFormat format = new DecimalFormat("####.##");

    @BindView(R.id.price_tv)
    TextView price;

    /**
     * Text put into the price view during init; a null value shows as "null" because of the string
     * concatenation.
     */
    private String prc_msg;

    public VipSuccessDialog(Context context, String prc_msg) {
        super(context);
        activity = (BaseActivity) context;
        this.prc_msg = prc_msg;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    private void initWindow() {
        // requestWindowFeature has to come before setContentView, so init calls initWindow first.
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
        View view = layoutInflater.inflate(R.layout.dialog_vip_success, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        price.setText("" + prc_msg);
        // show is called during construction, so callers get a dialog that is already visible.
        show();
    }

    @OnClick({R.id.custom_btn, R.id.home_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.custom_btn:
                ActivityUtil.intentActivity(activity, CustomTruingActivity.class);//进入自定义修复
                // Finishing the host activity removes it from the back stack, so Back from the new
                // screen does not return to it.
                activity.finish();
                dismiss();
                break;
            case R.id.home_btn:
                ActivityUtil.intentActivity(activity, MainActivity.class);//返回首页
                activity.finish();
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
