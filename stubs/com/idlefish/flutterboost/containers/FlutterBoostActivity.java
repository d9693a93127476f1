// Stand-in for FlutterBoost (Flutter plugin, not served): the Flutter screen. Without a Flutter
// engine it is a plain screen that names its route (url) and holds the route's parameters. It must
// be declared in the manifest (with its subclasses).
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Extends a plain Activity and shows only a text view naming the route, unlike the plugin's class,
 * which extends FlutterActivity and renders the page with the Flutter engine.
 */
public class FlutterBoostActivity extends Activity implements LifecycleOwner {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_UNIQUE_ID = "unique_id";
    public static final String EXTRA_BACKGROUND_MODE = "background_mode";
    public static final String EXTRA_DESTROY_ENGINE_WITH_ACTIVITY = "destroy_engine_with_activity";

    private static final Map<String, Map<String, Object>> PARAMS = new ConcurrentHashMap<>();
    private static final List<WeakReference<FlutterBoostActivity>> OPEN = new CopyOnWriteArrayList<>();

    private String url;
    private String uniqueId;
    private Map<String, Object> urlParams = new HashMap<>();
    // The Flutter screen is a lifecycle owner: observers registered on it follow the activity's states.
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    @NonNull
    @Override
    public Lifecycle getLifecycle() { return lifecycle; }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra(EXTRA_URL);
        uniqueId = getIntent().getStringExtra(EXTRA_UNIQUE_ID);
        Map<String, Object> params = uniqueId == null ? null : PARAMS.get(uniqueId);
        if (params != null) urlParams = params;
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("Flutter page: " + url);
        setContentView(text);
        OPEN.add(new WeakReference<>(this));
        onUpdateSystemUiOverlays();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        for (WeakReference<FlutterBoostActivity> ref : OPEN) {
            if (ref.get() == null || ref.get() == this) OPEN.remove(ref);
        }
        if (uniqueId != null && isFinishing()) PARAMS.remove(uniqueId);
        super.onDestroy();
    }

    public String getUrl() { return url; }
    public String getUniqueId() { return uniqueId; }
    public Map<String, Object> getUrlParams() { return urlParams; }

    /** Called when the system bars are to be set for the page. */
    /** The default system-bar update a page asks for (no Flutter window here: nothing to change). */
    public void updateSystemUiOverlays() {
    }

    public void onUpdateSystemUiOverlays() {
    }

    public static void finishMatching(String idOrUrl) {
        for (WeakReference<FlutterBoostActivity> ref : OPEN) {
            FlutterBoostActivity a = ref.get();
            if (a != null && (idOrUrl.equals(a.uniqueId) || idOrUrl.equals(a.url))) a.finish();
        }
    }

    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterBoostActivity> activityClass;
        private FlutterActivityLaunchConfigs.BackgroundMode backgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.opaque;
        private boolean destroyEngineWithActivity;
        private String url;
        private String uniqueId;
        private Map<String, Object> urlParams = new HashMap<>();

        public CachedEngineIntentBuilder(Class<? extends FlutterBoostActivity> activityClass) {
            this.activityClass = activityClass;
        }

        /**
         * The mode only travels as an intent extra and has no effect on this screen, unlike the
         * plugin, where a transparent mode lets what lies beneath show through.
         */
        public CachedEngineIntentBuilder backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode mode) { backgroundMode = mode; return this; }
        /**
         * The flag only travels as an intent extra and no engine is ever destroyed here, unlike
         * the plugin, where true ends the cached engine together with the activity.
         */
        public CachedEngineIntentBuilder destroyEngineWithActivity(boolean destroy) { destroyEngineWithActivity = destroy; return this; }
        public CachedEngineIntentBuilder url(String url) { this.url = url; return this; }
        public CachedEngineIntentBuilder uniqueId(String uniqueId) { this.uniqueId = uniqueId; return this; }

        public CachedEngineIntentBuilder urlParams(Map<String, Object> params) {
            urlParams = params == null ? new HashMap<>() : params;
            return this;
        }

        public Intent build(Context context) {
            String id = uniqueId != null ? uniqueId : UUID.randomUUID().toString();
            PARAMS.put(id, urlParams);
            return new Intent(context, activityClass)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_UNIQUE_ID, id)
                    .putExtra(EXTRA_BACKGROUND_MODE, backgroundMode.name())
                    .putExtra(EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, destroyEngineWithActivity);
        }
    }
}
