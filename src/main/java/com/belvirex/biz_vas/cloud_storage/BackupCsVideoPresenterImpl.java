/*
 * Each call builds a parameter map that starts with a V3 header for the device uid. It turns the
 * map into a request body and sends it through the main VASApiV3 with RxRequestUtils. Each
 * BusinessRequestListener outcome is mapped to one of the view's Success, Error or Fail callbacks.
 * The presenter keeps no state besides the view.
 */
package com.belvirex.biz_vas.cloud_storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz_vas.VASApiV3;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.v3.BackupCsResponse;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps a cloud event video (/v3/cs/backup_cs_video) and gives a kept one up
 * (/v3/cs/delete_cs_video). The server's refusals reach the view with their code, a request that
 * got no answer as a plain failure. A view that is a LifecycleOwner bounds the requests.
 */
public class BackupCsVideoPresenterImpl implements BackupCsVideoPresenter {
    private static final String TAG = "BackupCsVideoPresenterImpl";
    /**
     * Every result goes straight to this view. The presenter does not filter or store anything in
     * between.
     */
    private final BackupCsVideoView view;

    public BackupCsVideoPresenterImpl(BackupCsVideoView view) {
        this.view = view;
    }

    /**
     * When the view is not a LifecycleOwner, null is passed on to RxRequestUtils.request.
     */
    private LifecycleOwner getOwner() {
        return view instanceof LifecycleOwner ? (LifecycleOwner) view : null;
    }

    @Override
    public void backupCsVideo(String uid, BackupCsData data) {
        Map<String, Object> params = new HashMap<>();
        // The header is built anew on each call from the uid passed in.
        params.put("header", HeaderHelper.getV3Header3(uid));
        // The keys are the server's field names, and every value is copied unchanged from the
        // BackupCsData.
        params.put("cloud_type", data.getCloudType());
        params.put("event_id", data.getEvent_id());
        params.put("date", data.getDate());
        params.put("endpoint", data.getEnd_point());
        params.put("image_url", data.getImage_url());
        params.put("play_duration", data.getPlay_duration());
        params.put("source_endpoint", data.getSource_endpoint());
        params.put("source_bucket_name", data.getSource_bucket_name());
        params.put("source_event_id_list", data.getSource_event_id_list());
        params.put("source_date", data.getSource_date());
        VASApiV3 api = RequestUtils.createMainApi(VASApiV3.class);
        RxRequestUtils.request(getOwner(), api.backupCsVideo(RequestUtils.createRequestBody(params)), new BusinessRequestListener<BackupCsResponse>() {
            @Override
            public void onSuccess(BackupCsResponse response) {
                view.backupSucess();
            }

            @Override
            public void onBusinessError(@NonNull String code, @Nullable String message) {
                LogUtils.i(TAG, "backupCsVideo error_code=" + code);
                view.backupError(code);
            }

            @Override
            public void onError(@NonNull String code, @Nullable String message) {
                // The base listener's onError runs first, so its own handling is kept before the
                // view is told of the failure.
                super.onError(code, message);
                view.backupFail();
            }
        });
    }

    @Override
    public void deleteBackupCloudVideoStorage(BackupCsData data, String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(uid));
        params.put("endpoint", data.getEnd_point());
        // The server takes a list of events, but this sends exactly one entry built from data, as
        // event_list [{event_id, date}], with endpoint at the top level.
        List<Map<String, Object>> events = new ArrayList<>();
        Map<String, Object> event = new HashMap<>();
        event.put("event_id", data.getEvent_id());
        event.put("date", data.getDate());
        events.add(event);
        params.put("event_list", events);
        VASApiV3 api = RequestUtils.createMainApi(VASApiV3.class);
        RxRequestUtils.request(getOwner(), api.deleteCloudVideoStorage(RequestUtils.createRequestBody(params)), new BusinessRequestListener<DeleteCloudVideoStorageResponse>() {
            @Override
            public void onSuccess(DeleteCloudVideoStorageResponse response) {
                // The per-event results from the response go to the view as they are.
                view.cancelCollectionSuccess(response.getEventResultList());
            }

            @Override
            public void onBusinessError(@NonNull String code, @Nullable String message) {
                LogUtils.i(TAG, "deleteBackupCloudVideoStorage error_code=" + code);
                view.cancelCollectionError(code);
            }

            @Override
            public void onError(@NonNull String code, @Nullable String message) {
                super.onError(code, message);
                view.cancelCollectionFail();
            }
        });
    }
}
