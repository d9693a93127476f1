/*
 * Contract of helper operations: release, voice and sound-to-phone audio controls, time sync and
 * time-zone lookup for a nullable MYCamera, clearing listeners, and a multi-camera query.
 */
package com.belvirex.androidmysdk.live.listener;

import com.belvirex.androidmysdk.live.bean.MYCamera;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LiveHelperEventListener {

    void release();

    void openVoice(int value);

    void startSoundToPhone();

    void startSoundToPhone16K();

    void setSoundToPhoneEnabled(boolean enable);

    void startSoundToPhoneChannel();

    void syncPhoneTime2Device(@Nullable MYCamera mycamera);

    /**
     * The time zone arrives through the given MYGetTimeZoneListener, not as a return value.
     */
    void getTimeZone(@Nullable MYCamera mycamera, @NotNull MYGetTimeZoneListener listener);

    void clearActivityListeners();

    boolean isMultiCamera();

}
