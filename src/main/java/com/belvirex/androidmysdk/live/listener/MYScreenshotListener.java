package com.belvirex.androidmysdk.live.listener;

import com.belvirex.androidmysdk.live.bean.MYScreenShotEnum;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The result of a snapshot: on SUCCESS the paths of the pictures taken (one per lens).
 */
public abstract class MYScreenshotListener {

    public abstract void onResult(@NotNull MYScreenShotEnum result, @Nullable List<String> data);

    /** A failure, or a result without pictures. */
    public void onResult(@NotNull MYScreenShotEnum result) {
        onResult(result, null);
    }
}
