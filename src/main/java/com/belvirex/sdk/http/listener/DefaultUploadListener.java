/*
 * Upload callback base that discards progress; subclasses supply success and error.
 */
package com.belvirex.sdk.http.listener;

public abstract class DefaultUploadListener implements UploadListener {

    @Override
    public void onProgress(int progress) {
        // ignore
    }
}
