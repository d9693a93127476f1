/*
 * Runs an Observable request with the work on the io pool and the results on the main thread, and
 * drives a listener through loading, success and error callbacks. The returned Disposable cancels
 * the request. When a LifecycleOwner is given, that Disposable is also handed to the shared
 * dispose manager, which DownloadUtils and UploadUtils reuse for their own subscriptions.
 */
package com.belvirex.sdk.http;

import androidx.lifecycle.LifecycleOwner;

import com.belvirex.sdk.http.listener.RequestListener;
import com.belvirex.sdk.http.misc.DisposeManager;
import com.belvirex.sdk.http.utils.Utils;
import com.belvirex.sdk.logger.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RxRequestUtils {
    private static final String TAG = "RxRequestUtils";
    /**
     * 此变量最好声明在Application或者Service中
     */
    public static final DisposeManager disposeManager = new DisposeManager();

    // @formatter:off
    /**
     * 切换线程
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    // @formatter:on
    /**
     * Application请求接口
     *
     * @param observable 被观察者 对应的RequestApi
     */
    public static <T> Disposable request(Observable<T> observable, final RequestListener<T> listener) {
        // With no owner, nothing disposes the request automatically, so keep the returned
        // Disposable if the request must be cancelled.
        return request(null, observable, listener);
    }

    /**
     * 活动请求接口
     * 随着页面的销毁请求自动取消
     *
     * @param mLifecycleOwner 把它带入进来
     * @param observable      被观察者 对应的RequestApi
     */
    public static <T> Disposable request(LifecycleOwner mLifecycleOwner, Observable<T> observable, final RequestListener<T> listener) {
        if (listener != null) {
            // Called synchronously on the caller's thread, before subscribing.
            listener.onLoading(true);
        }

        final Disposable disposable = observable.compose(applySchedulers())
                .doFinally(() -> {
                    if (listener != null) {
                        listener.onLoading(false);
                    }
                })
                .subscribe(t -> {
                    if (listener != null) {
                        listener.onSuccess(t);
                    }
                }, throwable -> {
                    if (throwable != null) {
                        throwable.printStackTrace();
                        LogUtils.d(TAG, Utils.getStackTraceString(throwable));
                        if (listener != null) {
                            listener.onLoading(false);
                            // The listener gets the mapped code from ErrorHandler, the raw message
                            // and the throwable itself.
                            listener.onError(ErrorHandler.handleThrowable(throwable), throwable.getMessage(), throwable);
                        }
                    }
                });

        if (mLifecycleOwner != null) {
            disposeManager.addDispose(mLifecycleOwner, disposable);
        }
        return disposable;
    }

}
