// Stands in for CameraView's camera device (com.otaliastudios:cameraview): receives the decoded
// picture of the stand-in CameraView.
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
