/*
 * Carves JPEG and PNG images out of one cache file by scanning its bytes for each format's start
 * and end markers. The constructor records the file name and posts the file's byte length on the
 * event bus. run then streams the file one byte at a time into an 8 MiB buffer, saves each
 * complete image of acceptable size to app-private storage as name plus a running counter, and
 * posts an ImageBean for it. Scanning ends at end of file, when storage looks too small, or when
 * the shared application stop flag is set.
 */
package com.braredor.photo.photorestoration.view.Recovery;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.bean.EventBusCode;
import com.braredor.photo.photorestoration.bean.EventMessage;
import com.braredor.photo.photorestoration.util.EventBusUtils;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;

public class CacheV9Runnable implements Runnable {
    public volatile String path;


    /**
     * Prefix for every carved output file; run appends its counter, so a cache file named abc
     * yields abc0, abc1 and so on.
     */
    public String name = "";
    /**
     * Formats each image's synthetic timestamp as year, month and day with CJK unit characters,
     * for ImageBean.date.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");

    public CacheV9Runnable(String path) {
        this.path = path;
        File file = new File(path);
        name = file.getName();
        // Posted from the constructor, so listeners get the size on the creating thread, before
        // run starts.
        EventBusUtils.post(new EventMessage<Long>(EventBusCode.PHOTO_SIZE, file.length()));
        LogUtil.d("cache=" + path + "  =" + name);
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        // Base for per-image timestamps: each carved image gets date plus 2000 ms times its index,
        // e.g. the fourth image (count 3) is stamped date + 6000.
        long date = System.currentTimeMillis();

        InputStream is = null;
        OutputStream os = null;
        try {

            // Holds one candidate image at a time; pos is the index of the current byte, and the
            // reset below keeps it within the buffer.
            byte[] data = new byte[8 * 1024 * 1024];
            boolean isFinish = false;
            int pos = 0, count = 0, type = 0, start_pos = 0;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decode: BitmapFactory fills outWidth and outHeight without allocating
            // pixels.
            options.inJustDecodeBounds = true;
            is = new BufferedInputStream(new FileInputStream(path));
            // Scan for embedded JPEG (type 1) and PNG (type 2) images
            while (true) {
                int b = is.read();
                if (b < 0)
                    break;
                data[pos] = (byte) b;

                if (type == 0) {
                    if (pos > 1) {
                        // JPEG start FF D8 FF: the marker is moved to the front so the image
                        // always begins at index 0 and pos becomes 2, which also keeps the PNG
                        // test below from firing in the same step.
                        if (data[pos - 2] == (byte) 0xff && data[pos - 1] == (byte) 0xd8 && data[pos] == (byte) 0xff) {
                            type = 1;
                            start_pos = pos - 2;
                            System.arraycopy(data, start_pos, data, 0, pos - start_pos + 1);
                            pos -= start_pos;
                            start_pos = 0;
                        }
                    }
                    if (pos > 2) {
                        // PNG signature start 89 'P' 'N' 'G'; it is moved to index 0 the same way,
                        // leaving pos at 3.
                        if (data[pos - 3] == (byte) 0x89 && data[pos - 2] == 0x50 && data[pos - 1] == 0x4e && data[pos] == 0x47) {
                            type = 2;
                            start_pos = pos - 3;
                            System.arraycopy(data, start_pos, data, 0, pos - start_pos + 1);
                            pos -= start_pos;
                            start_pos = 0;
                        }
                    }
                }

                if (type == 1) {
                    // End-of-image marker FF D9 completes a JPEG.
                    if (pos > 2)
                        if (data[pos - 1] == (byte) 0xff && data[pos] == (byte) 0xd9)
                            isFinish = true;
                }
                if (type == 2) {
                    // AE 42 60 82 is the CRC that ends a PNG IEND chunk, so it marks the last byte
                    // of the PNG.
                    if (pos > 3)
                        if (data[pos - 3] == (byte) 0xae && data[pos - 2] == 0x42 && data[pos - 1] == 0x60 && data[pos] == (byte) 0x82)
                            isFinish = true;
                }

                if (isFinish) {
                    isFinish = false;
                    type = 0;
                    int file_size = pos - start_pos + 1;
                    // Keeps images from 1 KiB up to just under 8 MiB; smaller or larger ones are
                    // dropped and the search restarts with the buffer emptied.
                    if (file_size < 8 * 1024 * 1024 && file_size >= 1 * 1024) {
                        // Low storage stops the whole scan, not just this image, and also sets the
                        // shared stop flag.
                        if (FileUtil.getSDCardAllSize() < 50 * 1024 * 1024) {
                            LogUtil.d("---------存储空间不足---------");
                            EventBusUtils.post(new EventMessage<Object>(EventBusCode.NOT_ENOUGH_STORAGE_SACAN, null));
                            MyApplication.Companion.setStop(true);
                            break;
                        }
                        if (MyApplication.Companion.isStop()){
                            LogUtil.d("---------停止解析---------");
                            break;
                        }
                        // Each image goes to its own private file, named name plus count, written
                        // from index 0 through the end marker inclusive.
                        os = new BufferedOutputStream(MyApplication.Companion.getInstance().openFileOutput(name + count, Context.MODE_PRIVATE));
                        os.write(data, start_pos, file_size);
                        os.flush();
                        os.close();
                        String filepath = MyApplication.Companion.getInstance().getFilesDir() + File.separator + name + count;
                        long time = date + (count * 2000);

                        ImageBean image = new ImageBean((long) file_size, filepath, time, 1, 3, format.format(time));
                        try {
                            BitmapFactory.decodeFile(image.filePath, options);
                            // outWidth is -1 when the bounds could not be read, which the
                            // positive-width test rules out; only square images are flagged isTu.
                            if (options.outWidth > 0 && (options.outWidth == options.outHeight)) {
                                try {
                                    image.isTu = true;
                                } catch (Exception e) {
                                }
                            }
                        } catch (Exception e) {

                        }

                        EventBusUtils.post(new EventMessage<ImageBean>(EventBusCode.SCAN_REFRESH, image));
                        // pos is reset without the pos++ below, so the next byte lands at index 0.
                        pos = 0;
                        count++;
                    } else {
                        pos = 0;
                        // continue skips the increment, so the next byte overwrites index 0.
                        continue;
                    }
                } else {
                    // 8388606 is two below the buffer length, so pos tops out at 8388607, the last
                    // valid index; reaching it while searching or inside an unfinished image
                    // discards the buffer and restarts the search.
                    if (pos > 8388606) {
                        type = 0;
                        pos = 0;
                        isFinish = false;
                    } else
                        pos++;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                if (is != null) {
                    is.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        LogUtil.d("--->" + (System.currentTimeMillis() - start));
    }


    /**
     * Returns a new array of up to len bytes from start, clamped to what remains: a 10-byte src
     * with start 7 and len 5 gives 3 bytes; a start past the end gives an empty array.
     */
    public static byte[] arraycopy(byte[] src, int start, int len) {
        int c = src.length - start;
        if (c > len)
            c = len;
        if (c < 0)
            c = 0;
        byte[] ar = new byte[c];
        System.arraycopy(src, start, ar, 0, c);
        return ar;
    }
}
