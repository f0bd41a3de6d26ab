/*
 * Wraps a Drawable as a sticker that draws itself through the sticker's matrix. It also carries
 * data alongside the drawable: two path strings, a declared width and height, a center point,
 * screen scale factors and two bitmaps. The constructors differ only in which of these they fill,
 * and each stamps an id from the current time. The drawn size comes from realBounds, which is
 * rebuilt from the drawable's intrinsic size by the width and height setters and by every
 * constructor except the one that takes bounds directly.
 */
package com.braredor.photo.photorestoration.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.view.sticker.Sticker;

public class DrawableSticker extends Sticker {
    private Drawable drawable;
    /**
     * Rectangle the drawable is stretched into before the matrix applies, in the sticker's local
     * coordinates; its origin is (0,0) unless a rectangle is passed in.
     */
    private Rect realBounds;
    private long id;
    private String path;
    private String normalPath;
    /**
     * Declared size reported by getMWidth and getMHeight; it is kept apart from getWidth and
     * getHeight, which read the drawable's intrinsic size.
     */
    private int width;
    private int height;
    /**
     * Center point returned by getCenterX and getCenterY; it stays 0 unless the ten-argument
     * constructor or the setters fill it.
     */
    private float X;
    private float Y;
    private Bitmap bitmap;

    public void setCut_Bitmap(Bitmap cut_Bitmap) {
        this.cut_Bitmap = cut_Bitmap;
    }

    private Bitmap cut_Bitmap;

    public void setCanvas(boolean canvas) {
        isCanvas = canvas;
    }

    public boolean isCanvas() {
        return isCanvas;
    }

    private boolean isCanvas = false;


    /**
     * Stored only by the ten-argument constructor and returned by their getters; 0 otherwise.
     */
    float screenwidthScale, sreenheightScale;

    public float getCenterX() {
        return X;
    }

    public float getCenterY() {
        return Y;
    }

    public float getScreenwidthScale() {
        return screenwidthScale;
    }

    public float getSreenheightScale() {
        return sreenheightScale;
    }

    public void setCenterX(float x) {
        X = x;
    }

    public void setCenterY(float y) {
        Y = y;
    }

    /**
     * Stores the declared width, but rebuilds realBounds from the drawable's intrinsic size, so
     * the value passed here does not change the drawn size.
     */
    public void setMWdith(int width) {
        this.width = width;
        realBounds = new Rect(0, 0, getWidth(), getHeight());
    }

    public void setMHeight(int height) {
        this.height = height;
        realBounds = new Rect(0, 0, getWidth(), getHeight());
    }

    /**
     * With no declared size, width and height stay 0 while realBounds takes the intrinsic size;
     * for example, a 120x80 drawable gets bounds (0,0,120,80).
     */
    public DrawableSticker(@NonNull Drawable drawable) {
        this.drawable = drawable;
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        // Ids come from the wall clock in milliseconds, so two stickers created within the same
        // millisecond get equal ids.
        id = System.currentTimeMillis();
    }

    public DrawableSticker(Drawable drawable, String path, String normalPath, int width, int height) {

        this.drawable = drawable;
        this.path = path;
        this.width = width;
        this.height = height;
        this.normalPath = normalPath;
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        id = System.currentTimeMillis();
    }

    public DrawableSticker(Drawable drawable, String path, String normalPath, int width, int height, float centX, float centY, Bitmap bpScreens, float widthScale, float HeightScale) {
        this.drawable = drawable;
        this.path = path;
        this.width = width;
        this.height = height;
        this.normalPath = normalPath;
        X = centX;
        Y = centY;
        screenwidthScale = widthScale;
        sreenheightScale = HeightScale;
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        id = System.currentTimeMillis();
        bitmap = bpScreens;
    }

    public DrawableSticker(Drawable drawable, String path, String normalPath, int width, int height, Bitmap bpScreens, Bitmap cut_bp) {
        this.drawable = drawable;
        this.path = path;
        this.width = width;
        this.height = height;
        this.normalPath = normalPath;
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        id = System.currentTimeMillis();
        bitmap = bpScreens;
        cut_Bitmap = cut_bp;
    }

    /**
     * Uses the given rectangle as realBounds instead of deriving it; a later setMWdith or
     * setMHeight call replaces it with bounds of the intrinsic size.
     */
    public DrawableSticker(Drawable drawable, String path, String normalPath, int width, int height, Rect realBounds) {
        this.drawable = drawable;
        this.path = path;
        this.width = width;
        this.height = height;
        this.normalPath = normalPath;
        this.realBounds = realBounds;
        id = System.currentTimeMillis();
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public DrawableSticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    public String getPath() {
        return path;
    }

    public String getNormalPath() {
        return normalPath;
    }

    public void setNormalPath(String normalPath) {
        this.normalPath = normalPath;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getCut_Bitmap() {
        return cut_Bitmap;
    }

    @Override
    public int getMWidth() {
        return width;
    }

    @Override
    public int getMHeight() {
        return height;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The save and restore calls bracket the concat, so the matrix applies only to this
        // sticker and the canvas returns unchanged for whatever draws next.
        canvas.save();
        canvas.concat(getMatrix());
        // Bounds are pushed only when UIUtils.isEmpty reports realBounds as non-empty; otherwise
        // the drawable draws with the bounds it already had.
        if (!UIUtils.isEmpty(realBounds)) {
            drawable.setBounds(realBounds);
        }
        drawable.draw(canvas);
        canvas.restore();
    }

    @NonNull
    @Override
    public DrawableSticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        // Alpha is set on the drawable itself, so it persists across later draws until set again.
        drawable.setAlpha(alpha);
        return this;
    }

    @Override
    public int getWidth() {
        // Returns 0 once release has cleared the drawable; an intrinsic size can also be -1 for
        // drawables with no natural size, such as a plain color.
        return drawable != null ? drawable.getIntrinsicWidth() : 0;
    }

    @Override
    public int getHeight() {
        return drawable != null ? drawable.getIntrinsicHeight() : 0;
    }

    @Override
    public void release() {
        // Runs the parent's release first, then drops the drawable reference, so getWidth and
        // getHeight fall back to 0.
        super.release();
        if (drawable != null) {
            drawable = null;
        }
    }


}
