// Stand-in for the TopOn / AnyThink ad SDK (com.anythink, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.anythink.nativead.unitgroup.api;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdAppInfo;
import com.anythink.core.api.BaseAd;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativePrepareInfo;

import java.util.List;

/** A native ad as a custom adapter builds it: its texts and images, and the events it reports. */
public class CustomNativeAd extends BaseAd {
    private String title;
    private String descriptionText;
    private String callToActionText;
    private String mainImageUrl;
    private List<String> imageUrlList;
    private int mainImageWidth;
    private int mainImageHeight;
    private String iconImageUrl;
    private String advertiserName;
    private String adChoiceIconUrl;
    private String adFrom;
    private String videoUrl;
    private ATAdAppInfo adAppInfo;
    private ATNativePrepareInfo nativePrepareInfo;
    private ATNativeEventListener eventListener;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setCallToActionText(String callToActionText) {
        this.callToActionText = callToActionText;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public void setMainImageWidth(int mainImageWidth) {
        this.mainImageWidth = mainImageWidth;
    }

    public void setMainImageHeight(int mainImageHeight) {
        this.mainImageHeight = mainImageHeight;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public void setAdvertiserName(String advertiserName) {
        this.advertiserName = advertiserName;
    }

    public void setAdChoiceIconUrl(String adChoiceIconUrl) {
        this.adChoiceIconUrl = adChoiceIconUrl;
    }

    public void setAdFrom(String adFrom) {
        this.adFrom = adFrom;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setAdAppInfo(ATAdAppInfo adAppInfo) {
        this.adAppInfo = adAppInfo;
    }

    public void setNativePrepareInfo(ATNativePrepareInfo nativePrepareInfo) {
        this.nativePrepareInfo = nativePrepareInfo;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
    }

    public View getAdMediaView(Object... object) {
        return null;
    }

    public ViewGroup getCustomAdContainer() {
        return null;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
        eventListener = null;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * The notify methods here pass null in place of the view and the ad info (and onAdVideoStart
     * and onAdVideoEnd get a null view), so a listener must not rely on them, whereas the real SDK
     * hands its ATNativeEventListener the showing ATNativeAdView and a filled ATAdInfo.
     */
    public final void notifyAdImpression() {
        if (eventListener != null) eventListener.onAdImpressed(null, null);
    }

    public final void notifyAdClicked() {
        if (eventListener != null) eventListener.onAdClicked(null, null);
    }

    public final void notifyAdVideoStart() {
        if (eventListener != null) eventListener.onAdVideoStart(null);
    }

    public final void notifyAdVideoEnd() {
        if (eventListener != null) eventListener.onAdVideoEnd(null);
    }

    public final void notifyAdDislikeClick() {
        destroy();
    }
}
