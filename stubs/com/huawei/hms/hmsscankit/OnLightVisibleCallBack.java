// Stand-in for the Huawei HMS scan kit (com.huawei.hms:scanplus, not served): whether the torch button should show.
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
