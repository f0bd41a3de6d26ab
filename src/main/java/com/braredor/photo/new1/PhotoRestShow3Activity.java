/*
 * Shows a comparison preview configured from the scale2 asset folders and offers two ways to bring
 * a photo into CropPic6Activity: pick one through SelectNewActivity, or shoot one with
 * Camera2Activity. Each button first runs the base class's PermissionsChecker, and a
 * PermissionDialog is shown if that check fails. The camera route does not return its photo
 * directly. Camera2Activity gets this screen's TAG as startClassName, and the picture comes back
 * later as a TAKE_IMG_SUCCESS EventBus message, which onReceiveEvent matches against TAG before
 * opening the cropper. Registering in onCreate and unregistering in onDestroy bound the window in
 * which that message can arrive.
 */
package com.braredor.photo.new1;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.activities.Camera2Activity;
import com.braredor.photo.photorestoration.activities.SelectNewActivity;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.bean.EventBusCode;
import com.braredor.photo.photorestoration.bean.EventMessage;
import com.braredor.photo.photorestoration.bean.TakePictureSuccess;
import com.braredor.photo.photorestoration.util.EventBusUtils;
import com.braredor.photo.photorestoration.util.PermissionUtils;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.util.UtilsStatusBarColor;
import com.braredor.photo.photorestoration.view.PictureCompireView;
import com.braredor.photo.photorestoration.view.Recovery.ImageBean;
import com.caltetia.PermissionDialog;
import com.caltetia.PermissionListener;

public class PhotoRestShow3Activity extends BaseActivity {


    /**
     * Sent to Camera2Activity as startClassName and also used as the value onReceiveEvent compares
     * against. A TAKE_IMG_SUCCESS event is acted on here only when it carries exactly this string.
     */
    private String TAG = "SelectNewActivity";

    @BindView(R.id.pcv_selected_img)
    PictureCompireView pcvSelected;
    /**
     * Camera plus both storage permissions, requested together under request code 100 before the
     * camera opens.
     */
    public static String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIUtils.setTranslucentStatus(this, false);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        // setContentView must come before ButterKnife.bind, which looks the bound views up in the
        // inflated layout. init must come after bind because it uses pcvSelected.
        setContentView(R.layout.activity_photo_show3);
        ButterKnife.bind(this);
        RemoveTopView();
        // Registered before any camera round trip can start, so the TAKE_IMG_SUCCESS reply cannot
        // arrive unsubscribed; undone in onDestroy.
        EventBusUtils.register(this);
        init();
    }

    private void init() {
        // The leading 2 and the scale2 folders choose what the comparison view shows;
        // PhotoRestShowActivity passes 0 and repair2 instead.
        pcvSelected.initView(2, "lottie/scale2/data.json", "lottie/scale2/images");
    }

    @OnClick({R.id.ok_btn1,R.id.ok_btn2,R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ok_btn2:

                // Camera route: once the base-class check succeeds, a bean with type 5 is built so
                // takeCameraPic takes its camera branch, where the empty path is never read.
                PermissionsChecker(new PermissionListener() {
                    @Override
                    public void onOk() {
                        toTakePic(new ImageBean(0, "", 0, 5));
                    }

                    @Override
                    public void onFail() {
                        new PermissionDialog(PhotoRestShow3Activity.this, null);
                    }
                }, true);

                break;
            case R.id.ok_btn1:
                // Gallery route: SelectNewActivity is opened with ActivityType 6, the same value
                // this screen hands to CropPic6Activity.
                PermissionsChecker(new PermissionListener() {
                    @Override
                    public void onOk() {
                        Intent intent = new Intent(PhotoRestShow3Activity.this, SelectNewActivity.class);
                        intent.putExtra("ActivityType", 6);
                        startActivity(intent);
                    }

                    @Override
                    public void onFail() {
                        new PermissionDialog(PhotoRestShow3Activity.this, null);
                    }
                }, false);
                break;


            case R.id.back_btn:
                finish();
                break;
        }
    }

    private void toTakePic(ImageBean itemBean) {
        takeCameraPic(itemBean);
    }

    /**
     * Type 5 opens the camera only from PermissionUtils' success callback, after all three
     * PERMISSIONS are held. Any other type skips the camera and sends the bean's filePath straight
     * to CropPic6Activity with ActivityType 6.
     */
    private void takeCameraPic(ImageBean itemBean) {
        if (itemBean.type == 5) {//拍照
            PermissionUtils.checkAndRequestMorePermissions(this, PERMISSIONS, 100, new PermissionUtils.PermissionRequestSuccessCallBack() {
                @Override
                public void onHasPermission() {
                    Intent intent = new Intent(PhotoRestShow3Activity.this, Camera2Activity.class);
                    intent.putExtra("contentType", "general");
                    intent.putExtra("startClassName", TAG);
                    startActivity(intent);
                    // Slides the camera screen in from the right; it is called right after
                    // startActivity so it applies to that transition.
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            });
        } else {
            Intent intent = new Intent(this, CropPic6Activity.class);
            intent.putExtra("path", itemBean.filePath);
            intent.putExtra("ActivityType", 6);
            startActivity(intent);
        }
    }


    @Override
    public void onReceiveEvent(EventMessage<?> event) {
        super.onReceiveEvent(event);
        if (event.code == EventBusCode.TAKE_IMG_SUCCESS) {
            TakePictureSuccess takePictureSuccess = (TakePictureSuccess) event.getData();
            if (takePictureSuccess.getStartClassName().equals(TAG)) {
                Intent intent = new Intent(this, CropPic6Activity.class);
                intent.putExtra("path", takePictureSuccess.getFilePath());
                intent.putExtra("ActivityType", 6);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering to a destroyed
        // activity.
        EventBusUtils.unregister(this);
    }
}
