package com.belvirex.basic.arch.ext;

/**
 * The screen logic between the views ({@link BaseUserInterface}) and the platform adapter
 * ({@link #initAdapter}); it passes the screen's life on to the adapter.
 */
public abstract class BaseInteractor {

    private BasePlatformAdapter adapter;

    public abstract BasePlatformAdapter initAdapter();

    /** Makes the adapter (once) and starts it. */
    public void onCreate() {
        if (adapter == null) {
            adapter = initAdapter();
        }
        if (adapter != null) {
            adapter.onCreate();
        }
    }

    public void onStart() {
        if (adapter != null) {
            adapter.onStart();
        }
    }

    public void onResume() {
        if (adapter != null) {
            adapter.onResume();
        }
    }

    public void onPause() {
        if (adapter != null) {
            adapter.onPause();
        }
    }

    public void onStop() {
        if (adapter != null) {
            adapter.onStop();
        }
    }

    public void onDestroy() {
        if (adapter != null) {
            adapter.onDestroy();
        }
    }
}
