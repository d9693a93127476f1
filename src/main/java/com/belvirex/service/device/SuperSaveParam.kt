/*
 * Holds two event-recording integers, which default to 15 and 30 only when omitted, since an
 * explicit null is still accepted.
 */
package com.belvirex.service.device

import java.io.Serializable

data class SuperSaveParam(
    var event_record_max_time: Int? = 15,
    var event_record_interval: Int? = 30
) : Serializable
