/*
 * Declares the Retrofit POST calls for checking an app upgrade, checking a device firmware upgrade
 * and fetching the privacy policy link. Each call sends a raw RequestBody and returns an RxJava
 * Observable. Only the app upgrade check wraps its result in BaseResponseV2; the other two return
 * their response types directly.
 */
package com.belvirex.biz;

import com.belvirex.biz.app_update.AppUpdateResponse;
import com.belvirex.biz.app_update.PrivacyPolicyUrlResponse;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.raldatro.lib_common_data.bean.BaseResponseV2;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MainApiV2 {
    /**
     * 检测app是否有升级
     */
    @POST("/v2/dm/query_app_upgrade_task")
    Observable<BaseResponseV2<AppUpdateResponse>> checkAppUpdate(@Body RequestBody request);

    /**
     * 检测设备固件是否有升级
     */
    @POST("/api/do/deviceUpgrade/v3/getUpgradeConfig")
    Observable<FirmwareUpdateResponse> checkDeviceUpdate(@Body RequestBody request);


    /**
     * 查询隐私政策链接地址
     */
    @POST("/v3/am/get_privacy_policyurl")
    Observable<PrivacyPolicyUrlResponse> getPrivacyPolicyurl(@Body RequestBody dataInfo);
}
