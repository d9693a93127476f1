/*
 * Extends NewBaseHeader with a nullable import status code that stays null until set.
 */
package com.raldatro.lib_common_data.bean

data class AddFaceProgressResult(
    var importStatus : Int ?= null
)  : NewBaseHeader()
