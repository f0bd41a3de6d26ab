package com.braredor.photo.photorestoration.util;

import android.widget.Toast;

import com.braredor.photo.photorestoration.basic.activities.MyApplication;

/**
 * The other name the code uses for {@link ToastUtil}.
 */
public class ToastUtils {
    public static void showToast(String msg) {
        ToastUtil.toast(msg);
    }

    public static void showLongToast(String msg) {
        ToastUtil.show(MyApplication.Companion.getInstance(), msg, Toast.LENGTH_LONG);
    }
}
