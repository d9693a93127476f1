// Stand-in for FlutterBoost (Flutter plugin, not served). There is no Dart side: setup makes a
// stand-in FlutterEngine and tracks the top activity; open() hands the route to the app's delegate
// (which starts a FlutterBoostActivity, a plain screen naming its route); events sent to Flutter are
// kept, and a test plays Flutter sending events with sendEventToNative and pushing a native route with pushNativeRoute.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoost {
    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    private static final FlutterBoost INSTANCE = new FlutterBoost();
    private FlutterBoostDelegate delegate;
    private FlutterEngine engine;
    private Activity topActivity;
    private Application tracked;
    private final List<Object[]> eventsToFlutter = new ArrayList<>();
    private final List<Object[]> listeners = new CopyOnWriteArrayList<>();

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        this.delegate = delegate;
        if (engine == null) engine = new FlutterEngine(application);
        if (tracked != application) {   // a new application (a new test's): its activities, not the old one's
            tracked = application;
            topActivity = null;
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) { topActivity = a; }
                @Override public void onActivityStarted(Activity a) { }
                @Override public void onActivityResumed(Activity a) { topActivity = a; }
                @Override public void onActivityPaused(Activity a) { }
                @Override public void onActivityStopped(Activity a) { }
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                @Override public void onActivityDestroyed(Activity a) { if (topActivity == a) topActivity = null; }
            });
        }
        if (callback != null) callback.onStart(engine);
    }

    public FlutterEngine getEngine() { return engine; }

    public Activity currentActivity() { return topActivity; }

    /** Opens a Flutter route through the delegate, with a fresh unique id when none is given. */
    public void open(FlutterBoostRouteOptions options) {
        if (delegate == null) throw new IllegalStateException("FlutterBoost.setup has not run");
        if (options.uniqueId() == null) {
            options = new FlutterBoostRouteOptions.Builder().pageName(options.pageName()).arguments(options.arguments())
                    .requestCode(options.requestCode()).uniqueId(UUID.randomUUID().toString()).build();
        }
        delegate.pushFlutterRoute(options);
    }

    /** Finishes the Flutter screens with this unique id (or this route name). */
    public void close(String uniqueId) {
        FlutterBoostActivity.finishMatching(uniqueId);
    }

    public synchronized void sendEventToFlutter(String key, Map<String, Object> args) {
        eventsToFlutter.add(new Object[]{key, args});
    }

    public synchronized List<Object[]> getEventsSentToFlutter() {
        return new ArrayList<>(eventsToFlutter);
    }

    public ListenerRemover addEventListener(String key, EventListener listener) {
        final Object[] entry = {key, listener};
        listeners.add(entry);
        return () -> listeners.remove(entry);
    }

    /** A Flutter page pushes a route the app serves natively: the delegate opens it. */
    public void pushNativeRoute(String pageName, Map<String, Object> arguments) {
        delegate.pushNativeRoute(new FlutterBoostRouteOptions.Builder().pageName(pageName).arguments(arguments).build());
    }

    /** Flutter sends an event: each listener added for the key hears it. */
    public void sendEventToNative(String key, Map<String, Object> args) {
        for (Object[] entry : listeners) {
            if (entry[0].equals(key)) ((EventListener) entry[1]).onEvent(key, args);
        }
    }
}
