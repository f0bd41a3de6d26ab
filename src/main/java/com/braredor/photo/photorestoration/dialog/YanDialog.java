/*
 * Shows a small centred dialog as soon as it is constructed, with no title, a see-through
 * background and the full screen width. The constructor stores the listener and inflater, then
 * init sets up the window, inflates the content, finds the buttons and calls show. The OK button
 * closes the dialog and then calls PayListener.onOk; the cancel image only closes it.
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
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.view.CustomTextView;

public class YanDialog extends Dialog {
    private BaseActivity activity = null;
    private LayoutInflater layoutInflater = null;
    private PayListener listener;

    public YanDialog(Context context, PayListener listener) {
        super(context);
        // The context must be a BaseActivity, or this cast throws ClassCastException before any
        // window setup runs.
        this.activity = (BaseActivity) context;
        this.listener = listener;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    /**
     * Has to run before setContentView, because requestWindowFeature is rejected once content has
     * been added.
     */
    private void initWindow( ) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Removes the decor view's default padding so the width set below is not inset by the
        // window frame.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Only the width is forced to the screen width; the height stays at the window's default.
        layoutParams.width = UIUtils.getScreenWidth(getContext());
        window.setAttributes(layoutParams);
    }

    /**
     * 初始化
     */
    public static YanDialog instance;
    TextView dialog_payDsc1;
    ImageView cancel_btn;
    CustomTextView ok_btn,custom_btn;
    /**
     * Runs entirely from the constructor, so every new instance inflates its own view and is
     * visible on return.
     */
    private void init( ) {
        initWindow();
        View view = layoutInflater.inflate(R.layout.dialog_order_yan, null);
        setContentView(view);
        cancel_btn = view.findViewById(R.id.cancel_btn);
        ok_btn = view.findViewById(R.id.ok_btn);
        custom_btn = view.findViewById(R.id.custom_btn);
        dialog_payDsc1 = view.findViewById(R.id.dialog_pay_desc1);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so onOk runs with the dialog
                // already closing.
                dismiss();
                if(listener != null) {
                    listener.onOk();
                }
            }
        } );

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The constructor ends here with the dialog on screen; callers should not call show again.
        show();

    }

    public interface PayListener {
        void onOk();
    }

    /**
     * Returns false for every key, so the dialog reports key-down events as unhandled instead of
     * using Dialog's default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
