/*
 * Callback that reports quality and bitrate level as integers, plus bitrate-reduction events as
 * strings.
 */
package com.belvirex.androidmysdk.live.listener;

import org.jetbrains.annotations.NotNull;

public interface MYBitrateReduceListener {

    void updateQuality(int quality, int bitrateLevel);

    void onBitrateReduce(@NotNull String event);

}
