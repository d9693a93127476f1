/*
 * Extends NewBaseHeader with a nullable numeric face id that stays null until assigned.
 */
package com.raldatro.lib_common_data.bean

data class AddFaceResult(
    var faceId : Long ?= null
)  : NewBaseHeader()
