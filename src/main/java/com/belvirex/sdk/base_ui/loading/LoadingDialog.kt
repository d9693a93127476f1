package com.belvirex.sdk.base_ui.loading

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.belvirex.androidmysdk.R
import java.util.WeakHashMap

/**
 * 加载对话框管理器（支持多个 Activity 独立显示）
 * 每个 Activity 独立管理自己的 LoadingDialog
 */
object LoadingDialog {

    /** Dialog 外层 Window 的 dim 透明度 */
    const val DEFAULT_DIM_AMOUNT = 0.45f

    /** 使用WeakHashMap存储Activity和其LoadingDialog信息，避免内存泄漏 */
    private val entries = WeakHashMap<Activity, Entry>()

    /**
     * Bound to the main looper so work posted from any thread runs where Dialog and Glide may be
     * touched.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** 每个 Activity 对应的 onDestroy 清理观察者，用于在 Activity 销毁时从 Lifecycle 移除 */
    private val destroyObservers = WeakHashMap<Activity, DefaultLifecycleObserver>()

    /**
     * 封装当前 Activity 对应的 LoadingDialog 与 Glide 绑定的 ImageView，并支持「Activity 销毁」与「dismiss」两条清理路径。
     * 原因：
     * - 用 Glide.with(activity) 绑定了 loadingIv，会持有 Activity 引用；若 Activity 销毁时不清理，会造成内存泄漏。
     * - 稳定支持 Activity 销毁与页面 dismiss 的清理流程：使用 Lifecycle 监听 onDestroy 主动清理，并在 dismiss 时兜底检查 Activity 生命周期后再清理，避免泄漏。
     */
    class Entry(
        val dialog: Dialog,
        private val dialogContentRl: RelativeLayout?,
        private val loadingIv: ImageView?,
        private val messageView: TextView?,
        var config: LoadingConfig,
    ) {

        /** 清理 Glide 对 activity 的绑定，避免 Activity 销毁后仍被 Glide 持有导致泄漏；activity 为 null 或已销毁时不做处理。 */
        private fun clearGlide(activity: Activity?) {
            val iv = loadingIv
            // release() passes null here, so the Glide request is cleared only on the
            // dismiss(host) path while the activity is still alive.
            if (iv == null || activity == null || !isAlive(activity)) return
            Glide.with(activity).clear(iv)
        }

        /** Dialog 正在显示时关闭；skipActivityCheck 为 false 时仅当 activity 未销毁才关闭 */
        private fun dismissDialogIfShowing(skipActivityCheck: Boolean, activity: Activity?) {
            if (!dialog.isShowing) return
            // With skipActivityCheck true the dialog is dismissed even if the activity is
            // finishing or destroyed; any exception from that is swallowed.
            val canDismiss = skipActivityCheck || (activity != null && isAlive(activity))
            if (canDismiss) {
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    // Activity 可能已销毁，忽略
                }
            }
        }

        /** 按新配置刷新当前 Entry，供 show(Activity, String) / show(Activity, LoadingConfig) 共用。 */
        fun apply(config: LoadingConfig) {
            this.config = config
            bindMessage(messageView, config.message)
            bindTransparentBackground(dialogContentRl, config.transparentBackground)
            dialog.setCancelable(config.cancelable)
            dialog.setCanceledOnTouchOutside(config.cancelOnTouchOutside)
        }

        /** 关闭时清理 Glide（绑定该 Activity 的 ImageView）并关闭 Dialog。 */
        fun dismiss(host: Activity) {
            clearGlide(host)
            dismissDialogIfShowing(false, host)
        }

        /** Activity 已销毁时使用：不清理 Glide，直接关闭正在显示的 Dialog（不检查 Activity 状态）。 */
        fun release() {
            // Passing null makes clearGlide return at once; only the dialog is closed.
            clearGlide(null)
            dismissDialogIfShowing(true, null)
        }

        companion object {
            fun create(host: Activity, config: LoadingConfig): Entry? {
                if (!isAlive(host)) return null
                val contentView = LayoutInflater.from(host)
                    .inflate(R.layout.show_loading_dialog, null)
                val dialogContentRl = contentView.findViewById<RelativeLayout>(R.id.dialog_content)
                val loadingIv = contentView.findViewById<ImageView>(R.id.iv_loading_animation)!!
                Glide.with(host).asGif()
                    .load(R.drawable.loadding)
                    .into(loadingIv)
                val messageView = contentView.findViewById<TextView>(R.id.tv_dialog_notice)
                bindMessage(messageView, config.message)
                bindTransparentBackground(dialogContentRl, config.transparentBackground)
                val dialog = Dialog(host, R.style.LoadingDialog)
                dialog.setContentView(contentView)
                dialog.window?.apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    setDimAmount(DEFAULT_DIM_AMOUNT)
                }
                dialog.setCancelable(config.cancelable)
                dialog.setCanceledOnTouchOutside(config.cancelOnTouchOutside)
                // The listener reads entry.config when the dialog is dismissed, not when it is
                // created, so an onDismissListener set later through apply() is the one called.
                lateinit var entry: Entry
                entry = Entry(dialog, dialogContentRl, loadingIv, messageView, config)
                // Covers dismissal by back press or touch outside, which never goes through
                // dismiss(host). The listener runs after the dismiss, when a newer dialog may already
                // be the host's entry, so only this dialog's own entry is removed.
                dialog.setOnDismissListener { d ->
                    entry.config.onDismissListener?.onDismiss(d)
                    // dismiss 时从 entries 移除
                    synchronized(entries) { entries.remove(host, entry) }
                }
                return entry
            }
        }
    }

    /**
     * 为当前 Activity 注册 onDestroy 清理监听，在 Activity 销毁时调用 dismiss(activity) 清除 Dialog 并移除 entries。
     * 通过 Lifecycle 监听，在 Activity 销毁时能稳定、统一清理，防止泄漏。
     */
    private fun ensureDestroyObserver(activity: Activity) {
        // Only one observer per activity, so repeated show() calls do not stack onDestroy
        // callbacks.
        if (destroyObservers.containsKey(activity)) return
        val observer = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                destroyObservers.remove(activity)
                // Runs on the main thread, so the posted block runs at once; it picks dismiss or
                // release from the activity's state at that moment.
                dismiss(activity)
            }
        }
        // Stored only when the activity is a LifecycleOwner; other activities get no onDestroy
        // cleanup.
        val owner = activity as? LifecycleOwner ?: return
        destroyObservers[activity] = observer
        owner.lifecycle.addObserver(observer)
    }

    /**
     * 显示加载对话框（外层透明度为 [DEFAULT_DIM_AMOUNT]）。
     * - 空白文案：文本隐藏。
     * - Activity 已销毁：不创建也不 show。
     */
    @JvmStatic
    fun show(host: Activity, message: String?) {
        show(host, LoadingConfig(message = message))
    }

    /**
     * 显示加载对话框（使用 [LoadingConfig]）。
     */
    @JvmStatic
    fun show(host: Activity, config: LoadingConfig) {
        // Liveness is re-checked inside because, when called off the main thread, the activity may
        // finish before the posted block runs.
        runOnMain {
            if (!isAlive(host)) return@runOnMain
            ensureDestroyObserver(host)

            val existing = synchronized(entries) { entries[host] }
            // A dialog that is already showing is reused: only its message, background and cancel
            // flags change, and no second dialog is opened.
            existing?.let { entry ->
                if (entry.dialog.isShowing) {
                    if (!isAlive(host)) {
                        synchronized(entries) { entries.remove(host) }?.release()
                        return@runOnMain
                    }
                    entry.apply(config)
                    return@runOnMain
                }
            }
            // An entry that exists but is not showing is dropped and replaced by a freshly built
            // dialog.
            synchronized(entries) { entries.remove(host) }?.release()

            if (!isAlive(host)) return@runOnMain

            val entry = Entry.create(host, config) ?: return@runOnMain
            synchronized(entries) { entries[host] = entry }
            try {
                if (isAlive(host)) {
                    entry.dialog.show()
                }
            } catch (e: Exception) {
                // If show() throws, the entry is removed so isShowing() does not report a dialog
                // that never appeared.
                synchronized(entries) { entries.remove(host) }?.release()
            }
        }
    }



    /**
     * 关闭加载对话框
     */
    @JvmStatic
    fun dismiss(host: Activity) {
        runOnMain {
            // The entry is removed before dismissing, so the dismiss listener's own remove finds
            // nothing.
            synchronized(entries) { entries.remove(host) }?.let { entry ->
                if (isAlive(host)) {
                    entry.dismiss(host)
                } else {
                    entry.release()
                }
            }
        }
    }

    /**
     * 检查指定 Activity 的加载对话框是否正在显示
     * 注：返回结果为调用时的瞬时快照，异步 dismiss 后若不再次调用将不会自动更新。
     */
    @JvmStatic
    fun isShowing(host: Activity): Boolean {
        // Reads the map on the caller's thread without going through runOnMain, so a pending
        // posted show or dismiss is not reflected yet.
        return synchronized(entries) { entries[host] }?.dialog?.isShowing == true
    }

    private fun isAlive(activity: Activity): Boolean {
        return !activity.isFinishing && !activity.isDestroyed
    }

    private fun bindMessage(messageView: TextView?, rawMessage: CharSequence?) {
        if (messageView == null) return
        // Null and "" hide the text; whitespace-only text such as " " is still shown.
        if (TextUtils.isEmpty(rawMessage)) {
            messageView.visibility = View.GONE
            return
        }
        messageView.visibility = View.VISIBLE
        messageView.text = rawMessage
    }

    private fun bindTransparentBackground(dialogContentRl: RelativeLayout?, transparentBackground: Boolean) {
        if (dialogContentRl == null) return
        if (transparentBackground) {
            // 内容区不绘制底板，仅外层 Window dim
            dialogContentRl.setBackgroundColor(Color.TRANSPARENT)
        } else {
            dialogContentRl.setBackgroundResource(R.drawable.dialog_back)
        }
    }

    /**
     * 保证 action 在主线程执行，保护 Dialog/Glide/Handler 等 UI 相关操作的线程安全。
     */
    private fun runOnMain(action: () -> Unit) {
        // On the main thread the action runs synchronously. From other threads it is queued, and
        // queued actions run in posting order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            mainHandler.post { action() }
        }
    }
}
