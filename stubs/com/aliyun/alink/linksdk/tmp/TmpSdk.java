// Stand-in for the Aliyun IoT Link SDK (com.aliyun.alink, not served): thing-model module switches.
package com.aliyun.alink.linksdk.tmp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TmpSdk {
    private static final Map<String, String> ABILITY_CONFIG = new ConcurrentHashMap<>();

    public static void setTmpAbilityConfigMap(String key, String value) {
        if (value == null) ABILITY_CONFIG.remove(key);
        else ABILITY_CONFIG.put(key, value);
    }

    public static String getTmpAbilityConfig(String key) {
        return ABILITY_CONFIG.get(key);
    }
}
