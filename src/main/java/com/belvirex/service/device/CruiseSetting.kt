/*
 * Groups nullable cruise settings into one serializable value, with times and intervals kept as
 * strings and days as a list.
 */
package com.belvirex.service.device

import java.io.Serializable

data class CruiseSetting (
    var cruise_switch : Int? = null,
    var cruise_model : Int? = null,
    var start_time : String? = null,
    var stop_time : String? = null,
    var cruise_interval_second : String? = null,
    var stop_interval_second : String? = null,
    var week : List<Int>? = null
) : Serializable
