/*
 * Streams a server response body into a file on disk and reports percent progress, failure or the
 * finished file to a listener. Every overload funnels into the five-argument form, which wraps a
 * blocking read-and-write loop in an Observable. When a LifecycleOwner is given, the subscription
 * is registered with the shared dispose manager of RxRequestUtils so that it ends together with
 * that owner.
 */
package com.belvirex.sdk.http;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.sdk.http.api.ServerApiService;
import com.belvirex.sdk.http.listener.DownloadListener;
import com.belvirex.sdk.logger.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class DownloadUtils {
    /**
     * The short overloads default to no lifecycle owner, so nothing disposes the download
     * automatically, and they pass canBigFailover false wherever it is not given.
     */
    public static void downloadFile(Boolean canBigFailover, String url, final String filePath, final DownloadListener listener){
        downloadFile(null, canBigFailover, url, filePath,listener);
    }

    public static void downloadFile(LifecycleOwner lifecycleOwner, String url, final String filePath, final DownloadListener listener){
        downloadFile(lifecycleOwner,false, url, filePath,listener);
    }

    public static void downloadFile(String url, final String filePath, final DownloadListener listener){
        downloadFile(null,false, url, filePath,listener);
    }

    /**
     * The stream runs on the io pool and the listener is called on the main thread. Progress is
     * sent once per chunk read, as a percent of contentLength, when that length is known.
     */
    public static void downloadFile(@Nullable LifecycleOwner lifecycleOwner, final boolean canBigFailover, final String url, final String filePath, final DownloadListener listener){

        Disposable disposable = Observable.create((ObservableOnSubscribe<Integer>) e -> {

            ServerApiService service = RequestUtils.createMainApi(ServerApiService.class);
            // blockingFirst waits for the response on the io thread; an exception thrown here,
            // before the try, still reaches onError because Observable.create routes it there.
            ResponseBody body = service.rxDownloadFile(url, canBigFailover).blockingFirst();
            // contentLength is -1 when the size is unknown, and in that case no progress items are
            // emitted below.
            long total = body.contentLength();
            InputStream is = null;
            byte[] buf = new byte[8192];
            int len;
            FileOutputStream fos = null;
            File file = new File(filePath);
            try {
                long sum = 0;
                is = body.byteStream();
                fos = new FileOutputStream(file);
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    if (total > 0) {
                        // Multiplying before dividing keeps integer precision: 4096 of 16384 bytes
                        // gives 409600 / 16384 = 25. sum is a long, so the product stays in range
                        // well past the int limit.
                        int progress = (int) (sum * 100 / total);
                        e.onNext(progress);
                    }
                }
                // Flushed before completion is signalled, so buffered bytes reach the file before
                // the listener is told.
                fos.flush();
                // 下载完成
                e.onComplete();
            } catch (Exception ex) {
                e.onError(ex);
            } finally {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onProgress, e -> {
                    LogUtils.e("Download", "download error: " + e.getMessage());
                    listener.onError(e);
                }, () -> {
                    LogUtils.d("Download", "download success");
                    listener.onSuccess(new File(filePath));
                });
        if (lifecycleOwner != null) {
            RxRequestUtils.disposeManager.addDispose(lifecycleOwner, disposable);
        }
    }
}
