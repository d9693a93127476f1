/*
 * Shows a full-width drop-down list of event filter options, keeping the selection in curPosition
 * and mirroring it into the data-bound layout's position variable. Tapping an option stores its
 * integer code, passes the code to onItemClickListener and dismisses the popup, and the last
 * option stores -1. When isLingDouble is false, five of the options are hidden. Opening through
 * showAsDropDown sizes the scrolling content to at most the screen height and slides it down from
 * above.
 */
package com.belvirex.lib_common_ui.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.belvirex.lib_common_ui.R
import com.belvirex.lib_common_ui.databinding.PopupEventScreenBinding

/**
 * 警报筛选弹框
 */
class EventScreenPopup(
    val context: Context,
    val isLingDouble: Boolean? = false
) : PopupWindow(context) {
    /**
     * Defaults to a no-op so option clicks work before any listener is set.
     */
    var onItemClickListener: (Int) -> Unit = {}

    /**
     * The -1 initializer writes the field directly without running this setter, so the init block
     * copies it into the binding itself.
     */
    var curPosition = -1
        set(value) {
            field = value
            binding?.position = value
        }

    /**
     * Declared before the init block, so it is inflated by the time the listeners are attached. A
     * null result makes every binding call below a no-op and leaves the popup without content.
     */
    var binding: PopupEventScreenBinding? =
        DataBindingUtil.inflate(
            LayoutInflater.from
                (this.context),
            R.layout.popup_event_screen, null, false
        )

    init {
        binding?.position = curPosition
        binding?.linEventType1?.setOnClickListener {
            curPosition = 200
            binding?.position = curPosition
            onItemClickListener(curPosition)

            dismiss()
        }
        binding?.linEventType2?.setOnClickListener {
            curPosition = 201
            binding?.position = curPosition
            onItemClickListener(curPosition)

            dismiss()
        }
        binding?.linEventType3?.setOnClickListener {
            curPosition = 202
            binding?.position = curPosition
            onItemClickListener(curPosition)

            dismiss()
        }
        binding?.linEventTypeFace?.setOnClickListener {
            curPosition = 109
            binding?.position = curPosition
            onItemClickListener(curPosition)

            dismiss()
        }
        binding?.linEventTypeMove?.setOnClickListener {
            curPosition = 0
            binding?.position = curPosition
            onItemClickListener(curPosition)

            dismiss()
        }
        binding?.linEventTypePerson?.setOnClickListener {
            curPosition = 102
            binding?.position = curPosition
            onItemClickListener(curPosition)

            dismiss()
        }
        binding?.linEventTypePet?.setOnClickListener {
            curPosition = 105
            binding?.position = curPosition
            onItemClickListener(curPosition)

            dismiss()
        }
        binding?.linEventTypePackage?.setOnClickListener {
            curPosition = 1017
            binding?.position = curPosition
            onItemClickListener(curPosition)

            dismiss()
        }
        binding?.linEventType4?.setOnClickListener {
            curPosition = -1
            binding?.position = curPosition
            onItemClickListener(curPosition)

            dismiss()
        }
        binding?.vTouchOutside?.setOnClickListener {
            dismiss()
        }

        // The default is false, so only a caller passing true sees all options.
        if (!isLingDouble!!) {
            //隐藏人脸、移动、人形、宠物、包裹筛选项
            binding?.linEventTypeFace?.visibility = View.GONE
            binding?.linEventTypeMove?.visibility = View.GONE
            binding?.linEventTypePerson?.visibility = View.GONE
            binding?.linEventTypePet?.visibility = View.GONE
            binding?.linEventTypePackage?.visibility = View.GONE
        }

        // The transparent background, together with outside-touchable and focusable, lets taps
        // outside the window dismiss it, and the vTouchOutside view also dismisses on click.
        setBackgroundDrawable(ColorDrawable(0x00000000))
        isOutsideTouchable = true
        isFocusable = true
        // Zero turns off the window animation, and the slide in showAsDropDown takes its place.
        animationStyle = 0
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = binding?.root
    }

    fun setPosition(position: Int) {
        this.curPosition = position
        binding?.position = position
    }

    override fun showAsDropDown(anchor: View?) {
        super.showAsDropDown(anchor)

        binding?.let { binding ->
            val widthSpec =
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val heightSpec =
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            // Measured without constraints to get the full content height, which is then capped:
            // for example, 2600 px on a 2000 px screen becomes 2000, while 900 px stays 900.
            binding.scrollContent.measure(widthSpec, heightSpec)
            val maxHeight = context.resources.displayMetrics.heightPixels
            val targetHeight = binding.scrollContent.measuredHeight.coerceAtMost(maxHeight)
            binding.scrollContent.layoutParams.height = targetHeight
            binding.scrollContent.requestLayout()

            // Starts one full content height above its place and slides down to zero over 200 ms.
            ObjectAnimator.ofFloat(
                binding.scrollContent, "translationY",
                -targetHeight.toFloat(), 0f
            ).apply {
                duration = 200
            }.start()
        }
    }
}
