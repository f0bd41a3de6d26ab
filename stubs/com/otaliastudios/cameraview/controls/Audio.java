// Stands in for CameraView's camera device (com.otaliastudios:cameraview): audio modes.
package com.otaliastudios.cameraview.controls;

public enum Audio {
    OFF
}
