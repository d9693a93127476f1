/*
 * Callback interface reporting backup video results: the image list with its device info, the
 * backup size summary, cloud backup availability, and failures. getBackupListFail carries no
 * message, while getBackupListError and getCloudBackupFail do.
 */
package com.belvirex.biz_vas.callback;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.CloudBackupResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import java.util.List;

public interface GetBackupCloudVideoListView {
    void getBackupListSuccess(List<GetBackupVideoListResponse.EventImageInfo> imgList,NewDeviceInfo devInfo);

    void getBAckupListSizeSuccess(GetBackupVideoListResponse.CsBackupSumInfo info);

    void getBackupListFail();

    void getBackupListError(String msg);

    void getCloudBackupSuccess(CloudBackupResponse.DataBean backupAvailability);

    void getCloudBackupFail(String msg);
}
