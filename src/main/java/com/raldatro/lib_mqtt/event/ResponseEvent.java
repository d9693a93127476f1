package com.raldatro.lib_mqtt.event;

/** A device's answer to a command, as the dispatcher posts it on the EventBus. */
public interface ResponseEvent {
}
