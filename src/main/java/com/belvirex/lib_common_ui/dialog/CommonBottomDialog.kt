/*
 * A BottomSheetDialogFragment whose content is inflated from the given layout id and set up by the
 * initView callback. setInitView can also supply that callback after construction.
 */
package com.belvirex.lib_common_ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 底部弹出的通用对话框：内容是调用方给的布局，控件和点击在 initView 里由调用方配置。
 * 系统重建（旋转、进程恢复）时用无参构造，调用方的布局和 initView 已不在，对话框随即关闭。
 */
class CommonBottomDialog @JvmOverloads constructor(
    @LayoutRes private val layoutId: Int = 0,
    private var initView: ((View) -> Unit)? = null
) : BottomSheetDialogFragment() {

    fun setInitView(initView: (View) -> Unit) {
        this.initView = initView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 0 is the default id, the value left by the argument-less constructor.
        if (layoutId == 0) {
            dismiss()
            return null
        }
        val view = inflater.inflate(layoutId, container, false)
        // Runs on each view creation before the view is returned; a null callback leaves the
        // layout unconfigured.
        initView?.invoke(view)
        return view
    }
}
