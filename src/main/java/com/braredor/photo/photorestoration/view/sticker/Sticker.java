/*
 * An abstract picture laid over a StickerHairLayout. The only concrete state here is the matrix,
 * which the layout resets and fits in addSticker, shifts while the sticker is dragged, copies in
 * replace and inverts for hit tests. Subclasses supply the content, size and paths, and must draw
 * themselves through that matrix.
 */
package com.braredor.photo.photorestoration.view.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * A picture laid over a StickerHairLayout. Its matrix places it in the layout; subclasses draw
 * themselves through it.
 */
public abstract class Sticker {
    /**
     * Maps the sticker's own coordinates, from (0,0) to (getWidth, getHeight), into the layout's
     * pixels.
     */
    private final Matrix matrix = new Matrix();

    /**
     * The live matrix: changing it moves the sticker.
     */
    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Does nothing by default. StickerHairLayout calls it when a sticker is replaced or all
     * stickers are removed, so a subclass can free its resources here.
     */
    public void release() {
    }

    public abstract long getId();

    public abstract Drawable getDrawable();

    public abstract Sticker setDrawable(Drawable drawable);

    public abstract Sticker setAlpha(int alpha);

    public abstract void draw(Canvas canvas);

    /**
     * getWidth and getHeight are the unscaled size that StickerHairLayout uses both to fit the
     * sticker and to test touches.
     */
    public abstract int getWidth();

    public abstract int getHeight();

    public abstract String getPath();

    public abstract void setPath(String path);

    public abstract String getNormalPath();

    public abstract void setNormalPath(String normalPath);

    public abstract int getMWidth();

    public abstract int getMHeight();

    public abstract void setMWdith(int width);

    public abstract void setMHeight(int height);

    public abstract Bitmap getBitmap();

    public abstract void setBitmap(Bitmap bitmap);

    public abstract Bitmap getCut_Bitmap();

    public abstract void setCut_Bitmap(Bitmap cut_Bitmap);

    public abstract float getCenterX();

    public abstract float getCenterY();

    public abstract void setCenterX(float x);

    public abstract void setCenterY(float y);

    public abstract float getScreenwidthScale();

    public abstract float getSreenheightScale();
}
