package com.belvirex.basic.event;

/** EventBus event: the Flutter engine is to be started now. */
public class FlutterBoostInitEvent {
}
