package com.belvirex.qiaoanzhilian.ui.activity.popupwindow

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.belvirex.qiaoanzhilian.R

/**
 * 滑块验证: before a verification code is sent again, the user drags the slider to the right end.
 * Releasing it short of the end puts it back to the start; reaching the end closes the dialog and
 * calls [OnClickListener.onClickMatchSuccess].
 */
class HuaKuaiDialog(context: Context) : Dialog(context) {

    interface OnClickListener {
        fun onClickMatchSuccess()
    }

    private var listener: OnClickListener? = null

    fun setListener(listener: OnClickListener?) {
        this.listener = listener
    }

    init {
        val pad = (context.resources.displayMetrics.density * 20).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
            setBackgroundResource(R.drawable.bg_r12_ffffff)
        }
        content.addView(TextView(context).apply {
            setText(R.string.huakuai_drag_tip)
            setTextColor(Color.parseColor("#FF333333"))
            textSize = 15f
        })
        val slider = SeekBar(context).apply {
            max = MAX
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    if (seekBar.progress >= MAX - MATCH_TOLERANCE) {
                        dismiss()
                        listener?.onClickMatchSuccess()
                    } else {
                        seekBar.progress = 0
                    }
                }
            })
        }
        content.addView(slider, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = pad })
        setContentView(content)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        private const val MAX = 100
        /** How far from the right end a release still counts as a match. */
        private const val MATCH_TOLERANCE = 3
    }
}
