/*
 * Sends a device setting command over the device's HTTP CGI endpoint instead of MQTT. The MQTT
 * JSON payload is wrapped in the singleCMD form field and posted to the getOtherSetttings path on
 * CgiJsonUtil.baseUrl. The reply goes into MessageListenerHandler in the same way as an MQTT
 * response. currentDeviceUid must be set before sendDeviceSetCmd is called, because it selects
 * which stored password is used.
 */
package com.belvirex.androidmysdk.setting.help

import com.belvirex.androidmysdk.cgi.CgiJsonUtil
import com.belvirex.androidmysdk.cgi.ICgiSettingService
import com.belvirex.androidmysdk.cgi.listener.CallCgiResultListener
import com.belvirex.androidmysdk.init.LiveServiceFactory
import com.belvirex.androidmysdk.setting.base.MessageListenerHandler
import com.belvirex.androidmysdk.util.CommonUtil
import com.belvirex.storage.sp.SdkSharedPrefsService
import com.google.gson.JsonParser

object SettingCgiHelper {
    val cgiService: ICgiSettingService by lazy { LiveServiceFactory.getCgiSettingService() }
    /**
     * Read on every sendDeviceSetCmd call to build the preference key of the stored password.
     */
    var currentDeviceUid: String = ""

    internal fun sendDeviceSetCmd(cmd: String) {
        val map = hashMapOf<String, String>().apply {
            put("singleCMD", "APModelByMqttProtocol|mqttData=$cmd")
            put("userid", "admin")
            // userkey is the MD5 of the password stored under "rtsp-" plus the device uid. When no
            // password is stored, a fixed default is used.
            put("userkey", CommonUtil.md5(SdkSharedPrefsService.getString("rtsp-$currentDeviceUid", "admin123")))
        }
        val url = CgiJsonUtil.baseUrl + "/goform/getOtherSetttings"
        cgiService.callCig(url, map, object : CallCgiResultListener {
            override fun onFailure() {
                // As over MQTT, the listener waiting for this command is told it failed.
                JsonParser.parseString(cmd).asJsonObject.get("cmd")?.asInt?.let {
                    MessageListenerHandler.notifyError(it, "CGI 请求失败")
                }
            }

            override fun onSuccess(response: String?) {
                // Null or empty replies are dropped, so no waiting listener hears anything in that
                // case.
                response?.takeIf { it.isNotEmpty() }?.let {
                    MessageListenerHandler.tranSettingResponseEvent(it)
                }
            }

        })
    }
}
