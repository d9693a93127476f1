/*
 * Extends NewBaseHeader with a string face id and an integer similarity value, both nullable.
 */
package com.raldatro.lib_common_data.bean

data class FaceFeatureInfo(
    var face_id : String ?= null,
    var similar_value : Int ?= null
) : NewBaseHeader()
