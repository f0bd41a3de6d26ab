package com.braredor.photo.new1;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Crop rectangle that also reports each finished drag to a listener.
 */
public class CropPicView2 extends CropPicView {
    private CropListener listener;

    public CropPicView2(Context context) {
        super(context);
    }

    public CropPicView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropPicView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRestorationCropRect(RectF rect) {
        setCropRect(rect);
    }

    public void setListener(CropListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCropChanged() {
        if (listener != null) {
            // isCrop is true while the rectangle is smaller than its limit.
            listener.onCrop(!cropRect.equals(limitRect));
        }
    }

    public interface CropListener {
        void onCrop(boolean isCrop);
    }
}
