/*
 * Serializable pair of a date string and whether cloud storage exists for it; exists defaults to
 * false.
 */
package com.belvirex.service.cloudStorage

import java.io.Serializable

/** 日历的单个日期实体 */
data class CalendarDateItem(
    /** 日期 */
    var date: String? = null,
    /** 该日期是否存在云存储 */
    var exists: Boolean = false
): Serializable
{
    override fun toString(): String {
        return "CalendarDateItem(date=$date, exists=$exists)"
    }
}
