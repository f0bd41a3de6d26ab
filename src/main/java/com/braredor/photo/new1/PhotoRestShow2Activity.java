/*
 * Offers two ways to send a photo to CropPicActivity with ActivityType 1. ok_btn1 opens
 * SelectNewActivity. ok_btn2 checks permissions and then opens Camera2Activity, tagging the
 * request with TAG. When a TAKE_IMG_SUCCESS event comes back over EventBus carrying the same tag,
 * its file path goes to the crop screen. Events are received between the register call in onCreate
 * and the unregister call in onDestroy.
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

public class PhotoRestShow2Activity extends BaseActivity {

    /**
     * Sent to the camera as startClassName and compared with it when the result returns; events
     * that carry another name are ignored.
     */
    private String TAG = "SelectNewActivity";

    @BindView(R.id.pcv_selected_img)
    PictureCompireView pcvSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIUtils.setTranslucentStatus(this, false);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        setContentView(R.layout.activity_photo_show2);
        ButterKnife.bind(this);
        RemoveTopView();
        EventBusUtils.register(this);
        init();
    }

    private void init() {
        pcvSelected.initView(1, "lottie/addcolor2/data.json", "lottie/addcolor2/images");
    }

    @OnClick({R.id.back_btn, R.id.ok_btn1, R.id.ok_btn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.ok_btn1:
                // The two buttons pass different booleans to PermissionsChecker, false for the
                // picker and true for the camera. A refusal opens PermissionDialog.
                PermissionsChecker(new PermissionListener() {
                    @Override
                    public void onOk() {
                        Intent intent = new Intent(PhotoRestShow2Activity.this, SelectNewActivity.class);
                        intent.putExtra("ActivityType", 1);
                        PhotoRestShow2Activity.this.startActivity(intent);
                    }

                    @Override
                    public void onFail() {
                        new PermissionDialog(PhotoRestShow2Activity.this, null);
                    }
                }, false);
                break;
            case R.id.ok_btn2:
                PermissionsChecker(new PermissionListener() {
                    @Override
                    public void onOk() {
                        // An ImageBean of type 5 with an empty path sends takeCameraPic down its
                        // camera branch.
                        toTakePic(new ImageBean(0L, "", 0L, 5));
                    }

                    @Override
                    public void onFail() {
                        new PermissionDialog(PhotoRestShow2Activity.this, null);
                    }
                }, true);
                break;
        }
    }


    /**
     * Camera plus storage read and write, requested together with request code 100.
     */
    public static String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private void toTakePic(ImageBean bean) {
        takeCameraPic(bean);
    }

    private void takeCameraPic(ImageBean bean) {
        // Type 5 starts a new camera shot; any other type goes straight to cropping with the
        // bean's existing filePath.
        if (bean.type == 5) {
            // Only the granted case is handled here; it opens the camera with a right-to-left
            // slide.
            PermissionUtils.checkAndRequestMorePermissions(this, PERMISSIONS, 100, new PermissionUtils.PermissionRequestSuccessCallBack() {
                @Override
                public void onHasPermission() {
                    Intent intent = new Intent(PhotoRestShow2Activity.this, Camera2Activity.class);
                    intent.putExtra("contentType", "general");
                    intent.putExtra("startClassName", TAG);
                    PhotoRestShow2Activity.this.startActivity(intent);
                    PhotoRestShow2Activity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            });
        } else {
            Intent intent = new Intent(this, CropPicActivity.class);
            intent.putExtra("path", bean.filePath);
            intent.putExtra("ActivityType", 1);
            startActivity(intent);
        }
    }

    @Override
    public void onReceiveEvent(EventMessage<?> eventMessage) {
        super.onReceiveEvent(eventMessage);
        if (eventMessage.code == EventBusCode.TAKE_IMG_SUCCESS) {
            // 拍照成功
            TakePictureSuccess take = (TakePictureSuccess) eventMessage.getData();
            // Camera results reach every registered receiver, so only results started under this
            // screen's TAG are sent to cropping here.
            if (take.getStartClassName().equals(TAG)) {
                Intent intent = new Intent(this, CropPicActivity.class);
                intent.putExtra("path", take.getFilePath());
                intent.putExtra("ActivityType", 1);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no more events reach this activity after it
        // is destroyed.
        EventBusUtils.unregister(this);
    }
}
