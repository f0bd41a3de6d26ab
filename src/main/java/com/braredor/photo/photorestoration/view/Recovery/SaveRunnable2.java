/*
 * Copies each path in the application's shared selection list into a fixed recovery folder, one
 * file at a time, on whatever thread runs it. The constructor clears the shared stop flag and
 * creates the folder. Before each copy, run checks storage and the stop flag. It then copies the
 * file, checks the copy by length, asks the media scanner to index it and posts a success event.
 * After the loop, the selection is emptied and SAVE_DONE is posted, whether the loop finished,
 * broke early or skipped files.
 */
package com.braredor.photo.photorestoration.view.Recovery;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.bean.EventBusCode;
import com.braredor.photo.photorestoration.bean.EventMessage;
import com.braredor.photo.photorestoration.util.EventBusUtils;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.LogUtil;
import com.braredor.photo.photorestoration.util.ToastUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SaveRunnable2 implements Runnable {
    /**
     * Folder path ending in a slash, so file names can be appended directly; it is set once in the
     * constructor.
     */
    String jpgFileName = "";

    public SaveRunnable2() {
        // Resets the shared stop flag, so a stop requested during an earlier run does not end this
        // one at the first file.
        MyApplication.Companion.setStop(false);
        jpgFileName = FileUtil.getRootFilePath(MyApplication.Companion.getInstance(), MyApplication.Companion.getInstance().getString(R.string.app_name)) + "图片恢复/";
        File jpgFile = new File(jpgFileName);
        if (!jpgFile.exists()) {
            // mkdir creates only the last directory level; if it fails, later copies fail to open
            // and are dropped by the length check in run.
            jpgFile.mkdir();
        }
    }

    @Override
    public void run() {
        // Set only when the storage check ends the loop, so the warning toast appears after the
        // done event.
        boolean isHint = false;
        for (String path : MyApplication.Companion.getChoose()) {
            try {
                //空间小于50M时停止恢复
                if (FileUtil.getSDCardAllSize() < 50 * 1024 * 1024) {
                    // The threshold is 50 * 1024 * 1024 = 52,428,800 bytes and is checked before
                    // every file, so a run that starts with enough space can still stop partway.
                    isHint = true;
                    LogUtil.d("---------存储空间不足---------");
                    break;
                }
                // Checked before each file, so setting the stop flag elsewhere halts the run once
                // the current copy is done; files already copied stay.
                if (MyApplication.Companion.isStop()) {
                    LogUtil.d("---------退出恢复---------");
                    break;
                }
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                // Names start from the current millisecond; if that name is taken the stamp goes
                // up by one until free, e.g. with 1000-image_recover.jpg present the file becomes
                // 1001-image_recover.jpg.
                long stamp = System.currentTimeMillis();
                while (new File(jpgFileName + stamp + "-image_recover.jpg").exists()) {
                    stamp++;
                }
                String targetName = stamp + "-image_recover.jpg";
                String targetPath = jpgFileName + targetName;
                // CopyFile swallows its own errors, so success is judged only by the checks below.
                CopyFile(path, targetPath);
                File targetFile = new File(targetPath);
                // A missing target, or one whose length differs from the source, counts as failed:
                // the partial file is deleted and no scan or event happens for it.
                if (!targetFile.exists() || targetFile.length() != new File(path).length()) {
                    targetFile.delete();
                    continue;
                }
                // 通知系统更新SD卡
                try {
                    // Has its own try, so a broadcast failure is only printed and the success
                    // event below is still posted.
                    MyApplication.Companion.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + new File(targetPath).getAbsolutePath())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted once per copied file, after the copy call returns.
                EventBusUtils.post(new EventMessage(EventBusCode.SAVE_SUCESS, null));
            } catch (Exception e) {
                // Any other error skips only this path, and the loop goes on to the next one.
                LogUtil.d("SaveRunnable==" + e.getMessage());
            }
        }
        // Empties the shared selection, including paths that were skipped or never reached.
        MyApplication.Companion.getChoose().clear();
        EventBusUtils.post(new EventMessage(EventBusCode.SAVE_DONE, null));
        //存储空间不足时提示
        if (isHint) {
            ToastUtil.toast("存储空间不足，照片恢复停止!");
        }
    }

    /**
     * Streams fromFile into toFile in 1024-byte chunks; an I/O error is printed, not thrown, and
     * can leave a partial target. Both streams are closed in finally, output first, so its
     * buffered bytes are written out.
     */
    public static void CopyFile(String fromFile, String toFile) {
        InputStream fosFrom = null;
        OutputStream fosTo = null;
        try {
            fosFrom = new BufferedInputStream(new FileInputStream(fromFile));
            // If this open fails, fosFrom is already set, and the finally block still closes it.
            fosTo = new BufferedOutputStream(new FileOutputStream(toFile));
            byte[] bt = new byte[1024];
            int c;
            while ((c = fosFrom.read(bt)) != -1) {
                fosTo.write(bt, 0, c);
            }
            fosTo.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fosTo != null) {
                    fosTo.close();
                }
                if (fosFrom != null) {
                    fosFrom.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
