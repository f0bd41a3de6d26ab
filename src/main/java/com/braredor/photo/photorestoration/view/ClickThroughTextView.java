/*
 * A TextView that, on each touch event, may decline the event so it passes to the views
 * underneath, with the chance set by ratio through setRatio.
 */
package com.braredor.photo.photorestoration.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.Random;

/**
 * 可穿透textview
 */
public class ClickThroughTextView extends TextView {

    public ClickThroughTextView(Context context) {
        super(context);
    }

    public ClickThroughTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickThroughTextView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }

    public ClickThroughTextView(Context context, AttributeSet attrs,
                                int defStyle, int defStyleDef) {
        super(context, attrs, defStyle, defStyleDef);
    }

    /**
     * 穿透几率（0 - 100）
     */
    int ratio = 0;

    /**
     * Function:判断是上层可点击还是穿透下层可点击
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Draws from 0 to 100 inclusive, which is 101 values; with ratio 30, draws 0 to 29 pass
        // through, so about 30 in 101 events are refused. A new draw is made for every event,
        // including each move and up event of one gesture.
        int  chance = new Random().nextInt(100+1);
        //ratio <= 0 时不穿透
        if(ratio<=0){
            return super.onTouchEvent(event);
            //ratio >= 100 时总是穿透
        }else if(ratio>=100){
            return false;
            //其它情况按 ratio 比例穿透
        }else if(chance<ratio){
            return false;
        }else {
            return super.onTouchEvent(event);
        }
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }
}
