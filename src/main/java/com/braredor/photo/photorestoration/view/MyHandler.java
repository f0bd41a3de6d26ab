/*
 * A Handler that holds its Activity only through a WeakReference, so the handler keeps no strong
 * hold on it; handleMessage adds nothing to Handler's behavior.
 */
package com.braredor.photo.photorestoration.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler防止内存溢出 子类 用静态方法
 */
public class MyHandler extends Handler {
    public final WeakReference<Activity> mActivty;

    /**
     * 构造
     *
     * @param activty
     */
    public MyHandler(Activity activty) {
        // The implicit Handler() call binds this handler to the calling thread's Looper, so the
        // handler must be built on a thread that has one.
        mActivty = new WeakReference<Activity>(activty);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }


}
