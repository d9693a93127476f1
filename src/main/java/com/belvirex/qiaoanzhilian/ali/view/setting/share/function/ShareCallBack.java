package com.belvirex.qiaoanzhilian.ali.view.setting.share.function;

import com.belvirex.qiaoanzhilian.ali.view.setting.share.ShareListResponse;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;

import java.util.List;

/**
 * The sharing screen's answers from the share wrappers: the users a device is shared with and the
 * outcome of sharing / deleting, on the Ali platform and on the own (belvirex) platform.
 */
public interface ShareCallBack {
    void aliDeleteError();

    void aliShareError(String msg);

    void aliShareError(String errorCode, String error);

    void aliShareSucess(List<ShareListResponse.ShareInfo> newList);

    void aliGetShareListSuccess(List<ShareListResponse.ShareInfo> datas);

    void aliGetShareListFail();

    void belvirexGetShareListSuccess(List<QueryDeviceShareUsersResponse.DeviceShareInfo> list);

    void belvirexGetShareListFail(String msg, String errorCode);

    void belvirexGetShareListFail();

    void belvirexShareSuccesss(List<QueryDeviceShareUsersResponse.DeviceShareInfo> newList, int shareType, boolean isShareAll);

    void belvirexShareError(String msg, String errorCode);
}
