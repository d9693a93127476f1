/*
 * Serves as the application base class. It publishes itself through a static field in onCreate,
 * registers the Bouncy Castle security provider, and starts a launch timer. On Android 9 and later
 * it also gives each non-main process its own WebView data directory.
 */
package com.belvirex.basic.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.belvirex.basic.util.TimeCostTracer;

import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public abstract class BasicApplication extends AApplication {
    public static BasicApplication sContext;
    //数据订阅
    private final MutableLiveData<String> globalData = new MutableLiveData<>();

    public static boolean appInForeground;

    /**
     * Returns null until onCreate has set sContext, for example during attachBaseContext.
     */
    public static BasicApplication getAppContext() {
        return sContext;
    }

    private void init() {
        Security.addProvider(new BouncyCastleProvider());
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        TimeCostTracer.of("Launch_MainActiviy").start();
        //兼容多进程webview
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            // Android 9 and later do not let several processes share one WebView data directory.
            // Any process whose name differs from the package name therefore gets a suffix, and
            // this must happen before that process uses a WebView.
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    public LiveData<String> getGlobalData() {
        return globalData;
    }

    public void updateGlobalData(String label) {
        globalData.postValue(label);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        init();
    }

}
