// Stands in for CameraView's camera device (com.otaliastudios:cameraview): flash modes.
package com.otaliastudios.cameraview.controls;

public enum Flash {
    OFF, ON, AUTO, TORCH
}
