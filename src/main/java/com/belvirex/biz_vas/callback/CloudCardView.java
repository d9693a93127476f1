package com.belvirex.biz_vas.callback;

import com.belvirex.common.bean.cloud.CloudCardData;

/** Result of checking a cloud-storage card password (old cloud-storage cards). */
public interface CloudCardView {
    void onCardSuccess(CloudCardData cardData);

    void onCardFailed();

    void onTokenError();

    void onResultString(String msg);
}
