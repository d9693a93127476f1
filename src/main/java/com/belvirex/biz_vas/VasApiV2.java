/*
 * Retrofit declaration of older value-added-service POST endpoints: listing provisioned services,
 * listing the user's packages, consuming a flow card secret package and pre-validating a card
 * ticket. Each returns an Observable that sends its request when subscribed to.
 */
package com.belvirex.biz_vas;

import com.belvirex.biz_vas.bean.VasListResponse;
import com.belvirex.common.bean.v2.BaseResponseToVasListV2;
import com.belvirex.common.bean.v2.pay.VasProvisionRespone;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.ValidateCardTicketResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VasApiV2 {

    /**
     * The first two paths have no leading slash, so they resolve under the base URL's path; the
     * last two start with a slash and resolve from the host root.
     */
    @POST("v2/pay/vas_provision")
    Observable<BaseResponseToVasListV2<VasProvisionRespone>> vasProvision(@Body RequestBody body);

    @POST("v2/pay/my_vas_pkg")
    Observable<VasListResponse> getVasList(@Body RequestBody body);

    @POST("/v2/pay/data_package_consume")
    Observable<NewBaseHeader> useFlowCardSecretPkg(@Body RequestBody body);

    /**
     * 预验证流量卡
     */
    @POST("/v2/pay/validate_card_ticket")
    Observable<ValidateCardTicketResponse> validateCardTicket(@Body RequestBody requestBody);

}
