package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Deletes alarm messages for one device through deleteWarnMsg and reports the result to the view.
 */
public class MessageDeleteImpl implements MessageDeletePresenter {
    public static final String TAG = "MessageDeleteImpl";

    private DeleteMessageView deleteMessageView;

    public MessageDeleteImpl(DeleteMessageView deleteMessageView) {
        this.deleteMessageView = deleteMessageView;
    }

    /**
     * Each message maps to one EventDelInfo, in list order. An empty list gives an empty
     * event_list.
     */
    private List<EventDelInfo> getEventInfoListByMessageList(List<MessageData> list) {
        List<EventDelInfo> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            EventDelInfo eventInfo = new EventDelInfo(
                    list.get(i).getEid(),
                    list.get(i).getEvent_id(),
                    list.get(i).getEvent_date(),
                    list.get(i).getEnd_point(),
                    list.get(i).getBucket_name());
            result.add(eventInfo);
        }
        return result;
    }


    /**
     * Requests are tied to the view's lifecycle only when the view is a LifecycleOwner; otherwise
     * null is passed.
     */
    private LifecycleOwner getOwner() {
        return deleteMessageView instanceof LifecycleOwner ? (LifecycleOwner) deleteMessageView : null;
    }

    @Override
    public void deleteMessageList(String uId, List<MessageData> list) {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("header", HeaderHelper.getV2Header(uId));
        bodyParams.put("event_list", JSON.toJSON(getEventInfoListByMessageList(list)));

        CloudApiV2 cloudApiV2 = RequestUtils.createMainApi(CloudApiV2.class);
        RequestBody requestBody = RequestUtils.createRequestBody(bodyParams);
        RxRequestUtils.request(getOwner(), cloudApiV2.deleteWarnMsg(requestBody), new DefaultRequestListener<NewBaseHeader>() {
            @Override
            public void onError(@NonNull String reason, @Nullable String data) {
                super.onError(reason, data);

                if (deleteMessageView != null) {
                    deleteMessageView.deleteMessageFail(reason);
                }
            }

            @Override
            public void onSuccess(NewBaseHeader newBaseHeader) {
                if (deleteMessageView != null) {
                    // The same list that was passed in is handed back, so the view knows which
                    // items were deleted.
                    deleteMessageView.deleteMessageSuccess(list);
                }
            }
        });
    }

}
