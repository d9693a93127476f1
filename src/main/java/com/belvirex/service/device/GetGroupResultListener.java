/*
 * Callback for getGroupList: onSuccess may receive a null list of GroupData, so check it before
 * iterating.
 */
package com.belvirex.service.device;

import androidx.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Keep
public interface GetGroupResultListener {
    void onSuccess(@Nullable List<GroupData> data);

    void onFailure(@NotNull String errorCode, @NotNull String errorMessage);
}
