/*
 * Gathers the security switch, server address data, several other info sections and a string
 * property map into one serializable configuration object, with every part nullable.
 */
package com.belvirex.sdk.http.bean

import java.io.Serializable

data class ServerConfig(
    var security: Security? = null,
    var serverInfo: ServerInfo? = null,
    var liveInterruptionInfo: LiveInterruptionInfo? = null,
    var radicalInfo: RadicalInfo? = null,
    var ipPointInfo: IpPointInfo? = null,
    var properties: Map<String, String>? = null
) : Serializable
