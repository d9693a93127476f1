/*
 * Requests card information from the VASApiV3 endpoint with a temporary token and hands the
 * outcome back to the view given to the constructor. queryAliCardInfo builds a body holding only a
 * header made by HeaderHelper from the token. It passes the call to RxRequestUtils, with the view
 * as lifecycle owner when it is one. A local listener forwards either the response or the error
 * code to the view.
 */
package com.belvirex.biz_vas.flow_card;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz_vas.VASApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class QueryAliCardInfoPresenterImpl implements QueryAliCardInfoPresenter {
    private static final String TAG = "QueryAliCardInfoPresenterImpl";
    public QueryAliCardInfoView queryAliCardInfoView;

    public QueryAliCardInfoPresenterImpl(QueryAliCardInfoView queryAliCardInfoView) {
        this.queryAliCardInfoView = queryAliCardInfoView;
    }

    /**
     * Returns null when the view does not implement LifecycleOwner, and that null is passed
     * straight to RxRequestUtils.request.
     */
    private LifecycleOwner getOwner() {
        if (this.queryAliCardInfoView instanceof LifecycleOwner) {
            return (LifecycleOwner) this.queryAliCardInfoView;
        }
        return null;
    }

    @Override
    public void queryAliCardInfo(String tmpToken) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(tmpToken));
        VASApiV3 vasApi = RequestUtils.createMainApi(VASApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);

        // The listener reads the queryAliCardInfoView field when a callback fires, not when the
        // request starts, so the null checks skip the view if the public field was cleared in
        // between.
        class QueryAliCardInfoRequestListener extends DefaultRequestListener<QueryAliCardInfoResponse> {

            @Override
            public void onError(@NonNull String code, @Nullable String error_message) {
                // The parent handler runs first, then the code is logged and passed to the view;
                // the message text is not forwarded to the view.
                super.onError(code, error_message);
                LogUtils.i(TAG, "queryAliCardInfo onError error_code=" + code);
                if (queryAliCardInfoView != null){
                    queryAliCardInfoView.queryAliCardFail(code);
                }
            }

            @Override
            public void onSuccess(QueryAliCardInfoResponse queryAliCardInfoResponseBean) {
                if (queryAliCardInfoView != null){
                    queryAliCardInfoView.queryAliCardSuccess(queryAliCardInfoResponseBean);
                }
            }
        }

        RxRequestUtils.request(getOwner(),vasApi.queryAliCardInfo(requestBody),new QueryAliCardInfoRequestListener());
    }
}
