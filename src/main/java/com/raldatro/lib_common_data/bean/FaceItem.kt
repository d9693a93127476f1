/*
 * Serializable face record whose constructor fields all default to null, plus two boolean flags.
 */
package com.raldatro.lib_common_data.bean

import java.io.Serializable

data class FaceItem(
    val id : Int ?= null,
    var faceGroupId : Int ?= null,
    var faceNo : Int ?= null,    //人脸id
    var faceName : String ?=null,
    var faceEigenvalue : String ?= null,
    var objectKey : String ?= null,    //人脸图片的ObjectKey
    var imgPath : String ?= null
) : Serializable {
    /**
     * These flags are declared in the class body, so equals, hashCode, copy and toString ignore
     * them; both start as false.
     */
    var isSelected = false
    var isMaskChecked = false
}
