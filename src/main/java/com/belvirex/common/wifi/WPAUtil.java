/*
 * Builds a table from two-character type keys to the capability text that a scan result shows
 * first.
 */
package com.belvirex.common.wifi;

import java.util.HashMap;

/**
 * WiFi 扫描结果的首个加密能力串与加密类型的对照：key 的首位为类型（2 = AES/CCMP，1 = TKIP，0 = WEP），
 * value 为 capabilities 中第一个方括号内的文本
 */
public class WPAUtil {

    public static HashMap<String, String> getEncryptTypes() {
        // A new map is made on each call, so callers may change it; the values are all distinct,
        // so a search of the entries finds at most one key for a given capability text.
        HashMap<String, String> map = new HashMap<>();
        map.put("20", "WPA2-PSK-CCMP");
        map.put("21", "WPA-PSK-CCMP");
        map.put("22", "WPA2-PSK-CCMP+TKIP");
        map.put("23", "WPA-PSK-CCMP+TKIP");
        map.put("24", "RSN-PSK-CCMP");
        map.put("25", "RSN-PSK+SAE-CCMP");
        map.put("26", "RSN-SAE-CCMP");
        map.put("10", "WPA-PSK-TKIP");
        map.put("11", "WPA2-PSK-TKIP");
        map.put("00", "WEP");
        return map;
    }
}
