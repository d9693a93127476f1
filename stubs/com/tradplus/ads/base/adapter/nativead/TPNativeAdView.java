// Stand-in for the TradPlus ad SDK (com.tradplus, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.tradplus.ads.base.adapter.nativead;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

/** The texts, images and app details of a self-rendered native ad. */
public class TPNativeAdView {
    private String title;
    private String subTitle;
    private String callToAction;
    private String iconImageUrl;
    private String mainImageUrl;
    private List<String> picUrls;
    private Drawable adChoiceImage;
    private String adChoiceUrl;
    private String adSource;
    private String advertiserName;
    private String videoUrl;
    private View mediaView;
    private String appName;
    private String authorName;
    private long packageSizeBytes;
    private String privacyAgreement;
    private String permissionsUrl;
    private String versionName;
    private String packageName;
    private AppNativeInfo appNativeInfo;

    public static class AppNativeInfo {
        private String appName;
        private String authorName;
        private String appVrsion;
        private String appPermissionUrl;
        private String appPrivacyUrl;
        private String appDetailUrl;

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setAppVrsion(String appVrsion) {
            this.appVrsion = appVrsion;
        }

        public void setAppPermissionUrl(String appPermissionUrl) {
            this.appPermissionUrl = appPermissionUrl;
        }

        public void setAppPrivacyUrl(String appPrivacyUrl) {
            this.appPrivacyUrl = appPrivacyUrl;
        }

        public void setAppDetailUrl(String appDetailUrl) {
            this.appDetailUrl = appDetailUrl;
        }
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public String getCallToAction() { return callToAction; }
    public void setCallToAction(String callToAction) { this.callToAction = callToAction; }
    public String getIconImageUrl() { return iconImageUrl; }
    public void setIconImageUrl(String iconImageUrl) { this.iconImageUrl = iconImageUrl; }
    public String getMainImageUrl() { return mainImageUrl; }
    public void setMainImageUrl(String mainImageUrl) { this.mainImageUrl = mainImageUrl; }
    public List<String> getPicUrls() { return picUrls; }
    public void setPicUrls(List<String> picUrls) { this.picUrls = picUrls; }
    public Drawable getAdChoiceImage() { return adChoiceImage; }
    public void setAdChoiceImage(Drawable adChoiceImage) { this.adChoiceImage = adChoiceImage; }
    public String getAdChoiceUrl() { return adChoiceUrl; }
    public void setAdChoiceUrl(String adChoiceUrl) { this.adChoiceUrl = adChoiceUrl; }
    public String getAdSource() { return adSource; }
    public void setAdSource(String adSource) { this.adSource = adSource; }
    public String getAdvertiserName() { return advertiserName; }
    public void setAdvertiserName(String advertiserName) { this.advertiserName = advertiserName; }
    public String getVideoUrl() { return videoUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
    public View getMediaView() { return mediaView; }
    public void setMediaView(View mediaView) { this.mediaView = mediaView; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getAuthorName() { return authorName; }
    public void setAuthorName(String authorName) { this.authorName = authorName; }
    public long getPackageSizeBytes() { return packageSizeBytes; }
    public void setPackageSizeBytes(long packageSizeBytes) { this.packageSizeBytes = packageSizeBytes; }
    public String getPrivacyAgreement() { return privacyAgreement; }
    public void setPrivacyAgreement(String privacyAgreement) { this.privacyAgreement = privacyAgreement; }
    public String getPermissionsUrl() { return permissionsUrl; }
    public void setPermissionsUrl(String permissionsUrl) { this.permissionsUrl = permissionsUrl; }
    public String getVersionName() { return versionName; }
    public void setVersionName(String versionName) { this.versionName = versionName; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public AppNativeInfo getAppNativeInfo() { return appNativeInfo; }
    public void setAppNativeInfo(AppNativeInfo appNativeInfo) { this.appNativeInfo = appNativeInfo; }
}
