/*
 * Holds state shared across the main page's fragments, obtained Activity-scoped as
 * IntelligentFragment does: Boolean LiveData flags that fragments observe to learn when to show
 * announcements or image search, reload smart-service data, or refresh device and group lists. Two
 * plain fields, the about-us dot and the device id to refresh, are read without any notification.
 * The LiveData setters use setValue, so they must be called on the main thread. queryUserVasConfig
 * starts a network request and returns a new LiveData that is filled only on a successful response
 * with data.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.bean.v3.UserVasConfigResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MainViewModel extends ViewModel {
    /**
     * 公告
     */
    private final MutableLiveData<Boolean> showAnnouncement = new MutableLiveData<>();

    public MutableLiveData<Boolean> getShowAnnouncement() {
        return showAnnouncement;
    }

    public void setShowAnnouncement(boolean showAnn) {
        showAnnouncement.setValue(showAnn);
    }

    /**
     * 是否显示图片搜索
     */
    private MutableLiveData<Boolean> showImgSearch = new MutableLiveData<>();

    public MutableLiveData<Boolean> getShowImgSearch() {
        return showImgSearch;
    }

    public void setShowImgSearch(boolean showImgSearch) {
        this.showImgSearch.setValue(showImgSearch);
    }

    /**
     * 是否更新算法商城首页数据
     */
    private MutableLiveData<Boolean> updateIntelligentData = new MutableLiveData<>();

    /**
     * IntelligentFragment observes this flag and reloads its home data each time true is
     * delivered, including a value already held when it starts observing.
     */
    public MutableLiveData<Boolean> getUpdateIntelligentData() {
        return updateIntelligentData;
    }

    public void setUpdateIntelligentData(boolean hasUpdateData) {
        updateIntelligentData.setValue(hasUpdateData);
    }

    /**
     * 设备列表数据是否加载完毕
     */
    private MutableLiveData<Boolean> mGetAllListDataFinish = new MutableLiveData<>();

    /**
     * The getter name differs from the field; it returns mGetAllListDataFinish.
     */
    public MutableLiveData<Boolean> getAllListDataFinish() {
        return mGetAllListDataFinish;
    }

    public void setAllListDataFinish(boolean mGetAllListDataFinish) {
        this.mGetAllListDataFinish.setValue(mGetAllListDataFinish);
    }

    //分组数据是否需要更新
    private MutableLiveData<Boolean> updateGroupData = new MutableLiveData<>();

    /**
     * Returns the update flag for group data, not the group data itself.
     */
    public MutableLiveData<Boolean> getGroupData() {
        return updateGroupData;
    }

    public void setUpdateGroupData(boolean updateGroupData) {
        this.updateGroupData.setValue(updateGroupData);
    }

    /**
     * Plain field: changes are not observed, so readers must call isShowAboutUsDot.
     */
    private boolean showAboutUsDot;

    public boolean isShowAboutUsDot() {
        return showAboutUsDot;
    }

    public void setShowAboutUsDot(boolean showAboutUsDot) {
        this.showAboutUsDot = showAboutUsDot;
    }

    /**
     * 待刷新的设备id（比如绑定了新设备）
     */
    private String bindDeviceId;

    public String getBindDeviceId() {
        return bindDeviceId;
    }

    public void setBindDeviceId(String bindDeviceId) {
        this.bindDeviceId = bindDeviceId;
    }


    /**
     * Like the other flags it keeps its last value and hands it to each new observer.
     */
    private MutableLiveData<Boolean> refreshList = new MutableLiveData<>();

    public MutableLiveData<Boolean> getRefreshList() {
        return refreshList;
    }

    public void setRefreshList(boolean refreshListData) {
        this.refreshList.setValue(refreshListData);
    }

    public MutableLiveData<List<UserVasConfigResponse.Data>> queryUserVasConfig() {
        // A new LiveData per call, so each caller observes only its own request; it stays empty if
        // the request fails or the response has no data.
        MutableLiveData<List<UserVasConfigResponse.Data>> userVasConfig = new MutableLiveData<>();

        CloudApiV5 cloudApiV5 = RequestUtils.createMainApi(CloudApiV5.class);

        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        RequestBody requestBody = RequestUtils.createRequestBody(params);

        RxRequestUtils.request(cloudApiV5.queryUserVasConfig(requestBody), new DefaultRequestListener<UserVasConfigResponse>() {
            @Override
            public void onSuccess(UserVasConfigResponse response) {
                if (response != null && response.getData() != null) {
                    userVasConfig.setValue(response.getData());

                }
            }
        });

        return userVasConfig;
    }

}
