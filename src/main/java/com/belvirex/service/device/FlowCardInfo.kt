/*
 * Holds a flow card's ICCID, carrier, channel and IMEI; iccidDownTime alone is a val, fixed once
 * constructed.
 */
package com.belvirex.service.device

import java.io.Serializable

data class FlowCardInfo(
    var iccid: String? = null,
    var carrier: String? = null,
    var channel: String? = null,
    var imei: String? = null,
    val iccidDownTime: String? = null,
) : Serializable
