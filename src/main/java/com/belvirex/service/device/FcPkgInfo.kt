/*
 * Bundles optional CU card and flow card details into one serializable value.
 */
package com.belvirex.service.device

import java.io.Serializable

data class FcPkgInfo(
    var cuCardInfo: CUCardInfo? = null,
    var flowCardInfo: FlowCardInfo? = null
) : Serializable
