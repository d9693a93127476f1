/*
 * Fetches backup cloud video data and forwards it to a view: a paged event list for one device, a
 * size summary across several devices, and a cursor-paged list of cloud devices. Each method
 * builds a map with a protocol header and paging data, turns it into a body with RequestUtils, and
 * sends it with RxRequestUtils, tied to the view's lifecycle when possible. On success the first
 * two requests replace last_list with the returned images. A successful page fetch also stores its
 * index in the static flag_page_index, which every instance shares.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz_vas.callback.GetBackupCloudVideoListView;
import com.belvirex.biz_vas.cloud_storage.GetBackupCsVideoListPresenter;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.view.main_page.request.PageRequestInfo;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.CloudBackupResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class GetBackupCsVideoListPresenterImpl implements GetBackupCsVideoListPresenter {
    private static final String TAG = "GetBackupCsVideoListPresenterImpl";
    private GetBackupCloudVideoListView getBackupCloudVideoListView;
    /**
     * getBackupCsVideoList takes its size from the caller, not from this constant.
     */
    public static final int PAGE_SIZE = 50;
    /**
     * Static, so it is shared across all instances and survives presenter recreation; it changes
     * only on success, so if a request for page 3 fails it still reads 2.
     */
    public static int flag_page_index = 1;
    /**
     * Replaced, not appended, on each successful list or size response, and only while the view is
     * non-null.
     */
    public List<GetBackupVideoListResponse.EventImageInfo> last_list = new ArrayList<>();

    public GetBackupCsVideoListPresenterImpl(GetBackupCloudVideoListView getBackupCloudVideoListView_) {
        this.getBackupCloudVideoListView = getBackupCloudVideoListView_;
    }

    private LifecycleOwner getOwner() {
        LifecycleOwner owner = null;
        if (getBackupCloudVideoListView instanceof LifecycleOwner) {
            owner = (LifecycleOwner) getBackupCloudVideoListView;
        }
        return owner;
    }

    /**
     * For example getPage(50, 2) gives {"size": 50, "index": 2} as the page object of the v3 list
     * request.
     */
    private Map<String, Object> getPage(int size, int index) {
        Map<String, Object> page = new HashMap<>();
        page.put("size", size);
        page.put("index", index);
        return page;
    }

    /**
     * 创建分页请求参数
     */
    private PageRequestInfo getPageRequestInfo(String nextStartRowKey) {
        PageRequestInfo pageRequestInfo = new PageRequestInfo();
        pageRequestInfo.setNextStartRowKey(nextStartRowKey);
        // The cursor page size is fixed at 10, separate from PAGE_SIZE and from the size passed to
        // getBackupCsVideoList.
        pageRequestInfo.setSize(10);
        return pageRequestInfo;
    }


    @Override
    public void getBackupCsVideoList(NewDeviceInfo deviceBean, int size, int index) {
        Map<String, Object> map_json = new HashMap<>();
        // The header is built from this one device's uid, so the list covers a single device.
        map_json.put("header", HeaderHelper.getV3Header3(deviceBean.getUId()));
        map_json.put("page", getPage(size, index));
        CloudApiV3 cloudApiV3 = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map_json);
        RxRequestUtils.request(getOwner(), cloudApiV3.getBackupCloudVideoList(requestBody), new BusinessRequestListener<GetBackupVideoListResponse>() {
            @Override
            public void onBusinessError(@NonNull String error_code, @Nullable String message) {
                LogUtils.i(TAG, "getBackupCsVideoList onNext error_code=" + error_code);
                if (getBackupCloudVideoListView != null) {
                    getBackupCloudVideoListView.getBackupListError(error_code);
                }
            }

            @Override
            public void onError(@NonNull String error_code, @Nullable String message) {
                super.onError(error_code, message);
                LogUtils.i(TAG, "getBackupCsVideoList onNext error_code=" + error_code);
                if (getBackupCloudVideoListView != null) {
                    getBackupCloudVideoListView.getBackupListFail();
                }
            }

            @Override
            public void onSuccess(GetBackupVideoListResponse getBackupVideoListResponse) {
                // Recorded before the view null-check, so the index advances even when there is no
                // view, while last_list does not change then.
                flag_page_index = index;
                if (getBackupCloudVideoListView != null) {
                    last_list = getBackupVideoListResponse.getImages();
                    // The device is passed back with the images so the view knows which device the
                    // page belongs to.
                    getBackupCloudVideoListView.getBackupListSuccess(getBackupVideoListResponse.getImages(), deviceBean);
                }
            }
        });
    }

    public List<GetBackupVideoListResponse.EventImageInfo> getLast_list() {
        return last_list;
    }

    /**
     * A replaced list holds only until the next successful list or size response overwrites it.
     */
    public void setLast_list(List<GetBackupVideoListResponse.EventImageInfo> last_list) {
        this.last_list = last_list;
    }

    @Override
    public void getBackupCsVideoListSize(List<NewDeviceInfo> bindedDeviceList) {
        // Collects every bound device's uid in order for the V2 header; an empty list still sends
        // a request with no uids.
        List<String> uidList = new ArrayList<>();
        for (int i = 0; i < bindedDeviceList.size(); i++) {
            uidList.add(bindedDeviceList.get(i).getUId());
        }
        Map<String, Object> map_json = new HashMap<>();
        map_json.put("header", HeaderHelper.getV2Header(uidList));// 获取帐号V2协议请求头
        CloudApiV3 cloudApiV3 = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map_json);
        RxRequestUtils.request(getOwner(), cloudApiV3.getBackupCloudVideoListSize(requestBody), new BusinessRequestListener<GetBackupVideoListResponse>() {
            @Override
            public void onBusinessError(@NonNull String error_code, @Nullable String message) {
                LogUtils.i(TAG, "getBackupCsVideoList onNext error_code=" + error_code);
                if (getBackupCloudVideoListView != null) {
                    getBackupCloudVideoListView.getBackupListError(error_code);
                }
            }

            @Override
            public void onError(@NonNull String error_code, @Nullable String message) {
                super.onError(error_code, message);
                LogUtils.i(TAG, "getBackupCsVideoList onNext error_code=" + error_code);
                if (getBackupCloudVideoListView != null) {
                    getBackupCloudVideoListView.getBackupListFail();
                }
            }

            @Override
            public void onSuccess(GetBackupVideoListResponse getBackupVideoListResponse) {
                if (getBackupCloudVideoListView != null) {
                    // The size request also overwrites last_list, so afterwards it holds this
                    // response's images, not the last page fetched.
                    last_list = getBackupVideoListResponse.getImages();
                    // Only the sum info goes to the view; the images stay in last_list.
                    getBackupCloudVideoListView.getBAckupListSizeSuccess(getBackupVideoListResponse.getSum_info());
                }
            }
        });
    }

    /**
     * 获取云存储列表
     */
    @Override
    public void requestCloudDevice(String nextRowKey) {
        Map<String, Object> jsonParams = new HashMap<>();
        // The header carries no device id because this query is per account.
        jsonParams.put("header", HeaderHelper.getV3Header2());// 获取帐号V3协议无设备号请求头
        // The caller's row key is the paging cursor, with a fixed page size of 10.
        jsonParams.put("page", getPageRequestInfo(nextRowKey));
        CloudApiV5 service = RequestUtils.createMainApi(CloudApiV5.class);
        RequestBody requestBody = RequestUtils.createRequestBody(jsonParams);
        RxRequestUtils.request(getOwner(), service.queryCloudDevice(requestBody), new BusinessRequestListener<CloudBackupResponse>() {
            @Override
            public void onBusinessError(@NonNull String error_code, @Nullable String message) {
                if (getBackupCloudVideoListView != null) {
                    getBackupCloudVideoListView.getCloudBackupFail(error_code);
                }
            }

            @Override
            public void onError(@NonNull String error_code, @Nullable String message) {
                super.onError(error_code, message);
                if (getBackupCloudVideoListView != null) {
                    // Non-business failures reach the same callback as business errors, with a
                    // fixed "404" code in place of a server code.
                    getBackupCloudVideoListView.getCloudBackupFail("404");
                }
            }

            @Override
            public void onSuccess(CloudBackupResponse response) {
                if (getBackupCloudVideoListView != null) {
                    // The view receives only the response's data field.
                    getBackupCloudVideoListView.getCloudBackupSuccess(response.getData());
                }
            }
        });
    }

}
