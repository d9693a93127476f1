package com.belvirex.lib_common_ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 底部弹出的通用对话框：内容是调用方给的布局，控件和点击在 initView 里由调用方配置。
 */
class CommonBottomDialog @JvmOverloads constructor(
    @LayoutRes private val layoutId: Int,
    private var initView: ((View) -> Unit)? = null
) : BottomSheetDialogFragment() {

    fun setInitView(initView: (View) -> Unit) {
        this.initView = initView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(layoutId, container, false)
        initView?.invoke(view)
        return view
    }
}
