/*
 * Applies paired enter and exit animation resources to an activity's pending transition, one pair
 * for moving forward and one for going back.
 */
package com.braredor.photo.photorestoration.util;

import android.app.Activity;

import com.braredor.photo.photorestoration.R;

public class ActivityAnimator {
    /**
     * 类似于新增一个Activity到栈顶
     */
    public void stackAnimation(Activity activity) {
        // Must run right after startActivity, because overridePendingTransition only affects the
        // transition that is currently pending.
        activity.overridePendingTransition(R.anim.slide_right_in2, R.anim.slide_left_out2);
    }

    /**
     * 类似于从Activity栈移除栈顶的Activity
     */
    public void stackBackAnimation(Activity activity) {
        // Call right after finish or a back navigation to replace that transition.
        activity.overridePendingTransition(R.anim.slide_left_in2, R.anim.slide_right_out2);
    }
}
