/*
 * Both public overloads lead into one private query, which differs only in whether a "times" field
 * goes into the body next to the uid's header and the ICCID. The view is a public field that can
 * be changed, and each callback reads it when the answer arrives, not when the request was sent.
 * Success hands the whole response to the view; failure hands over only the code.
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
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Asks /v3/fc/query_flow_pkg for the data left on a device's 4G card and hands the answer, or the
 * error code, to the view. A view that is a LifecycleOwner bounds the request.
 */
public class QueryFlowPkgPresenterImpl implements QueryFlowPkgPresenter {
    private static final String TAG = "QueryFlowPkgPresenterImpl";
    /**
     * Public and not final: a view set here later gets the answer of a request already sent, and
     * setting it to null drops the answer.
     */
    public QueryFlowPkgView queryFlowPkgView;

    public QueryFlowPkgPresenterImpl(QueryFlowPkgView queryFlowPkgView) {
        this.queryFlowPkgView = queryFlowPkgView;
    }

    private LifecycleOwner getOwner() {
        if (this.queryFlowPkgView instanceof LifecycleOwner) {
            return (LifecycleOwner) this.queryFlowPkgView;
        }
        return null;
    }

    @Override
    public void queryFlowPkg(String uid, String iccid) {
        // null marks the direct query, so the body carries no "times" field at all.
        query(uid, iccid, null);
    }

    @Override
    public void queryFlowPkg(String uid, String iccid, int times) {
        // The int is boxed, so even 0 is sent as "0", unlike the direct overload.
        query(uid, iccid, times);
    }

    private void query(String uid, String iccid, Integer times) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(uid));
        params.put("iccid", iccid);
        if (times != null) {
            // Sent as a string: times = 3 goes out as "3".
            params.put("times", String.valueOf(times));
        }
        VASApiV3 vasApi = RequestUtils.createMainApi(VASApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        RxRequestUtils.request(getOwner(), vasApi.queryFlowPkg(requestBody), new DefaultRequestListener<QueryFlowPkgResponese>() {
            @Override
            public void onError(@NonNull String code, @Nullable String errorMessage) {
                super.onError(code, errorMessage);
                LogUtils.i(TAG, "queryFlowPkg onError error_code=" + code);
                if (queryFlowPkgView != null) {
                    // Only the code goes to the view; the server's message is not passed on.
                    queryFlowPkgView.queryFail(code);
                }
            }

            @Override
            public void onSuccess(QueryFlowPkgResponese response) {
                if (queryFlowPkgView != null) {
                    queryFlowPkgView.querySuccess(response);
                }
            }
        });
    }
}
