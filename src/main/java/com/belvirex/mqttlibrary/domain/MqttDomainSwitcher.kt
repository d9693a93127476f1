/*
 * Moves a device's MQTT connection to a backup host. switchHostReconnect fetches the cluster's
 * backup list from an application callback, stores the credentials, calls startDownloadTask, then
 * walks the list from index 0. Each step skips a host equal to the current one, and otherwise
 * creates a client if needed and connects. A connect failure of type MqttException moves on to the
 * next index from inside the callback, while a no-network failure or any other error stops the
 * walk. On success the topics are resubscribed, the host is recorded through MqttDomainHelper and
 * removeDownloadTask is called.
 */
package com.belvirex.mqttlibrary.domain

import com.belvirex.androidmysdk.BaseApplication
import com.belvirex.mqttlibrary.DeviceMqttBean
import com.belvirex.mqttlibrary.MqttBasicHelp
import com.belvirex.mqttlibrary.MqttConnectCallback
import com.belvirex.mqttlibrary.MqttNoNetworkException
import com.belvirex.sdk.logger.LogUtils
import org.eclipse.paho.client.mqttv3.MqttException

object MqttDomainSwitcher {
    const val TAG = "MYSDK-MqttDomainSwitcher"
    /**
     * Held at object level so retries started from connect callbacks reuse the same credentials;
     * each switchHostReconnect call overwrites them for all later attempts.
     */
    private var pwd: String? = null
    private var userName: String? = null
    fun switchHostReconnect(
        deviceMqttBean: DeviceMqttBean,
        userName: String?,
        pwd: String?
    ) {
        // With no cluster id, or with an absent or empty backup list, the method returns before
        // any credentials are stored or any callback is invoked.
        val mqttClusterId = deviceMqttBean.getMongoClusterId()?:return
        val backUpHostList = BaseApplication.getBackupMqttServer?.invoke(mqttClusterId)
        if (backUpHostList.isNullOrEmpty()) return
        MqttDomainSwitcher.userName = userName
        MqttDomainSwitcher.pwd = pwd
        MqttDomainHelper.startDownloadTask(mqttClusterId)
        connectNewHost(deviceMqttBean, backUpHostList, 0)
    }

    // Tries the backup hosts in order, moving to the next one when the current host matches or fails
    private fun connectNewHost(
        deviceMqttBean: DeviceMqttBean,
        addressList: List<String>,
        hostIndex: Int
    ) {
        LogUtils.d(TAG, "switch, origin:${deviceMqttBean.serverUri} addressList:$addressList")
        val mongoClusterId = deviceMqttBean.getMongoClusterId()
        // Ends the walk once the index passes the last host; no further call is made.
        if (mongoClusterId == null || hostIndex >= addressList.size) {
            return
        }
        val newHost = MqttBasicHelp.normalizeServerUri(addressList[hostIndex])
        val originHost = MqttBasicHelp.normalizeServerUri(deviceMqttBean.getServerUri())

        // Both sides go through normalizeServerUri first, so the comparison uses the same form for
        // each.
        if (newHost != originHost) {
            LogUtils.d(TAG, "switch, origin:$originHost,new address:$newHost")
            val mongoClusterId = deviceMqttBean.getMongoClusterId()
            // Builds a client for newHost only when none is registered for it yet, using the
            // stored credentials or empty strings when they are null.
            var client = MqttBasicHelp.getMqttClient(newHost)
            if (client == null) {
                MqttBasicHelp.createAndConfigureClient(
                    deviceMqttBean,
                    userName ?: "",
                    pwd ?: "",
                    newHost
                )
            }
            MqttBasicHelp.connectToServer(newHost, object : MqttConnectCallback {
                override fun onConnectFailure(exception: Throwable) {
                    if (exception is MqttNoNetworkException) {
                        LogUtils.w(TAG, "无网络，停止备用域名切换: $newHost")
                        return
                    }
                    exception.printStackTrace()
                    LogUtils.d(TAG, "error, origin:$originHost,new address:$newHost error:${exception.message}")
                    // Only MqttException advances to the next host; any other throwable ends the
                    // walk here.
                    if (exception is MqttException) {
                        connectNewHost(deviceMqttBean, addressList, hostIndex + 1)
                    }
                }

                override fun onConnectSuccess() {
                    val subscriptionTopics = deviceMqttBean.getSubscriptionTopics()
                    if (!subscriptionTopics.isNullOrEmpty()) {
                        MqttBasicHelp.subscribeTopics(
                            subscriptionTopics,
                            newHost,
                            null
                        )
                    }
                    LogUtils.d(
                        TAG,
                        "success switch, origin:$originHost,new address:$newHost "
                    )
                    // Records the new host with a fresh expiry, so later addUrl calls for this
                    // cluster reuse it until that time.
                    MqttDomainHelper.updateUrl(mongoClusterId, newHost)
                    MqttDomainHelper.removeDownloadTask(mongoClusterId)
                }

            })
        } else {
            // When this host is the same as the current one, the walk jumps straight to the next
            // entry, or stops if it was the last.
            if (hostIndex + 1 < addressList.size) {
                connectNewHost(deviceMqttBean, addressList, hostIndex + 1)
            }
        }
    }

}
