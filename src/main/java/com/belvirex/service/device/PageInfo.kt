/*
 * Holds paging state: a row key for the next start, null by default, and a page size defaulting to
 * 10.
 */
package com.belvirex.service.device

import java.io.Serializable

data class PageInfo(
    var nextStartRowKey: String? = null,
    var pageSize: Int? = 10
) : Serializable
