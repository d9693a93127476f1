/*
 * Turns steering-wheel touches into pan-tilt directions and sends repeated pan-tilt commands while
 * a direction is held. Wheel views registered through initView, and the popup from
 * createSmallWheelView, report directions and finger-up to a TouchWheelListener rather than moving
 * the camera themselves. updateAddOrSubtract starts one periodic task on a single-thread scheduler
 * that resends the command every 300 ms. stopAddOrSubtract or ptzControlStop cancels that task,
 * and the isTaskRunning flag links start and stop so only one task runs at a time.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper

import android.content.Context
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum
import com.belvirex.basic.app.PlayHelp
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand
import com.belvirex.qiaoanzhilian.ui.activity.play.WheelTouch
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class PtzHelper : WheelTouch {
    private val TAG = "PtzHelper"
    @Volatile
    private var isTaskRunning = false
    private var mTouchWheelListener: TouchWheelListener? = null
    /**
     * Replaced with a fresh scheduler after each stop, because a shut-down executor rejects new
     * tasks.
     */
    private var mScheduledExecutor: ScheduledExecutorService = Executors.newScheduledThreadPool(1)

    interface TouchWheelListener {
        fun onTouchWheel(direction: MYPtzControlEnum)
        fun onTouchUpWheel()
    }

    fun createSmallWheelView(activity: Context, touchWheelListener: TouchWheelListener?): SteerWheelPop {
        return SteerWheelPop(activity).apply {
            // The popup's callbacks go to the listener passed here, not to the one stored by
            // initView; its MTurn does nothing.
            setOnWheelTouchListener(object : SteerWheelPop.WheelTouchListener {
                override fun upTurn() {
                    touchUpWheel(touchWheelListener)
                }

                override fun onWheelTouchListener(direction: MYPtzControlEnum) {
                    touchWheel(direction,touchWheelListener)
                }

                override fun MTurn() {

                }
            })
        }
    }

    private fun sendPtzControl(
        info: MYDeviceInfo,
        mypce: MYPtzControlEnum,
        imageFlip: Boolean = true,
        multiPtz: Boolean = false,
        ballPos: Int = 0
    ) {
        LogUtils.i(
            TAG,
            "发送指令，direction = $mypce ,imageFlip = $imageFlip, multiPtz = $multiPtz ,ballPos = $ballPos"
        )
        PlayHelp.getInstance().ptzControl(info, mypce, imageFlip, multiPtz, ballPos)
    }

    /**
     *设置云台指令
     *@param mypce
     *@param info
     * @param deviceInfo
     * @param multipleMotorsType
     * @param ballPos
     */
    private fun setPtzUpTurn(
        mypce: MYPtzControlEnum,
        info: MYDeviceInfo,
        deviceInfo: NewDeviceInfo,
        multipleMotorsType: Int,
        ballPos: Int
    ) {
        LogUtils.d(TAG, "开始云台指令,是否多球机 $multipleMotorsType")
        // Flip is sent only when the device supports image flip and flipMirror is non-zero; e.g.
        // flipMirror 0 gives false even on a supported device.
        val imageFlip = (!DeviceConfig.notSupportImageFlip(deviceInfo)) && deviceInfo.flipMirror != 0
        // Types 0 and 1 send a plain command; types 2 and 3 mark it multi-motor and include
        // ballPos; any other type sends nothing.
        when (multipleMotorsType) {
            0, 1 -> sendPtzControl(info, mypce, imageFlip)
            2, 3 -> sendPtzControl(info, mypce, imageFlip, true, ballPos)
        }

    }

    private fun touchUpWheel(listener: TouchWheelListener?){
        listener?.onTouchUpWheel()
    }
    private fun touchWheel(mypce: MYPtzControlEnum,listener: TouchWheelListener?){
        listener?.onTouchWheel(mypce)
    }



    fun initView(
        vPortrait: SteeringWheelView,
        vLan1: SteeringWheelViewLand?,
        vLan: SteeringWheelView?,
        mTouchWheelListener: TouchWheelListener?
    ) {
        this.mTouchWheelListener = mTouchWheelListener
        // This helper becomes the WheelTouch of the portrait view and of each landscape view that
        // is not null, so all of them report to the same stored listener.
        vPortrait.setWheelTouch(this)
        vLan1?.let {
            it.setWheelTouch(this)
        }
        vLan?.let {
            it.setWheelTouch(this)
        }
    }

    override fun upperTurn() {
        touchWheel(MYPtzControlEnum.TOP,mTouchWheelListener)
    }

    override fun upTurn() {
        touchUpWheel(mTouchWheelListener)
    }

    override fun lowerTurn() {
        touchWheel(MYPtzControlEnum.BOTTOM,mTouchWheelListener)
    }

    override fun leftTurn() {
        touchWheel(MYPtzControlEnum.LEFT,mTouchWheelListener)
    }

    override fun rightTurn() {
        touchWheel(MYPtzControlEnum.RIGHT,mTouchWheelListener)
    }

    override fun MTurn() {

    }


    fun ptzControlStop(info: MYDeviceInfo?, imageFlip: Boolean = false) {
        ptzControlStop(info, imageFlip, 0)
    }

    /**
     *手指抬起停止云台
     */
    fun ptzControlStop(info: MYDeviceInfo?,imageFlip: Boolean = false,ballPos: Int = 0){
        LogUtils.d(TAG,"手指抬起停止云台 ballPos = $ballPos")
        // The periodic task is cancelled before the stop command goes out, so the task does not
        // keep resending a move after the stop.
        stopAddOrSubtract()
        PlayHelp.getInstance().ptzControlStop(info,imageFlip,ballPos)
    }


    /**
     * 停止加或减的计时器指令
     */
    fun stopAddOrSubtract() {
        LogUtils.d(TAG, "停止计时器指令 = $isTaskRunning")
        if (isTaskRunning) {
            isTaskRunning = false
            mScheduledExecutor.shutdownNow()
            try {
                // Waits up to one second for a tick already in progress to finish; an interrupt
                // during the wait is set again on the current thread rather than lost.
                mScheduledExecutor.awaitTermination(1, TimeUnit.SECONDS)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            }
            mScheduledExecutor = Executors.newScheduledThreadPool(1)
        }
    }
    /**
     *周期性发送指令
     *@param direction 持续转动的方向
     * @param myDeviceInfo
     * @param deviceInfo
     */
    fun updateAddOrSubtract(direction: MYPtzControlEnum, myDeviceInfo: MYDeviceInfo, deviceInfo: NewDeviceInfo,
        multipleMotorsType: Int, ballPos: Int) {
        LogUtils.i(TAG, "direction = $direction ,multipleMotorsType = $multipleMotorsType ,ballPos = $ballPos")
        // While a task runs, further calls are ignored, even with a new direction;
        // stopAddOrSubtract must run before another direction can start.
        if (!isTaskRunning) {
            isTaskRunning = true
            // 每300ms发送云台控制指令
            mScheduledExecutor.scheduleWithFixedDelay(
                {
                    // With fixed delay and zero initial delay, the first command goes out at once
                    // and each later one 300 ms after the previous tick ends; every tick also
                    // uploads a visit record.
                    setPtzUpTurn(direction, myDeviceInfo, deviceInfo, multipleMotorsType, ballPos)
                    VisitRecordHelper.uploadRecord(deviceInfo.deviceid, "5")
                }, 0, 300, TimeUnit.MILLISECONDS
            )
        }
    }
}
