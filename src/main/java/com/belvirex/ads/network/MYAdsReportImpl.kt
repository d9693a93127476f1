package com.belvirex.ads.network

import android.app.Application
import com.belvirex.ads.MyAdConfig
import com.belvirex.ads.bean.MyDeliveryResponse
import com.belvirex.ads.listener.MyDeliveryListener
import com.belvirex.sdk.http.RequestUtils.createRequestBody
import com.belvirex.sdk.http.RxRequestUtils.request
import com.belvirex.sdk.http.createAdApi
import com.belvirex.sdk.http.listener.DefaultRequestListener
import com.belvirex.sdk.logger.LogUtils
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import java.util.UUID

/**
 * Ad-delivery calls of the ad centre (v2): which ad positions this user and app get.
 */
class MYAdsReportImpl private constructor() {

    /** The v2 delivery call of the ad centre. */
    interface DeliveryApi {
        @POST("/api/adssp/adx/v2/delivery")
        fun delivery(@Header("X-Route-Tag") orderSeqNo: String, @Body body: RequestBody): Observable<MyDeliveryResponse>
    }

    companion object {
        private const val TAG = "MYAdsReportImpl"
        private var instance: MYAdsReportImpl? = null
        private var mApplication: Application? = null

        @JvmStatic
        fun get(application: Application?): MYAdsReportImpl {
            if (application != null) {
                mApplication = application
            }
            return instance ?: MYAdsReportImpl().also { instance = it }
        }
    }

    /**
     * Asks for the ad positions of this app (appId, package, user and the extra flags of
     * [MyAdConfig]); the answer or the failure goes to [listener].
     */
    fun getV2Delivery(listener: MyDeliveryListener?) {
        val config = MyAdConfig.getInstance()
        val body = HashMap<String, Any?>()
        body["appId"] = config.appId
        body["packageName"] = config.packageName.ifEmpty { mApplication?.packageName ?: "" }
        body["userId"] = config.userId
        body["positionId"] = config.positionId
        body["ext"] = config.ext
        val call = createAdApi(DeliveryApi::class).delivery(UUID.randomUUID().toString(), createRequestBody(body))
        request(call, object : DefaultRequestListener<MyDeliveryResponse>() {
            override fun onSuccess(responseData: MyDeliveryResponse) {
                listener?.deliverySuccess(responseData)
            }

            override fun onError(errorCode: String, errorMessage: String?) {
                super.onError(errorCode, errorMessage)
                LogUtils.d(TAG, "getV2Delivery onError $errorCode $errorMessage")
                listener?.deliveryFailed(errorMessage)
            }
        })
    }
}
