/*
 * Callbacks for a device-list screen, adding to LoadDataView's error and token handling: device
 * lists delivered one at a time with an index or all at once by group, call info, grouping lists,
 * list errors, and the result of adding a manually unbound device.
 */
package com.belvirex.biz_dm.view.V3;

import com.belvirex.biz_dm.view.LoadDataView;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;

import java.util.List;

public interface IDeviceListV3 extends LoadDataView {



    void getV5DeviceListSuccess(GetDeviceListResponse response, int index);

    void getV5DeviceListByGroupSuccess(List<GetDeviceListResponse> deviceListResponses);

    void queryCallInfoSuccess();


    void ali_GetDeviceListError(String msg);

    void ali_GetDeviceListFail();


    void queryGroupingListSuccess(List<GroupingBean> results);

    void addManualUnbindDeviceSuccess(String deviceId,NewBaseHeader bindDeviceQueryStatusResponse );

    void addManualUnbindDeviceError(String msg);



}
