package com.braredor.photo.photorestoration.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.braredor.photo.new1.MainActivity;
import com.braredor.photo.new3.Main3Activity;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.activities.LoginActivity;
import com.braredor.photo.photorestoration.activities.VipPayActivity;
import com.jk.fufeicommon.activity.FufeiCommonLoginActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class ActivityUtil {
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void intentActivity(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    public static void intentExtraActivity(Context context, Class<?> cls, String key, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        start(context, intent);
    }

    /** Back to the main screen (Main3Activity when pay_state_ver is "Photo3", as WelcomeActivity picks). */
    public static void intentMainActivity(Activity activity) {
        Class<?> cls = TextUtils.equals("Photo3", activity.getString(R.string.pay_state_ver)) ? Main3Activity.class : MainActivity.class;
        Intent intent = new Intent(activity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public static int getVerCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The app's own login screen. */
    public static void toLogin(Context context) {
        intentActivity(context, LoginActivity.class);
    }

    /** The library's login. */
    public static void toDialogLogin(Activity activity) {
        FufeiCommonLoginActivity.Companion.launchActivity(activity, true);
    }

    /** As BaseActivity.toPay: login first, then the VIP page. */
    public static void toPay(Context context) {
        if (!UIUtils.isLogin(context)) {
            FufeiCommonLoginActivity.Companion.launchActivity(context, true);
            return;
        }
        intentActivity(context, VipPayActivity.class);
    }

    /** Crops the image at path to width × height with uCrop; the result comes back to requestCode. */
    public static void startUCrop(Activity activity, String path, int requestCode, int width, int height) {
        Uri source = Uri.fromFile(new File(path));
        Uri destination = Uri.fromFile(new File(FileUtil.getCacheImgPath(), TimeUtil.getStringDateFile() + "_UCrop.jpg"));
        UCrop uCrop = UCrop.of(source, destination);
        if (width > 0 && height > 0) {
            uCrop.withAspectRatio(width, height).withMaxResultSize(width, height);
        }
        uCrop.start(activity, requestCode);
    }
}
