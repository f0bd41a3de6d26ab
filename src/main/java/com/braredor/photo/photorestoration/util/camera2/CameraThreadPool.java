package com.braredor.photo.photorestoration.util.camera2;

import com.braredor.photo.photorestoration.basic.util.ThreadManager;

/**
 * Runs camera work (saving a shot) off the main thread, on the app's shared pool.
 */
public class CameraThreadPool {
    public static void execute(Runnable runnable) {
        ThreadManager.getInstance().execute(runnable);
    }
}
