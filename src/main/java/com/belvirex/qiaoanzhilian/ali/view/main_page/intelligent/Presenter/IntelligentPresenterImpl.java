/*
 * Sends three kinds of requests for the intelligent screens: an AI install check, the user's own
 * intelligent packages, and an install-result update. Each request builds a map with a "header"
 * entry plus its own fields, turns it into a request body for the main API, and forwards the
 * result to view callbacks. A no-argument overload of requestMineIntelligent delegates with 0,
 * which leaves out the package filter. When the view implements LifecycleOwner, it is also given
 * to each request as its lifecycle owner.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentInstallCheckResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentResponse;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class IntelligentPresenterImpl extends BasePresenter implements IntelligentPresenterControl.IntelligentPresenter {

    private String TAG = "IntelligentPresenterImpl";
    private IntelligentPresenterControl.IntelligentView mIntelligentView;

    public IntelligentPresenterImpl(IntelligentPresenterControl.IntelligentView mIntelligentView, Context context) {
        this.mIntelligentView = mIntelligentView;
    }

    private LifecycleOwner getOwner() {
        if (mIntelligentView instanceof LifecycleOwner) {
            return (LifecycleOwner) mIntelligentView;
        }

        return null;
    }

    @Override
    public void requestCheckAiInstall(String prodPkgId, int vasPkgId, int algorithm_id) {
        Map<String, Object> parames = new HashMap<>();
        parames.put("header", HeaderHelper.getV3Header3(prodPkgId));
        parames.put("vas_pkg_id", vasPkgId);
        parames.put("algorithm_id", algorithm_id);

        CloudApiV3 cloudApiV3 = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(parames);
        RxRequestUtils.request(getOwner(), cloudApiV3.requestCheckAiInstall(requestBody), new BusinessRequestListener<IntelligentInstallCheckResponse>() {
            @Override
            public void onSuccess(IntelligentInstallCheckResponse response) {
                mIntelligentView.getCheckAiInstallSuccess(response);
            }

            @Override
            public void onBusinessError(@NonNull String errorCode, @Nullable String errorMsg) {
                // Passes the server's code and message through, with an empty string as the third
                // argument.
                mIntelligentView.getCheckAiInstallFail(errorCode, errorMsg,"");
            }

            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                // Other errors only show a generic message; getCheckAiInstallFail is not called on
                // this path.
                super.onError(errorCode, errorMsg);
                mIntelligentView.showErrMessage(null);
            }
        });
    }

    /**
     * Passing 0 means "no package filter", because requestMineIntelligent(int) leaves vas_pkg_id
     * out of the body when it is 0.
     */
    public void requestMineIntelligent() {
        requestMineIntelligent(0);
    }

    @Override
    public void updateInstallResult(String device_id, String installId) {
        Map<String, Object> parames = new HashMap<>();
        // The header is built from device_id, installId travels as "buz_no", and "status" is
        // always sent as 2.
        parames.put("header", HeaderHelper.getV3Header3(device_id));
        parames.put("buz_no", installId);
        parames.put("status", 2);

        CloudApiV3 cloudApiV3 = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(parames);
        RxRequestUtils.request(getOwner(), cloudApiV3.updateInstallResult(requestBody), new BusinessRequestListener<NewBaseHeader>() {
            @Override
            public void onSuccess(NewBaseHeader response) {
                mIntelligentView.getUpdateInstallResultSuccess();
            }

            @Override
            public void onBusinessError(@NonNull String errorCode, @Nullable String errorMsg) {
                // A business error reports failure without passing on the code or the message.
                mIntelligentView.getUpdateInstallResultFail();
            }

            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                mIntelligentView.showErrMessage(null);
            }
        });
    }

    @Override
    public void requestMineIntelligent(int vas_pkg_id) {
        Map<String, Object> parames = new HashMap<>();
        parames.put("header", HeaderHelper.getV3Header2());

        // 0 counts as "not set": requestMineIntelligent(0) sends only the header, while
        // requestMineIntelligent(5) also sends vas_pkg_id = 5.
        if (vas_pkg_id != 0) {
            parames.put("vas_pkg_id", vas_pkg_id);
        }

        CloudApiV3 cloudApiV3 = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(parames);
        RxRequestUtils.request(getOwner(), cloudApiV3.requestMineIntelligent(requestBody), new BusinessRequestListener<MineIntelligentResponse>() {
            @Override
            public void onSuccess(MineIntelligentResponse response) {
                mIntelligentView.getMineIntelligentSuccess(response);
            }

            @Override
            public void onBusinessError(@NonNull String errorCode, @Nullable String errorMsg) {
                // The error code goes to judgeToken first, then the fail callback runs, so the
                // view sees both.
                mIntelligentView.judgeToken(errorCode);
                mIntelligentView.getMineIntelligentFail();
            }

            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                mIntelligentView.showErrMessage(null);
            }
        });
    }

}
