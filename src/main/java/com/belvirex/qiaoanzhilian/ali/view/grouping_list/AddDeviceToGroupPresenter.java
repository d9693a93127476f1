/*
 * Callbacks through which AddDeviceToGroupPresenterImpl reports add-to-group results and a page of
 * group devices.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import com.raldatro.lib_common_data.bean.v3.device_list.GroupingDeviceListResponse;

public interface AddDeviceToGroupPresenter {

    void addDeviceToGroupSuccess();

    void addDeviceToGroupFail(String errCode, String errMsg);

    void getGroupingDeviceListSuccess(GroupingDeviceListResponse.DataBean response);


}
