// Stand-in for the maker's private library com.jess.statisticslib (misc utils).
package com.jess.statisticslib.utils;

import android.content.Context;

import java.util.Collection;
import java.util.Map;

public class JkUtils {
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        return false;
    }

    /** The MAC address Android reports to apps, in upper case. */
    public static String getUpperMac(Context context) {
        return "02:00:00:00:00:00";
    }
}
