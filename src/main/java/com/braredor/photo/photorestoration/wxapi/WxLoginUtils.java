package com.braredor.photo.photorestoration.wxapi;

import android.content.Context;
import android.content.Intent;

/**
 * WeChat login. There is no WeChat SDK here: longWx opens WXEntryActivity, which gives the auth
 * code.
 */
public class WxLoginUtils {
    private static Context context;

    public static void initWx(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void longWx() {
        Intent intent = new Intent(context, WXEntryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
