/*
 * Centered confirmation dialog with OK and cancel buttons that shows itself as soon as it is
 * constructed. The constructor stores the listener, then init sets up the window, inflates
 * dialog_yan_shou, binds the title and message views and calls show(). OK calls YanListener.onOK
 * before dismissing; cancel, or a tap outside, only dismisses.
 */
package com.braredor.photo.new1;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.util.UIUtils;

import java.text.SimpleDateFormat;

public class YanshouDialog extends Dialog {

    @BindView(com.lihang.R.id.title)
    TextView titleV;
    @BindView(R.id.msg)
    TextView msgV;

    private Context activity = null;
    private YanListener listener;
    private LayoutInflater layoutInflater = null;
    private SimpleDateFormat format = new SimpleDateFormat("MM-dd HH-mm-ss");

    public YanshouDialog(Context context, YanListener listener) {
        super(context);
        this.activity = context;
        this.listener = listener;
        this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Creating the dialog is enough to display it, because init ends with show().
        init();

    }

    private void initWindow() {
        // requestWindowFeature must run before setContentView, since Android rejects feature
        // requests once content has been added; that is why init calls initWindow first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is three quarters of the screen width, computed in integer math: 1080 px gives
        // 810 px.
        params.width = UIUtils.getScreenWidth(getContext()) * 3 / 4;
        window.setAttributes(params);
    }

    private void init() {
        initWindow();
        View v = layoutInflater.inflate(R.layout.dialog_yan_shou, null);
        setContentView(v);
        ButterKnife.bind(this, v);
        show();
    }

    @OnClick({R.id.ok_btn, R.id.cancel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ok_btn:
                // The listener may be null; the dialog still dismisses.
                if (listener != null) {
                    listener.onOK();
                }
                dismiss();
                break;
            case R.id.cancel_btn:
                dismiss();

                break;
        }
    }


    public interface YanListener {
        void onOK();
    }
}
