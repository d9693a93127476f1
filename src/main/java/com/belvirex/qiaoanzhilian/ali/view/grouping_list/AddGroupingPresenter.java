/*
 * Callbacks through which a presenter reports results to its view: adding devices to a group,
 * creating a group and querying groups, each with success and failure. AddGroupingActivity acts
 * only on the group-creation pair.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import com.raldatro.lib_common_data.bean.v3.AddGrouplingResponse;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

import java.util.List;

public interface AddGroupingPresenter {

    void addDeviceToGroupSuccess();

    void addDeviceToGroupFail(String msg, String code);

    /**
     * Gives the new group's id and name, which AddGroupingActivity forwards as intent extras.
     */
    void addGrouplingSuccess(AddGrouplingResponse data);

    void addGrouplingFail(String msg, String code);

    void queryGroupingListSuccess(List<QueryGroupingListResponse.GroupingList> queryGroupingListResponseBeans);

    void queryGroupingListFail();
}
