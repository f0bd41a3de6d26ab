/*
 * Converts dp to whole pixels, rounding to the nearest pixel by adding 0.5 before truncating.
 */
package com.braredor.photo.photorestoration.util.camera2;

import android.content.Context;

public class DimensionUtil {
    public static int dp2PxInt(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
