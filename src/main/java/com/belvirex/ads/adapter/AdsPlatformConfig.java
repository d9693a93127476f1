/*
 * Holds the values a platform manager needs at init. The application and appId are fixed at
 * construction, while the app name and the second app id can be set afterwards through setters
 * that return this for chaining. The extra-parameter map is copied on the way in and exposed
 * read-only on the way out, so no caller can change it after construction.
 */
package com.belvirex.ads.adapter;

import android.app.Application;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 平台初始化参数：Application、平台 appId 与各平台自己的扩展参数（经纬度、oaid、adx_base_url ...）。
 */
public class AdsPlatformConfig {

    private final Application application;
    private final String appId;
    private final Map<String, Object> extraParams;
    private String appName;
    private String wechatAppId;

    public AdsPlatformConfig(@Nullable Application application, @Nullable String appId, @Nullable Map<String, ?> extraParams) {
        this.application = application;
        this.appId = appId;
        // The copy stops later changes to the caller's map from showing up here, and a null map
        // becomes an empty one. Values are shared, not copied.
        this.extraParams = extraParams == null ? new HashMap<>() : new HashMap<>(extraParams);
    }

    @Nullable
    public Application getApplication() {
        return application;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    /** 宿主应用名（部分平台初始化需要） */
    @Nullable
    public String getAppName() {
        return appName;
    }

    @NotNull
    public AdsPlatformConfig setAppName(@Nullable String appName) {
        this.appName = appName;
        // Returns this so the setters can be chained after the constructor.
        return this;
    }

    /** 宿主的微信开放平台 appId（小程序类广告跳转需要） */
    @Nullable
    public String getWechatAppId() {
        return wechatAppId;
    }

    @NotNull
    public AdsPlatformConfig setWechatAppId(@Nullable String wechatAppId) {
        this.wechatAppId = wechatAppId;
        return this;
    }

    /** 扩展参数；没有该 key 时为 null */
    @Nullable
    public Object getExtraParam(@NotNull String key) {
        // Also returns null when the key is present with a null value, since HashMap accepts null
        // values.
        return extraParams.get(key);
    }

    @NotNull
    public Map<String, Object> getExtraParams() {
        // Returns a read-only view; calling put on it throws UnsupportedOperationException.
        return Collections.unmodifiableMap(extraParams);
    }
}
