/*
 * Carries a reboot schedule: start, stop and reboot times as strings, an integer switch flag and a
 * list of weekdays.
 */
package com.belvirex.service.device

import java.io.Serializable

data class FixedTimeRebootSetting(
    var start_time: String? = null,//开始时间
    var stop_time: String? = null,//结束时间
    var switch_enable: Int? = null,//开关
    var fixed_reboot_time: String? = null,
    var week: List<Int>? = null // 星期

) : Serializable
