package com.belvirex.biz_vas.cloud_storage;

import android.content.Context;

/** Fills the cloud-storage settings page with the user's packages. */
public interface CloudStoragePresenter {
    void setListViewData(Context context);
}
