/*
 * Carries optional, serializable phone-binding and owner details, each null by default.
 */
package com.belvirex.service.device

import java.io.Serializable

data class BoundInfo(
    var bound_phone: String? = null,
    var owner_account: String? = null,
    var owner_user_id: String? = null,
    var msg_id: String? = null,
) : Serializable {
    /**
     * Output matches the data-class default format.
     */
    override fun toString(): String {
        return "BoundInfo(bound_phone=$bound_phone, owner_account=$owner_account, owner_user_id=$owner_user_id, msg_id=$msg_id)"
    }
}
