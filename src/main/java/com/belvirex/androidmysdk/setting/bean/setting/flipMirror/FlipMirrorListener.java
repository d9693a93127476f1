package com.belvirex.androidmysdk.setting.bean.setting.flipMirror;

import com.belvirex.androidmysdk.live.bean.FlipMirrorEnum;

import org.jetbrains.annotations.NotNull;

/**
 * The picture flip/mirror state the device reported.
 */
public interface FlipMirrorListener {
    void getResultData(@NotNull FlipMirrorEnum flipMirrorEnum);
}
