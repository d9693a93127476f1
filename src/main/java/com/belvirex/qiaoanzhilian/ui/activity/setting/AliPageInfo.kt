package com.belvirex.qiaoanzhilian.ui.activity.setting

import java.io.Serializable

/**
 * "pageInfo": {
"nextValid": true,
"nextBeginTime": 1572530257,
"pageStart": 10
}
 */
data class AliPageInfo(val nextValid: Boolean = false, val nextBeginTime: Long? = null, val pageStart: Int = 0) : Serializable
