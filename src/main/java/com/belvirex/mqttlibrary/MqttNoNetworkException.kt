package com.belvirex.mqttlibrary

/** A connect was not tried because the phone has no network. */
class MqttNoNetworkException(message: String = "no network, mqtt connect deferred") : Exception(message)
