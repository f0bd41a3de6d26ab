/*
 * Shows the cartoon feature's intro screen with an animated preview and two ways in, the gallery
 * and the camera. Each button goes through PermissionsChecker with a Listener, which runs the
 * chosen action on success or shows a PermissionDialog on failure. The camera path also asks for
 * PhotoRestShowActivity.PERMISSIONS before it opens Camera2Activity. The activity is on the event
 * bus from onCreate until onDestroy. While it is registered, a TAKE_IMG_SUCCESS event tagged with
 * this screen's name opens CropPicActivity with the shot's path.
 */
package com.braredor.photo.photorestoration.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braredor.photo.new1.CropPicActivity;
import com.braredor.photo.new1.PhotoRestShowActivity;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.bean.Constant;
import com.braredor.photo.photorestoration.bean.EventBusCode;
import com.braredor.photo.photorestoration.bean.EventMessage;
import com.braredor.photo.photorestoration.bean.TakePictureSuccess;
import com.braredor.photo.photorestoration.util.EventBusUtils;
import com.braredor.photo.photorestoration.util.PermissionUtils;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.util.UtilsStatusBarColor;
import com.braredor.photo.photorestoration.view.PictureCompireView;
import com.caltetia.PermissionDialog;
import com.caltetia.PermissionListener;

/**
 * Entry screen of the cartoon job (ActivityType 19): a photo from SelectNewActivity or the camera
 * goes to CropPicActivity, which then opens CartoonOpertionActivity.
 */
public class CartoonActivityShow extends BaseActivity {

    /**
     * Sent as the ActivityType extra on both the gallery and the camera path, and equal to the
     * type CartoonOpertionActivity records.
     */
    private static final int TYPE = 19;
    /** Camera2Activity posts TAKE_IMG_SUCCESS with this name for the shots started here. */
    private final String TAG = "CartoonActivityShow";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIUtils.setTranslucentStatus(this, false);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        setContentView(R.layout.activity_photo_show1);
        RemoveTopView();
        // Registration must come before any shot can finish, since onReceiveEvent only gets events
        // while this activity is registered; onDestroy undoes it.
        EventBusUtils.register(this);
        ((PictureCompireView) findViewById(R.id.pcv_selected_img)).initView(0, Constant.LOTTIE_CARTOON2_JSON, Constant.LOTTIE_CARTOON2_IMAGE);
        // The free badge shows only to users who are not VIP.
        findViewById(R.id.photo_show1_free).setVisibility(UIUtils.isVip() ? View.GONE : View.VISIBLE);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        // Gallery path: once the check passes, SelectNewActivity opens with the cartoon type.
        findViewById(R.id.ok_btn1).setOnClickListener(v -> PermissionsChecker(new Listener(() -> {
            Intent intent = new Intent(this, SelectNewActivity.class);
            intent.putExtra("ActivityType", TYPE);
            startActivity(intent);
        }), false));
        // Camera path: after the check passes, a second request for the camera permissions runs
        // (request code 100), and the camera opens from its callback.
        findViewById(R.id.ok_btn2).setOnClickListener(v -> PermissionsChecker(new Listener(() ->
                PermissionUtils.checkAndRequestMorePermissions(this, PhotoRestShowActivity.PERMISSIONS, 100, () -> {
                    Intent intent = new Intent(this, Camera2Activity.class);
                    intent.putExtra("contentType", "general");
                    // onReceiveEvent compares this name, so the result of a shot started here is
                    // told apart from shots started by other screens.
                    intent.putExtra("startClassName", TAG);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                })), true));
    }

    /** Runs the action once permitted, else shows the permission dialog. */
    private class Listener implements PermissionListener {
        private final Runnable action;

        Listener(Runnable action) {
            this.action = action;
        }

        @Override
        public void onOk() {
            action.run();
        }

        @Override
        public void onFail() {
            new PermissionDialog(CartoonActivityShow.this, null);
        }
    }

    @Override
    public void onReceiveEvent(EventMessage<?> event) {
        super.onReceiveEvent(event);
        if (event.code == EventBusCode.TAKE_IMG_SUCCESS) {
            TakePictureSuccess takePictureSuccess = (TakePictureSuccess) event.getData();
            // Shots started by any other screen fail this test and are ignored, so only this
            // screen reacts to its own photos.
            if (takePictureSuccess.getStartClassName().equals(TAG)) {
                Intent intent = new Intent(this, CropPicActivity.class);
                intent.putExtra("path", takePictureSuccess.getFilePath());
                intent.putExtra("ActivityType", TYPE);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
