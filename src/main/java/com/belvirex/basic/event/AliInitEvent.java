package com.belvirex.basic.event;

/** EventBus event: the Aliyun SDK is to be (or was) initialised. */
public class AliInitEvent {
}
