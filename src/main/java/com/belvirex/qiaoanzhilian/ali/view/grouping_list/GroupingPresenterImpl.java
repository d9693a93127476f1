/*
 * Creates a new grouping on the cloud service from a name and reports the result to the
 * AddGroupingPresenter supplied at construction. The request body holds the V3 header and the name
 * and is sent through RxRequestUtils on CloudApiV3, bound to the presenter's lifecycle when the
 * presenter is a LifecycleOwner.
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
import com.raldatro.lib_common_data.bean.v3.AddGrouplingResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class GroupingPresenterImpl {

    private static final String TAG = "GroupingPresenterImpl";
    public AddGroupingPresenter mAddGroupingPresenter;


    public GroupingPresenterImpl(AddGroupingPresenter addGroupingPresenter) {
        mAddGroupingPresenter = addGroupingPresenter;
    }

    private LifecycleOwner getOwner() {
        return mAddGroupingPresenter instanceof LifecycleOwner ? (LifecycleOwner) mAddGroupingPresenter : null;
    }

    /**
     * On success the whole AddGrouplingResponse is passed on, so the caller can read what the
     * server returned for the new grouping.
     */
    public void getAddGroupling(String groupingName){
        
        Map<String, Object> param = new HashMap<>();
        Map<String, Object> header = HeaderHelper.getV3Header2();
        param.put("header", header);
        param.put("groupingName", groupingName);

        CloudApiV3 cloudApi = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(param);
        RxRequestUtils.request(getOwner(), cloudApi.getAddGroupling(requestBody), new DefaultRequestListener<AddGrouplingResponse>() {
            @Override
            public void onSuccess(AddGrouplingResponse rsp) {
                mAddGroupingPresenter.addGrouplingSuccess(rsp);
            }

            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                // Turns the error code into display text with an empty default and passes it on
                // with the raw code.
                String errorStr = HttpResultUtilV3.requestSuccessShow(errorCode, "");
                mAddGroupingPresenter.addGrouplingFail(errorStr, errorCode);
            }
        });
    }

}
