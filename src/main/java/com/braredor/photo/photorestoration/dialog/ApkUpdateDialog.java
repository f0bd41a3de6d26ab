/*
 * Shows an update prompt that, once the update button is tapped, downloads the install package
 * through HttpPersenter and passes the saved file to installAPK. The constructor stores the
 * forced-update flag and URL, then init builds the window, inflates the layout, wires both buttons
 * and shows the dialog, so callers need not call show. lay1 holds the prompt and lay2 the progress
 * bar; the update click swaps them and starts DownLoad_apk. Its listener feeds progress into
 * progressV, installs on success, and on failure either closes the dialog or swaps the panels
 * back, depending on is_update.
 */
package com.braredor.photo.photorestoration.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.presenter.HttpPersenter;
import com.braredor.photo.photorestoration.basic.presenter.IDownLoadListener;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.ToastUtil;
import com.braredor.photo.photorestoration.util.Tools;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.view.ProgressUnView;

import java.io.File;

/**
 * 版本更新弹框
 */
public class ApkUpdateDialog extends Dialog {
    private Context activity = null;
    private LayoutInflater layoutInflater = null;
    /**
     * When true, the cancel button is hidden and the dialog stays open after a successful download
     * and after a failure.
     */
    private boolean is_update = false;//是否强制更新
    private String apk_url;//apk下载路径

    public ApkUpdateDialog(Context context, boolean is_update, String apk_url) {
        super(context);
        this.activity = context;
        this.is_update = is_update;
        this.apk_url = apk_url;
        // The inflater has to be set before init() runs, because init uses it to inflate the
        // layout.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    /**
     * Does not call super, so Dialog's own key-down handling, including back-key tracking, never
     * runs here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;//不去处理
    }

    /**
     * 初始化配置
     */
    private void initWindow() {
        // Has to run before setContentView, which is why init calls initWindow before inflating
        // the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        View decor = window.getDecorView();
        decor.setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Four fifths of the screen width, multiplied before dividing so integer division loses
        // less: a 1080 px screen gives 4*1080/5 = 864 px.
        params.width = 4 * UIUtils.getScreenWidth(getContext()) / 5;
        window.setAttributes(params);
    }

    View cancelLine;
    TextView cancelBtn;
    LinearLayout lay1, lay2;
    ProgressUnView progressV;

    private void init() {
        initWindow();
        View view = layoutInflater.inflate(R.layout.dialog_apk_update, null);
        setContentView(view);
        cancelBtn = findViewById(R.id.cancel_btn);
        cancelLine = findViewById(R.id.cancel_line);
        lay1 = findViewById(R.id.lay1);
        lay2 = findViewById(R.id.lay2);
        progressV = findViewById(R.id.progress_v);
        View update_btn = findViewById(R.id.update_btn);
        // Swaps the prompt for the progress panel before the download starts, so the first
        // onLoading update is visible.
        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay1.setVisibility(View.INVISIBLE);
                lay2.setVisibility(View.VISIBLE);
                DownLoad_apk();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // A forced update hides both the cancel button and its separator line, leaving update as
        // the only action.
        cancelBtn.setVisibility(is_update ? View.GONE : View.VISIBLE);
        cancelLine.setVisibility(is_update ? View.GONE : View.VISIBLE);
        show();
    }

    /**
     * 下载安装包
     */
    public void DownLoad_apk() {
        // A null or empty URL returns before any request is made, and the panel swap done by the
        // click handler is not undone.
        if (TextUtils.isEmpty(this.apk_url))
            return;
        HttpPersenter httpPersenter = new HttpPersenter();
        // The file is saved as "base.apk", and onSuccess rebuilds the path from the app-name root
        // folder plus that same name instead of reading filePath, so the two names must match.
        httpPersenter.DownloadFile(apk_url, "base.apk", new IDownLoadListener() {
            @Override
            public void onSuccess(String filePath) {
                String apkPath = FileUtil.getRootFilePath(activity, activity.getString(R.string.app_name)) + "base.apk";
                Tools.Companion.getInstence().installAPK(activity, new File(apkPath));
                // After a non-forced update, the dialog closes once the install has been handed
                // off; a forced one stays open.
                if (!is_update)
                    dismiss();
            }

            @Override
            public void onLoading(int progress) {
                progressV.setProgress(progress);
            }

            @Override
            public void onFailure() {
                ToastUtil.toast("安装包下载失败");
                // A non-forced update closes on failure. A forced update restores the prompt panel
                // so the user can tap update again and retry.
                if (!is_update) {
                    dismiss();
                } else {
                    lay2.setVisibility(View.INVISIBLE);
                    lay1.setVisibility(View.VISIBLE);
                }
            }
        });
        show();
    }
}
