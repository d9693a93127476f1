/*
 * Routes main-thread messages that carry timeline recording data to a callback. The message's what
 * code decides which Bundle keys are read and which callback method gets them. When no callback
 * was given, each message is dropped with a warning, and codes other than the three handled are
 * ignored.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets.panel

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.belvirex.androidmysdk.live.bean.PlaybackBean
import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean
import com.belvirex.sdk.logger.LogUtils

/**
 * The handler is bound to the main looper, so every callback method runs on the UI thread whatever
 * thread sends the message.
 */
class TimeLineHandler(private val callback: TimeLineHandlerCallback?) : Handler(Looper.getMainLooper()) {
    private val TAG = "TimeLineHandler"

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        // 检查回调是否为 null
        if (callback == null) {
            LogUtils.w(TAG, "handleMessage: callback 为 null，无法处理消息 what=${msg.what}")
            return
        }

        val data = msg.data
        when (msg.what) {
            4105 -> {
                LogUtils.i(
                    TAG,
                    "获取到全部录像事件列表，playbackBeanList size=" + (data.getParcelableArrayList<PlaybackBean>("playbackBeanList")?.size
                        ?: 0)
                )
                val playbackBeanList =
                    data.getParcelableArrayList<PlaybackBean>("playbackBeanList")
                val searchDataZeroTime = data.getLong("searchDataZeroTime")
                // The playback list is forwarded even when it is null. Bundle.getLong returns 0
                // when searchDataZeroTime is absent.
                callback.onVideoEventListReceived(playbackBeanList, searchDataZeroTime)
            }

            4112 -> {
                // 根据类型获取侦测事件录像列表，通用处理
                val detectEventList =
                    data.getParcelableArrayList<AlarmRecordTimeBean>("detectEventList")
                // When the sender put no eventType, this defaults to -1, and that -1 is forwarded
                // unchanged.
                val eventType = data.getInt("eventType", -1)

                // A null or empty list only logs a warning, so onDetectEventListReceived never
                // receives an empty list.
                if (detectEventList != null && detectEventList.isNotEmpty()) {
                    LogUtils.i(
                        TAG,
                        "获取到不同颜色侦测事件录像，eventType:$eventType, size:${detectEventList.size}"
                    )
                    callback.onDetectEventListReceived(eventType, detectEventList)
                } else {
                    LogUtils.w(TAG, "侦测事件列表为空，eventType:$eventType")
                }
            }

            4115 -> {
                val moveDetectEventList =//移动侦测事件录像列表
                    data.getParcelableArrayList<AlarmRecordTimeBean>("moveDetectEventList")

                // Unlike 4112, a null or empty list here is dropped without a log, and the event
                // type passed on is always the fixed -6.
                if (moveDetectEventList != null && moveDetectEventList.isNotEmpty()) {
                    callback.onMoveDetectEventListReceived(-6, moveDetectEventList)
                }
            }
        }
    }

    /**
     * The receiver of decoded timeline data; all three methods are called on the main thread.
     */
    interface TimeLineHandlerCallback {
        fun onVideoEventListReceived(playbackBeanList: ArrayList<PlaybackBean>?, searchDataZeroTime: Long)
        fun onDetectEventListReceived(eventType: Int, detectEventList: ArrayList<AlarmRecordTimeBean>)
        fun onMoveDetectEventListReceived(eventType: Int, moveDetectEventList: ArrayList<AlarmRecordTimeBean>)
    }
}
