/*
 * Initializes the ad SDK behind AiClkAdManager. init copies the application and app identifiers
 * from AdsPlatformConfig, reads optional device values from its extra parameters with type checks,
 * then calls initSdk. initSdk builds a QMConfig around an anonymous QMCustomControl and reports
 * the outcome to the stored AdsInitCallback under the platform type "qttunion". The control reads
 * mOaid and the builder needs mApplication, so init must fill both fields before initSdk runs.
 */
package com.belvirex.ads.adapter.impl;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.belvirex.ads.MyAdConfig;
import com.belvirex.ads.adapter.AdsPlatformConfig;
import com.belvirex.ads.adapter.IAdsPlatformManager;
import com.belvirex.ads.listener.AdsInitCallback;
import com.belvirex.ads.utils.MyAdsLogUtil;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.QMConfig;
import com.qumeng.advlib.core.QMCustomControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuMengPlatformManagerAdapter implements IAdsPlatformManager {
    private final static String TAG = "QuMengPlatformMgr";

    private Application mApplication;
    private String mAppName;
    private String mAppId;
    private String mWechatAppId;
    private AdsInitCallback mCallback;

    /**
     * The coordinates stay 0 unless init finds both extra parameters boxed as Double.
     */
    private double mLongitude = 0;
    private double mLatitude = 0;

    private String mImei = "";
    private String mOaid = "";
    private String mAndroidId = "";
    private String mMac = "";

    /**
     * init replaces this with whatever List the config holds under "appList", by reference. Only
     * the List type is checked, not the element type.
     */
    private List<String> mAppList = new ArrayList<>();

    public QuMengPlatformManagerAdapter() {

    }

    private void initSdk() {
        try {
            // Answers the SDK's data-access questions. App list, boot id and OAID use are all
            // declared off, and custom settings come from the shared MyAdConfig extension map.
            QMCustomControl customControl = new QMCustomControl() {
                /**
                 * 用户自定义设置
                 *
                 * @return CustomConfig
                 */
                @Override
                public Map<String, Object> getCustomConfig() {
                    return MyAdConfig.getInstance().getExt();
                }

                @Override
                public boolean isCanUseAppList() {
                    return false;
                }

                @Override
                public List<PackageInfo> getAppList() {
                    // APP安装列表
                    return null;
                }

                @Override
                public boolean isCanUseBootId() {
                    return false;
                }

                @Override
                public boolean isCanUseOaid() {
                    return false;
                }

                /**
                 * OAID
                 */
                @Override
                public String getOaid() {
                    // Returns the value init read from the "oaid" extra, or "" when none was given
                    // as a String.
                    return mOaid;
                }
            };
            // build receives the application stored by init, so this step depends on init having
            // run first.
            QMConfig config = new QMConfig.Builder().customControl(customControl).build(mApplication);
            AiClkAdManager.getInstance().init(config);
            MyAdsLogUtil.d(TAG, "[关键节点] 趣盟SDK初始化成功");

            // Success is reported only after init returns without throwing. The callback is
            // optional and is skipped when null.
            if (null != mCallback) {
                mCallback.initAdSdkSuccess(getPlatformType());
            }

        } catch (Throwable throwable) {
            // Catching Throwable rather than Exception also turns errors such as a missing SDK
            // class into a failed-init callback instead of a crash.
            MyAdsLogUtil.e(TAG, "[关键节点] 趣盟SDK初始化异常: " + throwable);
            if (null != mCallback) {
                mCallback.initAdSdkFailed(getPlatformType());
            }
        }
    }

    @Override
    public String getPlatformType() {
        return "qttunion";
    }

    @Override
    public void init(AdsPlatformConfig config, AdsInitCallback callback) {
        MyAdsLogUtil.d(TAG, "[关键节点] 趣盟SDK初始化开始");
        mApplication = config.getApplication();
        mAppName = config.getAppName();
        mAppId = config.getAppId();
        mWechatAppId = config.getWechatAppId();
        mCallback = callback;

        Object longitudeObj = config.getExtraParam("longitude");
        Object latitudeObj = config.getExtraParam("latitude");
        // Both coordinates must be Double together. For example, a longitude of 116.4 with an
        // Integer latitude of 39 leaves both fields at 0.
        if (longitudeObj instanceof Double && latitudeObj instanceof Double) {
            mLongitude = (double) longitudeObj;
            mLatitude = (double) latitudeObj;
        }

        Object imeiObj = config.getExtraParam("imei");
        if (imeiObj instanceof String) {
            mImei = (String) imeiObj;
        }

        Object oaidObj = config.getExtraParam("oaid");
        if (oaidObj instanceof String) {
            mOaid = (String) oaidObj;
        }

        Object androidIdObj = config.getExtraParam("androidId");
        if (androidIdObj instanceof String) {
            mAndroidId = (String) androidIdObj;
        }

        Object macObj = config.getExtraParam("mac");
        if (macObj instanceof String) {
            mMac = (String) macObj;
        }

        Object appListObj = config.getExtraParam("appList");
        if (appListObj instanceof List) {
            mAppList = (List<String>) appListObj;
        }
        // Runs last so that every field the SDK setup reads is already assigned.
        initSdk();
    }
}
