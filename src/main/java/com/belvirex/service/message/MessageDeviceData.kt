package com.belvirex.service.message

import java.io.Serializable

/** The devices that have messages, with their unread counts. */
data class MessageDeviceData(
    var rows: List<MessageDevice>? = null
) : Serializable {
    data class MessageDevice(
        var deviceId: String? = null,
        var deviceAliasName: String? = null,
        var unreadCount: Int? = null,
        var lastEventTime: String? = null,
        var lastMessage: String? = null
    ) : Serializable
}
