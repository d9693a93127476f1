/*
 * Decides whether a device has to be woken before a setting command, and reports the result
 * through WakeUpDeviceListener. Non-low-power devices, and door locks in power-saving mode, are
 * reported online at once. Other low-power devices are woken first: door locks by an MQTT wake
 * packet, other devices by a TUTK reconnect. checkDeviceOnlineState then subscribes to
 * online-status events and publishes a status query. It repeats the query on every tick of a 15 s
 * countdown until status 1 arrives or the countdown finishes. isDeviceOnline and
 * unsubscribeCallback are object-wide, so starting a new wait cancels the previous subscription.
 * The wait and the doorbell's 30 s disconnect timer share the ConnectTimeDownUtil singleton.
 */
package com.belvirex.androidmysdk.setting.help

import android.os.Handler
import com.belvirex.androidmysdk.live.bean.MYCamera
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.TUTKConstant
import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean
import com.belvirex.androidmysdk.live.help.P2pCameraManager
import com.belvirex.androidmysdk.setting.globalListener.GlobalListenerHelper
import com.belvirex.androidmysdk.util.ConnectTimeDownUtil
import com.belvirex.mqttlibrary.MqttBasicHelp
import com.belvirex.mqttlibrary.MqttCommand
import com.belvirex.sdk.logger.LogUtils
import com.tutk.IOTC.IOTCAPIs

object SettingWakeUpHelp {
    private const val TAG = "MYSDK-MQTT-SettingWakeUpHelp"
    /**
     * Set by the status subscription and read by each countdown tick, so the ticks stop
     * re-querying once the device has answered.
     */
    @Volatile
    private var isDeviceOnline:Boolean = false
    /**
     * Unsubscribes the current online-status listener. It is nulled after each call so that one
     * subscription is cancelled at most once.
     */
    private var unsubscribeCallback: (() -> Unit)? = null

    /**
     * 检测设备在线状态
     */
    private fun checkDeviceOnlineState(
            publishTopic: String?,
            serverUri: String?,
            listener: WakeUpDeviceListener
    ) {
        // 取消之前的订阅（如果存在）
        unsubscribeCallback?.invoke()
        unsubscribeCallback = null
        // Reset before subscribing, so that a true value left by an earlier wait cannot make this
        // wait ignore its first status event.
        isDeviceOnline = false
        //订阅设备在线状态消息监听
        unsubscribeCallback = GlobalListenerHelper.getCameraOnlineStatus(
                listener = {
                    if (!isDeviceOnline) {
                        // Only device_status 1 counts as online. Any other value leaves the
                        // subscription and the countdown running.
                        if (it.device_status == 1) {
                            isDeviceOnline = true
                            LogUtils.i(TAG, "设备在线了，device_status = ${it.device_status}")
                            // Handler() binds to the Looper of the thread that runs this callback.
                            // The caller hears true 500 ms after the status event.
                            Handler().postDelayed(
                                    {
                                        listener.deviceOnline(true)
                                    },
                                    500
                            )
                            //去除倒计时15秒
                            ConnectTimeDownUtil.getInstance().onTimeDestroy()
                            // 取消订阅，避免重复回调
                            unsubscribeCallback?.invoke()
                            unsubscribeCallback = null
                        }
                    }
                }
        )

        //主动询问设备在线状态
        publishCameraOnlineStatus(publishTopic, serverUri)

        //最多等待15秒，若在15s之内没有被唤醒、返回超时
        ConnectTimeDownUtil.getInstance().onTimeStart(
                15000,
                object : ConnectTimeDownUtil.TimeListenerCallBack {
                    // Runs only if no status 1 arrived. The online path destroys the countdown
                    // itself.
                    override fun onTimeFinish() {
                        LogUtils.w(TAG, "设备设置15s内未被唤醒！")
                        listener.deviceOnline(false)
                        // 取消订阅，避免重复回调
                        unsubscribeCallback?.invoke()
                        unsubscribeCallback = null
                    }

                    override fun onTimeTick(millis: Long) {
                        // Once online, ticks do nothing. Until then, every tick sends another
                        // status query.
                        if (isDeviceOnline) return
                        //主动询问设备在线状态
                        publishCameraOnlineStatus(publishTopic, serverUri)
                    }

                }
        )
    }

    /**
     * 门铃低功耗设备：30s后主动断开TUTK连接
     */
    private fun doorBellDeviceDetail(camera: MYCamera?) {
        // Stops whatever the shared countdown is running before starting the 30 s disconnect
        // timer.
        ConnectTimeDownUtil.getInstance().onTimeDestroy()
        ConnectTimeDownUtil.getInstance().onTimeStart(
                30000,
                object : ConnectTimeDownUtil.TimeListenerCallBack {
                    override fun onTimeFinish() {
                        //断开TUTK连接
                        LogUtils.d(TAG, "30秒后门铃主动断开连接！")
                        camera?.TK_disconnect()
                    }

                    override fun onTimeTick(millis: Long) {

                    }

                }
        )
    }

    /**
     * 通过TUTK唤醒设备
     */
    private fun p2pConnect(camera: MYCamera?) {
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1)
        // Disconnecting and then reconnecting 300 ms later forces a new TUTK session, which is the
        // wake attempt. If camera is null, nothing is sent, and only an MQTT status event can end
        // the wait early.
        camera?.TK_disconnect()
        Handler().postDelayed(
                {
                    camera?.TK_connect(
                            camera.deviceId,
                            TUTKConstant.DEVICE_ADMIN,
                            camera.devicePassword,
                            camera.mAuthKey
                    )
                },
                300
        )
    }

    /**
     * 主动询问设备在线状态命令
     */
    internal fun publishCameraOnlineStatus(publishTopic: String?, serverUri: String?) {
        val bean = PublicMqttBean()
        // No reply is awaited here. The answer arrives through the subscription set up in
        // checkDeviceOnlineState.
        bean.cmd = 66525
        val json = MqttJsonSerializer.toJson(bean)
        // Without a server URI nothing is published. The null publish callback means that send
        // failures are not reported.
        if (serverUri != null) {
            MqttBasicHelp.publishMessage(json!!, publishTopic, serverUri, null)
        }
    }

    /**
     * 主动唤醒设备
     */
    private fun wakeDoorLock(publishTopic: String?, serverUri: String?) {
        val bean = PublicMqttBean()
        // The wake packet is published in the same way as the status query, without a result
        // callback.
        bean.cmd = MqttCommand.MQTTYPE_USER_DOORLOCK_SET_WAKE_UP_PACKET
        val json = MqttJsonSerializer.toJson(bean)
        LogUtils.d(TAG, "门锁唤醒设备 cmd = ${bean.cmd}")
        if (serverUri != null) {
            MqttBasicHelp.publishMessage(json!!, publishTopic, serverUri, null)
        }
    }

    /**
     * 主动唤醒设备
     */
    fun wakeUpDevice(
            info: MYDeviceInfo?,
            publishTopic: String?,
            serverUri: String?,
            withDetail:Boolean = true,
            listener: WakeUpDeviceListener
    ) {
        // A null info counts as not low-power, so the caller is told online at once. Example: a
        // low-power camera with no connected session goes through p2pConnect and then waits up to
        // 15 s.
        if (info?.lowPowerDevice == true) {
            if (info.isDoorLockDevice()) {
                // Door locks in power-saving mode are reported online without sending any wake
                // packet.
                if (info.powerSavingMode == true) {
                    listener.deviceOnline(true)
                    return
                }
                wakeDoorLock(publishTopic, serverUri)
                checkDeviceOnlineState(publishTopic, serverUri, listener)
            } else {
                val camera = P2pCameraManager.getCameraById(info.getDeviceId())
                // An already connected session means the camera is awake. Doorbells then also get
                // the 30 s disconnect timer, unless withDetail is false.
                if (camera?.TK_isSessionConnected() == true) {
                    listener.deviceOnline(true)
                    if (info.isDoorBellDevice() && withDetail) {
                        doorBellDeviceDetail(camera)
                    }
                    return
                }
                p2pConnect(camera)
                checkDeviceOnlineState(publishTopic, serverUri, listener)
            }
        } else {
            listener.deviceOnline(true)
        }
    }

    /**
     * 设备在线状态回调，当wakeUpDevice()方法时，做MQTT通讯，必须实现此回调
     */
    interface WakeUpDeviceListener {
        /**
         * true when the device is already usable or reports status 1 in time. false when the 15 s
         * countdown finishes first.
         */
        fun deviceOnline(online: Boolean)
    }
}
