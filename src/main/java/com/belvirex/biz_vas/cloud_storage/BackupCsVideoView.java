package com.belvirex.biz_vas.cloud_storage;

import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;

import java.util.List;

/**
 * Results of keeping ("collecting") a cloud video and of giving it up again. The Error callbacks
 * get the server's code (E_000_003 token, E_008_031 cloud storage not opened / expired ...), the
 * Fail callbacks mean no answer.
 */
public interface BackupCsVideoView {
    void backupSucess();

    void backupError(String code);

    void backupFail();

    void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> eventResults);

    void cancelCollectionError(String code);

    void cancelCollectionFail();
}
