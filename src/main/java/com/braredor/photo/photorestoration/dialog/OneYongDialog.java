/*
 * Presents a centred dialog, three quarters of the screen wide, with a close icon and two action
 * buttons whose effect depends on a stored "one_yong" flag. Construction inflates the layout,
 * finds the views, attaches click handlers, adjusts texts from the flag and shows the dialog. Both
 * action buttons record the same click event through MoveActionClick before handing off to the
 * caller's PayListener. When the flag is true, the secondary button finishes the host activity
 * instead of calling back.
 */
package com.braredor.photo.photorestoration.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.statisticslib.click.MoveActionClick;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.util.Storage;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.view.CustomTextView;

public class OneYongDialog extends Dialog {
    private BaseActivity activity = null;
    private LayoutInflater layoutInflater = null;

    public static OneYongDialog instance;

    public interface PayListener {
        void onOk();
        void onCancel();
    }

    /**
     * The context must be a BaseActivity because it is cast for finish() and for click reporting;
     * listener may be null, and each callback checks for that.
     */
    public OneYongDialog(Context context, PayListener listener) {
        super(context);
        this.activity = (BaseActivity) context;
        this.listener = listener;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        // Three quarters of the screen width: 1080 px gives 1080 * 3 / 4 = 810 px; the height is
        // not changed here.
        lp.width = UIUtils.getScreenWidth(getContext()) * 3 / 4;
        window.setAttributes(lp);
    }

    ImageView cancel_btn;
    CustomTextView ok_btn;
    CustomTextView custom_btn;
    TextView dialog_payDsc1;
    private PayListener listener;

    private void init() {
        initWindow();
        View typeView = layoutInflater.inflate(R.layout.dialog_one_yong, null);
        setContentView(typeView);
        cancel_btn = typeView.findViewById(R.id.cancel_btn);
        ok_btn = typeView.findViewById(R.id.ok_btn);
        custom_btn = typeView.findViewById(R.id.custom_btn);
        dialog_payDsc1 = typeView.findViewById(R.id.dialog_pay_desc1);
        // The close icon only dismisses; no listener method runs and nothing is reported.
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        custom_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before reporting and branching, so finish() on the host activity
                // happens with the dialog already closed.
                dismiss();
                MoveActionClick.getInstance().advertClick(activity, "oldphoto", "0", "20008");
                // With the flag set the caller is not notified at all; the host activity is closed
                // instead.
                if (Storage.getBoolean(activity, "one_yong")) {
                    activity.finish();
                }else {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            }
        });
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports, then dismisses, then calls onOk, so the listener runs with the dialog
                // already dismissed.
                MoveActionClick.getInstance().advertClick(activity, "oldphoto", "0", "20008");
                dismiss();
                if (listener != null) {
                    listener.onOk();
                }

            }
        });
        // Read once at construction, so a later change to the stored flag does not update an open
        // dialog's texts.
        if (Storage.getBoolean(activity, "one_yong")) {
            custom_btn.setText("稍后再说");
            custom_btn.setStrokeColorAndWidth(Color.parseColor("#ffffff"));
            dialog_payDsc1.setText("您的试用次数已用完\n开通会员可不限次使用哦！");
        }
        show();
    }

    /**
     * Returning false leaves the back key untracked, so the dialog is left to its buttons.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
