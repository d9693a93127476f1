package com.belvirex.qiaoanzhilian.ui.activity.popupwindow

import android.app.AlertDialog
import android.content.Context
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinBuilder

/**
 * Queued prompt before playing over mobile data. [onPlay] and [onAlwaysPlay] are the two ways to play
 * (this time, or without asking again: the screen keeps that choice); [onCancel] runs when the user
 * declines (button, back key or outside tap). The queue moves on when the dialog closes.
 */
class UsePhoneDataDialogBuilder(
    private val context: Context,
    private val onPlay: Runnable?,
    private val onAlwaysPlay: Runnable?,
    private val onCancel: Runnable?
) : PopWinBuilder<Any> {

    override fun getName(): String = ""

    override fun buildPopWindow(data: Any?, chain: PopChain) {
        var chosen = false
        AlertDialog.Builder(context)
            .setTitle(R.string.tips)
            .setMessage(R.string.use_phone_data_tip)
            .setPositiveButton(R.string.use_phone_data_play) { _, _ -> chosen = true; onPlay?.run() }
            .setNeutralButton(R.string.use_phone_data_always) { _, _ -> chosen = true; onAlwaysPlay?.run() }
            .setNegativeButton(R.string.cancel, null)
            .setOnDismissListener {
                if (!chosen) onCancel?.run()
                chain.showNext()
            }
            .show()
    }
}
