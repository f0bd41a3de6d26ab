/*
 * A NestedScrollView that forwards each scroll offset change to one optional listener, after the
 * base class has handled the scroll. setOnScrollChanged sets that listener, and each later call
 * replaces it.
 */
package com.braredor.photo.photorestoration.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class MyScrollView extends NestedScrollView {

    private OnScrollChanged mOnScrollChanged;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int flag = 0;
    public void loadingComponent(){
        flag = 0;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The null check lets the view scroll normally before any listener has been registered.
        if(mOnScrollChanged!=null) {
            mOnScrollChanged.onScroll(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChanged(OnScrollChanged onScrollChanged) {
        mOnScrollChanged = onScrollChanged;
    }

    /**
     * The arguments are the new horizontal and vertical offsets in pixels, followed by the
     * previous ones.
     */
    public interface OnScrollChanged {
        void onScroll(int l, int t, int oldL, int oldT);
    }

}
