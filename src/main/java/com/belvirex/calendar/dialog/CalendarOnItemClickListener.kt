package com.belvirex.calendar.dialog

import android.view.View

/** A day of a calendar was tapped: its view, its position in the grid and its value. */
fun interface CalendarOnItemClickListener<T> {
    fun onClick(v: View, position: Int, value: T)
}
