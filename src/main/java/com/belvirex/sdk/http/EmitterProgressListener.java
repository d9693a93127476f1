/*
 * Adapts a request body's progress callback to an Rx emitter, pushing each progress integer as an
 * onNext item into the stream that created it.
 */
package com.belvirex.sdk.http;

import com.belvirex.sdk.http.misc.ProgressFileRequestBody;

import io.reactivex.ObservableEmitter;

public final class EmitterProgressListener implements ProgressFileRequestBody.ProgressListener {
    public final ObservableEmitter emitter;

    @Override
    public final void onProgress(int progress) {
        emitter.onNext(progress);
    }

    public EmitterProgressListener(ObservableEmitter emitter) {
        this.emitter = emitter;
    }
}
