/*
 * Shows a caller-supplied layout in a DialogFragment and hands the inflated view and the fragment
 * to initView, so the caller wires up the controls and decides when to close. onCreateView builds
 * the content. onStart runs once the dialog window exists and sizes that window.
 */
package com.belvirex.lib_common_ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * 居中的通用对话框：内容是调用方给的布局，控件和点击在 initView 里配置（拿到内容视图和对话框本身）。
 * 系统重建（旋转、进程恢复）时用无参构造，调用方的布局和 initView 已不在，对话框随即关闭。
 */
class CommonCenterDialog(
    @LayoutRes private val layoutId: Int = 0,
    private val initView: (View, CommonCenterDialog) -> Unit = { _, _ -> }
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Zero is the default, and only the no-argument construction used on recreation produces
        // it; with nothing to inflate, the dialog closes itself.
        if (layoutId == 0) {
            dismiss()
            return null
        }
        val view = inflater.inflate(layoutId, container, false)
        initView(view, this)
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The width is 85% of the screen width in pixels, so 1080 px gives 918, and the height
            // follows the content.
            setLayout((resources.displayMetrics.widthPixels * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
