/*
 * Bridges upload progress into RxJava by passing each percentage a progress request body reports
 * to the emitter's onNext. It never completes or fails the emitter.
 */
package com.belvirex.sdk.http;

import com.belvirex.sdk.http.misc.ProgressFileRequestBody;

import io.reactivex.ObservableEmitter;

/**
 * Turns Uri upload progress callbacks into emitter onNext values.
 */
public final class UriEmitterProgressListener implements ProgressFileRequestBody.ProgressListener {
    public final ObservableEmitter emitter;

    public UriEmitterProgressListener(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onProgress(int progress) {
        emitter.onNext(progress);
    }
}
