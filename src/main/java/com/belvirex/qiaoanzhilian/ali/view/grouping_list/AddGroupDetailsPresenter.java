package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

/**
 * Callbacks of GroupDetailsPresenterImpl: deleting a group and taking devices out of it.
 */
public interface AddGroupDetailsPresenter {

    void deleteGrouplingSuccess();

    void deleteGrouplingFail(String msg, String code);

    void removeDeviceGrouplingSuccess();

    void removeDeviceGrouplingFail(String msg, String code);
}
