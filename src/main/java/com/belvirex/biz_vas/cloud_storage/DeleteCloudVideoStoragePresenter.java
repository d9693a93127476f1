package com.belvirex.biz_vas.cloud_storage;

import com.belvirex.common.bean.cloud.CloudVideoData;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import java.util.List;

/** Deletes cloud event videos of a device, or videos the user has kept (backed up). */
public interface DeleteCloudVideoStoragePresenter {
    void deleteCloudVideoStorage(List<CloudVideoData.VideoContent> videoContentList, String uid);

    void deleteBackupCloudVideoStorage(List<GetBackupVideoListResponse.EventImageInfo> event_list, String uid);
}
