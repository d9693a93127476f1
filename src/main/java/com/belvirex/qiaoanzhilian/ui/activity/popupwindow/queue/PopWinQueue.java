/*
 * Keeps an ordered list of popup builders and shows them one at a time, each waiting for the
 * previous one to pass the turn on. startPopup() appends a LastBuilder and starts a RealChain at
 * index 0 over the same live list. When the chain reaches the LastBuilder, it empties the list and
 * ends the pop. Builders added during a pop go in just before the LastBuilder. All wrapper
 * subscriptions share one CompositeDisposable, which is disposed when the lifecycle owner is
 * destroyed.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PopWinQueue implements DefaultLifecycleObserver {
    private final List<BuilderWrapper<?>> mWrapperList = new ArrayList<>();
    private final CompositeDisposable mSubscription = new CompositeDisposable();
    private boolean mInPop;

    public PopWinQueue(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    public <T> void addBuilder(PopWinBuilder<T> builder) {
        addBuilder(builder, false);
    }


    /** Kotlin callers may hand over a factory (a lambda) for the builder; it is made right away. */
    public <T> void addBuilder(kotlin.jvm.functions.Function0<? extends PopWinBuilder<T>> factory) {
        if (factory == null) return;
        addBuilder(factory.invoke());
    }

    public <T> void addBuilder(PopWinBuilder<T> builder, boolean delayRequest) {
        if (builder == null) return;
        BuilderWrapper<T> wrapper = new BuilderWrapper<T>(builder, delayRequest);
        // Duplicates are found by builder name, so a second builder with the same name is ignored.
        if (mWrapperList.contains(wrapper)) return;
        // During a pop the last element is the LastBuilder, so a new builder inserted just before
        // it is still reached by the running chain.
        if (mInPop && !mWrapperList.isEmpty()) {
            mWrapperList.add(mWrapperList.size() - 1, wrapper);
        } else {
            mWrapperList.add(wrapper);
        }
        // Subscribing here starts a non-delayed request at once, even before startPopup().
        mSubscription.add(wrapper.wrap());
    }

    public <T> void addBuilder(PopWinBuilder<T> builder, int index) {
        if (builder == null) return;
        BuilderWrapper<T> wrapper = new BuilderWrapper<T>(builder, false);
        if (mWrapperList.contains(wrapper)) return;
        // While popping, the builder goes just before the LastBuilder, as in the other overload.
        // Otherwise an index outside the current list appends to the end.
        if (mInPop && !mWrapperList.isEmpty()) {
            mWrapperList.add(mWrapperList.size() - 1, wrapper);
        } else if (index >= 0 && index < mWrapperList.size()) {
            mWrapperList.add(index, wrapper);
        } else {
            mWrapperList.add(wrapper);
        }
        mSubscription.add(wrapper.wrap());
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Log.d("PopWinQueue", "LifecycleOwner onDestroy");
        mWrapperList.clear();
        // After dispose(), the CompositeDisposable disposes anything added later, so builders
        // added after destruction never show.
        mSubscription.dispose();
        mSubscription.clear();
    }

    public int size() {
        if (mWrapperList.isEmpty()) return 0;
        if (mInPop) {
            // The LastBuilder added by startPopup() is not counted.
            return mWrapperList.size() - 1;
        } else {
            return mWrapperList.size();
        }
    }

    public void startPopup() {
        if (mInPop) return;
        if (!mWrapperList.isEmpty()) {
            // Added while mInPop is still false, so it is appended at the very end.
            addBuilder(new LastBuilder());
            mInPop = true;
            // Example: with builders A and B the list becomes [A, B, Last]; showNext() on index 0
            // shows A and hands it a chain at index 1.
            new RealChain(mWrapperList, 0).showNext();
        }
    }

    public class LastBuilder implements PopWinBuilder<Object> {

        private LastBuilder() {
        }

        @Override
        public String getName() {
            return "";
        }

        @Override
        public void buildPopWindow(Object stringResultJson, @NotNull PopChain chain) {
            // clear(), unlike dispose(), disposes the finished wrappers but lets the queue accept
            // new builders for another pop.
            mWrapperList.clear();
            mSubscription.clear();
            mInPop = false;
        }
    }
}
