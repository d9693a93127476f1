/*
 * Loads the AI products of one value-added package and hands the outcome to the view. The request
 * carries the V3 header plus the package id. It is sent on the view's lifecycle when the view is a
 * LifecycleOwner. Success, business-error and transport-error replies are each routed to a
 * different view callback.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo.Presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.ComboDetailsResponse;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ComboPresenterImpl extends BasePresenter implements ComboPresenterControl.IntelligentComboPresenter {

    private String TAG = "ComboPresenterImpl";

    /**
     * Receives every result of the request; supplied once through the constructor.
     */
    private ComboPresenterControl.IntelligentComboView mIntelligentView;

    public ComboPresenterImpl(ComboPresenterControl.IntelligentComboView mIntelligentView) {
        this.mIntelligentView = mIntelligentView;
    }
    /**
     * Returns null when the view is not a LifecycleOwner, so the request is then sent with no
     * lifecycle owner.
     */
    private LifecycleOwner getOwner() {
        if (mIntelligentView instanceof LifecycleOwner) {
            return (LifecycleOwner) mIntelligentView;
        }
        return null;
    }

    @Override
    public void requestIntelligentCombo(int product_id) {
        Map<String, Object> params = new HashMap<>();
        // The request body is a JSON-style map: the shared V3 header under "header" and the
        // package id under "vas_pkg_id".
        params.put("header", HeaderHelper.getV3Header2());
        params.put("vas_pkg_id", product_id);
        CloudApiV3 api = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        RxRequestUtils.request(getOwner(),api.requestIntelligentCombo(requestBody), new BusinessRequestListener<ComboDetailsResponse>() {
            @Override
            public void onBusinessError(@NonNull String retCode, @Nullable String errorResult2) {
                // The return code goes to judgeToken before the failure callback, so token-related
                // codes are checked first; the failure callback runs for every business error.
                mIntelligentView.judgeToken(retCode);
                mIntelligentView.getIntelligentComboFail();
            }

            @Override
            public void onError(@NonNull String ErrorNo, @Nullable String errorResult) {
                super.onError(ErrorNo, errorResult);
                // Transport or parse failures show the view's generic error message (null text)
                // rather than the combo failure callback.
                mIntelligentView.showErrMessage(null);
            }

            @Override
            public void onSuccess(ComboDetailsResponse comboDetailsResponse) {
                // Only the product list inside the response reaches the view, not the whole
                // response.
                mIntelligentView.getIntelligentComboSuccess(comboDetailsResponse.getVasAiProductInfos());
            }
        });
    }
}
