/*
 * Presenter for the cloud device screens that builds request bodies, sends them through
 * RxRequestUtils and forwards results to the CloudDeviceView it was given. One query lists devices
 * bound to an AI audio transcription package using numbered pages, and keeps the current page
 * number between calls. The other lists devices bound to a package using a row-key cursor with a
 * page size of 10. Both queries send business errors to the view's token check and other errors to
 * the view's error display.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz_vas.bean.AiAudioTranscriptionFindDeviceResponse;
import com.belvirex.biz_vas.bean.CloudComboResponse;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.view.main_page.request.PageRequestInfo;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class CloudDevicePresenterImpl implements CloudDevicePresenterControl.CloudDevicePresenter {
    private static final  String TAG= "CloudDevicePresenterImpl";
    private final CloudDevicePresenterControl.CloudDeviceView mCloudDeviceView;
    /**
     * This is a 1-based page number shared across calls of the AI transcription query, and no
     * other method touches it.
     */
    private int page=1;

    public CloudDevicePresenterImpl(CloudDevicePresenterControl.CloudDeviceView cloudDeviceView) {
        mCloudDeviceView = cloudDeviceView;
    }

    /**
     * When the view is not a LifecycleOwner, null is passed to RxRequestUtils as the owner.
     */
    private LifecycleOwner getOwner() {
        if (mCloudDeviceView instanceof LifecycleOwner) {
            return (LifecycleOwner) mCloudDeviceView;
        }
        return null;
    }

    /**
     * The cursor comes from the caller's next_start_row_key, and the size is fixed at 10 rows.
     */
    private PageRequestInfo getPageRequestInfo(String next_start_row_key) {
        PageRequestInfo pageRequestInfo = new PageRequestInfo();
        pageRequestInfo.setNextStartRowKey(next_start_row_key);
        pageRequestInfo.setSize(10);
        return pageRequestInfo;
    }

    @Override
    public void queryAiAudioTranscriptionPkgBindDeviceList(boolean isRefresh, String vasType, String productId) {
        Map<String, Object> callMap = new HashMap<>();

        callMap.put("header", HeaderHelper.getV3Header3(productId));
        callMap.put("vasType", vasType);
        callMap.put("sharePage", 0);
        callMap.put("functionType", "4");

        // A refresh restarts at page 1, while other calls reuse the page number left by the last
        // successful load.
        if (isRefresh) {
            page = 1;
        }
        callMap.put("page", page);
        callMap.put("size", 10);

        CloudApiV5 cloudApiV5 = RequestUtils.createMainApi(CloudApiV5.class);
        RequestBody bodyRequest = RequestUtils.createRequestBody(callMap);
        RxRequestUtils.request(getOwner(), cloudApiV5.queryAiAudioTranscriptionPkgBindDeviceList(bodyRequest), new BusinessRequestListener<AiAudioTranscriptionFindDeviceResponse>() {
            @Override
            public void onBusinessError(@NonNull String code, @Nullable String msg) {
                // Only the error code reaches the view, and the message is dropped.
                mCloudDeviceView.judgeToken(code);
            }

            @Override
            public void onError(@NonNull String code, @Nullable String msg) {
                super.onError(code, msg);
                // The parent handling runs first, then the view shows its default error because no
                // message is given.
                mCloudDeviceView.showErrMessage(null);
            }

            @Override
            public void onSuccess(AiAudioTranscriptionFindDeviceResponse response) {
                if (response != null) {
                    mCloudDeviceView.getAiAudioTranscriptionBindDeviceListSuccess(response.getRows());
                    // The page number moves on only after a full page of 10 rows. For example, 10
                    // rows make the next call ask for page 2. With 7 rows the page stays put, so
                    // the next call asks for the same page again.
                    if (response.getRows() != null && response.getRows().size() == 10) {
                        page++;
                    }
                }
            }
        });
    }

    @Override
    public void queryPkgBindDeviceList(String vasType, boolean isFree, boolean isMifi, String productId, String next_start_row_key, String subscribeId) {

        Map<String, Object> callMap = new HashMap<>();

        callMap.put("header", HeaderHelper.getV3Header3(productId));
        callMap.put("vasType", vasType);
        callMap.put("isFree", isFree);
        callMap.put("isMifi", isMifi);
        callMap.put("page", getPageRequestInfo(next_start_row_key));
        // subscribe_id is sent only when vasType is "22".
        if ("22".equals(vasType)) {
            callMap.put("subscribe_id", subscribeId);
        }
        CloudApiV5 cloudApiV5 = RequestUtils.createMainApi(CloudApiV5.class);
        RequestBody bodyRequest = RequestUtils.createRequestBody(callMap);
        RxRequestUtils.request(getOwner(), cloudApiV5.queryPkgBindDeviceList(bodyRequest), new BusinessRequestListener<CloudComboResponse>() {
            @Override
            public void onBusinessError(@NonNull String code, @Nullable String msg) {
                mCloudDeviceView.judgeToken(code);
            }

            @Override
            public void onError(@NonNull String code, @Nullable String msg) {
                super.onError(code, msg);
                mCloudDeviceView.showErrMessage(null);
            }

            @Override
            public void onSuccess(CloudComboResponse response) {
               // The response's data list is passed to the view as it is, with no paging state
               // kept here.
               mCloudDeviceView.getBindDeviceListSuccess(response.getData());
            }
        });
    }


}
