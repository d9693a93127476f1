package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.app.AlertDialog
import android.content.Context
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinBuilder

/**
 * Cloud-storage prompt listing the packages the server named (prompt status 2); [onClosed] runs
 * when the dialog closes in any way.
 */
class CloudListPopupBuilder(private val context: Context, private val packageList: List<String>) {
    fun show(onClosed: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(R.string.tips)
            .setItems(packageList.toTypedArray(), null)
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener { onClosed() }
            .show()
    }
}

/** Cloud-storage prompt showing the server's message text (prompt status 3). */
class CloudPromptPopupBuilder(private val context: Context, private val message: String?) {
    fun show(onClosed: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(R.string.tips)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener { onClosed() }
            .show()
    }
}

/** Puts the cloud package list prompt in the popup queue; the queue moves on when it closes. */
class CloudListQueueItem(private val builder: CloudListPopupBuilder) : PopWinBuilder<Any> {
    override fun getName(): String = ""

    override fun buildPopWindow(data: Any?, chain: PopChain) {
        builder.show { chain.showNext() }
    }
}

/** Puts the cloud message prompt in the popup queue; the queue moves on when it closes. */
class CloudPromptQueueItem(private val builder: CloudPromptPopupBuilder) : PopWinBuilder<Any> {
    override fun getName(): String = ""

    override fun buildPopWindow(data: Any?, chain: PopChain) {
        builder.show { chain.showNext() }
    }
}
