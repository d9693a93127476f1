/*
 * Serializable holder of start and stop time strings plus integer week values.
 */
package com.belvirex.service.device

import java.io.Serializable

/**
 * As a plain class rather than a data class, equals compares identity, not field values.
 */
class Schedule(var start_time: String? = null, var stop_time: String? = null, var week: MutableList<Int>? = null) : Serializable
