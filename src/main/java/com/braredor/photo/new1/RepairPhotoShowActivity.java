/*
 * Shows the original photo passed in by the previous screen and moves on to RepairDetailActivity
 * once the user pays or is already a VIP. onCreate sets the layout, binds the views, registers for
 * EventBus events and then runs init, in that order, so iv_l2 is bound before init decodes the
 * image into it. Tapping iv_chu1 starts the pay flow. A pay-success event, or a login-success
 * event when UIUtils.isVip() holds, calls toPreview, which forwards the same extras and closes
 * this screen.
 */
package com.braredor.photo.new1;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.statisticslib.model.bean.EventBusUtil;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.event.FufeiCommonEventbusCode;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.util.ActivityUtil;
import com.braredor.photo.photorestoration.util.EventBusUtils;
import com.braredor.photo.photorestoration.util.ToastUtil;
import com.braredor.photo.photorestoration.util.UIUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RepairPhotoShowActivity extends BaseActivity {
    @BindView(R.id.iv_l2)
    ImageView iv_l2;

    private Bitmap bitmap1;
    private Bitmap bitmap2;
    private String path;
    private String originalPath;

    /**
     * Copied from the incoming "ActivityType" extra (0 when absent) and passed on unchanged to the
     * next screen.
     */
    private int ActiveType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_photo_show);
        ButterKnife.bind(this);
        EventBusUtils.register(this);
        init();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FufeiCommonEventMessage msg) {
        if (FufeiCommonEventbusCode.PAY_SUCCESS == msg.code) {
            //付款成功
            toPreview();

        } else if (FufeiCommonEventbusCode.LOGIN_SUCCESS == msg.code) {
            if (UIUtils.isVip()) {
                toPreview();
            }
        }
    }

    private void toPreview() {
        // Only the two paths and the type go into the intent, not the decoded bitmap.
        Intent intent=new Intent(this,RepairDetailActivity.class);
        intent.putExtra("ActivityType",ActiveType);
        intent.putExtra("path",path);
        intent.putExtra("originalPath",originalPath);
        startActivity(intent);
        // Finishing removes this screen, so going back from the detail screen does not return
        // here.
        finish();
    }

    private void init() {
        getCenterTxt().setText("照片修复");
        getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        path=getIntent().getStringExtra("path");
        originalPath=getIntent().getStringExtra("originalPath");
        ActiveType=getIntent().getIntExtra("ActivityType",0);
        // Any exception is swallowed, so a failed decode falls through to the null check below.
        try {
            bitmap2= BitmapFactory.decodeFile(originalPath);
        }catch (Exception e){}
        if (bitmap2==null){
            ToastUtil.toast("图片加载失败,请重试！");
            finish();
            // The return is needed because finish does not stop this method, and iv_l2 would
            // otherwise be given a null bitmap.
            return;
        }
        iv_l2.setImageBitmap(bitmap2);
    }



    @OnClick({R.id.iv_chu1})
    public void onViewClicked(View view) {
        // Only iv_chu1 is bound to this handler, so no other id reaches the switch.
        switch (view.getId()) {
            case R.id.iv_chu1:
                ActivityUtil.toPay(this);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }
}
