// Stand-in for the TradPlus ad SDK (com.tradplus, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.tradplus.ads.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Holds the application context and the activity on top, which adapters show their ads in. */
public final class GlobalTradPlus {
    private static final GlobalTradPlus INSTANCE = new GlobalTradPlus();
    private Context context;
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private boolean tracking;

    private GlobalTradPlus() {
    }

    public static GlobalTradPlus getInstance() {
        return INSTANCE;
    }

    public synchronized void setContext(Context ctx) {
        if (ctx == null) return;
        this.context = ctx.getApplicationContext();
        if (ctx instanceof Activity) {
            activity = new WeakReference<>((Activity) ctx);
        }
        if (!tracking && context instanceof Application) {
            tracking = true;
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle b) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                    activity = new WeakReference<>(a);
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle b) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    if (activity.get() == a) activity = new WeakReference<>(null);
                }
            });
        }
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity.get();
    }
}
