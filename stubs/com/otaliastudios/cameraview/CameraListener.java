// Stands in for CameraView's camera device (com.otaliastudios:cameraview): the listener of the
// stand-in CameraView.
package com.otaliastudios.cameraview;

public abstract class CameraListener {
    public void onPictureTaken(PictureResult result) {
    }
}
