package com.belvirex.biz_dm.config;

import com.raldatro.lib_common_data.bean.UserHabitInfoBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings of devices that predate the feature map. The user's habits (per-device choices the
 * server keeps, such as "video_mark_red" + uid or "intercom_mode" + uid, and the account-wide
 * "device_list_sort") are cached here under habit name + device id as the main page reads them.
 */
public class OldDeviceConfig {
    /** habit name + device id (or the bare habit name for account-wide habits) -> habit. */
    public static Map<String, UserHabitInfoBean> mHabitInfoBeanList = new ConcurrentHashMap<>();

    private OldDeviceConfig() {
    }
}
