// Stand-in for the maker's private analytics library com.jess.statisticslib (click reporting): does nothing.
package com.jess.statisticslib.click;

import android.content.Context;

public class MoveActionClick {
    private static final MoveActionClick INSTANCE = new MoveActionClick();

    public static MoveActionClick getInstance() {
        return INSTANCE;
    }

    public void advertClick(Context context, String soft, String type, String id) {
    }

    public String getOAID(Context context) {
        return "";
    }
}
