package com.belvirex.biz_vas.cloud_storage;

import com.belvirex.common.bean.cloud.BackupCsData;

/** Keeps a device's cloud event video beyond its cloud-storage period, or gives a kept one up. */
public interface BackupCsVideoPresenter {
    void backupCsVideo(String uid, BackupCsData backupCsData);

    void deleteBackupCloudVideoStorage(BackupCsData backupCsData, String uid);
}
