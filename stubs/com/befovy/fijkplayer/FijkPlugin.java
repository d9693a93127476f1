// Stand-in for the fijkplayer Flutter plugin (not served). The player engine is not rebuilt: the
// plugin registers its method channel and answers every call as not implemented.
package com.befovy.fijkplayer;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

public class FijkPlugin implements FlutterPlugin {
    public static final String CHANNEL = "befovy.com/fijk";
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
        channel.setMethodCallHandler((call, result) -> result.notImplemented());
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        if (channel != null) channel.setMethodCallHandler(null);
        channel = null;
    }
}
