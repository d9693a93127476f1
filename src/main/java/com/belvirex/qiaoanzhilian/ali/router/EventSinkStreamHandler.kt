/*
 * When Flutter subscribes, its sink is stored in the shared MixStacksManager.eventSink. Cancelling
 * the subscription clears it, so the field holds a sink only while a Dart listener is attached.
 */
package com.belvirex.qiaoanzhilian.ali.router

import io.flutter.plugin.common.EventChannel

/**
 * Implements StreamHandler for registering/clearing the global Flutter EventSink.
 */
internal class EventSinkStreamHandler : EventChannel.StreamHandler {
    override fun onCancel(arguments: Any?) {
        MixStacksManager.eventSink = null
    }

    override fun onListen(arguments: Any?, eventSink: EventChannel.EventSink?) {
        MixStacksManager.eventSink = eventSink
    }
}
