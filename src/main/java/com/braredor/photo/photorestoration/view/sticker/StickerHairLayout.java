/*
 * Keeps an ordered list of stickers and draws them after its children, so the last one added sits
 * on top. handlingSticker is the sticker last added, touched or replaced in. It is the target of
 * one-finger drags and of replace, and it stays set until removeAllStickers. Dragging moves a
 * sticker by changing its matrix, and hit tests invert that same matrix.
 */
package com.braredor.photo.photorestoration.view.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout that draws stickers over its children. A sticker can be dragged with one finger.
 */
public class StickerHairLayout extends FrameLayout {
    /**
     * Drawing order follows list order, and findSticker searches from the end so that touches
     * reach the sticker drawn on top.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * Set only to a sticker in the list, or to null, which is what lets replace look up its index.
     */
    private Sticker handlingSticker;
    private float lastX, lastY;

    public StickerHairLayout(Context context) {
        this(context, null);
    }

    public StickerHairLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerHairLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public boolean isNoneSticker() {
        return stickers.isEmpty();
    }

    /**
     * Adds the sticker centred in the layout, scaled down to fit if it is larger.
     */
    public void addSticker(Sticker sticker) {
        // Before the first layout the size is 0 and no fit can be computed, so the add is posted
        // to run again later.
        if (getWidth() == 0 || getHeight() == 0) {
            post(() -> addSticker(sticker));
            return;
        }
        Matrix matrix = sticker.getMatrix();
        matrix.reset();
        float scale = 1f;
        // A zero-sized sticker keeps scale 1, which avoids dividing by zero.
        if (sticker.getWidth() > 0 && sticker.getHeight() > 0) {
            // The sticker is only shrunk, never enlarged. For example, a 2000x1000 sticker in a
            // 1000x800 layout gets scale min(0.5, 0.8) = 0.5.
            scale = Math.min(1f, Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()));
        }
        matrix.postScale(scale, scale);
        // Scaling comes first, so this offset is in layout pixels. In the same example the sticker
        // is 1000x500, so it is shifted by (0, 150) to centre it.
        matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        handlingSticker = sticker;
        invalidate();
    }

    /**
     * Puts sticker in place of the last touched (or last added) sticker, at the same place.
     */
    public void replace(Sticker sticker) {
        if (handlingSticker == null) {
            addSticker(sticker);
            return;
        }
        // The new sticker takes the old one's scale and offset. If the sizes differ, it keeps the
        // same top-left corner rather than the same centre.
        sticker.getMatrix().set(handlingSticker.getMatrix());
        // Reusing the old index keeps the new sticker at the same depth in the drawing order.
        stickers.set(stickers.indexOf(handlingSticker), sticker);
        handlingSticker.release();
        handlingSticker = sticker;
        invalidate();
    }

    public void removeAllStickers() {
        for (Sticker sticker : stickers) {
            sticker.release();
        }
        stickers.clear();
        handlingSticker = null;
        invalidate();
    }

    /**
     * The layout as shown: its children with the stickers on top.
     */
    public Bitmap createBitmap() {
        // A bitmap cannot be created with zero width or height, so each side is at least 1 px.
        // ARGB_8888 keeps transparent areas transparent.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        // draw runs dispatchDraw as well, so the stickers end up in the bitmap.
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first so that the stickers cover them.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Sticker touched = findSticker(x, y);
                if (touched == null) {
                    // Returning false on DOWN means this view gets none of the rest of this
                    // gesture, so touches outside the stickers go to whatever lies underneath.
                    return false;
                }
                handlingSticker = touched;
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (handlingSticker != null) {
                    // Moves the sticker by the finger's movement since the last event. For
                    // example, a finger moving from x=100 to x=130 shifts the sticker 30 px to the
                    // right.
                    handlingSticker.getMatrix().postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
        }
        // UP, CANCEL and multi-finger events go to the superclass. handlingSticker stays set after
        // the finger lifts, which is what replace relies on.
        return super.onTouchEvent(event);
    }

    /**
     * The topmost sticker under the point, or null.
     */
    private Sticker findSticker(float x, float y) {
        Matrix inverse = new Matrix();
        float[] point = new float[2];
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            // A matrix that cannot be inverted, for example one with a scale of 0, cannot map the
            // touch point back, so that sticker is skipped.
            if (!sticker.getMatrix().invert(inverse)) {
                continue;
            }
            point[0] = x;
            point[1] = y;
            // Maps the touch point into the sticker's own coordinates, so the bounds check uses
            // its unscaled size. For example, with scale 0.5 and offset (0, 150), a touch at (200,
            // 300) maps to (400, 300), which lies inside a 2000x1000 sticker.
            inverse.mapPoints(point);
            if (point[0] >= 0 && point[1] >= 0 && point[0] <= sticker.getWidth() && point[1] <= sticker.getHeight()) {
                return sticker;
            }
        }
        return null;
    }
}
