/*
 * Shows a centered single-button notice with a title as soon as it is constructed. The user can
 * leave it only through OK: outside touches do not cancel it and key events never reach the base
 * dialog. OK runs the optional listener, then dismisses.
 */
package com.braredor.photo.photorestoration.view.Recovery;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.util.UIUtils;

public class Common3Dialog extends Dialog {

    private Context activity = null;
    private LayoutInflater layoutInflater = null;
    TextView titleV;
    private ComListener listener;

    public Common3Dialog(Context context, String title, ComListener listener) {
        super(context);
        activity = context;
        this.listener = listener;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init(title);
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches must not close the notice, so OK stays the only exit.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // Removes layout white spacing
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Eight ninths of the screen width, as in the two-button dialog.
        lp.width = UIUtils.getScreenWidth(getContext()) * 8 / 9;
        window.setAttributes(lp);
    }

    private void init(String title){
        initWindow();
        View layout;
        layout = layoutInflater.inflate(R.layout.dialog_com3, null);
        setContentView(layout);
        titleV = layout.findViewById(R.id.title);
        titleV.setText(title);

        layout.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) listener.onOK();
                dismiss();
            }
        });
        show();
    }

    /**
     * Returns false without calling the base Dialog handler, which is where the Back key is
     * normally picked up to cancel the dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public interface ComListener{
        void onOK();
    }
}
