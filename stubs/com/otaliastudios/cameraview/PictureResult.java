// Stands in for CameraView's camera device (com.otaliastudios:cameraview): a picture taken by the
// stand-in CameraView is the file the run supplied.
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class PictureResult {
    private final String path;

    PictureResult(String path) {
        this.path = path;
    }

    public int getRotation() {
        return 0;
    }

    /** Gives the decoded picture, scaled down to fit maxWidth x maxHeight, or null if there is none. */
    public void toBitmap(int maxWidth, int maxHeight, BitmapCallback callback) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
            float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        callback.onBitmapReady(bitmap);
    }
}
