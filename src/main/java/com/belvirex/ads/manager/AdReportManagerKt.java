/*
 * Copies a report ext map but drops the reserved keys user_id, channel and sub_channel. The
 * remaining entries keep the source map's iteration order.
 */
package com.belvirex.ads.manager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.Nullable;

/**
 * 生成上报用的 ext，过滤掉固定字段，防止重复传递
 */
public final class AdReportManagerKt {

    public static final Set<String> reservedKeys = SetsKt.setOf("user_id", "channel", "sub_channel");

    @Nullable
    public static Map<String, Object> extForReport(@Nullable Map<String, ?> raw) {
        // A null input gives null rather than an empty map, while an empty input gives a new empty
        // map.
        if (raw == null) return null;
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : raw.entrySet()) {
            String key = entry.getKey();
            if (!reservedKeys.contains(key)) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }
}
