/*
 * Carries schedule data between components as a Java-serializable value object.
 */
package com.belvirex.service.device

import java.io.Serializable

/**
 * Every field is nullable and defaults to null, and data class equality compares all eight lists.
 */
data class NewSchedule(
    var week: MutableList<Int>? = null,
    var week1: MutableList<String>? = null,
    var week2: MutableList<String>? = null,
    var week3: MutableList<String>? = null,
    var week4: MutableList<String>? = null,
    var week5: MutableList<String>? = null,
    var week6: MutableList<String>? = null,
    var week7: MutableList<String>? = null
) : Serializable
