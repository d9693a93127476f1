/*
 * Sends cloud video deletion requests and reports the outcome to a view, with one entry point for
 * backup event items and one for cloud video items. Each method builds a request map: a header
 * made from the uid, a bucket name and endpoint taken from the first item, and one event_id/date
 * pair per item. It then posts the map through CloudApiV3.deleteCloudVideoStorage with
 * RxRequestUtils, tied to the view's lifecycle when the view is a LifecycleOwner. The two methods
 * differ only in their listener: the backup path passes business error codes on to the view, while
 * the other reports every error as a plain failure.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz_vas.callback.DeleteCloudVideoStorageView;
import com.belvirex.biz_vas.cloud_storage.DeleteCloudVideoStoragePresenter;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class DeleteCloudVideoStoragePresenterImpl implements DeleteCloudVideoStoragePresenter {
    private static final String TAG = "DeleteCloudVideoStoragePresenterImpl";
    /**
     * Set once in the constructor and never cleared by this class, yet every callback null-checks
     * it before forwarding a result.
     */
    private DeleteCloudVideoStorageView deleteCloudVideoStorageView;

    public DeleteCloudVideoStoragePresenterImpl(DeleteCloudVideoStorageView deleteCloudVideoStorageView_) {
        this.deleteCloudVideoStorageView = deleteCloudVideoStorageView_;
    }

    /**
     * Returns the view cast to LifecycleOwner, or null when it is not one, so RxRequestUtils can
     * bind the request to it.
     */
    private LifecycleOwner getOwner() {
        LifecycleOwner owner = null;
        if (deleteCloudVideoStorageView instanceof LifecycleOwner) {
            owner = (LifecycleOwner) deleteCloudVideoStorageView;
        }
        return owner;
    }

    @Override
    public void deleteBackupCloudVideoStorage(List<GetBackupVideoListResponse.EventImageInfo> event_list, String uid) {
        // "header": {
        //        "func": 1,
        //        "uid": "...",
        //        "dev_id": "...",
        //        "offset": 0
        //    },
        //    "bucket_name": "aa",
        //    "endpoint": "oss.aliyuncs.com",
        //    "event_list": [
        //        {
        //            "event_id": "bbb",
        //            "date": "20200305"
        //        }
        //    ]
        Map<String, Object> map_json = new HashMap<>();
        map_json.put("header", HeaderHelper.getV3Header3(uid));
        // Bucket and endpoint come from item 0 only, so every item is treated as stored in the
        // same bucket; an empty list throws IndexOutOfBoundsException here, before any request is
        // made.
        map_json.put("bucket_name", event_list.get(0).getBucket_name());
        map_json.put("endpoint", event_list.get(0).getEnd_point());
        List<Map<String, Object>> event_list_map = new ArrayList<>();
        // Keeps the input order, for example two items become an event_list of two {event_id,
        // date} maps.
        for (int i = 0; i < event_list.size(); i++) {
            Map<String, Object> event_map = new HashMap<>();
            event_map.put("event_id", event_list.get(i).getEvent_id());
            event_map.put("date", event_list.get(i).getDate());
            event_list_map.add(event_map);
        }
        map_json.put("event_list", event_list_map);

        // Logs the full request body as JSON at error level.
        LogUtils.e(TAG, "deleteBackupCloudVideoStorage=" + new JSONObject(map_json));

        CloudApiV3 cloudApiV3 = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map_json);
        RxRequestUtils.request(getOwner(), cloudApiV3.deleteCloudVideoStorage(requestBody), new BusinessRequestListener<DeleteCloudVideoStorageResponse>() {
            @Override
            public void onBusinessError(@NonNull String error_code, @Nullable String message) {
                // Business errors pass their code to the view, so it can tell them apart from
                // onError, which reports failure without a code.
                if (deleteCloudVideoStorageView != null) {
                    deleteCloudVideoStorageView.deleteCloudVideoStorageError(error_code);
                }
            }

            @Override
            public void onError(@NonNull String error_code, @Nullable String message) {
                if (deleteCloudVideoStorageView != null) {
                    deleteCloudVideoStorageView.deleteCloudVideoStorageFail();
                }
            }

            @Override
            public void onSuccess(DeleteCloudVideoStorageResponse deleteCloudVideoStorageResponse) {
                if (deleteCloudVideoStorageView != null) {
                    // On success the view gets the per-event results from the response.
                    deleteCloudVideoStorageView.deleteCloudVideoStorageSuccess(deleteCloudVideoStorageResponse.getEventResultList());
                }
            }
        });
    }

    @Override
    public void deleteCloudVideoStorage(List<CloudVideoData.VideoContent> videoContentList, String uid) {
        // "header": {
        //        "func": 1,
        //        "uid": "...",
        //        "dev_id": "...",
        //        "offset": 0
        //    },
        //    "bucket_name": "aa",
        //    "endpoint": "oss.aliyuncs.com",
        //    "event_list": [
        //        {
        //            "event_id": "bbb",
        //            "date": "20200305"
        //        }
        //    ]
        Map<String, Object> map_json = new HashMap<>();
        map_json.put("header", HeaderHelper.getV3Header3(uid));
        // Same item-0 rule as the backup variant: all items are assumed to share one bucket and
        // endpoint, and an empty list throws.
        map_json.put("bucket_name", videoContentList.get(0).getBucket_name());
        map_json.put("endpoint", videoContentList.get(0).getEnd_point());
        List<Map<String, Object>> event_list_map = new ArrayList<>();
        for (int i = 0; i < videoContentList.size(); i++) {
            Map<String, Object> event_map = new HashMap<>();
            event_map.put("event_id", videoContentList.get(i).getEvent_id());
            event_map.put("date", videoContentList.get(i).getDate());
            event_list_map.add(event_map);
        }
        map_json.put("event_list", event_list_map);

        LogUtils.e("leleTest", "deleteCloudVideoStorage=" + new JSONObject(map_json));

        CloudApiV3 cloudApiV3 = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map_json);
        // DefaultRequestListener gets no business-error override here, so only onError and
        // onSuccess reach the view.
        RxRequestUtils.request(getOwner(), cloudApiV3.deleteCloudVideoStorage(requestBody), new DefaultRequestListener<DeleteCloudVideoStorageResponse>() {
            @Override
            public void onError(@NonNull String error_code, @Nullable String message) {
                // Calls the base handling first, then logs the code and notifies the view.
                super.onError(error_code, message);
                LogUtils.i(TAG, "onError error_code=" + error_code);
                if (deleteCloudVideoStorageView != null) {
                    deleteCloudVideoStorageView.deleteCloudVideoStorageFail();
                }
            }

            @Override
            public void onSuccess(DeleteCloudVideoStorageResponse deleteCloudVideoStorageResponse) {
                if (deleteCloudVideoStorageView != null) {
                    deleteCloudVideoStorageView.deleteCloudVideoStorageSuccess(deleteCloudVideoStorageResponse.getEventResultList());
                }
            }
        });
    }
}
