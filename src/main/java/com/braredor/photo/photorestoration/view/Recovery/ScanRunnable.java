/*
 * Checks one scanned file and reports it to the list only if it decodes as an image. Only the
 * header is read, never the pixels. Files with positive width and height and an image MIME type
 * are posted as SCAN_REFRESH with the bean, and square ones are first flagged isTu. Once the
 * shared stop flag is set, the task returns without work.
 */
package com.braredor.photo.photorestoration.view.Recovery;

import android.graphics.BitmapFactory;

import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.bean.EventBusCode;
import com.braredor.photo.photorestoration.bean.EventMessage;
import com.braredor.photo.photorestoration.util.EventBusUtils;
import com.braredor.photo.photorestoration.util.LogUtil;

public class ScanRunnable implements Runnable {
    /**
     * Volatile, so the bean set on the constructing thread is seen by the thread running the task.
     */
    public volatile ImageBean bean;

    public ScanRunnable(ImageBean bean) {
        this.bean = bean;
    }

    @Override
    public void run() {
        if (MyApplication.Companion.isStop()) {
            return;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding only the bounds fills outWidth, outHeight and outMimeType without
            // allocating a bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(bean.filePath, options);
            //图片解码异常或有权限问题时会取不到图片高度
            if (options.outWidth > 0 && options.outHeight > 0 && options.outMimeType.toLowerCase().contains("image")) {
                // Equal sides set isTu: 800x800 sets it, while 800x600 leaves it unchanged, and
                // both are still posted.
                if (options.outWidth == options.outHeight) {
                    bean.isTu = true;
                }
                EventBusUtils.post(new EventMessage(EventBusCode.SCAN_REFRESH, bean));
            }
        } catch (Exception e) {
            // Also reached when outMimeType is null; the file is logged by path and not posted.
            LogUtil.d("RunnableFial=path" + bean.filePath);
        }
    }
}
