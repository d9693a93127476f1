// Stand-in for the Aliyun IoT Living SDK (com.aliyun.iot.aep, not served): the application base class the SDK
// expects; it remembers the running instance.
package com.aliyun.iot.aep.sdk.framework;

import android.app.Application;

public class AApplication extends Application {
    private static AApplication instance;

    public AApplication() {
        instance = this;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    public static AApplication getInstance() {
        return instance;
    }
}
