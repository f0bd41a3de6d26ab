/*
 * A GridLayoutManager whose vertical scrolling can be switched off at runtime through
 * setScrollEnabled.
 */
package com.braredor.photo.photorestoration.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class MyGridLayoutManager extends GridLayoutManager {
    private boolean isScrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    /**
     * 是否可以滑动
     *
     * @return flag false禁止滑动， true允许滑动
     */
    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold: with the flag on, a horizontal grid still reports false
        // because the parent does, and with it off, vertical scrolling stops even in a vertical
        // grid.
        return isScrollEnabled && super.canScrollVertically();
    }
}
