/*
 * Lets the user pick a sub-rectangle of a picture area. setCropRect sets both the limit and the
 * selection. onTouchEvent classifies each press with hitTest and passes finger deltas to dragBy,
 * which moves or resizes cropRect while clamping it inside limitRect. onDraw dims the limit
 * outside the selection and outlines it with corner marks. The drag mode and the last finger
 * position are shared between the events of one gesture, and onCropChanged fires once when that
 * gesture ends so subclasses can report the result.
 */
package com.braredor.photo.new1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Crop rectangle drawn over a picture. The rectangle can be dragged inside its limit, and each
 * corner can be dragged to resize it. Coordinates are this view's pixels.
 */
public class CropPicView extends View {
    /**
     * Drag modes chosen on ACTION_DOWN and kept until the finger lifts or the gesture is
     * cancelled.
     */
    private static final int NONE = 0, MOVE = 1, LEFT_TOP = 2, RIGHT_TOP = 3, LEFT_BOTTOM = 4, RIGHT_BOTTOM = 5;

    /** The area the crop rectangle must stay in. */
    protected final RectF limitRect = new RectF();
    /**
     * Current selection, kept inside limitRect by dragBy; protected so subclasses can compare it
     * with the limit.
     */
    protected final RectF cropRect = new RectF();
    private final Paint shadowPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Grab distance around each edge, 24dp in pixels: at density 2 a press within 48px of both a
     * vertical and a horizontal edge grabs that corner. Corner marks are drawn half this long.
     */
    private final float touchSize;
    /**
     * Smallest width and height a corner drag may leave, 40dp in pixels; dragBy lowers it to the
     * limit's size when the limit is smaller.
     */
    private final float minSize;
    private int mode = NONE;
    /**
     * Finger position of the previous event, so each ACTION_MOVE applies only the change since the
     * last one.
     */
    private float lastX, lastY;

    public CropPicView(Context context) {
        this(context, null);
    }

    public CropPicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        touchSize = 24 * density;
        minSize = 40 * density;
        shadowPaint.setColor(0x88000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(4 * density);
    }

    /**
     * Sets the limit to rect and selects all of it.
     */
    public void setCropRect(RectF rect) {
        // Both rectangles start equal, so the whole area is selected until the user drags.
        limitRect.set(rect);
        cropRect.set(rect);
        invalidate();
    }

    public void setRestorationCropRect2(RectF rect) {
        setCropRect(rect);
    }

    public void setToalCropRect(RectF rect) {
        setCropRect(rect);
    }

    /**
     * A copy of the current rectangle.
     */
    public RectF getCropRect() {
        return new RectF(cropRect);
    }

    /**
     * Called when a drag on the rectangle ends.
     */
    protected void onCropChanged() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before setCropRect gives a non-empty rectangle nothing is drawn, and hitTest refuses
        // every press.
        if (cropRect.isEmpty()) {
            return;
        }
        // Dim the limit area outside the rectangle.
        canvas.drawRect(limitRect.left, limitRect.top, limitRect.right, cropRect.top, shadowPaint);
        canvas.drawRect(limitRect.left, cropRect.bottom, limitRect.right, limitRect.bottom, shadowPaint);
        // The left and right bands only span the selection's height, so the four bands never
        // overlap and the dimming stays even.
        canvas.drawRect(limitRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadowPaint);
        canvas.drawRect(cropRect.right, cropRect.top, limitRect.right, cropRect.bottom, shadowPaint);
        canvas.drawRect(cropRect, linePaint);
        float corner = touchSize / 2;
        // Each corner gets two short strokes pointing into the rectangle; the signs of dx and dy
        // pick their direction.
        drawCorner(canvas, cropRect.left, cropRect.top, corner, corner);
        drawCorner(canvas, cropRect.right, cropRect.top, -corner, corner);
        drawCorner(canvas, cropRect.left, cropRect.bottom, corner, -corner);
        drawCorner(canvas, cropRect.right, cropRect.bottom, -corner, -corner);
    }

    private void drawCorner(Canvas canvas, float x, float y, float dx, float dy) {
        canvas.drawLine(x, y, x + dx, y, cornerPaint);
        canvas.drawLine(x, y, x, y + dy, cornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on a press that hits nothing lets the event go to other views,
                // and this view then gets none of that gesture's later events.
                mode = hitTest(x, y);
                lastX = x;
                lastY = y;
                if (mode == NONE) {
                    return false;
                }
                // Stops a scrolling parent from taking over the gesture while a drag is in
                // progress.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == NONE) {
                    return false;
                }
                // Only the delta since the previous event is applied; the clamping in dragBy may
                // absorb part of it, and the absorbed part is not carried over.
                dragBy(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mode == NONE) {
                    return false;
                }
                // Mode is cleared so the next gesture starts with a fresh hitTest; onCropChanged
                // runs once per drag, not once per move.
                mode = NONE;
                onCropChanged();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private int hitTest(float x, float y) {
        if (cropRect.isEmpty()) {
            return NONE;
        }
        // Corners are tested before the interior, and the bands reach touchSize outside the
        // rectangle too, so a press just beyond a corner still resizes. When the rectangle is
        // narrower than twice touchSize, both left and right are true and LEFT_TOP wins by test
        // order.
        boolean left = Math.abs(x - cropRect.left) <= touchSize;
        boolean right = Math.abs(x - cropRect.right) <= touchSize;
        boolean top = Math.abs(y - cropRect.top) <= touchSize;
        boolean bottom = Math.abs(y - cropRect.bottom) <= touchSize;
        if (left && top) return LEFT_TOP;
        if (right && top) return RIGHT_TOP;
        if (left && bottom) return LEFT_BOTTOM;
        if (right && bottom) return RIGHT_BOTTOM;
        // A press near one edge but away from every corner falls through to here: inside the
        // rectangle it moves it, outside it is ignored.
        return cropRect.contains(x, y) ? MOVE : NONE;
    }

    private void dragBy(float dx, float dy) {
        if (mode == MOVE) {
            // Keep the size; stop at the limit's edges.
            dx = Math.max(limitRect.left - cropRect.left, Math.min(dx, limitRect.right - cropRect.right));
            dy = Math.max(limitRect.top - cropRect.top, Math.min(dy, limitRect.bottom - cropRect.bottom));
            // Example: with limit 0..100 and crop 10..60, dx=50 is clamped to min(50, 40)=40, so
            // the crop ends at 50..100.
            cropRect.offset(dx, dy);
            return;
        }
        // Using the limit's size when the limit is smaller than minSize keeps the minimum
        // reachable, so the clamps below cannot push an edge past the limit.
        float minW = Math.min(minSize, limitRect.width());
        float minH = Math.min(minSize, limitRect.height());
        if (mode == LEFT_TOP || mode == LEFT_BOTTOM) {
            // Each dragged edge is kept at least minW from the opposite edge, then no further out
            // than the limit. Example: limit left 0, crop 20..200, minW 80 and dx=-50 give max(0,
            // min(-30, 120)) = 0.
            cropRect.left = Math.max(limitRect.left, Math.min(cropRect.left + dx, cropRect.right - minW));
        } else {
            cropRect.right = Math.min(limitRect.right, Math.max(cropRect.right + dx, cropRect.left + minW));
        }
        if (mode == LEFT_TOP || mode == RIGHT_TOP) {
            cropRect.top = Math.max(limitRect.top, Math.min(cropRect.top + dy, cropRect.bottom - minH));
        } else {
            cropRect.bottom = Math.min(limitRect.bottom, Math.max(cropRect.bottom + dy, cropRect.top + minH));
        }
    }
}
