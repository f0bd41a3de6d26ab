package com.braredor.photo.photorestoration.util;

import android.content.Context;

import com.jess.statisticslib.click.MoveActionClick;

/**
 * Reports a pay-page event to the statistics library, as the other screens do with advertClick.
 */
public class PostEeventUtils {
    public static void post(Context context, String value, String eventId) {
        MoveActionClick.getInstance().advertClick(context, "oldphoto", "0", eventId);
    }
}
