package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;

/**
 * What a cloud player hears from its list wrapper (CloudListWrapper / CloudBackupListWrapper) when it
 * asks for the previous or next video: the play URL(s) found, a failure, or the end of the list.
 */
public interface CloudPlayCallback {
    void getCloudUrlSuccess(String url, CloudVideoInfoData data);

    void getCloudUrlSuccess(String url, BackupCsData backupCsData, String secondUrl);

    void getCloudUrlSuccess(String url, BackupCsData backupCsData, String secondUrl, String thirdUrl);

    void getCloudUrlSuccess(String url, BackupCsData backupCsData, String secondUrl, String thirdUrl, String fourthUrl);

    void getCloudUrlFail(String msg);

    void showLoadingDialog();

    void noPreviousFile();

    void noNextFile();
}
