/*
 * Serializable result carrying only a nullable subscribe_id, which stays null unless set.
 */
package com.belvirex.service.cloudStorage

import java.io.Serializable

/** 兑换增值包 返回 */
data class ClaimVasPkgResp(
   var subscribe_id: String? = null
): Serializable
{
    override fun toString(): String {
        return "ClaimVasPkgResp(subscribe_id=$subscribe_id)"
    }


}
