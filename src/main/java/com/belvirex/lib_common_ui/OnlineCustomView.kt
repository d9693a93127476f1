/*
 * A floating icon that slides between a shown and a hidden position, with the state kept in
 * onlineServerHide. Clicking the hide icon while shown slides both icons 66 px right, then clears
 * the translation and pins the main icon with an 8 dp left margin. Clicking the main icon while
 * hidden slides both icons 74 px left and restores a 74 dp right margin. Clicking it while shown
 * calls the listener instead. The flag flips only at the end of the main icon's animation, so
 * clicks made during the 500 ms slide still see the old state.
 */
package com.belvirex.lib_common_ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

class OnlineCustomView : FrameLayout {

    /**
     * Stays null until set, and then a click in the shown state does nothing.
     */
    private var jumpToOnlineServerListener : OnJumpToOnlineServerListener ?= null
    private lateinit var ivOnlineServer : ImageView
    private lateinit var ivOnlineServerHide : ImageView

    constructor(context: Context) : super(context) {
        init(null)
    }
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(attributeSet)
    }
    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(context, attributeSet, i) {
        init(attributeSet)
    }

    /**
     * false means shown; it is changed only inside the main icon's animation end actions.
     */
    private var onlineServerHide = false

    private fun init(attrs: AttributeSet?) {
        // attachToRoot is true, so the returned view is this FrameLayout, and findViewById
        // searches the inflated children.
        val rootView = LayoutInflater.from(context).inflate(R.layout.online_custom, this, true)
        ivOnlineServerHide = rootView.findViewById(R.id.iv_online_server_hide)
        ivOnlineServer = rootView.findViewById(R.id.iv_online_server)
        ivOnlineServerHide.setOnClickListener {
            // Requires the icon's parent to be a ConstraintLayout, or the cast throws
            // ClassCastException.
            val lp = ivOnlineServer.layoutParams as ConstraintLayout.LayoutParams
            if (!onlineServerHide) {
                //在现在位置的基础上,平移66像素
                ivOnlineServer.animate().translationX(66f).setDuration(500).withEndAction {
                    //移动完毕后,复位平移,改用边距固定位置
                    ivOnlineServer.translationX = 0f
                    // Translation is reset first, so the margin alone now holds the icon where the
                    // slide ended.
                    lp.leftMargin = dip2px(context, 8f)
                    lp.rightMargin = dip2px(context, 0f)
                    onlineServerHide = !onlineServerHide
                    ivOnlineServer.layoutParams = lp
                }.start()
                // The hide icon moves with the main icon and then snaps back to its laid-out
                // position.
                ivOnlineServerHide.animate().translationX(66f).setDuration(500).withEndAction {
                    ivOnlineServerHide.translationX = 0f
                }.start()
            }
        }
        ivOnlineServer.setOnClickListener {
            val lp = ivOnlineServer.layoutParams as ConstraintLayout.LayoutParams
            if (onlineServerHide) {
                ivOnlineServer.animate().translationX(-74f).setDuration(500).withEndAction {
                    ivOnlineServer.translationX = 0f
                    lp.rightMargin = dip2px(context, 74f)
                    lp.leftMargin = dip2px(context, 0f)
                    ivOnlineServer.layoutParams = lp
                    onlineServerHide = !onlineServerHide
                }.start()
                ivOnlineServerHide.animate().translationX(-74f).setDuration(500).withEndAction {
                    ivOnlineServerHide.translationX = 0f
                }.start()
            } else {
                // Reached only when the icon is in the shown state.
                jumpToOnlineServerListener?.jumpToOnlineServer()
            }
        }
    }

    fun setOnJumpToOnlineServerListener(listener: OnJumpToOnlineServerListener) {
        jumpToOnlineServerListener = listener
    }

    interface OnJumpToOnlineServerListener {
        fun jumpToOnlineServer()
    }

    /**
     * Adding 0.5 rounds to the nearest pixel for positive values; at density 2.0, 8 dp gives 8 × 2
     * + 0.5 = 16.5, which becomes 16.
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
