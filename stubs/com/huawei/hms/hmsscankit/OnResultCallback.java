// Stand-in for the Huawei HMS scan kit (com.huawei.hms:scanplus, not served): codes found by a scan view.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
