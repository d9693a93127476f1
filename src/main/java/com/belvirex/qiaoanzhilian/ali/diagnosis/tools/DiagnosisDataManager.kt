/*
 * Fetches and updates remote diagnosis data for devices, and toggles diagnosis mode on a device
 * over the local network. Most server calls build a map holding a versioned header plus optional
 * fields, turn it into a request body, and send it through RxRequestUtils bound to the calling
 * activity. Each listener reduces the outcome to a display message and an optional payload passed
 * to a caller-supplied callback. The token error code "E_000_003" sends the activity to login and
 * skips the callback. letDevice2Connected works apart from the server, posting a CGI command
 * straight to the device's LAN address.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis.tools

import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.belvirex.androidmysdk.init.LiveServiceFactory
import com.belvirex.androidmysdk.cgi.listener.CallCgiResultListener
import com.belvirex.biz_dm.DMApiV3
import com.belvirex.biz_dm.Netty
import com.belvirex.biz_dm.bean.DeviceDiagnosisStatus
import com.belvirex.biz_dm.bean.DiagnosisCodeReportResponse
import com.belvirex.biz_dm.bean.DiagnosisCodeResponse
import com.belvirex.biz_dm.bean.DiagnosisStatusResponse
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.util.AppUtil
import com.belvirex.common.util.CommonUtil
import com.belvirex.common.util.NetworkUtil
import com.belvirex.qiaoanzhilian.ali.diagnosis.tcp.TcpProxyServer
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl
import com.belvirex.sdk.http.RequestUtils
import com.belvirex.sdk.http.RxRequestUtils
import com.belvirex.sdk.http.createNettyApi
import com.belvirex.sdk.http.listener.BusinessRequestListener
import com.belvirex.sdk.http.listener.DefaultRequestListener
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.HttpResultUtilV3
import com.raldatro.lib_common_data.bean.NewBaseHeader
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse

/**
 * Has no mutable fields: each call builds its own parameter map, header and API proxy, so calls do
 * not depend on one another's order.
 */
object DiagnosisDataManager {

    /**
     * Connection-state codes run 0 to 8, and no two share a value, so a stored Int maps back to
     * exactly one state.
     */
    const val STATUS_NOT_CONNECTED = 0

    const val STATUS_DEVICE_CONNECTED = 1

    const val STATUS_PLATFORM_CONNECTED = 2

    const val STATUS_ALL_CONNECTED = 3

    const val STATUS_PLATFORM_DISCONNECTED = 4
    const val STATUS_APP_DISCONNECTED = 5

    const val STATUS_TCP_DISCONNECTED = 6

    const val STATUS_TIMEOUT_DISCONNECTED = 7

    const val STATUS_TIMEOUT_AUTH_CODE_INVALID = 8

    /**
     * Log tag shared by the Log.d call in queryDeviceIfBound and the LogUtils call in its error
     * path.
     */
    const val TAG = "DDM"

    @JvmStatic
    fun formatTime(times: Long) : String {
        val hour = times / 3600 % 24
        val minute = times % 3600 / 60
        val second = times % 60
        val timeBuilder = StringBuilder()
        if (hour < 10) {
            timeBuilder.append('0')
        }
        timeBuilder.append(hour)
        timeBuilder.append(':')
        if (minute < 10) {
            timeBuilder.append('0')
        }
        timeBuilder.append(minute)
        timeBuilder.append(':')
        if (second < 10) {
            timeBuilder.append('0')
        }
        timeBuilder.append(second)
        return timeBuilder.toString()
    }

    /**
     * Turns the presenter's two-method callback into one lambda. Exactly one argument is non-null:
     * the device rows on success, or the failure message.
     */
    fun getDeviceList(onResult: (List<SearchDeviceResponse.DataBean.RowsBean>?, String?) -> Unit) {
        SearchDevicePresenterImpl().searchDevice(7, "", object : SearchDevicePresenterImpl.SearchDeviceCallBack {
            override fun getDeviceListFail(message: String) {
                onResult(null, message)
            }

            override fun getDeviceListSuccess(data: MutableList<SearchDeviceResponse.DataBean.RowsBean>) {
                onResult(data, null)
            }
        })
    }

    /**
     * The result lambda receives the message from HttpResultUtilV3 first, then the authorization
     * code. The code is null on network or business errors and when the response has none.
     */
    fun getDiagnosisCode(
        activity: BelvirexBaseActivity<*>,
        deviceId: String,
        result: (String?, String?) -> Unit
    ) {
        // The body carries only the V2 header built for this device, so the server identifies the
        // device from the header alone.
        val paramMap: MutableMap<String, Any> = LinkedHashMap()
        val headerBean = HeaderHelper.getV2Header(deviceId)
        paramMap["header"] = headerBean

        val body = RequestUtils.createRequestBody(paramMap)

        val api = createNettyApi(Netty::class) as Netty
        RxRequestUtils.request(activity, api.generateAuthorizationCode(body), object: BusinessRequestListener<DiagnosisCodeResponse>() {
            override fun onSuccess(response: DiagnosisCodeResponse?) {
                result(HttpResultUtilV3.requestSuccessShow(response), response?.authorizationCode)
            }

            override fun onError(errorCode: String, message: String?) {
                super.onError(errorCode, message)
                result(HttpResultUtilV3.networkError(), null)
            }

            override fun onBusinessError(errorCode: String, message: String?) {
                // A token error ends the flow at login and the result lambda is never called, so
                // callers must not wait on it for cleanup.
                if ("E_000_003" == errorCode) {
                    activity.tokenErrorToLogin()
                    return
                }
                result(HttpResultUtilV3.requestSuccessShow(errorCode, ""), null)
            }
        })
    }

    /**
     * Sends only the fields the caller provides. For example, status = 1 alone yields a body
     * holding just diagnosisStatus and header, so omitted fields are not written as null.
     */
    fun modifyDiagnosticInformation(
        activity: BelvirexBaseActivity<*>,
        deviceId: String,
        status: Int? = null,
        code: String? = null,
        codeTime: Long? = null,
        result: (String?) -> Unit
    ) {
        val paraMap: MutableMap<String, Any> = HashMap()
        val headerBean = HeaderHelper.getV2Header(deviceId)
        status?.let { paraMap["diagnosisStatus"] = status }
        // An empty code is dropped like a null one, so this call cannot clear authorizationCode by
        // passing "".
        code?.let { if (code.isNotEmpty()) paraMap["authorizationCode"] = code }
        codeTime?.let { paraMap["authorizationTime"] = codeTime }
        paraMap["header"] = headerBean

        val body = RequestUtils.createRequestBody(paraMap)
        val api = createNettyApi(Netty::class) as Netty
        RxRequestUtils.request(activity, api.modifyDiagnosticInformation(body), object : BusinessRequestListener<NewBaseHeader>() {
            override fun onSuccess(response: NewBaseHeader?) {
                result(HttpResultUtilV3.requestSuccessShow(response))
            }

            override fun onError(errorCode: String, message: String?) {
                super.onError(errorCode, message)
                result(HttpResultUtilV3.networkError())
            }

            override fun onBusinessError(errorCode: String, message: String?) {
                if ("E_000_003" == errorCode) {
                    activity.tokenErrorToLogin()
                    return
                }
                result(HttpResultUtilV3.requestSuccessShow(errorCode, ""))
            }
        })
    }

    /***
     * NetSDK 修改诊断模式状态
     * @param isConnected Boolean 需要修改的诊断模式状态
     * @param deviceIp String 当前设备局域网ip
     * @param authCode String
     * @param authTime Long
     * @param verificationInfoResult Function1<Boolean, Unit> 返回回调
     *           Boolean 询问设备结果 success: true , failed: false
     *           1. success: 表示设备修改诊断模式配置数据成功
     *           2. failed:  表示设备修改诊断模式配置数据失败
     */
    fun letDevice2Connected(
        isConnected: Boolean,
        deviceIp: String,
        authCode: String? = null,
        authTime: Long? = null,
        verificationInfoResult: ((Boolean) -> Unit)? = null
    ) {
        // DM CMD Info
        val queryDMCMD = "SetDiagMode"
        val accountName = "admin"
        val pwd = "admin123"
        val interaction = "singleCMD"
        val enable = "enable"
        val userId = "userid"
        val userKey = "userkey"
        val authcode = "authcode"
        val authtime = "authtime"
        val authserverip = "authserverip"
        val authserverport = "authserverport"

        // Disabling (isConnected false) sends only the command name, enable "0" and the
        // credentials. Enabling adds the auth code, time and callback address.
        val paraMap: MutableMap<String, String> = mutableMapOf()
        paraMap[interaction] = queryDMCMD
        paraMap[enable] = if (isConnected) "1" else "0"
        if (isConnected) {
            // A null code is sent as "" and a null time as "0", so the device always receives
            // every auth key when enabling.
            paraMap[authcode] = authCode ?: ""
            paraMap[authtime] = (authTime ?: 0).toString()
            // Points the device back at this phone's Wi-Fi IP and TcpProxyServer's native port. If
            // the Wi-Fi IP is unavailable, an empty address is sent.
            paraMap[authserverip] = NetworkUtil.getWifiIP(AppUtil.getApplication()) ?: ""
            paraMap[authserverport] = TcpProxyServer.NATIVE_SERVER_PORT.toString()
        }
        paraMap[userId] = accountName
        paraMap[userKey] = CommonUtil.md5(pwd)
        // The command is a plain HTTP call to the device's LAN IP, so it only works while phone
        // and device share a network.
        val command = "http://$deviceIp/goform/SingleHandlebyCommand"

        LiveServiceFactory.getCgiSettingService().callCig(verificationInfoResult as? LifecycleOwner, command, paraMap, object : CallCgiResultListener {
            override fun onFailure() {
                verificationInfoResult?.invoke(false)
            }
            // Success means the body contains "success". A null body or any other text reports
            // false, the same as a transport failure.
            override fun onSuccess(response: String?) {
                verificationInfoResult?.invoke(response?.contains("success") == true)
            }
        })
    }

    /**
     * The result lambda gets the status list (null on any error) and the display message. One V2
     * header is built from the whole id list.
     */
    fun queryDiagnosisStatus(
        activity: BelvirexBaseActivity<*>,
        deviceId: List<String>,
        result: (List<DeviceDiagnosisStatus>?, String?) -> Unit
    ) {
        val paramMap: MutableMap<String, Any> = HashMap()
        val headerBean = HeaderHelper.getV2Header(deviceId)
        paramMap["header"] = headerBean

        val body = RequestUtils.createRequestBody(paramMap)

        val api = createNettyApi(Netty::class) as Netty
        RxRequestUtils.request(activity, api.queryDiagnosisStatus(body), object: BusinessRequestListener<DiagnosisStatusResponse>() {
            override fun onSuccess(response: DiagnosisStatusResponse?) {
                result(response?.diagnosisStatuses, HttpResultUtilV3.requestSuccessShow(response))
            }

            override fun onError(errorCode: String, message: String?) {
                super.onError(errorCode, message)
                result(null, HttpResultUtilV3.networkError())
            }

            override fun onBusinessError(errorCode: String, message: String?) {
                if ("E_000_003" == errorCode) {
                    activity.tokenErrorToLogin()
                    return
                }
                result(null, HttpResultUtilV3.requestSuccessShow(errorCode, ""))
            }
        })
    }

    /**
     * Single-device form of queryDiagnosisStatus. The message is discarded, so the caller only
     * sees a status or null.
     */
    fun getDiagnosisStatus(
        activity: BelvirexBaseActivity<*>,
        deviceId: String,
        result: QueryResult
    ) {
        // A null list and an empty list both count as failure. Otherwise only the first entry is
        // used, with any further entries ignored.
        queryDiagnosisStatus(activity, mutableListOf(deviceId)) { statusList, _ ->
            if (statusList.isNullOrEmpty()) {
                // 诊断状态失败
                result.onResult(null)
            } else {
                result.onResult(statusList[0])
            }
        }
    }

    /**
     * Uses the main DMApiV3 service with a V3 header instead of the Netty API. The device id goes
     * in device_id_list, not in the header.
     */
    fun queryDeviceIfBound(activity: BelvirexBaseActivity<*>, deviceId: String, result: (QueryDeviceOwnerResponse.DeviceOwnerInfo?) -> Unit) {

        val paraMap: MutableMap<String, Any> = HashMap()
        val headerBean = HeaderHelper.getV3Header2()
        paraMap["header"] = headerBean

        paraMap["device_id_list"] = mutableListOf(deviceId)
        Log.d(TAG,"deviceID:$deviceId")

        val body = RequestUtils.createRequestBody(paraMap)
        val queryDeviceOwner = RequestUtils.createMainApi(DMApiV3::class.java).queryDeviceOwner(body)
        // DefaultRequestListener has no business-error hook here, so every failure, including the
        // token error, arrives in onError.
        RxRequestUtils.request(activity, queryDeviceOwner, object : DefaultRequestListener<QueryDeviceOwnerResponse>() {
            override fun onSuccess(response: QueryDeviceOwnerResponse?) {
                // Only the first owner entry is returned. A missing response, null list or empty
                // list all yield null, which reads the same as a failed request.
                val ownerInfo = response?.owner_info?.firstOrNull()
                result(ownerInfo)
            }

            override fun onError(errorCode: String, message: String?) {
                super.onError(errorCode, message)

                LogUtils.i(TAG, "checkBelvirexDeviceOwner onNext error_code=" + errorCode)

                if ("E_000_003" == errorCode) {
                    activity.tokenErrorToLogin()
                    return
                }

                result(null)
            }
        })
    }

    /**
     * Reports the start or end of a diagnosis session along with the authorization code and time.
     */
    fun reportDiagnosisCode(
        activity: BelvirexBaseActivity<*>,
        recordIsFinished: Boolean,
        deviceId: String,
        deviceModel: String,
        authCodeTime: Long,
        authCode: String,
        result: (String?, DiagnosisCodeReportResponse?) -> Unit
    ) {
        val paraMap: MutableMap<String, Any> = HashMap()
        val headerBean = HeaderHelper.getV2Header(deviceId)
        paraMap["header"] = headerBean

        // A finished recording is type 2 and an ongoing one is type 1.
        paraMap["diagnosisType"] = if (recordIsFinished) 2 else 1
        paraMap["deviceModel"] = deviceModel
        // Both timestamps are the current epoch time in seconds, sent as strings. For example,
        // 1_700_000_000_123 ms becomes "1700000000".
        paraMap["startDiagnosisTime"] = (System.currentTimeMillis() / 1000).toString()
        paraMap["newDiagnosisTime"] = (System.currentTimeMillis() / 1000).toString()
        // The authorization time is forwarded exactly as the caller holds it, with no unit
        // conversion.
        paraMap["authorizationTime"] = authCodeTime.toString()
        paraMap["authorizationCode"] = authCode

        val body = RequestUtils.createRequestBody(paraMap)
        val api = createNettyApi(Netty::class) as Netty
        RxRequestUtils.request(activity, api.reportDiagnosisCode(body), object: BusinessRequestListener<DiagnosisCodeReportResponse>() {
            override fun onSuccess(response: DiagnosisCodeReportResponse?) {
                result(HttpResultUtilV3.requestSuccessShow(response), response)
            }

            override fun onError(errorCode: String, message: String?) {
                super.onError(errorCode, message)
                result(HttpResultUtilV3.networkError(), null)
            }

            override fun onBusinessError(errorCode: String, message: String?) {
                if ("E_000_003" == errorCode) {
                    activity.tokenErrorToLogin()
                    return
                }
                result(HttpResultUtilV3.requestSuccessShow(errorCode, ""), null)
            }
        })
    }

    /**
     * Callback for getDiagnosisStatus. A null status covers both a failed request and a device
     * with no status entry.
     */
    interface QueryResult {
        fun onResult(status: DeviceDiagnosisStatus?)
    }

}
