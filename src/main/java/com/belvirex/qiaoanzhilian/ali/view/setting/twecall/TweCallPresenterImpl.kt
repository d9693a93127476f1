/*
 * Fetches two-way call package data from the cloud API and opens an H5 purchase page for
 * value-added packages, reporting each result to a TweCallView. Each request method builds a map
 * with a "header" entry, sends it through RxRequestUtils tied to the view as lifecycle owner, and
 * routes the callbacks to view methods. The buy-page queries build a Bundle from the device info
 * and the server's page_url and page_name, then hand it to toH5ValueAddPage. Two pieces of state
 * are shared: the view, which detachView clears so that later callbacks do nothing, and the last
 * package status, which getTweCallInfo reads.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.twecall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson
import com.belvirex.androidmysdk.init.LiveServiceFactory
import com.belvirex.basic.arch.mvp.BasePresenter
import com.belvirex.basic.arch.mvp.IBaseView
import com.belvirex.common.AccountManager
import com.belvirex.common.CommonManager
import com.belvirex.common.bean.js.PassToJsPayResultBean
import com.belvirex.common.bean.js.PayPassBean
import com.belvirex.common.bean.v2.pay.VasPageRespone
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.util.AppUtil
import com.belvirex.common.util.CommonUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl
import com.belvirex.sdk.http.RequestUtils
import com.belvirex.sdk.http.RxRequestUtils
import com.belvirex.sdk.http.listener.BusinessRequestListener
import com.belvirex.sdk.http.listener.DefaultRequestListener
import com.raldatro.lib_common_data.bean.BaseResponseV2
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallIdlePkgInfo
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo
import com.raldatro.lib_common_data.constant.LocalUIConstant

class TweCallPresenterImpl(mTweCallView: TweCallView?) : BasePresenter<IBaseView>(), TweCallPresenter  {


    /**
     * Callers reach the view only through safe calls, so a response that arrives after detachView
     * is dropped. The view is also cast with as? to LifecycleOwner for each request; a view that
     * is not one passes null.
     */
    var mTweCallView: TweCallView? = mTweCallView

    /**
     * Holds the first entry of the most recent successful status response. It stays null until
     * requestTweCallPkgStatus succeeds and is never reset on failure, so an older value survives a
     * later failed query.
     */
    private var mTweCallStatusInfo: TweCallPkgInfo.Data? = null

    companion object {
        /**
         * Used as the log tag when the returned page URL is logged.
         */
        val TAG: String? = TweCallPresenterImpl::class.simpleName
    }

    override fun detachView() {
        super.detachView()
        // Clearing the view after the base detach makes every pending listener's view call a
        // no-op.
        this.mTweCallView = null
    }

    /**
     * Does nothing when info is null. Otherwise it asks the server which purchase page to show for
     * the given vasType, sending the device model and app, phone and system details along with a
     * V2 header keyed by the device uId.
     */
    override fun queryVasTypeBuyPage(context: Context, vasType: String, info: NewDeviceInfo?, isFirst: Boolean) {
        info?.let {
            val map = hashMapOf<String, Any>().apply {
                put("header", HeaderHelper.getV2Header(info.uId))
                put("vas_type", vasType)
                put("app_version", AppUtil.getAppVersionName())
                put("phone_model", AppUtil.getPhoneModel())
                put("device_model", info.deviceModel)
                put("system_version", AppUtil.getSystemVersion())
            }
            // The lifecycle owner passed here is the view cast with as?, so it is null whenever
            // the view does not implement LifecycleOwner.
            RxRequestUtils.request(
                this.mTweCallView as? LifecycleOwner,
                RequestUtils.createMainApi(CloudApiV2::class.java).checkVasPage(
                    RequestUtils.createRequestBody(
                        map
                    )
                ),
                object : DefaultRequestListener<BaseResponseV2<VasPageRespone>>() {

                    override fun onError(errorCode: String, message: String?) {
                        super.onError(errorCode, message)
                        // The error code is compared ignoring case, so "e_000_003" also routes to
                        // login. Every other code gets only the default handling from
                        // super.onError.
                        if ("E_000_003".equals(errorCode, true)) {
                            Router.tokenErrorToLogin(context)
                        }
                    }

                    override fun onSuccess(response: BaseResponseV2<VasPageRespone>) {
                        // A response with no body shows nothing at all, neither a page nor an
                        // error.
                        if (response.bodyInfo != null) {
                            val pageUrl = response.bodyInfo.page_url
                            Log.i(TAG, "pageUrl = $pageUrl")
                            val pageName = response.bodyInfo.page_name
                            // Both values must be non-empty before a page opens. If either is
                            // missing or empty, the view gets a generic request-failure message
                            // instead.
                            if (!TextUtils.isEmpty(pageUrl) && !TextUtils.isEmpty(pageName)) {
                                // isFirst maps to the page-type string: true sends "0" and false
                                // sends "1". The nickname fills both name arguments, and the
                                // confirm text comes from the cloud_storage_buy string resource.
                                val bundle = VasProvisionModelImpl.getBundle(
                                    info,
                                    info.nickName,
                                    info.nickName,
                                    context.resources.getString(R.string.cloud_storage_buy),
                                    info.uId,
                                    if (isFirst) "0" else "1",
                                    info.deviceModel,
                                    vasType,
                                    0
                                )
                                // The page fields are added after the base bundle is built, so
                                // they overwrite any entries with the same keys.
                                bundle.putString("page_url", pageUrl)
                                bundle.putString("page_name", pageName)
                                bundle.putString("page_title", response.body_info.title)
                                // The Activity is started from whatever context the caller passed
                                // in, so its type decides how the launch happens (see
                                // toH5ValueAddPage).
                                toH5ValueAddPage(bundle!!, context)
                            } else {
                                mTweCallView?.showErrMessage(Throwable(context.getString(R.string.request_fail)))
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Never returns null. Before any successful status query it returns a new default Data, and
     * that default is not cached.
     */
    override fun getTweCallInfo(): TweCallPkgInfo.Data {
        return this.mTweCallStatusInfo ?: TweCallPkgInfo.Data()
    }

    /**
     * Works like queryVasTypeBuyPage with the vas type fixed, both in the request map and in the
     * bundle's vas_type argument.
     */
    override fun queryTweCallBuyPage(mContext: Context, info: NewDeviceInfo?, isFirst: Boolean){
        info?.let {
            val map = hashMapOf<String, Any>().apply {
                put("header", HeaderHelper.getV2Header(info.uId))
                // 22: two-way call package
                put("vas_type", "22")
                put("app_version", AppUtil.getAppVersionName())
                put("phone_model", AppUtil.getPhoneModel())
                put("device_model", info.deviceModel)
                put("system_version", AppUtil.getSystemVersion())
            }
            RxRequestUtils.request(
                this.mTweCallView as? LifecycleOwner,
                RequestUtils.createMainApi(CloudApiV2::class.java).checkVasPage(
                    RequestUtils.createRequestBody(
                        map
                    )
                ),
                object : DefaultRequestListener<BaseResponseV2<VasPageRespone>>() {

                    override fun onError(errorCode: String, message: String?) {
                        super.onError(errorCode, message)
                        if ("E_000_003".equals(errorCode, true)) {
                            Router.tokenErrorToLogin(mContext)
                        }
                    }

                    override fun onSuccess(response: BaseResponseV2<VasPageRespone>) {
                        if (response.bodyInfo != null) {
                            val pageUrl = response.bodyInfo.page_url
                            Log.i(TAG, "pageUrl = $pageUrl")
                            val pageName = response.bodyInfo.page_name
                            if (!TextUtils.isEmpty(pageUrl) && !TextUtils.isEmpty(pageName)) {
                                val bundle = VasProvisionModelImpl.getBundle(
                                    info,
                                    info.nickName,
                                    info.nickName,
                                    mContext.resources.getString(R.string.cloud_storage_buy),
                                    info.uId,
                                    if (isFirst) "0" else "1",
                                    info.deviceModel,
                                    "22",
                                    0
                                )
                                bundle.putString("page_url", pageUrl)
                                bundle.putString("page_name", pageName)
                                bundle.putString("page_title", response.body_info.title)
                                toH5ValueAddPage(bundle!!, mContext)
                            } else {
                                mTweCallView?.showErrMessage(Throwable(mContext.getString(R.string.request_fail)))
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Unlike getIdleTweCallPkg, this query sends a V3 header built from deviceId.
     */
    override fun requestTweCallPkgStatus(deviceId: String) {
        val map = HashMap<String, Any>()
        map["header"] = HeaderHelper.getV3Header3(deviceId)
        RxRequestUtils.request(mTweCallView as? LifecycleOwner, RequestUtils.createMainApi(CloudApiV5::class.java).queryTweCallPkgStatus(
            RequestUtils.createRequestBody(map)),
            object : BusinessRequestListener<TweCallPkgInfo>() {
                // A business error first lets the view check the code for a token problem, then
                // reports the status query as failed.
                override fun onBusinessError(errorCode: String, message: String?) {
                    mTweCallView?.judgeToken(errorCode)
                    mTweCallView?.getTweCallPkgStatusFailed()
                }

                // This is the non-business error path. After the default handling, the view
                // receives a null throwable, so it must pick its own message.
                override fun onError(errorCode: String, message: String?) {
                    super.onError(errorCode, message)
                    mTweCallView?.showErrMessage(null)
                }

                override fun onSuccess(info: TweCallPkgInfo?) {
                    // A null response, null data or an empty list all count as failure. Only
                    // element 0 is used: with three entries, the first one is cached and sent to
                    // the view, and the rest are ignored.
                    if (info?.data == null || info.data.isEmpty()) {
                        mTweCallView?.getTweCallPkgStatusFailed()
                    } else {
                        mTweCallStatusInfo = info.data[0]
                        mTweCallView?.getTweCallPkgStatusSuccess(info.data[0])
                    }
                }
            })
    }




    /**
     * Packs the pay parameters into a Bundle under fixed keys. payPassBean is turned into JSON
     * with Gson here, while toJsPayResultBean arrives already serialized. The isPay value is
     * stored under "mPageType" and the vas type under "VAS_TYPE_CLOUD".
     */
    private fun setupBundle(
        deviceInfo: NewDeviceInfo?,
        payPassBean: PayPassBean?,
        toJsPayResultBean: String?,
        uid: String?,
        deviceType: String?,
        deviceNickName: String?,
        textConfirm: String?,
        isPay: String?,
        VAS_TYPE_CLOUD: String?
    ): Bundle {
        val _bundle = Bundle()
        _bundle.putString("dev_uid", uid)
        _bundle.putString("payPassBean", Gson().toJson(payPassBean))
        _bundle.putString("toJsParam", toJsPayResultBean)
        _bundle.putString("VAS_TYPE_CLOUD", VAS_TYPE_CLOUD)
        _bundle.putString("confirm_button_text", textConfirm)
        _bundle.putString("device_model", deviceType)
        _bundle.putString("mPageType", isPay)
        _bundle.putString("nick_name", deviceNickName)
        _bundle.putSerializable("DEVICE_INFO", deviceInfo)
        return _bundle
    }

    /**
     * Builds two parallel header objects from the current account's user id and token, the device
     * uid, the app id and version, the phone model and the language. The first goes inside
     * PayPassBean, together with page, device and service-URL fields. The second goes into
     * PassToJsPayResultBean. Each header gets its own CommonUtil.getSeqno() call.
     */
    fun getBundle(
        deviceInfo: NewDeviceInfo,
        deviceName: String?,
        nickName: String,
        textConfirm: String,
        uid: String,
        pageType: String,
        deviceModel: String,
        vas_type: String,
        tab: Int
    ): Bundle {
        val payPassBean = PayPassBean()
        val headerBean = PayPassBean.HeaderBean()
        headerBean.setUser_id(AccountManager.getUserId())
        headerBean.setToken(AccountManager.getToken())
        headerBean.setDevice_list(uid)
        headerBean.setSeqno(CommonUtil.getSeqno())
        headerBean.setPackage_name(CommonManager.sAppId)
        headerBean.setClient_version(AppUtil.getAppVersionName())
        headerBean.setPhone_model(Build.MODEL)
        headerBean.setLanguage(CommonUtil.getLanguge())
        payPassBean.setHeader(headerBean)
        payPassBean.setHome_name(LocalUIConstant.HOME_NAME)
        payPassBean.setPage_type(pageType)
        payPassBean.setPhone_os_type("Android")
        payPassBean.setApp_version(AppUtil.getAppVersionCode())
        payPassBean.setPhone_model(AppUtil.getPhoneModel())
        payPassBean.setSystem_version(AppUtil.getSystemVersion())
        payPassBean.setDevice_model(deviceModel)
        payPassBean.setDevice_name(deviceName)
        // An empty card ticket object is attached, so it appears in the JSON rather than being
        // left out.
        payPassBean.setCard_ticket(PayPassBean.CardTicketBean())
        payPassBean.setVas_type(vas_type)
        // A tab of 0 leaves page_tab unset. Any other value is stored as its decimal string, so a
        // tab of 2 becomes "2".
        if (tab != 0) {
            payPassBean.setPage_tab(tab.toString())
        }
        payPassBean.setFlag("1")
        // The service URL is read from the network service at the time the bundle is built.
        payPassBean.setServiceUrl(LiveServiceFactory.getNetworkService().mainServerUrl)
        val toJsPayResultBean = PassToJsPayResultBean()
        val headerBean1 = PassToJsPayResultBean.HeaderBean()
        headerBean1.setDevice_list(uid)
        headerBean1.setSeqno(CommonUtil.getSeqno())
        headerBean1.setToken(AccountManager.getToken())
        headerBean1.setUser_id(AccountManager.getUserId())
        headerBean1.setPackage_name(CommonManager.sAppId)
        headerBean1.setClient_version(AppUtil.getAppVersionName())
        headerBean1.setPhone_model(Build.MODEL)
        headerBean1.setLanguage(CommonUtil.getLanguge())
        toJsPayResultBean.setHeader(headerBean1)
        // Serialized here so that setupBundle can store it directly as a string under "toJsParam".
        val toJsPayResultBeanStr = Gson().toJson(toJsPayResultBean)
        return setupBundle(
            deviceInfo,
            payPassBean,
            toJsPayResultBeanStr,
            uid,
            deviceModel,
            nickName,
            textConfirm,
            pageType,
            vas_type
        )
    }


    /**
     * Opens CloudToH5Activity with every bundle entry copied into the Intent extras.
     */
    fun toH5ValueAddPage(bundle: Bundle, context: Context) {
        val intent = Intent(context, CloudToH5Activity::class.java)
        intent.putExtras(bundle)
        // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, and that
        // path returns no result. From an Activity, the page is started for a result with request
        // code 4, which the caller's onActivityResult has to match.
        if (context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } else {
            (context as Activity).startActivityForResult(intent, 4)
        }
    }

    /**
     * Asks the server for one unused package for the device, sending a V2 header built from
     * deviceId.
     */
    override fun getIdleTweCallPkg(deviceId: String) {
        val map = HashMap<String, Any>()
        map["header"] = HeaderHelper.getV2Header(deviceId)
        RxRequestUtils.request(mTweCallView as? LifecycleOwner, RequestUtils.createMainApi(CloudApiV5::class.java).queryOneUnusedTweCall(
            RequestUtils.createRequestBody(map)),
            object : BusinessRequestListener<TweCallIdlePkgInfo>() {
                // A business error here reuses the status-failure callback, so the view cannot
                // tell this failure apart from a failed status query.
                override fun onBusinessError(errorCode: String, message: String?) {
                    mTweCallView?.judgeToken(errorCode)
                    mTweCallView?.getTweCallPkgStatusFailed()
                }

                override fun onError(errorCode: String, message: String?) {
                    super.onError(errorCode, message)
                    mTweCallView?.showErrMessage(null)
                }

                // The response is passed on as is, null included, and nothing from it is cached in
                // the presenter.
                override fun onSuccess(info: TweCallIdlePkgInfo?) {
                    mTweCallView?.getIdleTweCallPkgSuccess(info)

                }
            })
    }

}
