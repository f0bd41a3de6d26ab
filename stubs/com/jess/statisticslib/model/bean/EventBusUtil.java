// Stand-in for the maker's private library com.jess.statisticslib (EventBus helper): hands on to EventBus.
package com.jess.statisticslib.model.bean;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {
    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
