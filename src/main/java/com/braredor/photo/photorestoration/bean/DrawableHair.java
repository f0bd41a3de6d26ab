/*
 * A Sticker drawn from an Android Drawable: draw applies the sticker's matrix to the canvas and
 * paints the drawable inside bounds taken from its intrinsic size. The second constructor also
 * stores two path strings and a width and height. getMWidth and getMHeight report those stored
 * values, separately from the intrinsic getWidth and getHeight. The bitmap, id, centre and scale
 * getters return null or 0, and their setters keep nothing.
 */
package com.braredor.photo.photorestoration.bean;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.braredor.photo.photorestoration.util.UIUtils;
import com.braredor.photo.photorestoration.view.sticker.Sticker;

public class DrawableHair extends Sticker {

    private Drawable drawable;
    private Rect realBounds;
    private String path;
    private String normalPath;
    private int width,height;

    public DrawableHair(Drawable drawable) {
        this.drawable = drawable;
        // Bounds come from the drawable's intrinsic size, which Android reports as -1 for
        // drawables that have none; the width and height fields stay 0 with this constructor.
        realBounds = new Rect(0, 0, getWidth(), getHeight());
    }

    public DrawableHair(Drawable drawable,String path,String normalPath,int width,int height) {
        this.drawable = drawable;
        this.path = path;
        this.width= width;
        this.height= height;
        this.normalPath = normalPath;
        realBounds = new Rect(0, 0, getWidth(), getHeight());
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public DrawableHair setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // Recomputed so the bounds follow the new drawable's intrinsic size.
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        return this;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getNormalPath() {
        return normalPath;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void setNormalPath(String path) {

    }

    @Override
    public void setMWdith(int width) {

    }

    @Override
    public void setMHeight(int height) {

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
    public void draw(Canvas canvas) {
        // save and restore keep the concatenated matrix from affecting whatever the canvas draws
        // afterwards.
        canvas.save();
        canvas.concat(getMatrix());

        // Bounds are set only when UIUtils does not report them as empty; otherwise the drawable
        // keeps whatever bounds it already had.
        if (!UIUtils.isEmpty(realBounds)) {
            drawable.setBounds(realBounds);
        }
        drawable.draw(canvas);

        canvas.restore();
    }

    @Override
    public DrawableHair setAlpha(int alpha) {
        drawable.setAlpha(alpha);
        return this;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void release() {
        super.release();
        if (drawable != null) {
            // After release the drawable is null, so draw, setAlpha and the size getters must not
            // be called again.
            drawable = null;
        }
    }

    @Override
    public Bitmap getBitmap() {
        return null;
    }

    @Override
    public Bitmap getCut_Bitmap() {
        return null;
    }

    @Override
    public long getId() {
        return 0;
    }

    @Override
    public float getSreenheightScale() {
        return 0;
    }

    @Override
    public float getScreenwidthScale() {
        return 0;
    }

    @Override
    public float getCenterX() {
        return 0;
    }

    @Override
    public float getCenterY() {
        return 0;
    }

    @Override
    public void setBitmap(Bitmap bitmap) {

    }

    @Override
    public void setCenterX(float c) {

    }

    @Override
    public void setCenterY(float c) {

    }

    @Override
    public void setCut_Bitmap(Bitmap c_bitmap) {

    }
}
