/*
 * Download callbacks reporting progress, the downloaded File on success, or the failure.
 */
package com.belvirex.sdk.http.listener;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public interface DownloadListener {

    void onProgress(int progress);

    void onSuccess(@NotNull File file);

    void onError(@NotNull Throwable throwable);
}
