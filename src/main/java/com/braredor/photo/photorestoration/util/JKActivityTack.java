package com.braredor.photo.photorestoration.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, so that exit() can finish all of them.
 */
public class JKActivityTack {
    private static final JKActivityTack INSTANCE = new JKActivityTack();
    private final List<Activity> activities = new ArrayList<>();

    public static JKActivityTack getInstanse() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
