package com.belvirex.qiaoanzhilian.ui.activity.helper

import android.app.Activity
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_am.AMApiV3
import com.belvirex.biz_am.manager.JASuperADManager
import com.belvirex.common.AccountManager
import com.belvirex.common.CommonManager
import com.belvirex.common.http.HeaderHelper
import com.belvirex.sdk.http.RequestUtils
import com.belvirex.sdk.http.RxRequestUtils
import com.belvirex.sdk.http.listener.DefaultRequestListener
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.v3.IncentiveEventResponse

/**
 * 激励广告 asked for by a Flutter page ("push_look_incentives_ad"): the reward video of the device is
 * prepared and shown through JASuperADManager; a reward is reported to the ad server
 * (incentiveEvent) with the show id and the times the ad gave, which grants the device its reward.
 */
object IncentiveAdHelper {
    private const val TAG = "IncentiveAdHelper"

    @JvmStatic
    fun watchIncentiveAd(activity: Activity, deviceId: String, incentiveType: Int) {
        val manager = JASuperADManager.getInstance()
        manager.setIncentiveScenario(incentiveType)
        val agentCode = MainPageHelper.getNewDeviceBeanById(deviceId)?.deviceInfo?.agentCode
        manager.initIncentiveAd(activity, deviceId, agentCode, object : JASuperADManager.IncentiveAdListener {
            // The ad passes the show id, the time the show started and the time the reward was earned.
            override fun onReward(userData: String, rewardName: String, rewardType: String) {
                reportIncentiveEvent(deviceId, userData, rewardName, rewardType)
            }

            override fun onRewardVideoClosed() {
                LogUtils.d(TAG, "incentive ad closed deviceId=$deviceId")
            }

            override fun onAdUnavailable() {
                LogUtils.d(TAG, "incentive ad unavailable deviceId=$deviceId")
            }
        })
        if (!manager.showIncentiveAd(activity)) LogUtils.d(TAG, "incentive ad not shown deviceId=$deviceId")
    }

    private fun reportIncentiveEvent(deviceId: String, showId: String, trackTime: String, eventTime: String) {
        val params = HashMap<String, Any?>()
        params["header"] = HeaderHelper.getV2Header(deviceId)
        params["deviceId"] = deviceId
        params["takuTransId"] = showId
        params["userId"] = AccountManager.getUserId()
        params["packageName"] = CommonManager.sAppId
        params["trackTime"] = trackTime
        params["eventTime"] = eventTime
        RxRequestUtils.request(RequestUtils.createAdApi(AMApiV3::class.java)
            .incentiveEvent(RequestUtils.createRequestBody(params)),
            object : DefaultRequestListener<IncentiveEventResponse>() {
                override fun onSuccess(responseData: IncentiveEventResponse) {
                    LogUtils.d(TAG, "incentive event reported deviceId=$deviceId")
                }
            })
    }
}
