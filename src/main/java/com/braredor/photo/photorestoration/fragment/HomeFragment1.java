/*
 * Builds the home screen's tool menu and sends each tapped entry to the matching screen. Fifteen
 * bound views reach onViewClicked. The VIP button goes to payment or the member center, ten
 * entries open SelectNewActivity with an ActivityType code, and four entries first request camera
 * and storage permissions and then open a single-image picker for a result. onActivityResult maps
 * the picker's request code to a tool screen and hands it the chosen file path. Camera and album
 * flows started with plain startActivity report back through EventBus instead, and only events
 * tagged with TAG are acted on, which is why the fragment registers in onCreateView and
 * unregisters in onDestroyView.
 */
package com.braredor.photo.photorestoration.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.activities.Camera2Activity;
import com.braredor.photo.photorestoration.activities.ChangeSizeActivity;
import com.braredor.photo.photorestoration.activities.ChangeStyleActivity;
import com.braredor.photo.photorestoration.activities.CompressActivity;
import com.braredor.photo.photorestoration.activities.CropImageViewActivity;
import com.braredor.photo.photorestoration.activities.CropPhotoActivity;
import com.braredor.photo.photorestoration.activities.MemberCenterActivity;
import com.braredor.photo.photorestoration.activities.SelectNewActivity;
import com.braredor.photo.photorestoration.activities.SelectedPictureActivity;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.basic.fragment.BaseFragment;
import com.braredor.photo.photorestoration.bean.EventBusCode;
import com.braredor.photo.photorestoration.bean.EventMessage;
import com.braredor.photo.photorestoration.bean.SelectedPictureSuccess;
import com.braredor.photo.photorestoration.bean.TakePictureSuccess;
import com.braredor.photo.photorestoration.popup.SelectedGetPictureTypePopupwindow;
import com.braredor.photo.photorestoration.util.EventBusUtils;
import com.braredor.photo.photorestoration.util.PermissionUtils;
import com.braredor.photo.photorestoration.util.Storage;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.view.imageSlected.ImagineBean;

import java.util.ArrayList;

public class HomeFragment1 extends BaseFragment {

    @BindView(R.id.vip_btn)
    ImageView vipBtn;
    @BindView(R.id.click_9)
    LinearLayout click9;
    @BindView(R.id.title_iv)
    ImageView titleIv;
    /**
     * Sent as startClassName to the camera and picker screens and compared in onReceiveEvent, so
     * results started from other screens are ignored; its value differs from the class name, so
     * the field itself is what must match.
     */
    String TAG = "HomeHotFragment1";
    /**
     * Host activity set in onAttach; used as the Context for intents, permission requests and the
     * popup.
     */
    private BaseActivity activity;
    private Unbinder unbinder;
    /**
     * Request code for every permission request here; the picker launches use separate activity
     * request codes 100 to 400.
     */
    int StoragePermission = 100;
    /**
     * Requested together before any camera or picker screen is opened from this fragment.
     */
    public String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host, so attaching this fragment to an activity that is not a BaseActivity
        // throws ClassCastException.
        activity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params on the root element of fragment_home are not
        // applied.
        View inflate = inflater.inflate(R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, inflate);
        // Must follow the bind call, because init reads titleIv and vipBtn, which are null until
        // bound.
        init();
        // Registers for the TAKE_IMG_SUCCESS and SELECTED_PICTURE_SUCCESS events handled in
        // onReceiveEvent; paired with the unregister call in onDestroyView.
        EventBusUtils.register(this);
        return inflate;
    }

    /**
     * Chooses the title artwork by comparing the app's display name with three fixed names; any
     * other name, including null, which TextUtils.equals treats as unequal, falls through to
     * home_new_iv14.
     */
    private void init() {
        String appName = UIUtils.getAppName(activity);
        if (TextUtils.equals("老照片修复还原", appName)) {
            titleIv.setImageResource(R.mipmap.home_new_iv1);
        } else if (TextUtils.equals("老照片修复助手", appName)) {
            titleIv.setImageResource(R.mipmap.home_new_iv12);
        } else if (TextUtils.equals("老照片修复软件", appName)) {
            titleIv.setImageResource(R.mipmap.home_new_iv13);
        } else {
            titleIv.setImageResource(R.mipmap.home_new_iv14);
        }
        // INVISIBLE rather than GONE keeps the button's space, so surrounding views do not shift
        // for VIP users.
        vipBtn.setVisibility(activity.isVip() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Empty override: showing or hiding the fragment refreshes nothing, so the VIP button keeps
     * the state set in init until the view is rebuilt.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    /**
     * Single handler for all fifteen bound views, dispatched on view id.
     */
    @OnClick({R.id.vip_btn, R.id.click_1, R.id.click_2, R.id.click_3, R.id.click_4, R.id.click_5, R.id.click_6, R.id.click_7, R.id.click_8, R.id.click_9, R.id.click_10, R.id.click_11, R.id.click_12, R.id.click_13, R.id.click_14})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.vip_btn:
                // Without a client id the user always goes to payment
                if (TextUtils.isEmpty(Storage.getString(baseActivity, "clientId"))) {
                    baseActivity.toPay();
                    return;
                }
                // With a client id present, VIP users open the member center and everyone else is
                // sent to payment.
                if (baseActivity.isVip()) {
                    startActivity(new Intent(baseActivity, MemberCenterActivity.class));
                } else {
                    baseActivity.toPay();
                }
                break;
            // The ActivityType codes do not follow click order: for example click_3 sends 4 and
            // click_9 sends 2, so map entries by these values, not by their position.
            case R.id.click_1:
                intent = new Intent(activity, SelectNewActivity.class);
                intent.putExtra("ActivityType", 0);
                startActivity(intent);
                break;
            case R.id.click_2:
                intent = new Intent(activity, SelectNewActivity.class);
                intent.putExtra("ActivityType", 1);
                startActivity(intent);
                break;
            case R.id.click_3:
                intent = new Intent(activity, SelectNewActivity.class);
                intent.putExtra("ActivityType", 4);
                startActivity(intent);
                break;
            case R.id.click_4:
                intent = new Intent(activity, SelectNewActivity.class);
                intent.putExtra("ActivityType", 6);
                startActivity(intent);
                break;
            case R.id.click_5:
                intent = new Intent(activity, SelectNewActivity.class);
                intent.putExtra("ActivityType", 3);
                startActivity(intent);
                break;
            case R.id.click_6:
                intent = new Intent(activity, SelectNewActivity.class);
                intent.putExtra("ActivityType", 5);
                startActivity(intent);
                break;
            case R.id.click_7:
                intent = new Intent(activity, SelectNewActivity.class);
                intent.putExtra("ActivityType", 7);
                startActivity(intent);
                break;
            case R.id.click_8:
                intent = new Intent(activity, SelectNewActivity.class);
                intent.putExtra("ActivityType", 8);
                startActivity(intent);
                break;
            case R.id.click_9:
                intent = new Intent(activity, SelectNewActivity.class);
                intent.putExtra("ActivityType", 2);
                startActivity(intent);
                break;
            case R.id.click_10:
                intent = new Intent(activity, SelectNewActivity.class);
                intent.putExtra("ActivityType", 10);
                startActivity(intent);
                break;
            case R.id.click_11:
                // Opens the picker only after the permission check passes. Request code 100 is
                // what onActivityResult maps to CropPhotoActivity, and the other three picker
                // entries differ only in that code.
                PermissionUtils.checkAndRequestMorePermissions(activity, PERMISSIONS, StoragePermission, new PermissionUtils.PermissionRequestSuccessCallBack() {
                    @Override
                    public void onHasPermission() {
                        Intent intent = new Intent(activity, SelectedPictureActivity.class);
                        // Limits the picker to one image, which matches startToolsActivity reading
                        // only the first result.
                        intent.putExtra("MaxSlectedNum", 1);
                        startActivityForResult(intent, 100);
                    }
                });
                break;
            case R.id.click_12:
                PermissionUtils.checkAndRequestMorePermissions(activity, PERMISSIONS, StoragePermission, new PermissionUtils.PermissionRequestSuccessCallBack() {
                    @Override
                    public void onHasPermission() {
                        Intent intent = new Intent(activity, SelectedPictureActivity.class);
                        intent.putExtra("MaxSlectedNum", 1);
                        startActivityForResult(intent, 200);
                    }
                });
                break;
            case R.id.click_13:
                PermissionUtils.checkAndRequestMorePermissions(activity, PERMISSIONS, StoragePermission, new PermissionUtils.PermissionRequestSuccessCallBack() {
                    @Override
                    public void onHasPermission() {
                        Intent intent = new Intent(activity, SelectedPictureActivity.class);
                        intent.putExtra("MaxSlectedNum", 1);
                        startActivityForResult(intent, 300);
                    }
                });
                break;
            case R.id.click_14:
                PermissionUtils.checkAndRequestMorePermissions(activity, PERMISSIONS, StoragePermission, new PermissionUtils.PermissionRequestSuccessCallBack() {
                    @Override
                    public void onHasPermission() {
                        Intent intent = new Intent(activity, SelectedPictureActivity.class);
                        intent.putExtra("MaxSlectedNum", 1);
                        startActivityForResult(intent, 400);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Sent as ActivityType to CropImageViewActivity in onReceiveEvent.
     */
    private int selectedType;


    /**
     * Offers camera or album in a popup centred in click9's window. Both routes start their screen
     * without asking for a result, so the chosen image comes back as an EventBus event carrying
     * TAG rather than through onActivityResult.
     */
    private void setSelectedPicture() {
        SelectedGetPictureTypePopupwindow popupwindow = new SelectedGetPictureTypePopupwindow(activity);
        popupwindow.setClick(new SelectedGetPictureTypePopupwindow.Onclick() {
            @Override
            public void onTakePicture() {
                setCheckPermission();
            }

            @Override
            public void onGetFromXiangCe() {
                PermissionUtils.checkAndRequestMorePermissions(activity, PERMISSIONS, StoragePermission, new PermissionUtils.PermissionRequestSuccessCallBack() {
                    @Override
                    public void onHasPermission() {
                        Intent intent = new Intent(activity, SelectedPictureActivity.class);
                        intent.putExtra("MaxSlectedNum", 1);
                        intent.putExtra("NeedClosedThis", false);
                        // TAG lets onReceiveEvent match this picker's SELECTED_PICTURE_SUCCESS
                        // event to this fragment.
                        intent.putExtra("startClassName", TAG);
                        startActivity(intent);
                    }
                });
            }
        });
        popupwindow.showAtLocation(click9, Gravity.CENTER, 0, 0);
    }

    /**
     * Opens the camera screen once permissions are available; its photo arrives later as a
     * TAKE_IMG_SUCCESS event tagged with TAG.
     */
    private void setCheckPermission() {
        PermissionUtils.checkAndRequestMorePermissions(activity, PERMISSIONS, StoragePermission, new PermissionUtils.PermissionRequestSuccessCallBack() {
            @Override
            public void onHasPermission() {
                Intent intent = new Intent(activity, Camera2Activity.class);
                intent.putExtra("contentType", "general");
                intent.putExtra("startClassName", TAG);
                startActivity(intent);
                // Sets a slide-from-right transition for the launch just started; it has to follow
                // startActivity to take effect.
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored, and request codes other than the
        // four below fall through with no action.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Example: picking an image from click_13 returns request code 300, which opens
            // ChangeSizeActivity with that image's path.
            if (requestCode == 100) {
                startToolsActivity(data, CropPhotoActivity.class);
            } else if (requestCode == 200) {
                startToolsActivity(data, CompressActivity.class);
            } else if (requestCode == 300) {
                startToolsActivity(data, ChangeSizeActivity.class);
            } else if (requestCode == 400) {
                startToolsActivity(data, ChangeStyleActivity.class);
            }
        }
    }

    /**
     * Forwards only the first selected image's filePath as imaginePath; a missing or empty
     * resultList opens nothing.
     */
    private void startToolsActivity(Intent data, Class activityClass) {
        ArrayList<ImagineBean> resultList = data.getParcelableArrayListExtra("resultList");
        if (resultList != null && resultList.size() > 0) {
            String filePath = resultList.get(0).filePath;
            Intent intent = new Intent(activity, activityClass);
            intent.putExtra("imaginePath", filePath);
            startActivity(intent);
        }
    }

    @Override
    public void onReceiveEvent(EventMessage<?> eventMessage) {
        super.onReceiveEvent(eventMessage);
        if (eventMessage.code == EventBusCode.TAKE_IMG_SUCCESS) {
            TakePictureSuccess attentionSuccess = (TakePictureSuccess) eventMessage.getData();
            if (attentionSuccess.getStartClassName().equals(TAG)) {
                Intent intent = new Intent(baseActivity, CropImageViewActivity.class);
                intent.putExtra("path", attentionSuccess.getFilePath());
                intent.putExtra("ActivityType", selectedType);
                startActivity(intent);
            }
        } else if (eventMessage.code == EventBusCode.SELECTED_PICTURE_SUCCESS) {
            SelectedPictureSuccess attentionSuccess = (SelectedPictureSuccess) eventMessage.getData();
            if (attentionSuccess.getStartClassName().equals(TAG)) {
                ArrayList<ImagineBean> resultList = attentionSuccess.getList();
                // An absent or empty selection list starts nothing.
                if (resultList != null && resultList.size() > 0) {
                    Intent intent = new Intent(baseActivity, CropImageViewActivity.class);
                    intent.putExtra("path", resultList.get(0).filePath);
                    intent.putExtra("ActivityType", selectedType);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before the views are released, so events stop reaching onReceiveEvent once
        // this view is gone.
        EventBusUtils.unregister(this);
        // Nulling unbinder after unbind keeps a repeated onDestroyView from calling unbind twice,
        // which the binding rejects with IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
