/*
 * A bottom-sheet dialog base on QMUIBaseDialog. A shared layout holds a rounded QMUILinearLayout,
 * mRootView, that subclasses fill through addContentView, plus a touch_outside view that dismisses
 * the dialog. onCreate pins the window to the bottom at full width with wrapped height. show
 * slides mRootView up from a screen-height offset over 300 ms. dismiss slides it down by its
 * measured height over 200 ms and calls the real dismissal only when that animation ends.
 * setRadius rounds mRootView.
 */
package com.belvirex.calendar.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.core.view.ViewCompat

import com.belvirex.androidmysdk.R
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.qmuiteam.qmui.layout.QMUIPriorityLinearLayout
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog

open class MyAutoBottomPopup(mContext: Context,style:Int = R.style.MyBotDialog) : QMUIBaseDialog(mContext, style) {

    private lateinit var mRootView: QMUILinearLayout

    init {

        val dialogView: ViewGroup = layoutInflater.inflate(R.layout.dialog_my_bottom_sheet, null) as ViewGroup
        mRootView = dialogView.findViewById<View>(R.id.bottom_sheet) as QMUILinearLayout

        val mAction = dialogView

        // This runs the overridden dismiss, so outside taps also get the slide-out.
        dialogView.findViewById<View>(R.id.touch_outside).setOnClickListener { dismiss() }
        setContentView(mAction, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun addContentView(view: View, layoutParams: QMUIPriorityLinearLayout.LayoutParams?) {
        mRootView.addView(view, layoutParams)
    }

    fun addContentView(view: View) {
        // Content defaults to full width and wrapped height, with priority 1 passed to the
        // priority linear layout.
        val layoutParams = QMUIPriorityLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setPriority(1)
        mRootView.addView(view, layoutParams)
    }

    override fun dismiss() {
        // For a sheet 600 px tall, translationY goes from 0 to 600, so the sheet ends just below
        // its resting place.
        val measuredHeight = mRootView.getMeasuredHeight()
        val objectAnimator = ObjectAnimator.ofFloat(mRootView, "translationY", 0f, measuredHeight.toFloat()).setDuration(200.toLong())
        objectAnimator.start()
        objectAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The base dismiss is deferred to the end callback; calling it right away would
                // remove the window before the slide-out is seen.
                super@MyAutoBottomPopup.dismiss()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A Dialog has a window once created, and the !! throws if it does not.
        val window: Window = getWindow()!!
        val layoutParams: WindowManager.LayoutParams = window.getAttributes()
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM
        getWindow()!!.setAttributes(layoutParams)
        // This asks for window insets to be sent again to mRootView after the window attributes
        // change.
        ViewCompat.requestApplyInsets(mRootView)
    }

    public override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            val right: Int = mRootView.getMeasuredWidth()
            val bottom: Int = mRootView.getMeasuredHeight()
        }
    }

    /**
     * The radius is in pixels; DatePickerBottomPopup converts from dp before calling this.
     */
    fun setRadius(radius: Int) {
        mRootView.setRadius(radius, 3)
    }

    override fun show() {
        super.show()
        // Starting at the full screen height puts the sheet off-screen whatever its own height; on
        // a 2000 px screen it starts 2000 px down and rises to 0.
        val oa: ObjectAnimator = ObjectAnimator.ofFloat(mRootView, "translationY", QMUIDisplayHelper.getScreenHeight(getContext()).toFloat(), 0F).setDuration(300.toLong())
        oa.start()
    }
}
