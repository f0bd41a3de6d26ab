/*
 * Confirmation dialog that shows itself as soon as it is constructed. Both constructors store
 * their inputs and call init, which sets up the window, inflates dialog_delete, binds the views,
 * applies any non-empty title and msg, and calls show. Cancel only dismisses the dialog. OK calls
 * the listener, if there is one, and then dismisses.
 */
package com.braredor.photo.new1;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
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

public class deleteDialog extends Dialog {
    private Context activity = null;
    private LayoutInflater layoutInflater = null;
    private SimpleDateFormat format=new SimpleDateFormat("MM-dd HH-mm-ss");
    private  deleteListener listener;
    private String title;
    private String msg;

    /**
     * Called only from the OK button, before the dialog is dismissed.
     */
    public interface deleteListener {
        void onOK();
    }

    @BindView(com.lihang.R.id.title)
    TextView titleV;
    @BindView(R.id.msg)
    TextView msgV;

    /**
     * Leaves title and msg null, so the layout's own texts stay.
     */
    public deleteDialog(Context context, deleteListener listener) {
        super(context);
        activity = context;
        this.listener = listener;
        layoutInflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    public deleteDialog(Context context,String title,String msg, deleteListener listener) {
        super(context);
        activity = context;
        this.listener = listener;
        this.title=title;
        this.msg=msg;
        layoutInflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    private void initWindow() {// 初始化窗口相关设置
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.CENTER); // 居中
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Four fifths of the screen width, multiplied before dividing to keep precision; for
        // example, 1080 px gives 4320 / 5 = 864.
        lp.width =  UIUtils.getScreenWidth(getContext())* 4/5;
        dialogWindow.setAttributes(lp);
    }
    private void init() {
        // The window is set up first, because Android requires requestWindowFeature to be called
        // before content is added.
        initWindow();
        View view = layoutInflater.inflate(R.layout.dialog_delete, null);
        setContentView(view);
        // Binds against the inflated view, which must contain the title, msg, cancel_btn and
        // ok_btn ids.
        ButterKnife.bind(this, view);
        if (!TextUtils.isEmpty(title)){
            titleV.setText(title);
        }
        if (!TextUtils.isEmpty(msg)){
            msgV.setText(msg);
        }
        show();
    }

    @OnClick({R.id.cancel_btn, R.id.ok_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.ok_btn:
                // The listener is optional, and OK still dismisses the dialog when it is null.
                if (listener!=null){
                    listener.onOK();
                }
                dismiss();
                break;
        }
    }
}
