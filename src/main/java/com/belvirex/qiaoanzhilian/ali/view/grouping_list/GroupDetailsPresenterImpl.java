/*
 * Sends the grouping-details screen's two cloud requests, deleting a grouping and removing devices
 * from it, and reports each outcome back to the AddGroupDetailsPresenter passed to the
 * constructor. Each method builds a map holding a header map plus the grouping id, turns it into a
 * request body and sends it through RxRequestUtils on the CloudApiV3 service. The presenter is
 * both the callback target and, when it is a LifecycleOwner, the lifecycle the request is bound
 * to. On failure the error code is turned into display text before being handed back together with
 * the raw code.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class GroupDetailsPresenterImpl {

    private static final String TAG = "GroupDetailsPresenterImpl";
    public AddGroupDetailsPresenter mAddGroupDetailsPresenter;


    public GroupDetailsPresenterImpl(AddGroupDetailsPresenter addGroupDetailsPresenter) {
        mAddGroupDetailsPresenter = addGroupDetailsPresenter;
    }

    /**
     * Passes the presenter as the lifecycle owner only when it really is one; otherwise the
     * request is sent with a null owner.
     */
    private LifecycleOwner getOwner() {
        return mAddGroupDetailsPresenter instanceof LifecycleOwner ? (LifecycleOwner) mAddGroupDetailsPresenter : null;
    }

    public void getDeleteGroupling(int groupingId) {

        Map<String, Object> param = new HashMap<>();
        // Deleting a whole grouping uses the V3 header, which carries no device list.
        Map<String, Object> header = HeaderHelper.getV3Header2();
        param.put("header", header);
        param.put("groupingId", groupingId);

        CloudApiV3 cloudApi = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(param);
        RxRequestUtils.request(getOwner(), cloudApi.getDeleteGroupling(requestBody), new DefaultRequestListener<NewBaseHeader>() {
            @Override
            public void onSuccess(NewBaseHeader rsp) {
                mAddGroupDetailsPresenter.deleteGrouplingSuccess();
            }

            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                // Runs the listener's default error handling before the screen-specific callback.
                super.onError(errorCode, errorMsg);
                // Builds the message from the error code alone, with an empty default, so errorMsg
                // from the server is not shown.
                String errorStr = HttpResultUtilV3.requestSuccessShow(errorCode, "");
                mAddGroupDetailsPresenter.deleteGrouplingFail(errorStr, errorCode);
            }
        });
    }

    /**
     * The devices to remove travel inside the header built from deviceList, not as a separate body
     * field; the grouping id names the grouping they leave.
     */
    public void getRemoveDeviceGroupling(List<String> deviceList, int groupingId) {
        Map<String, Object> param = new HashMap<>();
        // Uses the V2 header because it is the one that takes the device list.
        Map<String, Object> header = HeaderHelper.getV2Header(deviceList);
        param.put("header", header);
        param.put("groupingId", groupingId);

        CloudApiV3 cloudApi = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(param);
        RxRequestUtils.request(getOwner(), cloudApi.getRemoveDeviceGroupling(requestBody), new DefaultRequestListener<NewBaseHeader>() {
            @Override
            public void onSuccess(NewBaseHeader rsp) {
                mAddGroupDetailsPresenter.removeDeviceGrouplingSuccess();
            }

            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                String errorStr = HttpResultUtilV3.requestSuccessShow(errorCode, "");
                mAddGroupDetailsPresenter.removeDeviceGrouplingFail(errorStr, errorCode);
            }
        });
    }
}
