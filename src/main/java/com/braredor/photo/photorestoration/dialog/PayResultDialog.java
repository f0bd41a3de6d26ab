/*
 * Builds a centred dialog, three quarters of the screen wide, with a close icon and two buttons
 * that report to a PayListener. The constructor inflates and wires the views but does not show the
 * dialog. setPayListener stores the listener and then shows the dialog, so nothing appears until
 * it is called.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.util.UIUtils;

public class PayResultDialog extends Dialog {
    private Context activity = null;
    private LayoutInflater layoutInflater = null;

    public static PayResultDialog instance;

    /**
     * Both callbacks fire while the dialog stays open; the listener decides whether to dismiss it.
     */
    public interface PayListener {
        void onCustom();

        void onOk();
    }

    public PayResultDialog(Context context) {
        super(context);
        this.activity = context;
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
        // A 1080 px wide screen gives 1080 * 3 / 4 = 810 px; integer division drops any fraction.
        lp.width = UIUtils.getScreenWidth(getContext()) * 3 / 4;
        window.setAttributes(lp);
    }

    ImageView cancel_btn;
    TextView ok_btn;
    TextView custom_btn;
    private PayListener listener;

    private void init() {
        initWindow();
        View typeView = layoutInflater.inflate(R.layout.dialog_pay_result, null);
        setContentView(typeView);
        cancel_btn = typeView.findViewById(R.id.cancel_btn);
        ok_btn = typeView.findViewById(R.id.ok_btn);
        custom_btn = typeView.findViewById(R.id.custom_btn);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon dismisses without calling the listener.
                dismiss();
            }
        });
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the close icon this does not dismiss, so repeated taps call onOk again
                // while the dialog is up.
                if (listener != null) {
                    listener.onOk();
                }

            }
        });
        custom_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onCustom();
                }
            }
        });
    }

    /**
     * Calling it again replaces the listener and calls show() again on the same dialog.
     */
    public void setPayListener(PayListener payListener) {
        this.listener = payListener;
        show();
    }

    /**
     * Returning false leaves the back key untracked, so the close icon or the caller must close
     * the dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
