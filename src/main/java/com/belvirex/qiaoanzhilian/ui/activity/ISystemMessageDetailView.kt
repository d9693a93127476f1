package com.belvirex.qiaoanzhilian.ui.activity

import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse

/**
 * Answers of [SystemMessageDetailPresenterImpl]. On failure msg is the error text.
 */
interface ISystemMessageDetailView {

    fun onMsgAsReadResponse(success: Boolean, message: Any?)

    /** [hasUnread]: whether the user has unread system messages. */
    fun onMsgUnreadResponse(success: Boolean, hasUnread: Boolean, msg: String)

    fun onQuitShareResponse(success: Boolean, msg: Any?)

    fun onAcceptShareResponse(success: Boolean, msg: Any?)

    fun onRejectShareResponse(success: Boolean, msg: Any?)

    /** A share was ended: [isSelf] by this user, [isCancel] cancelled by the sharer; [message] tells which. */
    fun shareOperationCallback(isSelf: Boolean, isCancel: Boolean, message: String?) {}

    /** The share message has become invalid (cancelled by the sharer) before it was answered. */
    fun cancelShareMsgInvalid(systemMessage: String?, systemMessageItem: SystemMessageListResponse.DataBean.RowsBean?) {}
}
