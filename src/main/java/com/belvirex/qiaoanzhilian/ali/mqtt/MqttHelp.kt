/*
 * Keeps one shared MQTT service for the whole process and connects device clusters to it. The
 * first initMqtt call with a non-empty list gets the service from LiveServiceFactory and connects
 * every given cluster with the account's user id and token. Later calls do not initialise again;
 * they add each cluster to the existing service one at a time. mqttDestroy disconnects everything
 * and clears the field, so the next initMqtt starts over. Every add does nothing while no service
 * exists, and connection results are only logged.
 */
package com.belvirex.qiaoanzhilian.ali.mqtt

import com.belvirex.androidmysdk.init.LiveServiceFactory
import com.belvirex.basic.app.BasicApplication
import com.belvirex.basic.util.BasicConstants
import com.belvirex.common.AccountManager
import com.belvirex.common.CommonManager
import com.belvirex.mqttlibrary.DeviceMqttBean
import com.belvirex.mqttlibrary.FactoryUtil
import com.belvirex.mqttlibrary.MqttConnectCallback
import com.belvirex.mqttlibrary.MqttInterface
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

object MqttHelp {
    private val TAG = "MqttHelp"
    private var mqttService: MqttInterface? = null
    fun initMqtt(deviceMqttBeans: List<DeviceMqttBean>) {
        // An empty list returns before any service is created, so the field stays null and later
        // addSingleCluster calls do nothing.
        if (deviceMqttBeans.isEmpty()) {
            return
        }
        if (mqttService == null) {
            mqttService = LiveServiceFactory.mqttService()
            // If the factory returns null, the field stays null and the next initMqtt call tries
            // again.
            if (mqttService == null) return
            val userId = AccountManager.getUserId()
            val token = AccountManager.getToken()
            mqttService!!.initMqtt(deviceMqttBeans, userId, token, object : MqttConnectCallback {
                override fun onConnectSuccess() {
                    LogUtils.d(TAG, "mqtt初始化成功！")
                }

                override fun onConnectFailure(exception: Throwable) {
                    LogUtils.e(TAG, "mqtt 初始化失败！$exception")
                }
            })
        } else {
            // The service is already set up, so the user id and token are not passed again; each
            // bean is added as its own cluster.
            for (deviceMqttBean in deviceMqttBeans) {
                addSingleCluster(deviceMqttBean)
            }
        }
    }

    fun mqttDestroy() {
        if (mqttService != null) {
            mqttService!!.disconnectAll()
        }
        // Clearing the field sends the next initMqtt down the create path rather than the
        // add-cluster path.
        mqttService = null
    }

    fun addSingleCluster(deviceInfo: NewDeviceInfo) {

        // The SSL factory is chosen by the cluster id and by a CommonManager check on this app's
        // package name.
        val sslSocketFactory = FactoryUtil.getSSLSocketFactory(
            deviceInfo.clusterId,
            CommonManager.isLenovoApp(BasicApplication.getAppContext().packageName)
        )
         // Example: uId "42" subscribes to "qaiot/mqtt/user/42". The server URI is MQTT_SCHEME
         // followed by mqttUrl. The bean is keyed by mongoClusterId, while the SSL factory uses
         // clusterId.
         val deviceMqttBean = DeviceMqttBean(
            deviceInfo.mongoClusterId,
            BasicConstants.MQTT_SCHEME + deviceInfo.mqttUrl,
            sslSocketFactory,
             mutableListOf("qaiot/mqtt/user/" + deviceInfo.uId)

        )
        // With no service from initMqtt, the bean built above is discarded.
        if (mqttService != null) {
            mqttService!!.addSingleCluster(deviceMqttBean, object : MqttConnectCallback {
                override fun onConnectSuccess() {
                    LogUtils.d(TAG, "新增集群" + deviceMqttBean.serverUri + " mqtt初始化成功！")
                }

                override fun onConnectFailure(exception: Throwable) {
                    LogUtils.e(TAG, "新增集群" + deviceMqttBean.serverUri + " mqtt初始化失败！$exception")
                }
            })
        }
    }

    fun addSingleCluster(deviceMqttBean: DeviceMqttBean) {
        if (mqttService != null) {
            mqttService!!.addSingleCluster(deviceMqttBean, object : MqttConnectCallback {
                override fun onConnectSuccess() {
                    LogUtils.d(TAG, "新增集群" + deviceMqttBean.serverUri + " mqtt初始化成功！")
                }

                override fun onConnectFailure(exception: Throwable) {
                    LogUtils.e(TAG, "新增集群" + deviceMqttBean.serverUri + " mqtt初始化失败！$exception")
                }
            })
        }
    }
}
