/*
 * Describes a service endpoint with timing values, a domain list and a map from service URL to IP
 * address.
 */
package com.belvirex.sdk.http.bean

import java.io.Serializable

data class ServerInfo(
    var serviceUrl: String? = null,
    var expireTime: Long? = null,
    var effectiveTime: Int? = null,
    var domainList: List<String>? = null,
    var serviceIp: Map<String, String>? = null
) : Serializable {
    /**
     * Uses serviceUrl as the key into serviceIp, giving null when the map is absent or holds no
     * entry for that URL.
     */
    fun getCurrentServerIp(): String? {
        return serviceIp?.get(serviceUrl)
    }
}
