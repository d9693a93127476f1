/*
 * Retrofit declaration of value-added-service POST endpoints: cloud storage switch, agreement
 * query and unsign, service opening, flow package query, claim, history and binding, Ali card
 * info, cloud video backup and deletion, and fetching one unused package. Each method takes a
 * RequestBody the caller builds and returns an RxJava Observable. The request is only sent when
 * that Observable is subscribed to. Paths starting with a slash resolve from the host root of the
 * base URL, while paths without one are appended to the base URL's path.
 */
package com.belvirex.biz_vas;

import com.belvirex.common.bean.v2.pay.VasOpenRespone;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.cloud.UserAgreementQueryResp;
import com.raldatro.lib_common_data.bean.v3.BackupCsResponse;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.GetFcFlowPkgResponse;
import com.raldatro.lib_common_data.bean.v3.GetOneUnusedPkgResponse;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VASApiV3 {


    //云存储状态 开关
    @POST("/v3/lvcs/cloudstorage_enable")
    Observable<NewBaseHeader> aliCloudStorageEnable(@Body RequestBody body);
    //签约查询
    @POST("/api/vas/sign/v3/userAgreementQuery")
    Observable<UserAgreementQueryResp> userAgreementQuery(@Body RequestBody body);
    //解除签约
    @POST("/api/vas/sign/v3/userAgreementUnsign")
    Observable<NewBaseHeader> userAgreementUnsign(@Body RequestBody body);

    /**
     * No leading slash, so this path is resolved relative to the base URL's path.
     */
    @POST("v2/pay/vas_open")
    Observable<BaseResponseV2<VasOpenRespone>> vasOpen(@Body RequestBody body);
    /**
     * Returns the available flow packages.
     */
    @POST("/v3/fc/query_flow_pkg")
    Observable<QueryFlowPkgResponese> queryFlowPkg(@Body RequestBody body);
    // 申领流量卡套餐
    @POST("/v3/fc/claim_flow_pkg")
    Observable<BaseResponseV3<BaseResponese>> claimFlowPkg(@Body RequestBody body);

    //查询流量卡套餐记录
    @POST("/v3/fc/my_flow_pkg")
    Observable<GetFcFlowPkgResponse> getFcFlowPkgs(@Body RequestBody body);

    /**
     * Binds a flow package for use, through the cu_pkg_bind path.
     */
    @POST("/v3/fc/cu_pkg_bind")
    Observable<NewBaseHeader> useFlowPkg(@Body RequestBody body);

    /**
     * 查询阿里 云套餐
     * @param requestBody
     * @return
     */
    @POST("/v3/fc/ali_card_info")
    Observable<QueryAliCardInfoResponse> queryAliCardInfo(@Body RequestBody requestBody);

    /**
     * 备份消息图片
     * */
    @POST("/v3/cs/backup_cs_video")
    Observable<BackupCsResponse> backupCsVideo(@Body RequestBody requestBody);

    /**
     * 删除备份图片
     * */
    @POST("/v3/cs/delete_cs_video")
    Observable<DeleteCloudVideoStorageResponse> deleteCloudVideoStorage(@Body RequestBody requestBody);

    /**
     * 获取点通一个未使用的套餐
     * @param requestBody
     * @return
     */
    @POST("/v3/am/get_one_unused_pkg")
    Observable<GetOneUnusedPkgResponse> getOneUnusedPkg(@Body RequestBody requestBody);


}
