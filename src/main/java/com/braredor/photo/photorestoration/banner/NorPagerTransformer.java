package com.braredor.photo.photorestoration.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shows the side pages slightly smaller than the page in the middle.
 */
public class NorPagerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
