/*
 * Wraps a nullable, serializable list of calendar date entries.
 */
package com.belvirex.service.cloudStorage

import java.io.Serializable

/** 日历的日期列表 */
data class CalendarData(
   var dateList: List<CalendarDateItem>? = null
): Serializable
{
    // Nested items print through their own toString.
    override fun toString(): String {
        return "CalendarData(dateList=$dateList)"
    }
}
