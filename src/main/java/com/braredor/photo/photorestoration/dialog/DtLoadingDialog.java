/*
 * Shows a full-screen transparent dialog whose label counts a percentage upward on a repeating
 * handler callback. The flag given at construction picks one of two label texts. Constructing the
 * dialog builds the window, binds the label, posts the first tick and shows it, so callers make no
 * separate show call. Each tick posts the next while the dialog is showing; the count holds at 99
 * until a cancel flag is set, and then the next tick dismisses the dialog. cancelDialog(true)
 * instead stops the ticks and dismisses at once.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.util.UIUtils;

public class DtLoadingDialog extends Dialog {
    private Context activity = null;
    private LayoutInflater layoutInflater = null;

    @BindView(R.id.dsc1)
    TextView dsc1;

    public interface OnItemClick {
        void cancle();
    }

    public DtLoadingDialog(Context context,boolean isDy) {
        super(context);
        this.activity = context;
        // Stored before init() because init starts the ticks, which read it to choose the label
        // text.
        isDongTai = isDy;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    private void initWindow() {
        // requestWindowFeature must run before setContentView in init, or the platform throws;
        // that is why init calls initWindow first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        // Width and height are set to the full screen size so the transparent window covers the
        // whole display.
        lp.width = UIUtils.getScreenWidth(getContext());
        lp.height = UIUtils.getScreenHeight(getContext());
        window.setAttributes(lp);
    }

    private void init() {
        initWindow();
        View typeView = layoutInflater.inflate(R.layout.layout_dt_view, null);
        setContentView(typeView);

        ButterKnife.bind(this, typeView);
        setCropView();
        // The first tick, posted just before, runs after this call, so its isShowing() check sees
        // the dialog up and keeps rescheduling.
        show();
    }

    int index = 0;

    private void setCropView() {
        setFlagType();
    }

    int speed1 = 250;

    int flagType1 = 0;

    int flagType2 = 0;

    int flagType3 = 0;
    /**
     * One tick increments flagType1 and, below 100, writes the percentage. The next delay is 10 ms
     * when isDone1 is set and 250 ms otherwise, so counting from 1 to 99 at the slow rate takes
     * about 99 × 250 ms ≈ 25 s.
     */
    Runnable runnableType1 = new Runnable() {
        @Override
        public void run() {
            flagType1++;
            dsc1.setVisibility(View.VISIBLE);

            if (isDone1) {
                speed1 = 10;
            } else {
                speed1 = 250;
            }
            if (flagType1 < 100) {
                dsc1.setText((isDongTai ? "动态照片生成中 " : "动漫化照片生成中 ") + flagType1 + "%");
                initView(1);
            } else {
                // Reached when the increment hits 100; with isCancel set the dialog closes, and
                // because the count stays at 100 no further tick is posted.
                if (isCancel) {
                    toDismiss();
                } else {
                    // hold at 99% until the dialog is cancelled
                    flagType1 = 99;
                }

            }

            // The tick reposts only while the count is below 100 and the dialog is still showing,
            // so dismissing it from elsewhere also ends the loop.
            if (flagType1 < 100) {

                if (isShowing()) {
                    MyApplication.Companion.getMHandler().postDelayed(runnableType1, speed1);
                }
            }


        }
    };


    public void setFlagType() {
        MyApplication.Companion.getMHandler().post(runnableType1);

    }

    /**
     * Read and written only through isAllDone()/setAllDone(); volatile makes a write from one
     * thread visible to a reader on another.
     */
    volatile boolean isAllDone;
    int flag2 = 1;
    boolean isDone1;
    boolean isDone2;
    boolean isDone3;
    boolean isCancel=false;
    private boolean isDongTai;

    public boolean isAllDone() {
        return isAllDone;
    }

    public void setAllDone(boolean allDone) {
        isAllDone = allDone;
    }


    private void initView(int flag) {
    }


    /**
     * Swallows any exception from dismiss(), so callers can call this without checking the
     * window's state first.
     */
    public void toDismiss() {
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {

        }

    }
    /**
     * Only raises the flag; the dialog closes on the tick that pushes the count to 100, so a
     * cancel at 40% waits about 60 slow ticks, roughly 15 s.
     */
    public void cancelDialog() {
        isCancel=true;

    }
    public void cancelDialog(boolean isDismiss) {
        isCancel=true;
        if (isDismiss){
            // Removing the pending tick first stops the loop before the dialog is dismissed.
            MyApplication.Companion.getMHandler().removeCallbacks(runnableType1);
            toDismiss();
        }


    }

    /**
     * Returning false skips Dialog's own key handling, so the back key is not tracked and
     * releasing it does not cancel the dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
