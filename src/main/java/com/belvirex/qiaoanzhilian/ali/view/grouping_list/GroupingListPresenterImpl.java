/*
 * Wraps the grouping-list screen's cloud calls: fetching every grouping, saving a new sort order
 * and renaming one grouping. Each call puts the V3 header into a parameter map, adds the call's
 * own fields, builds a request body and sends it through RxRequestUtils on CloudApiV3, bound to
 * the AddGroupingListPresenter when that presenter is a LifecycleOwner. Results go back through
 * that presenter's success and failure callbacks, except the sort update, which only logs success.
 * The presenter reference is public and set once in the constructor.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.request.PageRequestInfo;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.GroupingSortInfo;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class GroupingListPresenterImpl {

    private static final String TAG = "GroupingListPresenterImpl";
    public AddGroupingListPresenter mAddGroupingListPresenter;


    public GroupingListPresenterImpl(AddGroupingListPresenter addGroupingListPresenter) {
        mAddGroupingListPresenter = addGroupingListPresenter;
    }

    /**
     * Returns null when the presenter is not a LifecycleOwner, so the request is then not tied to
     * any lifecycle.
     */
    private LifecycleOwner getOwner() {
        return mAddGroupingListPresenter instanceof LifecycleOwner ? (LifecycleOwner) mAddGroupingListPresenter : null;
    }

    /**
     * Builds a page request starting at the given row key with a fixed page size of 10.
     */
    private PageRequestInfo getPageRequestInfo(String nextStartRowKey) {
        PageRequestInfo pageRequestInfo = new PageRequestInfo();
        pageRequestInfo.setNextStartRowKey(nextStartRowKey);
        pageRequestInfo.setSize(10);
        return pageRequestInfo;
    }

    /**
     * The body holds only the header, with no paging fields, so the response is the whole grouping
     * list.
     */
    public void getQueryGroupingList() {

        Map<String, Object> param = new HashMap<>();
        Map<String, Object> header = HeaderHelper.getV3Header2();
        param.put("header", header);

        CloudApiV3 cloudApi = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(param);
        RxRequestUtils.request(getOwner(), cloudApi.getQueryGroupingList(requestBody), new DefaultRequestListener<QueryGroupingListResponse>() {
            @Override
            public void onSuccess(QueryGroupingListResponse rsp) {
                mAddGroupingListPresenter.queryGroupingListSuccess(rsp);
            }

            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                // Unlike the other failures, only the raw code is forwarded; the caller decides
                // what to do with it.
                mAddGroupingListPresenter.queryGroupingListFail(errorCode);
            }
        });
    }

    /**
     * Each GroupingSortInfo pairs a position with a grouping id; the whole list is sent in one
     * request under the groupingSortInfo key.
     */
    public void getUpdateGroupingSort(List<GroupingSortInfo> groupingSortInfoList) {

        Map<String, Object> param = new HashMap<>();
        Map<String, Object> header = HeaderHelper.getV3Header2();
        param.put("header", header);
        param.put("groupingSortInfo", groupingSortInfoList);

        CloudApiV3 cloudApi = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(param);
        // No onError override here, so a failed save gets only the listener's default handling and
        // the screen is not told.
        RxRequestUtils.request(getOwner(), cloudApi.getUpdateGroupingSort(requestBody), new DefaultRequestListener<NewBaseHeader>() {
            @Override
            public void onSuccess(NewBaseHeader rsp) {
                LogUtils.d(TAG, "groupingSortInfo success");
            }
        });
    }

    /**
     * Sends the grouping id together with the new name; the screen learns the outcome through
     * upGrouplingNameSuccess or upGrouplingNameFail.
     */
    public void getUpGroupling(int groupingId, String groupingName) {

        Map<String, Object> param = new HashMap<>();
        Map<String, Object> header = HeaderHelper.getV3Header2();
        param.put("header", header);
        param.put("groupingId", groupingId);
        param.put("groupingName", groupingName);

        CloudApiV3 cloudApi = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(param);
        RxRequestUtils.request(getOwner(), cloudApi.getUpGroupling(requestBody), new DefaultRequestListener<NewBaseHeader>() {
            @Override
            public void onSuccess(NewBaseHeader rsp) {
                mAddGroupingListPresenter.upGrouplingNameSuccess();
            }

            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                // The shown text comes from the error code only; errorMsg is ignored.
                String errorStr = HttpResultUtilV3.requestSuccessShow(errorCode, "");
                mAddGroupingListPresenter.upGrouplingNameFail(errorStr, errorCode);
            }
        });
    }
}
