/*
 * Gives a TextView a rounded background whose colours are set from code; the drawable is created
 * on first use.
 */
package com.braredor.photo.photorestoration.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn on a rounded shape whose fill and outline colours can be set from code.
 */
public class CustomTextView extends AppCompatTextView {
    private GradientDrawable shape;

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Created on the first colour call and set as the background then, replacing any background
     * from the layout. The corners are 6 dp.
     */
    private GradientDrawable shape() {
        if (shape == null) {
            shape = new GradientDrawable();
            shape.setCornerRadius(6 * getResources().getDisplayMetrics().density);
            setBackground(shape);
        }
        return shape;
    }

    public void setSolidColor(int color) {
        shape().setColor(color);
    }

    /**
     * The outline is 1 dp wide.
     */
    public void setStrokeColorAndWidth(int color) {
        // Density is truncated to whole pixels, with a minimum of 1: density 1.5 gives 1 px, and
        // 3.0 gives 3 px.
        shape().setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), color);
    }
}
