// Stand-in for the TopOn / AnyThink ad SDK (com.anythink, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;

/** What the SDK tells about a shown ad; with no fill none is ever handed out, so the values stay empty. */
public class ATAdInfo {
    private final String placementId;
    private final Map<String, Object> localExtra;
    private final String showCustomExt;

    public ATAdInfo(String placementId, Map<String, Object> localExtra, String showCustomExt) {
        this.placementId = placementId;
        this.localExtra = localExtra != null ? localExtra : new HashMap<>();
        this.showCustomExt = showCustomExt;
    }

    public String getShowId() {
        return null;
    }

    public Map<String, Object> getLocalExtra() {
        return localExtra;
    }

    public String getShowCustomExt() {
        return showCustomExt;
    }

    public int getAdSourceAdType() {
        return -1;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return "";
    }

    public String getAdsourceId() {
        return "";
    }

    public double getEcpm() {
        return 0;
    }

    public String getCurrency() {
        return "RMB";
    }

    public Double getPublisherRevenue() {
        return 0d;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getSharedPlacementId() {
        return "";
    }

    /** How the ad was closed (0 = unknown). */
    public int getDismissType() {
        return 0;
    }

    /** Which network served the ad ("" = none). */
    public String getAdNetworkType() {
        return "";
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", showCustomExt=" + showCustomExt + "}";
    }
}
