/*
 * Describes one grouping: its id, name, owning user, sort value, device count and create and
 * modify times, each nullable.
 */
package com.belvirex.service.device

import java.io.Serializable

data class GroupData(
    var createTime: String? = null,
    var lastModifyTime: String? = null,
    var sort: Int? = null,
    var userId: String? = null,
    var groupingId: Int? = null,
    var groupingName: String? = null,
    var deviceCount: Int? = null,
) : Serializable
