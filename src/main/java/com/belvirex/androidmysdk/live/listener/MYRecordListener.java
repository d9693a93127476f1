package com.belvirex.androidmysdk.live.listener;

import com.belvirex.androidmysdk.live.bean.MYRecordEnum;

import org.jetbrains.annotations.NotNull;

/**
 * The end of a local recording.
 */
public interface MYRecordListener {
    void onResult(@NotNull MYRecordEnum result);
}
