/*
 * Wraps four device-settings requests to CloudApiV5, each with the same steps. A parameter map is
 * built that starts with a V2 header for the device. RequestUtils turns the map into a request
 * body, the call runs on the IO scheduler and the result is observed on the main thread. Each
 * method returns a new MutableLiveData that the caller observes, and the observer posts the
 * response, its data part or a success flag into it. No state is shared between the methods, and
 * the Disposable from onSubscribe is not kept.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belvirex.common.http.HeaderHelper
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5
import com.belvirex.sdk.http.RequestUtils
import com.raldatro.lib_common_data.bean.NewBaseHeader
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceSettingResponse
import com.raldatro.lib_common_data.bean.v3.device_list.SetWarnMsgSwitchResponse

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SettingViewModel : ViewModel() {


    /**
     * 查询设备设置参数
     */
    fun queryDeviceSettings(
        deviceId: String
    ): MutableLiveData<DeviceSettingResponse.DataBean?> {
        // A new LiveData is made per call, so a caller sees only this request's outcome; it holds
        // no value until the response or error arrives.
        val result = MutableLiveData<DeviceSettingResponse.DataBean?>()
        val params = mutableMapOf<String, Any>().apply {
            put("header", HeaderHelper.getV2Header(deviceId))
        }
        RequestUtils.createMainApi(CloudApiV5::class.java).queryDeviceSettings(
            RequestUtils.createRequestBody(
                params
            )
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
            object : Observer<DeviceSettingResponse?> {
                override fun onSubscribe(d: Disposable) {

                }

                // Only the data part of the response is posted, so the header part of the reply is
                // not seen by observers.
                override fun onNext(response: DeviceSettingResponse) {
                    result.postValue(response.data)
                }

                // An error posts null, so observers cannot tell a failed request from a response
                // whose data is null.
                override fun onError(e: Throwable) {
                    result.postValue(null)
                }

                override fun onComplete() {

                }
            }
        )
        return result
    }


    /**
     * 设置报警消息推送
     * msgReportEnable、dlSubdividePushType 为空时不提交
     */
    fun setIsWarnMsgReport(
        deviceId: String,
        deviceType: Int,
        msgReportEnable: Int? = null,
        dlSubdividePushType: Int? = null
    ): MutableLiveData<SetWarnMsgSwitchResponse?> {
        // Unlike queryDeviceSettings, this request also sends deviceId and deviceType in the body,
        // not only inside the header.
        val result = MutableLiveData<SetWarnMsgSwitchResponse?>()
        val params = mutableMapOf<String, Any>().apply {
            put("header", HeaderHelper.getV2Header(deviceId))
            put("deviceId", deviceId)
            put("deviceType", deviceType)
            // Optional values are put only when non-null, so the key is left out of the body
            // rather than sent as null. For example, msgReportEnable = 1 with no push type sends
            // only header, deviceId, deviceType and msgReportEnable.
            if (msgReportEnable != null)
                put("msgReportEnable", msgReportEnable)
            if (dlSubdividePushType != null)
                put("dlSubdividePushType", dlSubdividePushType)
        }
        RequestUtils.createMainApi(CloudApiV5::class.java)
            .setIsWarnMsgReport(RequestUtils.createRequestBody(params))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<SetWarnMsgSwitchResponse?> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(response: SetWarnMsgSwitchResponse) {
                    // The whole response is posted, so the caller must check its result itself;
                    // null here means only that the call failed.
                    result.postValue(response)
                }

                override fun onError(e: Throwable) {
                    result.postValue(null)
                }

                override fun onComplete() {

                }
            })
        return result
    }


    /**
     * 设置报警消息推送信息，未传入的周数据以空字符串提交
     */
    fun setWarnMsgPutInfo(
        deviceId: String,
        msgPushEnable: Int,
        msgPushRate: Int,
        week1: List<String>? = null,
        week2: List<String>? = null,
        week3: List<String>? = null,
        week4: List<String>? = null,
        week5: List<String>? = null,
        week6: List<String>? = null,
        week7: List<String>? = null
    ): MutableLiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        val params = mutableMapOf<String, Any>().apply {
            put("header", HeaderHelper.getV2Header(deviceId))
            put("deviceId", deviceId)
            put("msgPushEnable", msgPushEnable)
            put("msgPushRate", msgPushRate)
            // A missing week is sent as an empty string instead of a list, so all seven week keys
            // are always in the body. For example, week3 = null sends msgPushWeek3 as "".
            put("msgPushWeek1", week1 ?: "")
            put("msgPushWeek2", week2 ?: "")
            put("msgPushWeek3", week3 ?: "")
            put("msgPushWeek4", week4 ?: "")
            put("msgPushWeek5", week5 ?: "")
            put("msgPushWeek6", week6 ?: "")
            put("msgPushWeek7", week7 ?: "")
        }
        RequestUtils.createMainApi(CloudApiV5::class.java)
            .setWarnMsgPutInfo(RequestUtils.createRequestBody(params))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<NewBaseHeader?> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(response: NewBaseHeader) {
                    // Success means error_code equals "0". A null error_code gives false, as does
                    // any other code such as "1".
                    result.postValue(response.error_code?.equals("0") ?: false)
                }

                override fun onError(e: Throwable) {
                    // A failed call posts false, the same value as a server-reported failure.
                    result.postValue(false)
                }

                override fun onComplete() {

                }
            })
        return result
    }


    /**
     * 播放设置-静音开关
     */
    fun updateDeviceMuteSwitch(
        deviceId: String,
        liveMuteSwitch: Int
    ): MutableLiveData<Boolean?> {
        val result = MutableLiveData<Boolean?>()
        val params = mutableMapOf<String, Any>().apply {
            put("header", HeaderHelper.getV2Header(deviceId))
            // The keys here are snake_case (device_id, live_mute_switch), unlike the camelCase
            // keys in the other requests of this class.
            put("device_id", deviceId)
            put("live_mute_switch", liveMuteSwitch)
        }
        RequestUtils.createMainApi(CloudApiV5::class.java).updateDeviceMuteSwitch(RequestUtils.createRequestBody(params))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<NewBaseHeader?> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(response: NewBaseHeader) {
                    // This uses the same success rule as setWarnMsgPutInfo, so this method posts
                    // only true or false even though its LiveData type allows null.
                    result.postValue(response.error_code?.equals("0") ?: false)
                }

                override fun onError(e: Throwable) {
                    result.postValue(false)
                }

                override fun onComplete() {

                }
            })
        return result
    }


}
