/*
 * Loads the cloud storage package list for a set of devices and passes the result or error to a
 * CloudStorageView. The device list given to the constructor is handed to the
 * CloudStorageModelImpl it creates, and setListViewData starts the load; each model callback maps
 * to one view method.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import android.content.Context;

import com.belvirex.biz_vas.bean.VasListResponse;
import com.belvirex.biz_vas.callback.CloudStorageView;
import com.belvirex.biz_vas.cloud_storage.CloudStorageModel;
import com.belvirex.biz_vas.cloud_storage.CloudStoragePresenter;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudStorageModelImpl;

import java.util.List;

public class CloudStoragePresenterImpl implements CloudStoragePresenter {

    private CloudStorageView mCloudStorageView;
    private CloudStorageModel mCloudStorageModel;
    private List<String> device_list;

    public CloudStoragePresenterImpl(CloudStorageView mCloudStorageView, List<String> device_list) {
        this.mCloudStorageView = mCloudStorageView;
        this.mCloudStorageModel = new CloudStorageModelImpl(device_list);
        this.device_list = device_list;
    }

    @Override
    public void setListViewData(Context context) {
        // The context argument is not passed on; the model works only from the device list it was
        // built with. Two callbacks change name on the way: onDataFailed reaches the view as
        // onInitDataFailed, and onResultString as onResultToastShow.
        mCloudStorageModel.initStorageData(new CloudStorageModel.OnInitDataCallBack() {
            @Override
            public void onTokenError() {
                mCloudStorageView.onTokenError();
            }

            @Override
            public void onDataFailed() {
                mCloudStorageView.onInitDataFailed();
            }

            @Override
            public void onErrrorOther() {
                mCloudStorageView.onErrrorOther();
            }

            @Override
            public void onResultString(String msg) {
                mCloudStorageView.onResultToastShow(msg);
            }

            @Override
            public void onDataSuccess(List<VasListResponse.VasPackageInfo> mCloudStorageData, boolean support_backup) {
                mCloudStorageView.onInitDataSuccess(mCloudStorageData,support_backup);
            }
        });
    }
}
