/*
 * Builds a ShareMessage from a share-info response and shows it in a single dialog slot,
 * commonShareDialog. Invite and apply dialogs use refuse/accept buttons and pass a three-way
 * ShareDialogAction. The other dialogs go through confirm, which uses cancel/confirm buttons and
 * turns the action into a Boolean that is true only for POSITIVE. The manager is a lazily created
 * singleton reached through instance.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper

import android.app.Activity
import android.text.TextUtils
import com.belvirex.androidmysdk.setting.globalListener.bean.GetDeviceShareInfoResp
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog
import com.belvirex.qiaoanzhilian.R

/**
 * The dialogs of device sharing (invites, applications, their results). One dialog is shown at a
 * time: a new one closes the one before. Each reports the user's answer once.
 */
class ShareDialogManager private constructor() {

    enum class ShareDialogAction { POSITIVE, NEGATIVE, CLOSE }

    /** What a share dialog tells: the device, the two accounts and, for some, a ready text. */
    class ShareMessage {
        var deviceId: String? = null
        var deviceName: String? = null
        /** The other user's account as shown (may be masked). */
        var userAccountName: String? = null
        var shareUser: String? = null
        var content: String? = null
    }

    private var commonShareDialog: ConfirmOrCancelDialog? = null

    /**
     * With null data every field stays null. deviceName falls back to device_id when device_name
     * is null, so the dialog still names the device by its id.
     */
    fun transformToShareMessage(event: GetDeviceShareInfoResp): ShareMessage = ShareMessage().apply {
        val data = event.data
        // userAccountName comes from the initiator account and shareUser from the target account.
        deviceId = data?.device_id
        deviceName = data?.device_name ?: data?.device_id
        userAccountName = data?.initiator_user_account
        shareUser = data?.target_user_account
    }

    fun showShareInviteDialog(activity: Activity, message: ShareMessage, onAction: (ShareDialogAction) -> Unit) {
        // Null names become empty strings in the formatted text, so the dialog still shows and is
        // not closed by the empty-content check in show.
        val content = activity.getString(R.string.share_invite_content, message.userAccountName.orEmpty(), message.deviceName.orEmpty())
        show(activity, content, activity.getString(R.string.share_msg_refuse), activity.getString(R.string.share_msg_accept), onAction)
    }

    fun showReceiveShareApplyDialog(activity: Activity, message: ShareMessage, onAction: (ShareDialogAction) -> Unit) {
        val content = activity.getString(R.string.share_receive_apply_content, message.userAccountName.orEmpty(), message.deviceName.orEmpty())
        show(activity, content, activity.getString(R.string.share_msg_refuse), activity.getString(R.string.share_msg_accept), onAction)
    }

    fun showApplyShareDialog(activity: Activity, message: ShareMessage, onResult: (Boolean) -> Unit) =
        confirm(activity, activity.getString(R.string.share_apply_content, message.userAccountName.orEmpty()), onResult)

    fun showApplyShareCancelDialog(activity: Activity, message: ShareMessage, onResult: (Boolean) -> Unit) =
        confirm(activity, activity.getString(R.string.share_apply_cancel_content, message.userAccountName.orEmpty(), message.deviceName.orEmpty()), onResult)

    /**
     * A non-null content replaces the default text. An empty content string reaches show, which
     * then reports CLOSE at once, so onResult receives false and no dialog appears.
     */
    fun showShareApplyInvalidDialog(activity: Activity, message: ShareMessage, onResult: (Boolean) -> Unit) =
        confirm(activity, message.content ?: activity.getString(R.string.device_share_apply_invalid), onResult)

    fun showShareSuccessDialog(activity: Activity, message: ShareMessage, onResult: (Boolean) -> Unit) =
        confirm(activity, message.content ?: activity.getString(R.string.share_success_content), onResult)

    fun showShareRemindDialog(activity: Activity, message: ShareMessage, onResult: (Boolean) -> Unit) =
        confirm(activity, message.content ?: activity.getString(R.string.share_remind_content), onResult)

    fun showGotoMsgCenter(activity: Activity, message: ShareMessage, onResult: (Boolean) -> Unit) =
        confirm(activity, message.content ?: activity.getString(R.string.share_goto_msg_center_content), onResult)

    fun dismissCommonShareDialog() {
        // The dialog is dismissed only if it is showing, but the slot is cleared either way. The
        // dismissed dialog's callback is not invoked.
        commonShareDialog?.takeIf { it.isShowing }?.dismiss()
        commonShareDialog = null
    }

    private fun confirm(activity: Activity, content: String, onResult: (Boolean) -> Unit) =
        show(activity, content, activity.getString(R.string.cancel), activity.getString(R.string.confirm)) {
            onResult(it == ShareDialogAction.POSITIVE)
        }

    private fun show(activity: Activity, content: String, left: String, right: String, onAction: (ShareDialogAction) -> Unit) {
        // The previous dialog is closed before the checks below, so it closes even when the new
        // one is not shown.
        dismissCommonShareDialog()
        // If the activity is finishing or the content is empty, CLOSE is reported synchronously
        // and no dialog is created.
        if (activity.isFinishing || TextUtils.isEmpty(content)) {
            onAction(ShareDialogAction.CLOSE)
            return
        }
        val dialog = ConfirmOrCancelDialog(activity, activity.getString(R.string.tips), content, left, right)
        // Guards against a second click or back press: only the first action reaches onAction.
        var answered = false
        val answer = { action: ShareDialogAction ->
            if (!answered) {
                answered = true
                dialog.dismiss()
                // The slot is cleared only if it still holds this dialog; a newer dialog may
                // already have replaced it.
                if (commonShareDialog === dialog) commonShareDialog = null
                onAction(action)
            }
        }
        dialog.setOnClickListener(object : ConfirmOrCancelDialog.onClickListener {
            override fun onLeftBtnClick() = answer(ShareDialogAction.NEGATIVE)
            override fun onRightBtnClick() = answer(ShareDialogAction.POSITIVE)
            // The back key counts as CLOSE, so confirm-style dialogs report false.
            override fun onKeyBack() = answer(ShareDialogAction.CLOSE)
        })
        // The dialog is stored before show so that a later show call or dismissCommonShareDialog
        // can close it.
        commonShareDialog = dialog
        dialog.show()
    }

    companion object {
        @JvmStatic
        val instance: ShareDialogManager by lazy { ShareDialogManager() }
    }
}
