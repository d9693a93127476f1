/*
 * Carries face feature items and the row key that starts the next search.
 */
package com.raldatro.lib_common_data.bean

data class FaceListInfo2(
    var nextStartRowKey: String? = null, // 下一次的搜索记录
    val faceFeatureInfoDTOList: MutableList<FaceItem2>? = null
) : NewBaseHeader()
