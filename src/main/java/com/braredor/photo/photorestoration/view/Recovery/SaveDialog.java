/*
 * Centered dialog that reports how many chosen items have been restored, with a percentage bar.
 * The caller shows it with show(num) and calls addNum once per restored item. The cancel button
 * first switches to a confirmation view and, pressed again, sets the application-wide stop flag.
 * The ok button returns to the progress view with the latest count. The total is the size of the
 * shared choose collection when the dialog is built.
 */
package com.braredor.photo.photorestoration.view.Recovery;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.util.UIUtils;

public class SaveDialog extends Dialog {
    private Context activity = null;
    private LayoutInflater layoutInflater = null;
    private int total = 0;
    /**
     * Counts every addNum call, even while the dialog is hidden or in confirmation view, so the
     * progress view can be restored accurately.
     */
    int restoredCount = 0;

    ProSaveView progressV;
    TextView totalTv;
    TextView okBtn;
    TextView dialogScanNum;

    /**
     * True while the confirmation view is shown; addNum then skips screen updates.
     */
    private boolean isBack = false;

    /**
     * Only the single-Context constructor builds the layout; the other constructors leave the
     * inflater and all view fields null.
     */
    public SaveDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SaveDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public SaveDialog(Context activity) {
        super(activity);
        this.activity = activity;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
        restoredCount = 0;
    }

    private void initWindow() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The dialog takes nine tenths of the screen width, for example 972 px on a 1080 px
        // screen.
        layoutParams.width = UIUtils.getScreenWidth(getContext()) * 9 / 10;
        dialogWindow.setAttributes(layoutParams);
    }

    private void init() {
        initWindow();
        View v = layoutInflater.inflate(R.layout.dialog_save, null);
        dialogScanNum = (TextView) v.findViewById(R.id.dialog_scan_num);
        progressV = (ProSaveView) v.findViewById(R.id.progress_v);
        totalTv = (TextView) v.findViewById(R.id.total_tv);
        okBtn = (TextView) v.findViewById(R.id.ok_btn);
        // A snapshot of the choice count; later changes to the collection do not update it. It is
        // the divisor for the percentage, so at least one item must be chosen.
        total = MyApplication.Companion.getChoose().size();
        totalTv.setText("恢复照片数据(共" + total + "张)");
        setContentView(v);
        v.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap only swaps in the confirmation text. The second tap sets the stop
                // flag for the restoring code and leaves the dialog open.
                if (!isBack) {
                    isBack = true;
                    totalTv.setText("温馨提示");
                    progressV.setVisibility(View.GONE);
                    dialogScanNum.setText("图片正在恢复中，是否退出恢复？");
                    okBtn.setVisibility(View.VISIBLE);
                }else {
                    MyApplication.Companion.setStop(true);
                }
            }
        });
        v.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBack = false;
                totalTv.setText("恢复照片数据(共" + total + "张)");
                progressV.setVisibility(View.VISIBLE);
                dialogScanNum.setText("已经恢复" + restoredCount + "张");
                // Same percentage as in addNum: 3 of 8 restored gives 300/8 = 37 with integer
                // division.
                progressV.setProgress(restoredCount * 100 / total);
                okBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets the starting count text before showing; restoredCount itself is not changed.
     */
    public void show(int num) {
        dialogScanNum.setText("已经恢复" + num + "张");
        show();
    }

    public void addNum() {
        restoredCount++;
        // The counter moves first, so updates skipped while hidden or confirming still show up
        // later.
        if (!isShowing()) {
            return;
        }
        if (isBack) {
            return;
        }
        dialogScanNum.setText("已经恢复" + restoredCount + "张");
        progressV.setProgress((restoredCount * 100 / total));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
