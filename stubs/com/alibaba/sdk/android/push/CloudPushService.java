// Stand-in for the Aliyun EMAS push SDK (not served): the push service. register() answers success half a
// second later on the main thread (the channel's round trip); the device id is one this stand-in makes per run.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class CloudPushService {
    private final String deviceId = UUID.randomUUID().toString().replace("-", "");

    public void register(Context context, CommonCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onSuccess("success"), 500);
    }

    public String getDeviceId() {
        return deviceId;
    }
}
