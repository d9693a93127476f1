/*
 * Sends the two auto-pay agreement requests, a query and an unsign for one device, and passes each
 * result to an RxJava Observer supplied by the caller. Each method puts a header into a parameter
 * map, wraps the map into a request body and calls the VAS v3 API. It then runs the request on the
 * IO scheduler and delivers the callbacks on the Android main thread.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.auto_pay

import com.belvirex.biz_vas.VASApiV3
import com.belvirex.common.http.HeaderHelper
import com.belvirex.sdk.http.createMainApi
import com.belvirex.sdk.http.RequestUtils
import com.raldatro.lib_common_data.bean.NewBaseHeader
import com.raldatro.lib_common_data.bean.cloud.UserAgreementQueryResp

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AutoPayRepository {
    fun userAgreementQuery(observe : Observer<UserAgreementQueryResp>){
        val params: MutableMap<String, Any> = HashMap()
        // The body holds only a "header" entry, and no device id is passed here, unlike in
        // userAgreementUnsigned.
        params["header"] = HeaderHelper.getV3Header2()
        val api = VASApiV3::class.createMainApi()
        val observable: Observable<UserAgreementQueryResp> = api.userAgreementQuery(
            RequestUtils.createRequestBody(
                params
            )
        )
        // The network work runs on the IO pool and the callbacks arrive on the main thread, so the
        // Observer can update UI state directly.
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observe)
    }
    fun userAgreementUnsigned(deviceId:String,observe:Observer<NewBaseHeader>){
        val params: MutableMap<String, Any> = HashMap()
        params["header"] = HeaderHelper.getV3Header3(deviceId)
        val api = VASApiV3::class.createMainApi()
        val observable: Observable<NewBaseHeader> = api.userAgreementUnsign(
            RequestUtils.createRequestBody(
                params
            )
        )
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observe)
    }
}
