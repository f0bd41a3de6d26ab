/*
 * Shows a centred consent dialog, seven eighths of the screen wide, whose body text has two
 * coloured, tappable ranges; each opens AppSerectActivity with a different "type" extra.
 * ButterKnife fills the two TextViews and routes the cancel and ok buttons to onViewClicked. The
 * ok button dismisses and then calls the listener's onOK, while cancel only dismisses. The dialog
 * shows itself at the end of construction.
 */
package com.braredor.photo.photorestoration.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.activities.AppSerectActivity;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.util.UIUtils;

public class PrivacyLoginDialog extends Dialog {
    private BaseActivity activity = null;
    private LayoutInflater layoutInflater = null;
    private PriListener listener;

    public interface PriListener {
        void onOK();


    }

    /**
     * The context must be a BaseActivity because it is cast here and later used to start
     * activities and read colours.
     */
    public PrivacyLoginDialog(Context context, PriListener listener) {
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
        // On a 1080 px wide screen this is 1080 * 7 / 8 = 945 px.
        lp.width = UIUtils.getScreenWidth(getContext()) * 7 / 8;
        window.setAttributes(lp);
    }

    @BindView(R.id.flag_text)
    TextView flagText;
    @BindView(R.id.title)
    TextView title;

    private void init() {
        initWindow();
        View typeView = layoutInflater.inflate(R.layout.dialog_privacy, null);
        setContentView(typeView);
        ButterKnife.bind(this, typeView);

        // The span offsets below are character indices into this exact sentence, so any change to
        // its wording means recounting them.
        SpannableString spanText = new SpannableString("在您登录本应用之前,请您仔细阅读《用户协议》与《隐私政策》。我们将严格按照您同意的各项条款使用您的各项信息，以便为您提供更好的服务。");

        // Offsets 16 to 22 cover the first bracketed title with both of its brackets; tapping it
        // opens AppSerectActivity with type 1.
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent intent = new Intent(activity, AppSerectActivity.class);
                intent.putExtra("type", 1);
                activity.startActivity(intent);
            }
        }, 16, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The colour span uses the same range as the click span, so the tint covers exactly the
        // tappable text.
        spanText.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_6d5)), 16, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Offsets 23 to 29 cover the second bracketed title and skip the joining character at 22;
        // tapping it passes type 0.
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent intent = new Intent(activity, AppSerectActivity.class);
                intent.putExtra("type", 0);
                activity.startActivity(intent);
            }
        }, 23, 29, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_6d5)), 23, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        flagText.setText(spanText);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
        // the titles would open nothing.
        flagText.setMovementMethod(LinkMovementMethod.getInstance());


        show();
    }

    @OnClick({R.id.cancel_btn, R.id.ok_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                dismiss();
                break;
            // Dismisses first, so onOK runs with the dialog already closed; with a null listener
            // the button just closes it.
            case R.id.ok_btn:
                dismiss();
                if (listener != null) {
                    listener.onOK();
                }
                break;
        }
    }

    /**
     * Returning false leaves the back key untracked, so the user has to choose cancel or ok.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
