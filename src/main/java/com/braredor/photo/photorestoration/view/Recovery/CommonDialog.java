/*
 * Shows a full-width dialog with a title and a description as soon as it is constructed. init
 * configures the window, inflates the layout, fills both texts and shows it; the cancel button is
 * the only way out, since outside touches and key events do not cancel it.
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

public class CommonDialog extends Dialog {

    private Context activity = null;
    private LayoutInflater layoutInflater = null;

    TextView dialogPayDesc;
    TextView titleTv;

    public CommonDialog(Context context, String title, String desc) {
        super(context);
        activity = context;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init(title,desc);
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // Removes layout white spacing
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Unlike the other dialogs here, this one spans the full screen width.
        lp.width = UIUtils.getScreenWidth(getContext());
        window.setAttributes(lp);
    }

    private void init(String title,String desc){
        initWindow();
        View layout;
        layout = layoutInflater.inflate(R.layout.dialog_common_desc, null);
        setContentView(layout);
        dialogPayDesc = layout.findViewById(R.id.dialog_pay_desc);
        titleTv = layout.findViewById(R.id.title);
        layout.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Text is set before show, so the dialog never appears with empty fields.
        titleTv.setText(title);
        dialogPayDesc.setText(desc);
        show();
    }

    /**
     * Skips the base key handling so Back does not cancel the dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
