/*
 * Carries an optional FaceItem or FaceItem2 with an int type that defaults to 1.
 */
package com.raldatro.lib_common_data.bean

data class FaceUpdateEvent(val faceItem: FaceItem? = null, val item: FaceItem2? = null, val type: Int = 1)
