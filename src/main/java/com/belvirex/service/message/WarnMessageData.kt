package com.belvirex.service.message

import java.io.Serializable

/** A page of a device's alarm messages. */
data class WarnMessageData(
    var warn_msg_list: List<WarnMessage>? = null,
    var total: Int? = null
) : Serializable
