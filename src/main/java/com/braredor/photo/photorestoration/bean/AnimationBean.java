/*
 * Holds one Bitmap, set and read through a single getter and setter.
 */
package com.braredor.photo.photorestoration.bean;

import android.graphics.Bitmap;

/**
 * A bitmap resized for display.
 */
public class AnimationBean {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
