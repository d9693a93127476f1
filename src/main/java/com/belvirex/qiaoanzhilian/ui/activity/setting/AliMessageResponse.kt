/*
 * Serializable page of Ali alarm messages with its paging fields; each field is nullable and
 * defaults to null.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting

import com.belvirex.biz.msg_list.AliAlarmMessageInfo

import java.io.Serializable

data class AliMessageResponse(
    val eventList: List<AliAlarmMessageInfo>? = null,
    val nextValid: Boolean? = null,
    val nextBeginTime: Long? = null
) : Serializable
