/*
 * Serializable page of Ali cloud video records with its paging fields.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting

import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.AliCloudVideoInfo

import java.io.Serializable

/**
 * Each field is nullable and defaults to null.
 */
data class AliCouldResponse(val recordFileList: List<AliCloudVideoInfo>? = null,
                            val nextValid: Boolean ? = null,
                            val nextBeginTime: Long? = null) : Serializable
