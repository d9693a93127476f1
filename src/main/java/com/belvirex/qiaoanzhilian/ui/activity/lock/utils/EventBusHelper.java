package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.ActionBean;

import org.greenrobot.eventbus.EventBus;

/**
 * The lock part's EventBus calls: registering screens and posting actions and BLE replies.
 */
public class EventBusHelper {

    public static void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendActionBean(ActionBean actionBean) {
        EventBus.getDefault().post(actionBean);
    }

    /** Posts a reply the lock sent over BLE to the screens that subscribe to its type. */
    public static void sendBleInfo(Object bleInfo) {
        EventBus.getDefault().post(bleInfo);
    }
}
