/*
 * Pairs a groupingId with its sort value; both are non-null vals.
 */
package com.belvirex.service.device

import java.io.Serializable

data class GroupSortItem(
    val sort: Int,
    val groupingId: Int
) : Serializable{
}
