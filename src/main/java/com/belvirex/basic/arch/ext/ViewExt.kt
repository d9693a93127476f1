package com.belvirex.basic.arch.ext

import android.view.View

/** Shows the view (VISIBLE) or takes it out of the layout (GONE). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Hides the view but keeps its place (INVISIBLE) when [invisible] is true; shows it otherwise. */
fun View.setInVisible(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

/** True while the view is VISIBLE. */
fun View.isVisible(): Boolean = visibility == View.VISIBLE

/** The view's VISIBLE state as a property: false makes it GONE. */
var View.visible: Boolean
    @JvmName("getVisibleProperty") get() = visibility == View.VISIBLE
    @JvmName("setVisibleProperty") set(value) = setVisible(value)

/** The view's VISIBLE state as a property (read only). */
val View.isVisible: Boolean
    @JvmName("isVisibleProperty") get() = visibility == View.VISIBLE
