/*
 * Shows the cropped photo and a two-column grid of styles. The start button checks login first and
 * VIP second, and calls start() only when both pass. start() shows a loading dialog and, on a
 * ThreadManager worker, gets a token from AuthService and sends the photo to selfie_anime. It then
 * decodes the Base64 reply into a file, copies the original photo beside it and inserts a history
 * record through the GreenDao session. The closing of the dialog, the opening of
 * RepairDetailActivity and any error message are posted back through runOnUiThread.
 */
package com.braredor.photo.photorestoration.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.photo.new1.RepairDetailActivity;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.adapter.CartoonAdapter;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.basic.util.ThreadManager;
import com.braredor.photo.photorestoration.bean.ExportPictureBean;
import com.braredor.photo.photorestoration.util.ActivityUtil;
import com.braredor.photo.photorestoration.util.AdapterUtils;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.GlideUtil;
import com.braredor.photo.photorestoration.util.GreenDaoBeanUtil;
import com.braredor.photo.photorestoration.util.TimeUtil;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.util.baidu.AuthService;
import com.braredor.photo.photorestoration.util.baidu.Base64Util;
import com.braredor.photo.photorestoration.util.baidu.GeneralBasic;
import com.braredor.photo.photorestoration.util.baidu.GsonUtils;

/**
 * Cartoon job: shows the cropped photo ("path") and the cartoon styles. For a logged-in VIP user
 * it sends the photo to the image API's selfie_anime, saves the result with a history record and
 * opens RepairDetailActivity.
 */
public class CartoonOpertionActivity extends BaseActivity {

    private static final String FAILED = "照片变动漫失败，请重试";
    /**
     * Set from the "path" extra in onCreate; the worker in start() reads it both for the upload
     * and for the copy of the original.
     */
    private String imagePath;
    /** Code of the selected style; the first one is selected at the start. */
    private int style;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamics);
        getLeftImg().setOnClickListener(v -> finish());
        getCenterTxt().setText("照片变动漫");
        imagePath = getIntent().getStringExtra("path");
        GlideUtil.loadImage(this, imagePath, (ImageView) findViewById(R.id.content_iv));

        CartoonAdapter adapter = new CartoonAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.dynamics_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        adapter.setList(AdapterUtils.parseCartoon(this));
        // A tap only stores the bean's code; start() reads it when the request is built.
        adapter.setOnItemClick(bean -> style = bean.getCode());
        findViewById(R.id.start_tv).setOnClickListener(v -> {
            // A user who is not logged in is sent to login even if VIP, so the pay screen is shown
            // only to logged-in users.
            if (!UIUtils.isLogin(this)) {
                ActivityUtil.toDialogLogin(this);
            } else if (!UIUtils.isVip()) {
                ActivityUtil.toPay(this);
            } else {
                start();
            }
        });
    }

    private void start() {
        showLoadingDialog("正在生成动漫照片");
        ThreadManager.getInstance().execute(() -> AuthService.getAuth(new AuthService.ApiListener() {
            @Override
            public void onSuccess(String token, int code) {
                // The API returns JSON text, which is parsed into ExportPictureBean; only style
                // code 1 sets the boolean argument, and every other code sends false.
                ExportPictureBean bean = GsonUtils.fromJson(GeneralBasic.selfie_anime(imagePath, token, style == 1, 1), ExportPictureBean.class);
                // The result file gets a suffix before ".png", so it does not clash with the copy
                // of the original built from the same time string.
                String path = FileUtil.getInSaveImgPath() + TimeUtil.getStringDateFile() + "动漫.png";
                String originalPath = FileUtil.getInSaveImgPath() + TimeUtil.getStringDateFile() + ".png";
                // Checked in order: no reply, nonzero error code, empty image, failed decode.
                // Because of short-circuiting, base64ToFile runs only for a reply that has an
                // image. For example, error_code 0 with an empty image goes to onFailure with the
                // reply's error_msg; if that is empty, the generic failure text is shown.
                if (bean == null || bean.getError_code() != 0 || TextUtils.isEmpty(bean.getImage())
                        || !Base64Util.base64ToFile(bean.getImage(), path)) {
                    // Calls this listener's own onFailure, which returns to the UI thread; the
                    // return stops the copy and the record for a failed run.
                    onFailure(bean == null ? FAILED : bean.getError_msg(), code);
                    return;
                }
                // The original is copied only after the result is saved, so a failed run leaves
                // neither file in the save folder.
                FileUtil.copy(imagePath, originalPath);
                // Builds the DAO session if none exists yet, so the insert below has a session to
                // use.
                if (MyApplication.Companion.getDaoSession() == null) {
                    MyApplication.Companion.initGreenDao(CartoonOpertionActivity.this);
                }
                // The record pairs the result and the original with the current time and type 19,
                // the same type as the ActivityType extra below.
                MyApplication.Companion.getDaoSession().insertOrReplace(GreenDaoBeanUtil.getPicSaveBean(path, originalPath, System.currentTimeMillis(), 19));
                runOnUiThread(() -> {
                    dismissDialog();
                    Intent intent = new Intent(CartoonOpertionActivity.this, RepairDetailActivity.class);
                    intent.putExtra("path", path);
                    intent.putExtra("originalPath", originalPath);
                    intent.putExtra("iscartoon", 1);
                    intent.putExtra("ActivityType", 19);
                    startActivity(intent);
                });
            }

            @Override
            public void onFailure(String err, int code) {
                runOnUiThread(() -> {
                    dismissDialog();
                    // An empty or null message falls back to the generic failure text.
                    showDialog(TextUtils.isEmpty(err) ? FAILED : err);
                });
            }
        }));
    }
}
