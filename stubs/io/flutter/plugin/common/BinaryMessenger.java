// Stand-in for the Flutter embedding (io.flutter, not served). There is no Dart engine here: the
// messenger keeps the handlers native code registers per channel; a test plays the Dart side with
// invokeFromDart / listenFromDart, and calls native code makes towards Dart are kept in sentToDart.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BinaryMessenger {
    final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new ConcurrentHashMap<>();
    final Map<String, EventChannel.StreamHandler> streamHandlers = new ConcurrentHashMap<>();
    private final List<Object[]> sentToDart = new ArrayList<>();

    /** Dart calls method on channel; false when native code registered no handler for it. */
    public boolean invokeFromDart(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = methodHandlers.get(channel);
        if (handler == null) return false;
        handler.onMethodCall(new MethodCall(method, arguments), result);
        return true;
    }

    /** Dart starts listening on an event channel; false when there is no stream handler. */
    public boolean listenFromDart(String channel, Object arguments, EventChannel.EventSink sink) {
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler == null) return false;
        handler.onListen(arguments, sink);
        return true;
    }

    public boolean cancelFromDart(String channel, Object arguments) {
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler == null) return false;
        handler.onCancel(arguments);
        return true;
    }

    synchronized void sendToDart(String channel, String method, Object arguments) {
        sentToDart.add(new Object[]{channel, method, arguments});
    }

    /** Each call native code made towards Dart: {channel, method, arguments}. */
    public synchronized List<Object[]> getSentToDart() {
        return new ArrayList<>(sentToDart);
    }
}
