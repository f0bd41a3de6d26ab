// Stand-in for the maker's private pay library com.jk.fufeicommon: the first-run consent dialog
// (user agreement and privacy policy) with "同意" (agree) and "退出" (exit) buttons, built in code.
package com.jk.fufeicommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jk.fufeicommon.activity.FufeiCommonXYWebViewActivity;

public class FufeiCommonXYDialog extends Dialog {

    public interface XYDialogCallback {
        void yes();

        void exit();
    }

    private XYDialogCallback callBack;

    public FufeiCommonXYDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setTitle("用户协议和隐私政策");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        String text = "请阅读并同意《用户协议》和《隐私政策》后使用本应用。";
        SpannableString span = new SpannableString(text);
        link(span, text, "《用户协议》", 2);
        link(span, text, "《隐私政策》", 1);
        TextView message = new TextView(context);
        message.setText(span);
        message.setMovementMethod(LinkMovementMethod.getInstance());
        root.addView(message);

        Button agree = new Button(context);
        agree.setText("同意");
        agree.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.yes();
            }
        });
        root.addView(agree);

        Button exit = new Button(context);
        exit.setText("退出");
        exit.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.exit();
            }
        });
        root.addView(exit);
        setContentView(root);
    }

    private void link(SpannableString span, String text, String part, final int type) {
        int start = text.indexOf(part);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                FufeiCommonXYWebViewActivity.Companion.launchActivity(getContext(), type);
            }
        }, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setCallBack(XYDialogCallback callBack) {
        this.callBack = callBack;
    }
}
