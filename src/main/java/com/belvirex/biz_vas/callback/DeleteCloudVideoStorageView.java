package com.belvirex.biz_vas.callback;

import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;

import java.util.List;

/** Result of deleting cloud videos: each event's result, the server's refusal code, or no answer. */
public interface DeleteCloudVideoStorageView {
    void deleteCloudVideoStorageSuccess(List<DeleteCloudVideoStorageResponse.EventResult> eventResults);

    void deleteCloudVideoStorageError(String code);

    void deleteCloudVideoStorageFail();
}
