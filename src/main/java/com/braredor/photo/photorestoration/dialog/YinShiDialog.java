/*
 * Shows a full-screen consent dialog that cannot be closed by an outside touch and has two panels.
 * In the first panel, layout1, agreeing calls YinListener.onOk, saves a per-version flag and
 * closes the dialog. Cancelling there hides layout1 and shows layout2, a second chance. In
 * layout2, done agrees the same way and the second cancel closes the dialog and finishes the host
 * activity. The notice text holds two tappable titles that open AppSerectActivity with type 0 or
 * 1.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.activities.AppSerectActivity;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.util.ActivityUtil;
import com.braredor.photo.photorestoration.util.Storage;
import com.braredor.photo.photorestoration.util.UIUtils;

public class YinShiDialog extends Dialog {
    @BindView(R.id.pay_btn)
    TextView payBtn;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.content2)
    TextView content2;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.cancel2_btn)
    TextView cancel2Btn;
    @BindView(R.id.cancel_line)
    View cancelLine;
    @BindView(R.id.done2_btn)
    TextView done2Btn;
    @BindView(R.id.bottom2_view)
    LinearLayout bottom2View;
    @BindView(R.id.layout_2)
    RelativeLayout layout2;
    @BindView(R.id.layout_1)
    LinearLayout layout1;
    @BindView(R.id.read)
    TextView read;
    private BaseActivity activity = null;
    private LayoutInflater layoutInflater = null;
    private YinListener listener;

    public YinShiDialog(Context context, YinListener listener) {
        super(context);
        // The context must be a BaseActivity; the clickable spans and the button handlers use it
        // to start activities, read resources, save storage and finish.
        this.activity = (BaseActivity) context;
        this.listener = listener;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    /**
     * Unlike a plain centred dialog, this sets both width and height to the screen size, so the
     * layout covers the whole screen.
     */
    private void initWindow( ) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A touch outside the content does not cancel, so the dialog can only close through the
        // button handlers.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = UIUtils.getScreenWidth(getContext());
        layoutParams.height = UIUtils.getScreenHeight(getContext());
        window.setAttributes(layoutParams);
    }

    /**
     * 初始化
     */
    private void init( ) {
        initWindow();


        View view = layoutInflater.inflate(R.layout.dialog_yin_shi, null);
        setContentView(view);
        // Binding must follow setContentView and use the inflated view as the source; ButterKnife
        // finds YinShiDialog_ViewBinding, which fills the annotated fields and wires
        // onViewClicked.
        ButterKnife.bind(this,view);

        // The span offsets count characters in this exact string: 17 to 23 covers the first
        // bracketed title including both brackets (positions 17 to 22), and 24 to 30 covers the
        // second (24 to 29). Editing the text means recounting these four numbers.
        SpannableString spannableString = new SpannableString("老照片修复APP基本使用条款，可在《隐私政策》和《用户协议》了解详情");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick( View view) {
                // Type 0 is sent for the first bracketed title and type 1 for the second;
                // AppSerectActivity reads the "type" extra to choose its content.
                Intent intent = new Intent(activity,AppSerectActivity.class);
                intent.putExtra("type",0);
                activity.startActivity(intent);
            }
        },17,23, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The colour span uses the same range as the click span so that exactly the tappable
        // characters are tinted.
        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.theme_color)),17,23,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick( View view) {
                Intent intent = new Intent(activity,AppSerectActivity.class);
                intent.putExtra("type",1);
                activity.startActivity(intent);
            }
        },24,30, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.theme_color)),24,30,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        read.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, so the
        // titles would not respond.
        read.setMovementMethod(LinkMovementMethod.getInstance());


        show();
    }

    public interface YinListener {
        void onOk();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * pay_btn and done2_btn share one agree path, so the first and second panels record consent
     * the same way.
     */
    @OnClick({R.id.pay_btn, R.id.cancel_btn, R.id.cancel2_btn, R.id.done2_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_btn:
            case R.id.done2_btn:
                if (listener != null) {
                    listener.onOk();
                }
                // The key joins a fixed prefix with the app's version code, so code 5 gives
                // "SerectPopupwindowShow5"; a new version code makes a new key that has not been
                // set yet.
                Storage.saveBoolean(activity,"SerectPopupwindowShow" + ActivityUtil.getVerCode(activity),true);
                YinShiDialog.this.dismiss();
                break;
            case R.id.cancel_btn:
                // The first cancel does not close anything; it only swaps the visible panel from
                // layout1 to layout2.
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel2_btn:
                // The second cancel dismisses the dialog, then finishes the host activity.
                YinShiDialog.this.dismiss();
                // finish runs after dismiss, so declining in the second panel closes the host
                // activity as well.
                activity.finish();
                break;
        }
    }
}
