// Stand-in for the Flutter embedding (io.flutter, not served). There is no Dart engine here: a plugin attached to an engine.
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    class FlutterPluginBinding {
        private final Context applicationContext;
        private final FlutterEngine engine;

        public FlutterPluginBinding(Context applicationContext, FlutterEngine engine) {
            this.applicationContext = applicationContext;
            this.engine = engine;
        }

        public Context getApplicationContext() { return applicationContext; }
        public FlutterEngine getFlutterEngine() { return engine; }
        public BinaryMessenger getBinaryMessenger() { return engine.getDartExecutor().getBinaryMessenger(); }
    }
}
