/*
 * Upload callbacks reporting progress, completion with no result, or the failure.
 */
package com.belvirex.sdk.http.listener;

import org.jetbrains.annotations.NotNull;

public interface UploadListener {

    void onProgress(int progress);

    void onSuccess();

    void onError(@NotNull Throwable throwable);
}
