package com.braredor.photo.photorestoration.util;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Keeps the pay pages at font scale 1 whatever the system font size.
 */
public class FontCompatUtils {
    public static boolean shouldChangeFontScale(Configuration config) {
        return config.fontScale != 1f;
    }

    public static Resources getResources(Resources res) {
        Configuration config = res.getConfiguration();
        if (shouldChangeFontScale(config)) {
            config.fontScale = 1f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
