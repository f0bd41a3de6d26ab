// Stand-in for SmartCropper's me.pqpo.smartcropperlib.SmartCropper: no edge-detection model is loaded,
// so buildImageDetector does nothing.
package me.pqpo.smartcropperlib;

import android.content.Context;

public class SmartCropper {

    public static void buildImageDetector(Context context) {
    }
}
