/*
 * Shows a full-screen notice until the user accepts it once. The constructor reads the stored "dt"
 * flag and builds and shows the dialog only when the flag is not set. Tapping OK stores the flag
 * as true and dismisses, so later constructions show nothing. When the flag is already set,
 * activity and layoutInflater stay null and no layout is inflated.
 */
package com.braredor.photo.photorestoration.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.util.Storage;
import com.braredor.photo.photorestoration.util.UIUtils;

/**
 * 全屏提示弹框，确认后不再显示
 */
public class DtDialog extends Dialog {
    private BaseActivity activity = null;
    private LayoutInflater layoutInflater = null;

    public DtDialog(Context context) {
        super(context);
        if (!Storage.getBoolean(context, "dt")) {
            // The cast requires the context to be a BaseActivity; any other Context throws
            // ClassCastException here.
            activity = (BaseActivity) context;
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            init();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;//不去处理
    }

    /**
     * 初始化配置
     */
    private void initWindow() {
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
        // Width and height are both set to the full screen size, unlike the centered dialogs,
        // which set only a width.
        params.width = UIUtils.getScreenWidth(getContext());
        params.height = UIUtils.getScreenHeight(getContext());
        window.setAttributes(params);
    }

    private void init() {
        initWindow();
        View view = layoutInflater.inflate(R.layout.dialog_dt, null);
        setContentView(view);
        // Binding goes through DtDialog_ViewBinding, which routes OK clicks to onViewClicked.
        ButterKnife.bind(this, view);
        show();
    }

    @OnClick(R.id.ok_btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ok_btn) {
            // The flag is written through the activity stored in the constructor, before dismiss.
            Storage.saveBoolean(activity, "dt", true);
            dismiss();
        }
    }
}
