// Stand-in for the Flutter embedding (io.flutter, not served). There is no Dart engine here: how a Flutter screen is launched.
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {
    public enum BackgroundMode { opaque, transparent }
}
