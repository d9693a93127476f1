/*
 * Ads loaded for each ad type go into a per-type map from getMyAdsMap(adType). Every put, remove
 * and clear on that map is copied into the all-types map, so a lookup by sourceId works without
 * knowing the type. Per-type maps are created on first use and never replaced, and clearAds
 * empties one of them in place. The Application and the ad-size table are plain shared state held
 * beside the maps.
 */
package com.belvirex.ads;

import android.app.Application;

import com.belvirex.ads.bean.AdSize;
import com.belvirex.ads.bean.MYAdsLoadedBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告 SDK 的全局状态：宿主 Application、按广告类型登记的已加载广告（sourceId -> bean）与广告位尺寸。
 * 每个类型的登记同时写入总表 {@link #getMyAdsMap()}，展示与竞价按 sourceId 在总表中查找。
 */
public final class MYAdsManager {

    /** SDK 版本，随初始化参数上报 */
    public static final String SDK_VERSION = "1.0.1";

    /**
     * Created when the class loads; getInstance returns this same object.
     */
    public static final MYAdsManager instance = new MYAdsManager();

    private Application application;
    /**
     * Keeps insertion order, and the wrapper serialises writes coming from different per-type
     * maps.
     */
    private final Map<String, MYAdsLoadedBean> allAds = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    private final Map<Integer, Map<String, MYAdsLoadedBean>> adsByType = new ConcurrentHashMap<>();
    private final Map<Integer, AdSize> adSizeMap = new ConcurrentHashMap<>();

    private MYAdsManager() {
    }

    @NotNull
    public static MYAdsManager getInstance() {
        return instance;
    }

    @NotNull
    public static String getVersionName() {
        return SDK_VERSION;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(@Nullable Application application) {
        this.application = application;
    }

    /** 所有类型的已加载广告 */
    @NotNull
    public Map<String, MYAdsLoadedBean> getMyAdsMap() {
        return allAds;
    }

    /** 某一广告类型的已加载广告；写入同时登记到总表，移除同时从总表移除 */
    @NotNull
    public Map<String, MYAdsLoadedBean> getMyAdsMap(int adType) {
        Map<String, MYAdsLoadedBean> map = adsByType.get(adType);
        if (map == null) {
            map = new TypedAdsMap();
            // When two threads race, putIfAbsent keeps the first map and the loser adopts it, so
            // one type never ends up with two maps.
            Map<String, MYAdsLoadedBean> old = ((ConcurrentHashMap<Integer, Map<String, MYAdsLoadedBean>>) adsByType).putIfAbsent(adType, map);
            if (old != null) {
                map = old;
            }
        }
        return map;
    }

    /** 广告类型 -> 广告位尺寸 */
    @NotNull
    public Map<Integer, AdSize> getAdSizeMap() {
        return adSizeMap;
    }

    /** 清掉某一类型的登记（新一轮加载前） */
    public void clearAds(int adType) {
        // Creates the type's map if it is missing, so this never fails.
        getMyAdsMap(adType).clear();
    }

    /** Keeps the load order (equal prices keep it when sorted); mirrors writes into the all-types map. */
    private final class TypedAdsMap extends java.util.LinkedHashMap<String, MYAdsLoadedBean> {
        @Override
        public synchronized MYAdsLoadedBean put(String key, MYAdsLoadedBean value) {
            // The all-types map is written first. If one sourceId is put under two types, it holds
            // whichever put came last.
            allAds.put(key, value);
            return super.put(key, value);
        }

        @Override
        public synchronized MYAdsLoadedBean remove(Object key) {
            MYAdsLoadedBean removed = super.remove(key);
            if (removed != null) {
                // The two-argument remove deletes only if the all-types entry is still this bean.
                // Removing a sourceId from one type therefore leaves another type's entry for the
                // same sourceId alone.
                allAds.remove(key, removed);
            }
            return removed;
        }

        @Override
        public synchronized void clear() {
            // Copied removals happen before super.clear, because the entries are needed to know
            // what to remove.
            for (Map.Entry<String, MYAdsLoadedBean> e : entrySet()) {
                allAds.remove(e.getKey(), e.getValue());
            }
            super.clear();
        }
    }
}
