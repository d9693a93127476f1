/*
 * Wraps four cloud requests behind callback interfaces: the app configuration, two paged
 * multi-screen lists keyed by nextStartRowKey, and saving added and removed screens. Each method
 * builds a map whose "header" entry comes from HeaderHelper.getV5Header(). It turns that map into
 * a request body and hands the matching CloudApiV5 call to RxRequestUtils.request. If the callback
 * object is also a LifecycleOwner it is passed as the owner, otherwise null is passed. Results
 * reach the callback from onSuccess. Only the save request also reports failures to its callback;
 * the other three leave errors to the DefaultRequestListener base behaviour.
 */
package com.belvirex.qiaoanzhilian.ui.activity.home_four_picture;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.beans.AppConfigResponse;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.beans.FourPicsResponse;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.beans.SaveUserMultiScreenRequest;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class FourPicsPresenterImpl {


    public interface AppConfigCallBack {
        void appConfigResult(AppConfigResponse response);
    }

    /**
     * onlyCheckAllDev is not sent to the server; the request simply echoes it back to the caller
     * with the result.
     */
    public interface getUserAllMultiScreenResultCallBack {
        void getUserAllMultiScreenResult(String nextStartRowKey, FourPicsResponse.DataDTO data, boolean onlyCheckAllDev);
    }

    public interface GetUserMultiScreenResultCallBack {
        void getUserMultiScreenResult(String nextStartRowKey, FourPicsResponse.DataDTO data);
    }

    public interface SaveUserMultiScreenListCallBack {
        void saveUserMultiScreenList(String code, String msg);
    }

    /**
     * The body carries only the header, and the callback fires only when both it and the parsed
     * response are non-null, so a null response is silently dropped.
     */
    public void getAppConfig(AppConfigCallBack callBack) {

        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV5Header());
        CloudApiV5 api = RequestUtils.createMainApi(CloudApiV5.class);
        RequestBody body = RequestUtils.createRequestBody(map);

        // The same owner choice appears in every request here, so the owner exists only when the
        // caller passes a lifecycle-aware object such as an activity or fragment that implements
        // the callback.
        RxRequestUtils.request(callBack instanceof LifecycleOwner ? (LifecycleOwner) callBack : null,
                api.getAppConfig(body, new HashMap<>()), new DefaultRequestListener<AppConfigResponse>() {
                    @Override
                    public void onError(@NonNull String e, @Nullable String errorTip) {
                        super.onError(e, errorTip);
                    }

                    @Override
                    public void onSuccess(AppConfigResponse baseModel) {
                        if (null != callBack) {
                            if (null != baseModel) {
                                callBack.appConfigResult(baseModel);
                            }
                        }

                    }
                });
    }


    /**
     * nextStartRowKey is sent exactly as given, null included, and the response's own next key is
     * handed back so the caller can request the following page with it.
     */
    public void getUserAllMultiScreen(String nextStartRowKey, getUserAllMultiScreenResultCallBack callBack, boolean onlyCheckAllDev) {

        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV5Header());
        map.put("nextStartRowKey", nextStartRowKey);
        CloudApiV5 api = RequestUtils.createMainApi(CloudApiV5.class);
        RequestBody body = RequestUtils.createRequestBody(map);

        RxRequestUtils.request(callBack instanceof LifecycleOwner ? (LifecycleOwner) callBack : null,
                api.getUserAllMultiScreenList(body, new HashMap<>()), new DefaultRequestListener<FourPicsResponse>() {
                    @Override
                    public void onError(@NonNull String e, @Nullable String errorTip) {
                        super.onError(e, errorTip);
                    }

                    @Override
                    public void onSuccess(FourPicsResponse baseModel) {
                        if (null != callBack) {
                            // The data object is passed twice: its next key as its own argument
                            // and the whole DTO for the items, with the caller's flag returned
                            // unchanged.
                            callBack.getUserAllMultiScreenResult(baseModel.getData().getNextStartRowKey(), baseModel.getData(), onlyCheckAllDev);
                        }
                    }
                });
    }

    /**
     * Builds the same body as getUserAllMultiScreen but calls getUserMultiScreenList and carries
     * no extra flag through to the callback.
     */
    public void getUserMultiScreen(String nextStartRowKey, GetUserMultiScreenResultCallBack callBack) {

        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV5Header());
        map.put("nextStartRowKey", nextStartRowKey);

        CloudApiV5 api = RequestUtils.createMainApi(CloudApiV5.class);
        RequestBody body = RequestUtils.createRequestBody(map);

        RxRequestUtils.request(callBack instanceof LifecycleOwner ? (LifecycleOwner) callBack : null,
                api.getUserMultiScreenList(body, new HashMap<>()), new DefaultRequestListener<FourPicsResponse>() {
                    @Override
                    public void onError(@NonNull String e, @Nullable String errorTip) {
                        super.onError(e, errorTip);
                    }

                    @Override
                    public void onSuccess(FourPicsResponse baseModel) {
                        if (null != callBack) {
                            callBack.getUserMultiScreenResult(baseModel.getData().getNextStartRowKey(), baseModel.getData());
                        }
                    }
                });
    }

    /**
     * Sends both change lists in one request together with an optional allSelected value, and
     * reports the outcome through one callback method on both success and failure.
     */
    public void saveUserMultiScreenList(List<SaveUserMultiScreenRequest> addScreenList, String allSelected, List<SaveUserMultiScreenRequest> deleteScreenList, SaveUserMultiScreenListCallBack callBack) {

        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV5Header());
        // allSelected is left out of the body entirely when it is null or empty, rather than being
        // sent as an empty value.
        if (allSelected != null && !TextUtils.isEmpty(allSelected)) {
            map.put("allSelected", allSelected);
        }
        // Both lists are always put into the map, even when the caller passes null for either of
        // them.
        map.put("addScreenList", addScreenList);
        map.put("deleteScreenList", deleteScreenList);

        CloudApiV5 api = RequestUtils.createMainApi(CloudApiV5.class);
        RequestBody body = RequestUtils.createRequestBody(map);

        RxRequestUtils.request(callBack instanceof LifecycleOwner ? (LifecycleOwner) callBack : null,
                api.saveUserMultiScreenList(body, new HashMap<>()), new DefaultRequestListener<NewBaseHeader>() {
                    @Override
                    public void onError(@NonNull String e, @Nullable String errorTip) {
                        super.onError(e, errorTip);
                        // On failure the callback receives the error string as the code and the
                        // error tip as the message, so it gets the same two-argument call it would
                        // get on success.
                        if (null != callBack) {
                            callBack.saveUserMultiScreenList(e, errorTip);
                        }
                    }

                    @Override
                    public void onSuccess(NewBaseHeader baseModel) {
                        if (null != callBack) {
                            // Success here means only that the call completed; the server's
                            // error_code and error_msg are passed straight through, so the caller
                            // must check the code itself.
                            callBack.saveUserMultiScreenList(baseModel.getError_code(), baseModel.getError_msg());
                        }
                    }
                });
    }

}
