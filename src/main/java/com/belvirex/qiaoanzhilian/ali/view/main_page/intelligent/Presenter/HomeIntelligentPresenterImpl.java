/*
 * Fetches the home data for the intelligent section and hands the outcome to a view. The
 * constructor keeps the view, and requestHomeIntelligentData sends a body through the main API.
 * Success, business errors and other errors each go to different view callbacks. When the view
 * implements LifecycleOwner, it is also given to the request as its lifecycle owner.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.HomeIntelligentResponse;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class HomeIntelligentPresenterImpl extends BasePresenter implements HomeIntelligentPresenterControl.IntelligentPresenter {

    private String TAG = "IntelligentPresenterImpl";
    private HomeIntelligentPresenterControl.IntelligentView mIntelligentView;

    public HomeIntelligentPresenterImpl(HomeIntelligentPresenterControl.IntelligentView mIntelligentView) {
        this.mIntelligentView = mIntelligentView;
    }

    /**
     * Returns the view cast to LifecycleOwner only when it implements that interface, otherwise
     * null; the result is the first argument to RxRequestUtils.request.
     */
    private LifecycleOwner getOwner() {
        if (mIntelligentView instanceof LifecycleOwner) {
            return (LifecycleOwner) mIntelligentView;
        }

        return null;
    }

    @Override
    public void requestHomeIntelligentData() {
        // The body holds a single "header" entry built by getV3Header2; no other parameters are
        // sent.
        Map<String, Object> parames = new HashMap<>();
        parames.put("header", HeaderHelper.getV3Header2());
        CloudApiV3 cloudApiV3 = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(parames);
        RxRequestUtils.request(getOwner(), cloudApiV3.requestHomeIntelligentData(requestBody), new BusinessRequestListener<HomeIntelligentResponse>() {
            @Override
            public void onSuccess(HomeIntelligentResponse response) {
                mIntelligentView.getIntelligentHomeDataSuccess(response);
            }

            @Override
            public void onBusinessError(@NonNull String errorCode, @Nullable String errorMsg) {
                // A business error only passes its code to judgeToken; unlike onError, it calls
                // neither showErrMessage nor the fail callback.
                mIntelligentView.judgeToken(errorCode);
            }

            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                // The listener's default handling runs first, then the view shows a message with a
                // null argument and is told the load failed.
                super.onError(errorCode, errorMsg);
                mIntelligentView.showErrMessage(null);
                mIntelligentView.getIntelligentHomeDataFail();
            }
        });
    }

}
