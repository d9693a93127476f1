/*
 * Reports one device operation to the cloud. The JSON body holds a v2 header built for a
 * single-device list, the current time in milliseconds and the operation type, and it is posted
 * through CloudApiV2 on an IO thread.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper;

import com.google.gson.Gson;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VisitRecordHelper {
    public static String TAG = "VisitRecordHelper";

    public static void uploadRecord(String deviceID, String operation_type) {
        List<String> list = new ArrayList<>();
        list.add(deviceID);
        CloudApiV2 cloudApiV2 = RequestUtils.createMainApi(CloudApiV2.class);
        Map<String, Object> map = new HashMap<>();
        map.put("header",HeaderHelper.getV2Header(list));
        map.put("operationTime",System.currentTimeMillis());
        map.put("operationType",operation_type);
        // The result is observed on the main thread and only logged: the error_code on success or
        // the message on failure. The subscription is not kept, so nothing disposes the request.
        cloudApiV2.uploadOperationRecord(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe((NewBaseHeader newBaseHeader) -> LogUtils.i(TAG,"上传访问记录结果："+newBaseHeader.error_code),throwable -> LogUtils.e(TAG,"上传访问记录错误："+throwable.getMessage()));
    }
}
