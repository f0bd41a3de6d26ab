package com.braredor.photo.photorestoration.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Opens or closes a panel by animating its height between 0 and the given height, and turns the
 * arrow that goes with it.
 */
public class HiddenAnimUtil {
    private final View panel;
    private final View arrow;
    private final int height;

    private HiddenAnimUtil(View panel, View arrow, int height) {
        this.panel = panel;
        this.arrow = arrow;
        this.height = height;
    }

    public static HiddenAnimUtil newInstance(Context context, View panel, View arrow, int height) {
        return new HiddenAnimUtil(panel, arrow, height);
    }

    public void toggle() {
        final boolean open = panel.getVisibility() != View.VISIBLE;
        if (open) {
            panel.setVisibility(View.VISIBLE);
        }
        ValueAnimator animator = open ? ValueAnimator.ofInt(0, height) : ValueAnimator.ofInt(height, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams lp = panel.getLayoutParams();
                lp.height = value;
                panel.setLayoutParams(lp);
                if (!open && value == 0) {
                    panel.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
        arrow.animate().rotation(open ? 180f : 0f).start();
    }
}
