/*
 * Shows a looping sample video from the app's assets and offers two ways to pick a photo. The
 * camera button requests camera and storage permissions and opens Camera2Activity, tagging the
 * request with TAG. The photo comes back as a TAKE_IMG_SUCCESS bus event, and only events carrying
 * this TAG open CropPicActivity. The other button goes through PermissionsChecker and, once
 * permission is granted, opens SelectNewActivity. Both paths pass ActivityType 20 and isdynamics
 * true to the next screen. The player built in onCreate is released in onDestroy.
 */
package com.braredor.photo.new1;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.activities.Camera2Activity;
import com.braredor.photo.photorestoration.activities.SelectNewActivity;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.bean.EventBusCode;
import com.braredor.photo.photorestoration.bean.EventMessage;
import com.braredor.photo.photorestoration.bean.TakePictureSuccess;
import com.braredor.photo.photorestoration.dialog.DtLoadingDialog;
import com.braredor.photo.photorestoration.util.PermissionUtils;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.util.UtilsStatusBarColor;
import com.caltetia.PermissionDialog;
import com.caltetia.PermissionListener;

public class DonTaiActivity extends BaseActivity {

    @BindView(R.id.exo_play_view)
    PlayerView exoPlayView;
    @BindView(R.id.ctv_camera_0)
    TextView ctvCamera0;
    @BindView(R.id.ctv_restoration_immeditly)
    TextView ctvRestorationImmeditly;
    private DtLoadingDialog dtLoadingDialog;
    /**
     * Request code handed to PermissionUtils with the permission list; the same value 100 is used
     * for the SelectNewActivity request in setSelectedPicture.
     */
    int StoragePermission = 100;
    /**
     * The camera flow asks for all three permissions in one request.
     */
    String[] mPermissionList = {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Must match the startClassName echoed back in TakePictureSuccess; captures requested by other
     * screens carry a different name and are ignored.
     */
    String TAG = "DonTaiActivity";
    private SimpleExoPlayer exoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIUtils.setTranslucentStatus(this,false);
        UtilsStatusBarColor.setStatusTextColor(true,this);
        setContentView(R.layout.activity_don_tai);
        ButterKnife.bind(this);
        getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getStatusBottomLines().setVisibility(View.GONE);
        getCenterTxt().setText("动态照片");

         exoPlayer= ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this), new DefaultTrackSelector(), new DefaultLoadControl());

        Uri uri = Uri.parse("asset:///dt.mp4");

        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(this, Util.getUserAgent(this, "qxvedio"))).createMediaSource(uri);

        exoPlayView.setPlayer(exoPlayer);

        exoPlayer.prepare(mediaSource);
        exoPlayer.setPlayWhenReady(true);
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
    }

    @Override
    protected void onDestroy() {
        if (exoPlayer != null) {
            // Detaching the view before release keeps PlayerView from holding a released player,
            // and super.onDestroy runs last, after the player is gone.
            exoPlayView.setPlayer(null);
            exoPlayer.release();
            exoPlayer = null;
        }
        super.onDestroy();
    }


    @OnClick({R.id.ctv_camera_0, R.id.ctv_restoration_immeditly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ctv_camera_0:
                setCheckPermission();
                break;
            case R.id.ctv_restoration_immeditly:
                // Permission handling is delegated to BaseActivity's PermissionsChecker; only onOk
                // continues to the picker.
                PermissionsChecker(new PermissionListener() {
                    @Override
                    public void onOk() {
                        setSelectedPicture();
                    }

                    @Override
                    public void onFail() {
                        //弹窗处理
                        new PermissionDialog(DonTaiActivity.this, null);
                    }
                }, false);
                break;
        }
    }

    private void setCheckPermission() {
        // Camera2Activity is started only from the onHasPermission callback, never directly.
        PermissionUtils.checkAndRequestMorePermissions(this, mPermissionList, StoragePermission, new PermissionUtils.PermissionRequestSuccessCallBack() {

            @Override
            public void onHasPermission() {
                Intent intent = new Intent(DonTaiActivity.this, Camera2Activity.class);
                intent.putExtra("contentType", "general");
                // startClassName lets the capture result be matched back to this screen in
                // onReceiveEvent.
                intent.putExtra("startClassName", TAG);
                startActivity(intent);
            }
        });
    }

    private void setSelectedPicture() {
        Intent intent = new Intent(this, SelectNewActivity.class);
        intent.putExtra("ActivityType", 20);
        intent.putExtra("isdynamics", true);
        // Opened for a result with code 100; ActivityType 20 and isdynamics true match the extras
        // sent to CropPicActivity after a camera capture.
        startActivityForResult(intent, 100);

    }

    @Override
    public boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onReceiveEvent(EventMessage<?> msg) {
        super.onReceiveEvent(msg);
        switch (msg.code) {
            case TAKE_IMG_SUCCESS:
                // The cast assumes every TAKE_IMG_SUCCESS event carries a TakePictureSuccess
                // payload.
                TakePictureSuccess takePictureSuccess = (TakePictureSuccess) msg.getData();
                // Several screens may start the same camera, and this name check keeps this one
                // from reacting to captures requested elsewhere.
                if (takePictureSuccess.getStartClassName().equals(TAG)) {
                    Intent intent = new Intent(this, CropPicActivity.class);
                    intent.putExtra("isdynamics", true);

                    intent.putExtra("path", takePictureSuccess.getFilePath());
                    intent.putExtra("ActivityType", 20);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
