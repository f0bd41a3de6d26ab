/*
 * Builds a titled dialog from the dialog_common_view layout, puts a caller-supplied view in its
 * content area and wires a left and a right button to DialogInterface listeners. An empty title or
 * button text hides that part, and either hidden button also hides the separator. The window is
 * pinned near the top at three quarters of the screen width. Button clicks arrive in onClick,
 * which dismisses the dialog and then calls the matching listener; setIsAutoDismiss controls the
 * dismiss for the right button.
 */
package com.braredor.photo.photorestoration.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.util.UIUtils;

/**
 * 一个通用的我的应用中的dialog 此dialog可以任意的加入contentView
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    private Context context;

    /**
     * 取消按钮的点击事件
     */
    private DialogInterface.OnClickListener leftButtonClickListener;
    /**
     * 确定按钮的点击事件
     */
    private DialogInterface.OnClickListener rightButtonClickListner;

    /**
     * 是否自动关闭
     */
    private boolean isAutoDismiss = true;


    /**
     * 内容视图
     */
    private View contentView;

    /**
     * Uses the labels 取消 and 确定 for the left and right buttons.
     */
    public CommonDialog(Context activity, String titleName, View contentView, DialogInterface.OnClickListener leftBtnClickListener, DialogInterface.OnClickListener rightBtnClickListener) {
        this(activity, titleName, contentView, "取消", leftBtnClickListener, "确定", rightBtnClickListener);
    }

    public CommonDialog(Context activity, String titleName, View contentView, String leftBtnName, DialogInterface.OnClickListener leftBtnClickListener, String rightBtnName, DialogInterface.OnClickListener rightBtnClickListener) {
        this(activity, R.style.Theme_CommonDialog, titleName, contentView, leftBtnName, leftBtnClickListener, rightBtnName, rightBtnClickListener);
    }

    /**
     * Takes the theme explicitly; the other constructors pass R.style.Theme_CommonDialog through
     * here.
     */
    public CommonDialog(Context activity, int theme, String titleName, View contentView, String leftBtnName, DialogInterface.OnClickListener leftBtnClickListener, String rightBtnName, DialogInterface.OnClickListener rightBtnClickListener) {
        super(activity, theme);

        this.context = activity;

        leftButtonClickListener = leftBtnClickListener;
        rightButtonClickListner = rightBtnClickListener;

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_common_view, null);
        TextView tvtitle = (TextView) view.findViewById(R.id.tv_baseapp_dialog_common_view_titleview);
        if (tvtitle != null) {
            tvtitle.setText(titleName);
        }
        if (tvtitle != null && TextUtils.isEmpty(titleName)) {
            tvtitle.setVisibility(View.GONE);
        }
        ViewGroup contentLayout = (ViewGroup) view.findViewById(R.id.fl_baseapp_dialog_common_view_contentlayout);
        if (contentView != null) {
            // Width is set to MATCH_PARENT and height to WRAP_CONTENT after adding, so the content
            // fills the container across whatever params it came with; the cast needs the
            // container to hand out FrameLayout.LayoutParams.
            contentLayout.addView(contentView);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            contentView.setLayoutParams(params);
        }

        View v_seperator = view.findViewById(R.id.v_baseapp_dialog_common_view_seperator);

        Button bt_cancel = (Button) view.findViewById(R.id.bt_baseapp_dialog_common_view_delete);
        if (bt_cancel != null) {
            bt_cancel.setText(leftBtnName);
            bt_cancel.setOnClickListener(this);

            if (TextUtils.isEmpty(leftBtnName)) {
                bt_cancel.setVisibility(View.GONE);
                v_seperator.setVisibility(View.GONE);
            }
        }
        Button bt_makesure = (Button) view.findViewById(R.id.bt_baseapp_dialog_common_view_makesure);
        if (bt_makesure != null) {
            bt_makesure.setText(rightBtnName);
            bt_makesure.setOnClickListener(this);

            if (TextUtils.isEmpty(rightBtnName)) {
                bt_makesure.setVisibility(View.GONE);
                v_seperator.setVisibility(View.GONE);
            }
        }
        setContentView(view);
        // From here the field holds the whole inflated layout, not the view passed in, so
        // getContentView returns the root.
        this.contentView = view;
        //设置窗口大小和展示位置
        Window window = this.getWindow();

        WindowManager.LayoutParams wl = this.getWindow().getAttributes();
        wl.x = 0;
        // Gravity TOP with this offset puts the dialog a quarter of the way down; for a 1920 by
        // 1080 screen, y is 480 and width is 810.
        wl.y = UIUtils.getScreenHeight(activity) / 4;
        wl.width = (int) (UIUtils.getScreenWidth(activity) * 0.75);

        window.setAttributes(wl);
        window.setGravity(Gravity.TOP);
    }




    /**
     * Defaults to true, so both buttons close the dialog unless this is set to false before a
     * click.
     */
    public void setIsAutoDismiss(boolean isAutoDismiss) {
        this.isAutoDismiss = isAutoDismiss;
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // 左边按钮
        if (v.getId() == R.id.bt_baseapp_dialog_common_view_delete) {


            // The left button always closes the dialog before its listener runs; the listener gets
            // the button's view id as which, not a DialogInterface.BUTTON constant.
            dismiss();
            if (leftButtonClickListener != null) {
                leftButtonClickListener.onClick(CommonDialog.this, v.getId());
            }
        }
        // 右边按钮
        else if (v.getId() == R.id.bt_baseapp_dialog_common_view_makesure) {
            // When auto-dismiss is off the dialog stays open, and the listener decides whether to
            // close it.
            if (isAutoDismiss) {
                dismiss();
            }
            if (rightButtonClickListner != null) {
                rightButtonClickListner.onClick(CommonDialog.this, v.getId());
            }


        }
    }


    /**
     * 文本类型的contentView
     */
    public static final int TEXT_TYPE_COMMON_VIEW = 1;
    /**
     * 编辑框类型的ContentView
     */
    public static final int EDIT_TYPE_COMMON_VIEW = 2;

}
