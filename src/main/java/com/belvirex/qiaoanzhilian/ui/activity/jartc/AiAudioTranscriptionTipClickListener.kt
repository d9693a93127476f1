/*
 * Dialog click handler. Only the right button stores true under the AI audio transcription tip
 * preference key; the left button and back key do nothing.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog

class AiAudioTranscriptionTipClickListener : ConfirmOrCancelDialog.onClickListener {

    override fun onRightBtnClick() {
        SharedPrefsManager.putBoolean("is_show_ai_audio_transcription_tip_dialog", true)
    }

    override fun onLeftBtnClick() {}

    override fun onKeyBack() {}
}
