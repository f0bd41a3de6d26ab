package com.braredor.photo.photorestoration.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import com.braredor.photo.photorestoration.bean.AnimationBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {
    /** The bitmap scaled to newWidth × newHeight. */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / bm.getWidth(), (float) newHeight / bm.getHeight());
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /** Writes the bitmap as JPEG (PNG for a .png path); false when it fails. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (Exception e) {
            return false;
        }
    }

    /** The bitmap scaled to fit inside width × height, keeping its aspect ratio. */
    public static AnimationBean upImageSize(Bitmap bitmap, int width, int height) {
        AnimationBean bean = new AnimationBean();
        if (bitmap == null || width <= 0 || height <= 0) {
            bean.setBitmap(bitmap);
            return bean;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        bean.setBitmap(Bitmap.createScaledBitmap(bitmap, w, h, true));
        return bean;
    }

    /** Draws the view into a new bitmap of width × height. */
    public static Bitmap createViewBitmap(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The bitmap scaled down until its JPEG at quality 100 (the quality callers save with) is at
     * most targetKb.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, double targetKb) {
        Bitmap result = bitmap;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        result.compress(Bitmap.CompressFormat.JPEG, 100, out);
        while (out.size() / 1024.0 > targetKb && result.getWidth() > 1 && result.getHeight() > 1) {
            double scale = Math.min(0.9, Math.sqrt(targetKb * 1024 / out.size()));
            result = Bitmap.createScaledBitmap(result, Math.max(1, (int) (result.getWidth() * scale)),
                    Math.max(1, (int) (result.getHeight() * scale)), true);
            out.reset();
            result.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return result;
    }

    /** The bitmap turned by degree clockwise. */
    public static Bitmap rotaingImageView(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
