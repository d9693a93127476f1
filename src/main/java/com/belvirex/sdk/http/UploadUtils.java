/*
 * Uploads either a file path or a content Uri to a URL and reports percent progress, failure or
 * success to an optional listener on the main thread. The request body reports progress through a
 * listener that pushes each percent into an Observable emitter, while upload runs the actual
 * request and then completes or fails that same emitter. distinctUntilChanged drops repeated
 * percentages. When a LifecycleOwner is given, the subscription is registered with the shared
 * dispose manager of RxRequestUtils.
 */
package com.belvirex.sdk.http;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.sdk.http.api.ServerApiService;
import com.belvirex.sdk.http.listener.UploadListener;
import com.belvirex.sdk.http.misc.ProgressFileRequestBody;
import com.belvirex.sdk.http.misc.ProgressUriRequestBody;
import com.belvirex.sdk.http.utils.Utils;
import com.belvirex.sdk.logger.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class UploadUtils {
    private static final String TAG = "UploadUtils";

    private static Observable<Object> createFileObservable(String url, File file) {

        // The file body is always sent as application/octet-stream, and EmitterProgressListener
        // turns each body progress callback into an onNext on this emitter.
        return Observable.create((ObservableOnSubscribe<Object>) emitter -> upload(url, new ProgressFileRequestBody(file, "application/octet-stream", new EmitterProgressListener(emitter)), emitter)).distinctUntilChanged();
    }

    private static Observable<Object> createUriObservable(String url, Uri uri, String mimeType) {
        return Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            // Building the Uri request body needs a Context, which is taken from the application
            // rather than from the caller.
            Context context = BaseApplication.getContext();
            upload(url, new ProgressUriRequestBody(context, uri, "application/octet-stream", new UriEmitterProgressListener(emitter)), emitter);
        }).distinctUntilChanged();
    }

    private static void upload(String url, RequestBody requestBody, ObservableEmitter<Object> emitter) {
        RequestUtils.createMainApi(ServerApiService.class)
                .uploadFile(url, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handing the inner subscription to the emitter means that disposing the
                        // outer subscription also cancels the running request.
                        emitter.setDisposable(d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The first response body ends the stream. The later onComplete is
                        // ignored, because an Observable.create emitter drops any signal that
                        // arrives after it has terminated.
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        emitter.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        emitter.onComplete();
                    }
                });
    }

    public static void uploadFile(String url, String fileName, @Nullable UploadListener uploadListener) {
        uploadFile(null, url, fileName, uploadListener);
    }

    public static void uploadFile(String url, Uri uri, String fileName, @Nullable UploadListener uploadListener) {
        uploadFile(null, url, uri, fileName, uploadListener);
    }

    /**
     * A missing or empty file is reported as a FileNotFoundException and no request is made; the
     * Uri overload has no such check.
     */
    public static void uploadFile(@Nullable LifecycleOwner lifecycleOwner, String url, String fileName, @Nullable UploadListener uploadListener) {
        File file = new File(fileName);
        if (!file.exists() || file.length() <= 0) {
            if (uploadListener != null) {
                uploadListener.onError(new FileNotFoundException());
            }
            return;
        }
        // The create block runs on the io pool whatever the position of subscribeOn, and observeOn
        // brings progress, error and success callbacks back to the main thread.
        Disposable disposable = createFileObservable(url, file).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(o -> {
                    if (uploadListener != null) {
                        // Progress items are the Integer percentages sent by the progress
                        // listener, so this cast matches what the emitter receives.
                        uploadListener.onProgress((Integer) o);
                    }
                    LogUtils.d("Upload", "Progress: " + o + "%");
                }, e -> {
                    if (uploadListener != null) {
                        uploadListener.onError(e);
                    }
                    LogUtils.e("Upload", "Upload failed:" + Utils.getStackTraceString(e));
                }, () -> {
                    if (uploadListener != null) {
                        uploadListener.onSuccess();
                    }

                });

        // With no owner, the subscription is not tracked and runs until it ends on its own.
        if (lifecycleOwner != null) {
            RxRequestUtils.disposeManager.addDispose(lifecycleOwner, disposable);
        }
    }

    public static void uploadFile(@Nullable LifecycleOwner lifecycleOwner, String url, Uri uri, String fileName, @Nullable UploadListener uploadListener) {
        // Uses the same callbacks, logging and lifecycle handling as the file overload, except
        // that nothing checks the Uri before the request starts.
        Disposable disposable = createUriObservable(url, uri, fileName).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(o -> {
                    if (uploadListener != null) {
                        uploadListener.onProgress((Integer) o);
                    }
                    LogUtils.d("Upload", "Progress: " + o + "%");
                }, e -> {
                    if (uploadListener != null) {
                        uploadListener.onError(e);
                    }
                    LogUtils.e("Upload", "Upload failed:" + Utils.getStackTraceString(e));
                }, () -> {
                    if (uploadListener != null) {
                        uploadListener.onSuccess();
                    }

                });

        if (lifecycleOwner != null) {
            RxRequestUtils.disposeManager.addDispose(lifecycleOwner, disposable);
        }
    }
}
