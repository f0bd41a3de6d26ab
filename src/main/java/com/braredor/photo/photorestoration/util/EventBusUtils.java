/*
 * Static wrapper over the default EventBus instance. register and unregister first check
 * isRegistered, so repeat calls for the same subscriber are skipped. Without that check, EventBus
 * would throw when a subscriber registers twice. post delivers only to current subscribers, while
 * postSticky also keeps the last message of its type for subscribers that register later.
 */
package com.braredor.photo.photorestoration.util;

import com.braredor.photo.photorestoration.bean.EventMessage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    /**
     * The private constructor means the class is used only through its static methods.
     */
    private EventBusUtils() {
        Map<String, Boolean> list = new HashMap<>();
    }

    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        // Skipping an already-registered subscriber lets lifecycle callbacks call register
        // repeatedly without an exception.
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }


    /**
     * 解除注册
     *
     * @param subscriber
     */
    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }


    /**
     * 提交
     *
     * @param message
     */
    public static void post(EventMessage message) {
        EventBus.getDefault().post(message);
    }

    /**
     * 提交
     *
     * @param message
     */
    public static void postSticky(EventMessage message) {
        // The sticky message stays held until it is replaced by a later sticky post of the same
        // type or removed.
        EventBus.getDefault().postSticky(message);
    }
}
