// Stand-in for FlutterBoost (Flutter plugin, not served): undoes an addEventListener.
package com.idlefish.flutterboost;

public interface ListenerRemover {
    void remove();
}
