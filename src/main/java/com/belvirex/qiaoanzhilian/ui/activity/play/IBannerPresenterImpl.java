/*
 * Requests banner content from the cloud API and reports the result to the banner view.
 * getBannerContent builds a parameter map with a device header, turns it into a request body and
 * posts it through queryUserBanner. The listener then calls the view's success or failure
 * callback.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v4.CloudApiV4;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class IBannerPresenterImpl implements IBannerPresenter {

    private static String TAG = "IBannerPresenterImpl";

    private IBannerView iBannerView;


    public IBannerPresenterImpl(IBannerView iBannerView) {
        this.iBannerView = iBannerView;
    }
    /**
     * The view also serves as lifecycle owner when it implements LifecycleOwner; otherwise null is
     * handed to the request helper.
     */
    private LifecycleOwner getOwner() {
        LifecycleOwner owner = null;

        if (iBannerView instanceof LifecycleOwner) {
            owner = (LifecycleOwner) iBannerView;
        }
        return owner;
    }

    @Override
    public void getBannerContent(int type, int vasType,String csDisplay, String deviceId,boolean isPlay) {
        // Capacity 8 covers the at most six keys put below, since the aiTransBanner and
        // aiNewBanner cases exclude each other.
        Map<String, Object> params = new HashMap<>(8);
        Map<String, Object> header = HeaderHelper.getV2Header(deviceId);
        params.put("header", header);
        params.put("type", type);
        // vasType is sent only when isPlay is true.
        if (isPlay){
            params.put("vasType", vasType);
        }
        params.put("csDisplay", csDisplay);
        params.put("cloudNewBanner", "1");
        // Type 1 or 6 adds aiTransBanner 0 and type 2 adds aiNewBanner "1"; any other type sends
        // neither.
        if (type == 1 || type == 6) {
            params.put("aiTransBanner", 0);
        }
        if (type == 2) {
            params.put("aiNewBanner", "1");
        }

        CloudApiV4 cloudApiV4 = RequestUtils.createMainApi(CloudApiV4.class);
        RequestBody body = RequestUtils.createRequestBody(params);
        RxRequestUtils.request(getOwner(), cloudApiV4.queryUserBanner(body), new DefaultRequestListener<QueryUserBannerResponse>() {

            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                // The view field comes only from the constructor, so this guards against a
                // presenter built with a null view.
                if (iBannerView != null) {
                    iBannerView.onGetBannerContentFail();
                }
            }

            @Override
            public void onSuccess(QueryUserBannerResponse data) {
                if (iBannerView != null) {
                    // The request type is passed back with the data so the view can tell which
                    // banner query it answers.
                    iBannerView.onGetBannerContentSuccess(data.getData(), type);
                }
            }


        });
    }
}
