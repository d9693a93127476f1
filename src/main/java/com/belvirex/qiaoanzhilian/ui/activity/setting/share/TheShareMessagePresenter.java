/*
 * Turns push notifications for a device shared with this user on or off, and reads whether they
 * are on, through the V2 cloud API. Both methods send a body whose header carries the device id
 * and report the outcome to TheShareMessageView. The request is bound to the view's lifecycle when
 * the view implements LifecycleOwner. The view is called with no null check, so it must be
 * non-null whenever a response arrives.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.common.bean.v2.QueryBeSharePushNoticeRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class TheShareMessagePresenter {
    private final static String TAG = TheShareMessagePresenter.class.getSimpleName();

    public TheShareMessageView mTheShareMessageView;

    public TheShareMessagePresenter(TheShareMessageView theShareMessageView) {
        this.mTheShareMessageView = theShareMessageView;
    }

    /**
     * Returns the view as lifecycle owner for both requests, or null when it does not implement
     * LifecycleOwner.
     */
    private LifecycleOwner getOwner() {
        return mTheShareMessageView instanceof LifecycleOwner ? ((LifecycleOwner) mTheShareMessageView) : null;
    }

    //被分享推送通知
    public void beSharePushNotice(String device_id, int open) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(device_id));
        // open is sent as the given int, with no range check here.
        map.put("open", open);

        CloudApiV2 cloudApi = RequestUtils.createMainApi(CloudApiV2.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(getOwner(), cloudApi.beSharePushNotice(requestBody), new DefaultRequestListener<NewBaseHeader>() {

            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMessage) {
                super.onError(errorCode, errorMessage);
                // Any failure reaches the view only as beSharePushNoticeFail, with no code or
                // message.
                mTheShareMessageView.beSharePushNoticeFail();
            }

            @Override
            public void onSuccess(NewBaseHeader success) {
                mTheShareMessageView.beSharePushNoticeSuccess();
            }
        });
    }

    //查询被分享的设备是否打开推送通知
    public void queryBeSharePushNotice(String device_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(device_id));

        CloudApiV2 cloudApi = RequestUtils.createMainApi(CloudApiV2.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(getOwner(), cloudApi.queryBeSharePushNotice(requestBody), new DefaultRequestListener<QueryBeSharePushNoticeRespone>() {

            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMessage) {
                super.onError(errorCode, errorMessage);
                mTheShareMessageView.queryBeSharePushNoticeFail();
            }

            @Override
            public void onSuccess(QueryBeSharePushNoticeRespone success) {

                // The current on or off state is read from the response's isData value and passed
                // straight to the view.
                mTheShareMessageView.queryBeSharePushNoticeSucess(success.isData());
            }
        });
    }

}
