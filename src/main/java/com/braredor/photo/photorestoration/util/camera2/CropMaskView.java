/*
 * Draws a translucent dark mask around a card-shaped window over a camera preview and reports that
 * window's bounds. getFrameRect works the frame out from the current view size on every call, and
 * onDraw uses it, so the frame follows layout changes without extra state. setMaskType redraws at
 * once.
 */
package com.braredor.photo.photorestoration.util.camera2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Mask over the camera preview. For a card type (any maskType but 0) it darkens everything
 * outside a centred frame with a card's proportions (85.6 x 54); getFrameRect gives that frame in
 * this view's pixels. With maskType 0 the frame is the whole view.
 */
public class CropMaskView extends View {
    /**
     * 0 means no mask; any other value gives the same card frame.
     */
    private int maskType;
    private final Rect frameRect = new Rect();
    private final Paint shadowPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropMaskView(Context context) {
        this(context, null);
    }

    public CropMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An alpha of 0x99 makes this about 60% opaque black.
        shadowPaint.setColor(0x99000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        // A 2 dp outline, converted to pixels for this screen.
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public int getMaskType() {
        return maskType;
    }

    public void setMaskType(int maskType) {
        this.maskType = maskType;
        invalidate();
    }

    public Rect getFrameRect() {
        int w = getWidth();
        int h = getHeight();
        if (maskType == 0) {
            frameRect.set(0, 0, w, h);
        } else {
            // The frame is 85% of the view width, and its height keeps the 856:540 card ratio. For
            // example, a 1080 x 1920 view gives width 918, height 579 (integer division), left 81
            // and top 670.
            int frameWidth = w * 85 / 100;
            int frameHeight = frameWidth * 540 / 856;
            int left = (w - frameWidth) / 2;
            int top = (h - frameHeight) / 2;
            frameRect.set(left, top, left + frameWidth, top + frameHeight);
        }
        // Returns a copy, so callers can't change the frameRect field.
        return new Rect(frameRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskType == 0) {
            return;
        }
        Rect frame = getFrameRect();
        // Four bands cover the areas above, below, left and right of the frame without
        // overlapping, so the shade stays even. The outline is drawn last, on top.
        canvas.drawRect(0, 0, getWidth(), frame.top, shadowPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadowPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadowPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadowPaint);
        canvas.drawRect(frame, linePaint);
    }
}
