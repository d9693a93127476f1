// Stand-in for FlutterBoost (Flutter plugin, not served): how the app opens routes.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);

    /** Whether the app handled the pop itself; by default it does not. */
    default boolean popRoute(FlutterBoostRouteOptions options) {
        return false;
    }
}
