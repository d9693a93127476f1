/*
 * Download listener base that ignores progress; subclasses handle success and error.
 */
package com.belvirex.sdk.http.listener;

public abstract class NoProgressDownloadListener implements DownloadListener {
    @Override
    public void onProgress(int progress) {
        // ignore
    }
}
