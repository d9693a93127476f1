/*
 * Groups RxJava disposables by lifecycle owner, one CompositeDisposable per owner, and disposes
 * the whole group when that owner is destroyed. Both public methods are synchronized on the
 * manager.
 */
package com.belvirex.sdk.http.misc;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 按页面生命周期管理请求：页面销毁时取消它的全部请求
 */
public class DisposeManager {

    private final Map<LifecycleOwner, CompositeDisposable> disposables = new HashMap<>();

    public synchronized void addDispose(@NonNull LifecycleOwner owner, @NonNull Disposable disposable) {
        // A destroyed owner will send no further onDestroy, so its disposable is disposed at once
        // instead of being stored.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            disposable.dispose();
            return;
        }
        CompositeDisposable composite = disposables.get(owner);
        if (composite == null) {
            composite = new CompositeDisposable();
            disposables.put(owner, composite);
            // The observer is registered only once per owner, at the moment its composite is
            // created.
            owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner source) {
                    // The observer unregisters itself and removes the owner's entry, so the map
                    // keeps no destroyed owners.
                    source.getLifecycle().removeObserver(this);
                    dispose(source);
                }
            });
        }
        composite.add(disposable);
    }

    public synchronized void dispose(@NonNull LifecycleOwner owner) {
        // An owner with no entry is ignored, and the entry is removed so a later add starts a new
        // group.
        CompositeDisposable composite = disposables.remove(owner);
        if (composite != null) {
            composite.dispose();
        }
    }
}
