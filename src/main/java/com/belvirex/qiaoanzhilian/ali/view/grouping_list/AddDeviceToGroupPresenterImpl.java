/*
 * Sends two cloud requests for device groups and reports the results to the
 * AddDeviceToGroupPresenter passed to the constructor. getAddDeviceToGroupling posts device IDs
 * with a group ID and reports success or failure. queryGroupingDeviceList posts a page cursor with
 * a group ID and passes on the response data when it succeeds. Each request body is a map turned
 * into a request body by RequestUtils, with a HeaderHelper header stored under "header".
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.view.main_page.request.PageRequestInfo;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingDeviceListResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddDeviceToGroupPresenterImpl {

    private static final String TAG = "AddDeviceToGroupPresenterImpl";

    /**
     * Must be non-null, because the request callbacks call it without a check.
     */
    public AddDeviceToGroupPresenter mAddDeviceToGroupPresenter;

    public AddDeviceToGroupPresenterImpl(AddDeviceToGroupPresenter addDeviceToGroupPresenter) {
        this.mAddDeviceToGroupPresenter = addDeviceToGroupPresenter;
    }

    /**
     * 添加设备至分组中
     */
    public void getAddDeviceToGroupling(List<String> deviceIds, int groupingId) {
        Map<String, Object> map = new HashMap<>();
        //设备id列表
        map.put("header", HeaderHelper.getV2Header(deviceIds));
        map.put("groupingId", groupingId);
        RxRequestUtils.request(RequestUtils.createMainApi(CloudApiV3.class).getAddDeviceToGroupling(RequestUtils.createRequestBody(map)),
                new DefaultRequestListener<NewBaseHeader>() {
                    @Override
                    public void onError(@NonNull String code, @Nullable String msg) {
                        super.onError(code, msg);
                        // The interface names its parameters errCode and errMsg. Here the first
                        // argument gets the text HttpResultUtilV3.requestSuccessShow returns for
                        // the code, and the second gets the raw code. The server msg is not
                        // forwarded.
                        mAddDeviceToGroupPresenter.addDeviceToGroupFail(HttpResultUtilV3.requestSuccessShow(code, ""), code);
                    }

                    @Override
                    public void onSuccess(NewBaseHeader response) {
                        mAddDeviceToGroupPresenter.addDeviceToGroupSuccess();
                    }
                });
    }

    /**
     * Builds a page request with a fixed size of 10 that starts at the given row key.
     */
    private PageRequestInfo getPageRequestInfo(String nextStartRowKey) {
        PageRequestInfo pageInfo = new PageRequestInfo();
        pageInfo.setNextStartRowKey(nextStartRowKey);
        pageInfo.setSize(10);
        return pageInfo;
    }

    /**
     * 查询分组设备列表
     *
     * @param nextStartRowKey 分页所需的key
     * @param groupId         分组id
     */
    public void queryGroupingDeviceList(String nextStartRowKey, int groupId) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        //分页
        map.put("page", getPageRequestInfo(nextStartRowKey));
        //分组id
        map.put("groupingId", groupId);
        // Only onSuccess is overridden, so a failed query runs DefaultRequestListener's own
        // onError and the presenter gets no callback from this code.
        RxRequestUtils.request(RequestUtils.createMainApi(CloudApiV5.class).queryGroupingDeviceList(RequestUtils.createRequestBody(map)),
                new DefaultRequestListener<GroupingDeviceListResponse>() {
                    @Override
                    public void onSuccess(GroupingDeviceListResponse response) {
                        // Only the response's data part is passed on, not the whole response.
                        mAddDeviceToGroupPresenter.getGroupingDeviceListSuccess(response.getData());
                    }
                });
    }
}
