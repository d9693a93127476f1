package com.belvirex.biz_vas.cloud_storage;

import android.content.Context;
import android.os.Bundle;

/** Checks a card password typed on the cloud-card page; the flow tag picks old cards or card tickets. */
public interface CloudCardPresenter {
    void onCheckCardPassword(Context context, String lte_flow_tag, String input, Bundle bundle);
}
