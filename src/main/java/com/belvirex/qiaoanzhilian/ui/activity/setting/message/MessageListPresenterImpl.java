package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.view.main_page.request.PageRequestInfo;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Builds V5 cloud requests for the device message list, the system message list and the system
 * message types, and passes results to the view.
 */
public class MessageListPresenterImpl implements MessageListPresenterControl.MessageListPresenter {

    private MessageListPresenterControl.MessageListView mMessageListView;

    private static final String TAG = "MessageListPresenterImpl";

    public MessageListPresenterImpl(MessageListPresenterControl.MessageListView messageListView) {
        mMessageListView = messageListView;
    }

    /**
     * The request follows the view's lifecycle only when the view is a LifecycleOwner; otherwise
     * null is passed.
     */
    private LifecycleOwner getOwner() {
        return mMessageListView instanceof LifecycleOwner ? (LifecycleOwner) mMessageListView : null;
    }

    /**
     * The page size is fixed at 10. A null key requests the first page.
     */
    private PageRequestInfo getPageRequestInfo(String nextStartRowKey) {
        PageRequestInfo pageRequestInfo = new PageRequestInfo();
        pageRequestInfo.setNextStartRowKey(nextStartRowKey);
        pageRequestInfo.setSize(10);
        return pageRequestInfo;
    }


    @Override
    public void getSystemMessageTypeList() {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("header", HeaderHelper.getV3Header2());

        CloudApiV5 cloudApiV5 = RequestUtils.createMainApi(CloudApiV5.class);
        RequestBody requestBody = RequestUtils.createRequestBody(bodyParams);

        RxRequestUtils.request(getOwner(), cloudApiV5.getSystemMessageTypeList(requestBody), new DefaultRequestListener<SystemTypeListResp>() {
            @Override
            public void onSuccess(SystemTypeListResp systemTypeListResp) {
                // The view is called only when the response, its data and the type list are all
                // non-null. Errors are not passed on.
                if (systemTypeListResp != null && systemTypeListResp.getData() != null && systemTypeListResp.getData().getSystemMessageTypeList() != null) {
                    mMessageListView.getSystemMessageTypeListSuccess(systemTypeListResp.getData().getSystemMessageTypeList());
                }


            }


            @Override
            public void onError(@NonNull String reason, @Nullable String data) {

            }
        });
    }

    @Override
    public void requestMessageList(String nextStartRowKey) {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("header", HeaderHelper.getV3Header2());
        bodyParams.put("page", getPageRequestInfo(nextStartRowKey));

        CloudApiV5 cloudApiV5 = RequestUtils.createMainApi(CloudApiV5.class);
        RequestBody requestBody = RequestUtils.createRequestBody(bodyParams);

        // Business error codes go to judgeToken, not getMessageListFail, so the view's
        // load-failure page is not shown for them.
        RxRequestUtils.request(getOwner(), cloudApiV5.queryMessageDeviceList(requestBody), new BusinessRequestListener<MessageListResponse>() {
            @Override
            public void onSuccess(MessageListResponse messageListResponse) {
                // getData() is passed as is. MessageActivity treats null as an empty page.
                mMessageListView.getMessageListSuccess(messageListResponse.getData());
            }

            @Override
            public void onError(@NonNull String reason, @Nullable String data) {
                super.onError(reason, data);

                if (mMessageListView != null) {
                    mMessageListView.getMessageListFail();
                }
            }

            @Override
            public void onBusinessError(@NonNull String businessCode, @Nullable String message) {
                mMessageListView.judgeToken(businessCode);

            }
        });
    }

    @Override
    public void requestSystemMessageList(String nextStartRowKey, List<Integer> supTypeList) {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("header", HeaderHelper.getV3Header2());
        bodyParams.put("page", getPageRequestInfo(nextStartRowKey));
        // supTypeList is sent as given, alongside the same page info as the device list.
        bodyParams.put("supTypeList",  supTypeList);

        CloudApiV5 cloudApiV5 = RequestUtils.createMainApi(CloudApiV5.class);
        RequestBody requestBody = RequestUtils.createRequestBody(bodyParams);

        RxRequestUtils.request(getOwner(), cloudApiV5.querySysMessageDeviceList(requestBody), new DefaultRequestListener<SystemMessageListResponse>() {
            @Override
            public void onSuccess(SystemMessageListResponse systemMessageListResponse) {
                LogUtils.e("系统消息数据结果请求回调 : " + (systemMessageListResponse.getData() == null ? null : systemMessageListResponse.getData().isHasUnread()));
                // This goes to the overload taking SystemMessageListResponse.DataBean;
                // MessageActivity's version does nothing.
                mMessageListView.getMessageListSuccess(systemMessageListResponse.getData());
            }

            @Override
            public void onError(@NonNull String reason, @Nullable String data) {
                super.onError(reason, data);

                // System-list failures use the same getMessageListFail callback as the device
                // list.
                if (mMessageListView != null) {
                    mMessageListView.getMessageListFail();
                }
            }
        });
    }
}
