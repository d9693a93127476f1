// Stand-in for the Huawei HMS scan kit (com.huawei.hms:scanplus, not served): a scan view that cannot start.
package com.huawei.hms.hmsscankit;

public interface OnErrorCallback {
    void onError(int errorCode);
}
