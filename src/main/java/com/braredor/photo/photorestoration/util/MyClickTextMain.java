package com.braredor.photo.photorestoration.util;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jk.fufeicommon.activity.FufeiCommonXYWebViewActivity;

/**
 * Link in the agreement text; a tap opens the shared web page activity with type (as CuClickText).
 */
public class MyClickTextMain extends ClickableSpan {
    private Context context;
    private int type;

    public MyClickTextMain(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void onClick(View widget) {
        FufeiCommonXYWebViewActivity.Companion.launchActivity(context, type);
    }
}
