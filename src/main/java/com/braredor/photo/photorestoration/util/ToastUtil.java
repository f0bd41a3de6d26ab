/*
 * Both toast overloads, and ToastUtils, lead into show, which picks the thread that makes the
 * toast; toast(msg) takes its context from the application singleton.
 */
package com.braredor.photo.photorestoration.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.braredor.photo.photorestoration.basic.activities.MyApplication;

/**
 * Shows toasts with the application context; calls from worker threads are posted to the main
 * thread.
 */
public class ToastUtil {
    /**
     * Bound to the main looper when the class loads, so a post from any thread runs on the main
     * thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void toast(String msg) {
        show(MyApplication.Companion.getInstance(), msg, Toast.LENGTH_SHORT);
    }

    public static void toast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    static void show(Context context, final String msg, final int duration) {
        final Context app = context.getApplicationContext();
        // Toast.makeText needs a thread with a Looper, so only the main thread shows the toast
        // directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, msg, duration).show();
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(app, msg, duration).show();
                }
            });
        }
    }
}
