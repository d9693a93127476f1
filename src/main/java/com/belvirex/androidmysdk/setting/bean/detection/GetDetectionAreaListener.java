/*
 * Callback delivering detection block data, always non-null, and fence data, which may be null.
 */
package com.belvirex.androidmysdk.setting.bean.detection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GetDetectionAreaListener {
    void onResult(@NotNull byte[] blockList, @Nullable byte[] fenceList);
}
