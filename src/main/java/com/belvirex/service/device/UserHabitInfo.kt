/*
 * Serializable record of one user habit entry, every field nullable and null by default.
 */
package com.belvirex.service.device

import java.io.Serializable

data class UserHabitInfo(
    var habit_name: String? = null, //习惯名称（string）
    var habit_value: String? = null, //习惯值（string）
    var habit_level: String? = null, //习惯级别（string）
    var device_id: String? = null,
): Serializable
