package com.belvirex.biz_vas.cloud_storage;

import com.belvirex.biz_vas.bean.VasListResponse;

import java.util.List;

/** Reads the user's cloud-storage packages for the devices it was made for. */
public interface CloudStorageModel {
    void initStorageData(OnInitDataCallBack callBack);

    interface OnInitDataCallBack {
        void onTokenError();

        void onDataFailed();

        void onErrrorOther();

        void onResultString(String msg);

        void onDataSuccess(List<VasListResponse.VasPackageInfo> list, boolean support_backup);
    }
}
