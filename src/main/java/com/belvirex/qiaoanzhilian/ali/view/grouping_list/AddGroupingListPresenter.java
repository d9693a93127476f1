/*
 * Callbacks for a view that lists groups and renames one, with a success and failure method for
 * each request.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

public interface AddGroupingListPresenter {

    void queryGroupingListSuccess(QueryGroupingListResponse bean);

    void queryGroupingListFail(String msg);

    void upGrouplingNameSuccess();

    void upGrouplingNameFail(String msg, String error);

}
