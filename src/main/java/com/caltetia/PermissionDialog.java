package com.caltetia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braredor.photo.photorestoration.R;

/**
 * Shown after a permission was refused. It shows itself from the constructor. OK calls the
 * listener's onOk, or, without a listener, opens the app's settings page so the permission can be
 * granted there; cancel calls onFail.
 */
public class PermissionDialog extends Dialog {
    private final Activity activity;
    private final PermissionListener listener;

    TextView titleV;

    public PermissionDialog(Activity activity, PermissionListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.permission_dialog);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        window.setAttributes(lp);
        ButterKnife.bind(this);
        show();
    }

    void onViewClicked(View view) {
        dismiss();
        if (view.getId() == R.id.ok_btn) {
            if (listener != null) {
                listener.onOk();
            } else {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        } else if (listener != null) {
            listener.onFail();
        }
    }
}
