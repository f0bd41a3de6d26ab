/*
 * Result screen for a processed photo. The intent supplies the processed file (path) and the
 * source file (originalPath). A large image shows one of them, and two thumbnails switch between
 * them while setSelectView moves the highlight. The title comes from iscartoon and the second
 * caption from ActivityType. The save button either sends non-VIP users to payment when
 * ActivityType is not 0, or copies the processed file into the app's root folder, asks the media
 * scanner to index it and records analytics. A REPAIR_OVER EventBus message closes the screen.
 */
package com.braredor.photo.new1;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.statisticslib.click.MoveActionClick;
import com.jk.fufeicommon.utils.FufeiCommonKFUtil;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.bean.EventBusCode;
import com.braredor.photo.photorestoration.bean.EventMessage;
import com.braredor.photo.photorestoration.util.ActivityUtil;
import com.braredor.photo.photorestoration.util.EventBusUtils;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.GlideUtil;
import com.braredor.photo.photorestoration.util.StorageUtils;
import com.braredor.photo.photorestoration.util.TimeUtil;
import com.braredor.photo.photorestoration.util.ToastUtil;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.view.CustomTextView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class RepairDetailActivity extends BaseActivity {

    /**
     * Processed image from the intent; the large image starts on it, and it is the file copied
     * when saving.
     */
    private String path;
    /**
     * Source image before processing. It is shown via the first thumbnail and checked for
     * android_asset to decide the badge.
     */
    private String originalPath;

    @BindView(R.id.image_view)
    ImageView image;
    @BindView(R.id.iv_l1)
    ImageView ivL1;
    @BindView(R.id.iv_l2)
    ImageView ivL2;
    @BindView(R.id.iv_chu1)
    CustomTextView ivChu1;
    @BindView(R.id.iv_chu2)
    CustomTextView ivChu2;
    @BindView(R.id.v_kuang1)
    View vKuang1;
    @BindView(R.id.v_kuang2)
    View vKuang2;
    @BindView(R.id.image_shuiin)
    ImageView imageShuiin;
    @BindView(R.id.image_repair_detail)
    ImageView image_repair_detail;

    private Bitmap bitmap1;
    private Bitmap bitmap2;


    private RectF rectF;
    private int isCartoon;
    /**
     * From the ActivityType extra, defaulting to 0. It selects the second caption, whether saving
     * requires VIP, and which advertClick id is reported.
     */
    private int ActiveType=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_detail);
        ButterKnife.bind(this);
        EventBusUtils.register(this);
        init();
    }


    private void init() {
        getStatusBottomLines().setVisibility(View.GONE);
        path = getIntent().getStringExtra("path");
        originalPath = getIntent().getStringExtra("originalPath");
        isCartoon = getIntent().getIntExtra("iscartoon",0);
        // A value of 1 or 2 picks one of two titles; anything else, including a missing extra,
        // falls back to the third.
        if(isCartoon==1) {
            getCenterTxt().setText("照片变动漫");
        }else if(isCartoon==2) {
            getCenterTxt().setText("变老变年轻");
        }else {
            getCenterTxt().setText("照片修复");
        }

        ActiveType = getIntent().getIntExtra("ActivityType",0);
        // Only 6 changes the processed thumbnail's caption.
        if (ActiveType==6){
            ivChu2.setText("放大后");
        }else {
            ivChu2.setText("处理后");
        }
        ivL2.setImageBitmap(bitmap2);
        GlideUtil.loadImage(this,path,image);
        GlideUtil.loadImage2(this,path,ivL2);
        GlideUtil.loadImage2(this,originalPath,ivL1);
        getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The badge is shown only when all three conditions hold: ActivityType is 0, the user is
        // not VIP, and the original's path contains android_asset. originalPath must be present,
        // since contains is called on it directly.
        image_repair_detail.setVisibility(ActiveType ==0&&!UIUtils.isVip()&&originalPath.contains("android_asset")?View.VISIBLE:View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onReceiveEvent(EventMessage<?> event) {
        super.onReceiveEvent(event);
        // Any REPAIR_OVER message closes this screen while it is registered, so other screens can
        // end the flow.
        if (event.code == EventBusCode.REPAIR_OVER) {
            finish();
            return;

        }
    }

    @OnClick({R.id.ok_btn1, R.id.ok_btn2, R.id.ok_home_btn, R.id.iv_l1, R.id.iv_l2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_l1:
                // Each thumbnail updates the highlight and then reloads the large image from its
                // own file.
                setSelectView(1);
                GlideUtil.loadImage(this,originalPath,image);
                break;
            case R.id.iv_l2:
                setSelectView(2);
                GlideUtil.loadImage(this,path,image);
                break;
            case R.id.ok_btn2:
                // Non-VIP users are sent to payment for every ActivityType except 0, and the break
                // leaves the switch so nothing is saved. For example, ActivityType 6 without VIP
                // opens payment, while ActivityType 0 always proceeds to save.
                if (!isVip()&&ActiveType !=0){
                    toPay();
                    break;
                }

                // The double-click guard keeps one tap from writing two copies.
                if(!isFastDoubleClick()) {
                    // Only types 0, 1, 6 and 19 report an advertClick id; other types still save,
                    // just without one.
                    if (ActiveType ==0){
                        MoveActionClick.getInstance().advertClick(this, "oldphoto","0", "40008");
                    }else if (ActiveType ==1){
                        MoveActionClick.getInstance().advertClick(this, "oldphoto","0", "40009");
                    }
                    else if (ActiveType ==6){
                        MoveActionClick.getInstance().advertClick(this, "oldphoto","0", "40010");
                    }else if (ActiveType== 19) {
                        MoveActionClick.getInstance().advertClick(this, "oldphoto", "0", "40016");
                    }
                    // The target is the app's root folder plus a timestamp-based name with a .png
                    // suffix.
                    String newFilePath = FileUtil.getRootFilePath(this, getString(com.lihang.R.string.app_name)) + TimeUtil.getStringDateFile() + ".png";
                    FileUtil.copy(path, newFilePath);
                    // The save is counted only while the soft setting's free flag is on.
                    if (MyApplication.Companion.getSoftSetting().getFree()){
                        StorageUtils.savePhotoNum(this);
                    }
                    // Asks the media scanner to index the new file by its file URI so it shows up
                    // among the device's media.
                    sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                            Uri.parse("file://" + new File(newFilePath).getAbsolutePath())));
                    ToastUtil.toast("已保存到相册");
                    MobclickAgent.onEvent(this, "event_29");
                }

                break;
            case R.id.ok_btn1:
                FufeiCommonKFUtil.openCustom(this);
                break;
            case R.id.ok_home_btn:
                ActivityUtil.intentActivity(this, MainActivity.class);
                break;
        }
    }


    /**
     * Position 1 highlights the original thumbnail and 2 the processed one. The chosen frame is
     * shown and its caption turns color_333, while the other frame hides and its caption turns
     * color_666. Any other value hides both frames and gives both captions color_666.
     */
    private void setSelectView(int position) {
        vKuang1.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        vKuang2.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        ivChu1.setTextColor(position == 1 ? getResources().getColor(R.color.color_333) : getResources().getColor(R.color.color_666));
        ivChu2.setTextColor(position == 2? getResources().getColor(R.color.color_333) : getResources().getColor(R.color.color_666));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        bitmap1 = null;
        bitmap2 = null;
        // Unsubscribes so REPAIR_OVER no longer reaches a destroyed activity.
        EventBusUtils.unregister(this);
    }

}
