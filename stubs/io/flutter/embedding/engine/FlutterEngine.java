// Stand-in for the Flutter embedding (io.flutter, not served). There is no Dart engine here: the engine holds only its
// messenger and plugins.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PluginRegistry plugins;

    public FlutterEngine(Context context) {
        plugins = new PluginRegistry(new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), this));
    }

    public DartExecutor getDartExecutor() { return dartExecutor; }
    public PluginRegistry getPlugins() { return plugins; }

    public void destroy() {
        plugins.removeAll();
    }
}
