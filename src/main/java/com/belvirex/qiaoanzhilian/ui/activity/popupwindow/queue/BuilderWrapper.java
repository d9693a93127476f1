/*
 * Wraps one popup builder so it is shown only when two things are ready: its data result and its
 * turn in the chain. wrap() zips two emitters. startRequest() feeds one with a ResultWrapper, and
 * showCurrent() feeds the other with the PopChain for this turn. The combined step then either
 * builds the popup or passes the turn on with chain.showNext(). The request starts when wrap() is
 * subscribed, or, with delayRequest, only when showCurrent() is reached.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

class BuilderWrapper<T> {

    private static final String TAG = "BuilderWrapper";
    private final PopWinBuilder<T> mBuilder;
    /**
     * When true, the request waits until this wrapper's turn in showCurrent() instead of starting
     * as soon as wrap() subscribes.
     */
    private final boolean mDelayRequest;
    /**
     * Emitter for the result side of the zip; set in wrap() and fed once by startRequest().
     */
    private ObservableEmitter<? super ResultWrapper<T>> mNetSubscriber;
    /**
     * Emitter for the chain side of the zip; set in wrap() and fed once by showCurrent().
     */
    private ObservableEmitter<? super PopChain> mSubscriber;
    public String mBuilderName;

    public BuilderWrapper(PopWinBuilder<T> builder, boolean delayRequest) {
        this.mBuilder = builder;
        // A null or empty name falls back to the builder's class name, so nameless builders of the
        // same class count as equal and only one of them can be queued.
        this.mBuilderName = TextUtils.isEmpty(builder.getName()) ? builder.getClass().getName() : builder.getName();
        this.mDelayRequest = delayRequest;
    }

    /**
     * A net builder's observable is subscribed; any other builder, or a net builder that returns
     * null, gets an immediate success with a null result.
     */
    private void startRequest() {
        Observable<T> observable = null;
        if (mBuilder instanceof PopWinNetBuilder) {
            observable = ((PopWinNetBuilder<T>) mBuilder).buildRequestObservable();
        }
        if (observable != null) {
            observable.safeSubscribe(new Observer<T>() {
                @Override
                public void onSubscribe(final Disposable d) {
                    // Disposing the zip also disposes the request subscription through this
                    // cancellable.
                    mNetSubscriber.setCancellable(new io.reactivex.rxjava3.functions.Cancellable() {
                        @Override
                        public void cancel() throws Throwable {
                            d.dispose();
                        }
                    });
                }

                @Override
                public void onNext(T t) {
                    if (!mNetSubscriber.isDisposed()) {
                        // The first value wins: completing the emitter disposes it, so the
                        // source's later onComplete finds it disposed and emits nothing more.
                        mNetSubscriber.onNext(new ResultWrapper<T>(t));
                        mNetSubscriber.onComplete();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (!mNetSubscriber.isDisposed()) {
                        // A failed request becomes an unsuccessful result rather than an error, so
                        // the zip still runs and the popup is skipped.
                        mNetSubscriber.onNext(new ResultWrapper<T>(false));
                        mNetSubscriber.onComplete();
                    }
                }

                @Override
                public void onComplete() {
                    if (!mNetSubscriber.isDisposed()) {
                        // This reaches an undisposed emitter only when the source completes
                        // without any value, which counts as a failure.
                        mNetSubscriber.onNext(new ResultWrapper<T>(false));
                        mNetSubscriber.onComplete();
                    }
                }
            });
        } else {
            if (!mNetSubscriber.isDisposed()) {
                mNetSubscriber.onNext(new ResultWrapper<T>(true));
                mNetSubscriber.onComplete();
            }
        }
    }


    public void showCurrent(PopChain chain) {
        if (mDelayRequest) {
            // The null check covers a call before wrap() has been subscribed; in that case no
            // request is started here.
            if (mNetSubscriber != null && !mNetSubscriber.isDisposed()) {
                startRequest();
            }
        }
        // Handing over the chain completes the chain side of the zip; a second call finds the
        // emitter disposed and does nothing.
        if (mSubscriber != null && !mSubscriber.isDisposed()) {
            mSubscriber.onNext(chain);
            mSubscriber.onComplete();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BuilderWrapper<?> wrapper = (BuilderWrapper<?>) o;
        // Identity is the builder name alone, which is what the queue's contains() check uses to
        // drop duplicates.
        return Objects.equals(mBuilderName, wrapper.mBuilderName);
    }

    @Override
    public int hashCode() {
        return mBuilderName != null ? mBuilderName.hashCode() : 0;
    }

    public io.reactivex.rxjava3.disposables.Disposable wrap() {
        // zip pairs the first result with the first chain, so the popup waits for whichever
        // arrives last; the result side is delivered on the Android main thread.
        return io.reactivex.rxjava3.core.Observable.zip(
                io.reactivex.rxjava3.core.Observable.create(new ObservableOnSubscribe<ResultWrapper<T>>() {
                    @Override
                    public void subscribe(ObservableEmitter<ResultWrapper<T>> emitter) throws Exception {
                        mNetSubscriber = emitter;
                        // Without delayRequest, the request begins as soon as the queue
                        // subscribes, before this popup's turn.
                        if (!mDelayRequest) {
                            startRequest();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()),
                io.reactivex.rxjava3.core.Observable.create(new ObservableOnSubscribe<PopChain>() {
                    @Override
                    public void subscribe(ObservableEmitter<PopChain> emitter) throws Exception {
                        mSubscriber = emitter;
                    }
                }), new BiFunction<ResultWrapper<T>, PopChain, Boolean>() {
                    @Override
                    public Boolean apply(ResultWrapper<T> ref, PopChain chain) throws Exception {
                        // If buildPopWindow throws, the turn is passed on so the chain keeps
                        // moving; a failed result skips the popup the same way.
                        if (ref.success) {
                            try {
                                mBuilder.buildPopWindow(ref.result, chain);
                                return true;
                            } catch (Exception e) {
                                chain.showNext();
                            }
                        } else {
                            chain.showNext();
                        }
                        return false;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@io.reactivex.rxjava3.annotations.NonNull Boolean aBoolean) throws Throwable {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.rxjava3.annotations.NonNull Throwable throwable) throws Throwable {

                    }
                });
    }

    /**
     * Carries either a result, which always counts as success, or a bare success flag with no
     * result.
     */
    public static class ResultWrapper<R> {
        public final boolean success;
        public R result;

        public ResultWrapper(boolean result) {
            this.success = result;
        }

        public ResultWrapper(R t) {
            this.success = true;
            this.result = t;
        }
    }
}
