/*
 * Shows a non-cancelable dialog with cancel and buy buttons as soon as it is constructed, wired
 * through ButterKnife. Cancel closes both the dialog and the hosting activity; buy only dismisses
 * the dialog. The constructor casts the context to BaseActivity, so it must be created from such
 * an activity.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;

import java.text.DecimalFormat;

public class VipbackDialog extends Dialog {

    private BaseActivity activity = null;
    private LayoutInflater layoutInflater = null;
    /**
     * Pattern ####.## prints at most two fraction digits and drops trailing zeros, e.g. 12.0
     * prints as 12.
     */
    private DecimalFormat format = new DecimalFormat("####.##");


    public VipbackDialog(Context context) {
        super(context);
        // Any other context type throws ClassCastException here.
        activity = (BaseActivity) context;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // Removes layout white spacing
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Attributes are written back unchanged, so the layout's own width applies.
        window.setAttributes(lp);
    }


    private void init() {
        initWindow();
        View layout;
        layout = layoutInflater.inflate(R.layout.dialog_vip_back, null);
        setContentView(layout);
        // Binding must follow setContentView because the click targets are found in the inflated
        // layout.
        ButterKnife.bind(this,layout);
        show();
    }

    @OnClick({R.id.vip_cancel, R.id.vip_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The host activity is finished first, so leaving through cancel also leaves that
            // screen.
            case R.id.vip_cancel:
                activity.finish();
                dismiss();
                break;
            case R.id.vip_buy:
                dismiss();

                break;
        }
    }

    /**
     * Skips the base key handling so Back does not cancel the dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
