package com.braredor.photo.photorestoration.view.imageSlected;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.braredor.photo.new1.CropPicView;

/**
 * Shows a bitmap fitted in the view with a crop rectangle over it; crop() cuts the selected part
 * out of the bitmap.
 */
public class CropImageView extends CropPicView {
    private Bitmap bitmap;
    /** Where the bitmap is drawn, in view pixels. */
    private final RectF imageRect = new RectF();

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows bitmap and selects all of it.
     */
    public void setImageToCrop(Bitmap bitmap) {
        this.bitmap = bitmap;
        fitImage();
    }

    public void setFullImgCrop() {
        setCropRect(imageRect);
    }

    /**
     * True when there is a bitmap and a non-empty selection.
     */
    public boolean canRightCrop() {
        return bitmap != null && !cropRect.isEmpty();
    }

    /**
     * The selected part of the bitmap, in the bitmap's own pixels.
     */
    public Bitmap crop() {
        if (bitmap == null || imageRect.isEmpty()) {
            return null;
        }
        RectF selection = getCropRect();
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, Math.round((selection.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((selection.top - imageRect.top) * scale));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(selection.width() * scale)));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(selection.height() * scale)));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            imageRect.setEmpty();
        } else {
            float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            float w = bitmap.getWidth() * scale;
            float h = bitmap.getHeight() * scale;
            float left = (getWidth() - w) / 2;
            float top = (getHeight() - h) / 2;
            imageRect.set(left, top, left + w, top + h);
        }
        setCropRect(imageRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null && !imageRect.isEmpty()) {
            canvas.drawBitmap(bitmap, null, imageRect, null);
        }
        super.onDraw(canvas);
    }
}
