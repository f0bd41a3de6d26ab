// Stands in for CameraView's camera device (com.otaliastudios:cameraview): gestures.
package com.otaliastudios.cameraview.gesture;

public enum Gesture {
    PINCH
}
