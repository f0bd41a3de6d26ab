/*
 * Shows a centered confirm dialog with a title and cancel and OK buttons as soon as it is
 * constructed. The constructor stores the listener, then init sets up the window, inflates the
 * layout and calls show, so callers need no further call. OK runs the listener before dismissing;
 * cancel and touching outside only dismiss.
 */
package com.braredor.photo.photorestoration.view.Recovery;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.util.UIUtils;

public class Common2Dialog extends Dialog {

    private Context activity = null;
    private LayoutInflater layoutInflater = null;
    TextView titleV;
    private ComListener listener;

    public Common2Dialog(Context context, String title, ComListener listener) {
        super(context);
        activity = context;
        this.listener = listener;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init(title);
    }

    /**
     * Must run before setContentView, since Android rejects requestWindowFeature once content is
     * set.
     */
    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Removes layout white spacing
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is eight ninths of the screen, e.g. 960 px on a 1080 px wide screen.
        lp.width = UIUtils.getScreenWidth(getContext()) * 8 / 9;
        window.setAttributes(lp);
    }

    private void init(String title){
        initWindow();
        View layout;
        layout = layoutInflater.inflate(R.layout.dialog_com2, null);
        setContentView(layout);
        titleV = layout.findViewById(R.id.title);
        titleV.setText(title);
        layout.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        layout.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be null, in which case OK behaves like cancel.
                if(listener != null) listener.onOK();
                dismiss();
            }
        });
        show();
    }

    public interface ComListener{
        void onOK();
    }
}
