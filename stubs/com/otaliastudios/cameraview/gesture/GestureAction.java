// Stands in for CameraView's camera device (com.otaliastudios:cameraview): gesture actions.
package com.otaliastudios.cameraview.gesture;

public enum GestureAction {
    ZOOM
}
