package com.belvirex.myads.bean;

import com.baidu.mobads.sdk.api.SplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.io.Serializable;

/**
 * One ad source of a MYAds splash request and its load: the ids from the apply step, the source's price and
 * platform, the load result and the platform's splash object (Baidu / Kuaishou) or the API answer.
 */
public class MYAdsLoadedBean implements Serializable {

    public String sourceId;
    public String posId;
    public String segmentId;
    public String sourceRequestId;
    public String segmentRequestId;
    /** 5: a bidding SDK source; 4 / 6: fallback sources. */
    public int adSourceType;
    public double price;
    public boolean bidding;
    public String sdkType;
    public String platformCode;
    public int timeOut;
    public int width;
    public int height;

    public boolean loadAdsSuccess;
    public String loadErrorMsg;
    public long startLoadTime;
    public long endLoadTime;
    public long loadAdsCostTime;
    /** 0: won the bidding. */
    public int biddingResult = -1;
    public boolean click;
    public boolean expouse;

    /** The API source's answer (sources that are not SDK loads). */
    public MYAdsRequestResponse apiRequestResponse;
    public transient SplashAd baiduSpd;
    public transient KsSplashScreenAd kaiShouSpd;

    public MYAdsRequestResponse getApiRequestResponse() {
        return apiRequestResponse;
    }

    public String getSdkType() {
        return sdkType;
    }

    public boolean isBidding() {
        return bidding;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public boolean isExpouse() {
        return expouse;
    }

    public void setExpouse(boolean expouse) {
        this.expouse = expouse;
    }
}
