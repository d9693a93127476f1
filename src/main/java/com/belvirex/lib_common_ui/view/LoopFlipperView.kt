/*
 * A ViewFlipper whose start path sets the framework's private mStarted field and calls its private
 * updateRunning method through reflection. When that reflection fails, it falls back to the normal
 * startFlipping. isStopFlipping remembers an explicit stopFlipping call and chooses the argument
 * that the overridden startFlipping passes on. Starts and stops only act when there are at least
 * two children and the current flipping state differs.
 */
package com.belvirex.lib_common_ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

/**
 * Description: 描述：继承ViewFlipper并使用反射达成循环不会停止
 */
class LoopFlipperView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : ViewFlipper(context, attrs) {
    /**
     * Set only by stopFlipping and cleared by every start that passes its guard.
     */
    private var isStopFlipping = false
    /**
     * 启动翻页功能，未被[stopFlipping]停止时以运行状态启动
     */
    override fun startFlipping() {
        // After an explicit stop this passes false to updateRunning; otherwise it passes true.
        startFlipping(!isStopFlipping)
    }

    /**
     * 不使用反射，直接调用系统的启动翻页
     */
    fun startFlipping2() {
        // Uses the same guard as the reflective start but only the public API.
        if (!isFlipping && childCount >= 2) {
            super.startFlipping()
            isStopFlipping = false
        }
    }

    /**
     * 停止翻页功能
     */
    override fun stopFlipping() {
        if (isFlipping && childCount >= 2) {
            isStopFlipping = true
            super.stopFlipping()
        }
    }

    /**
     * 通过反射将mStarted置为true并调用updateRunning，反射失败时使用系统的启动翻页
     * 子View少于两个或已在翻页时不做处理
     * */
    fun startFlipping(isStarted: Boolean) {
        if (!isFlipping && childCount >= 2) {
            try {
                val startedField = ViewFlipper::class.java.getDeclaredField("mStarted")
                startedField.isAccessible = true
                // mStarted is forced to true whatever isStarted is; the argument only reaches
                // updateRunning.
                startedField.set(this, java.lang.Boolean.TRUE)
                val executeMethod = ViewFlipper::class.java.getDeclaredMethod("updateRunning", Boolean::class.java)
                executeMethod.isAccessible = true
                executeMethod.invoke(this, isStarted)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any reflection failure, such as a member missing on some platform version, falls
                // back to the public start.
                super.startFlipping()
            }
            isStopFlipping = false
        }
    }

    /**
     * 通过反射设置mStarted并调用updateRunning，反射失败时执行[catch]
     * */
    @SuppressLint("SoonBlockedPrivateApi")
    private fun startFlipping(isStarted: Boolean, flipNow: Boolean, catch: () -> Unit) {
        try {
            val startedField = ViewFlipper::class.java.getDeclaredField("mStarted")
            startedField.isAccessible = true
            // Unlike the public overload, this one sets mStarted to the passed value and leaves
            // the fallback to the caller's lambda.
            startedField.set(this, isStarted)
            val executeMethod = ViewFlipper::class.java.getDeclaredMethod("updateRunning", Boolean::class.java)
            executeMethod.isAccessible = true
            executeMethod.invoke(this, flipNow)
        } catch (e: Exception) {
            e.printStackTrace()
            catch()
        }
    }
}
