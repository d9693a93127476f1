package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.belvirex.basic.component.ActivityManager
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.sdk.logger.LogUtils

/**
 * Keeps the setting commands that wait for the device's answer. The loading dialog shows while at least
 * one of them waits; an answer finishes its operation; one that gets no answer in time is dropped with
 * the fail tip.
 */
class LoadingOperationManager(
    private val showLoading: Boolean,
    private val failTip: String?,
    private val activity: Activity?
) {
    /** One command sent to the device, waiting for its answer. */
    class LoadingOperation(val name: String) {
        @Volatile
        var finished = false
            internal set
        internal var timeoutTask: Runnable? = null
    }

    private val handler = Handler(Looper.getMainLooper())
    private val pending = LinkedHashSet<LoadingOperation>()
    private var dialog: LoadingNewDialog? = null

    @Synchronized
    fun start(name: String, timeoutMs: Long = DEFAULT_TIMEOUT_MS): LoadingOperation {
        val operation = LoadingOperation(name)
        pending.add(operation)
        val timeout = Runnable { onTimeout(operation) }
        operation.timeoutTask = timeout
        handler.postDelayed(timeout, timeoutMs)
        if (showLoading) handler.post { showDialog() }
        return operation
    }

    /** Finishes the operation; false when it had already finished or timed out (a late answer). */
    @Synchronized
    fun finish(operation: LoadingOperation): Boolean {
        if (operation.finished) return false
        operation.finished = true
        operation.timeoutTask?.let { handler.removeCallbacks(it) }
        pending.remove(operation)
        if (pending.isEmpty()) handler.post { hideDialog() }
        return true
    }

    @Synchronized
    fun isWaiting(): Boolean = pending.isNotEmpty()

    private fun onTimeout(operation: LoadingOperation) {
        if (!finish(operation)) return
        LogUtils.e("SettingHelp: no answer to ${operation.name}")
        if (!failTip.isNullOrEmpty()) ToastUtil.showToast(failTip)
    }

    /** Drops every waiting operation and closes the dialog. */
    @Synchronized
    fun dismissAll() {
        pending.forEach {
            it.finished = true
            it.timeoutTask?.let { task -> handler.removeCallbacks(task) }
        }
        pending.clear()
        handler.post { hideDialog() }
    }

    private fun showDialog() {
        if (!isWaiting() || dialog?.isShowing == true) return
        val host = activity ?: ActivityManager.getInstance().topActivity ?: return
        if (host.isFinishing) return
        dialog = LoadingNewDialog(host, "").also { it.show() }
    }

    private fun hideDialog() {
        if (isWaiting()) return
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }

    companion object {
        const val DEFAULT_TIMEOUT_MS = 10_000L
    }
}
