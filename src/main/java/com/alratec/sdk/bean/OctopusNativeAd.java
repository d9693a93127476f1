/*
 * Wraps a loaded native ad response as a TradPlus base ad in one of two modes fixed at
 * construction. In template mode the response is sized to the screen width and later drawn into a
 * private FrameLayout, which is returned as the render view. Otherwise its text, images, media
 * view and compliance details are copied into a TPNativeAdView for the host to lay out.
 * registerClickAfterRender binds the response for the chosen mode and forwards exposure, click and
 * close events to the inherited show listener. clean destroys the response, and the lifecycle
 * callbacks go to the NativeAd passed in when it is non-null.
 */
package com.alratec.sdk.bean;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alratec.ad.NativeAd;
import com.alratec.ad.NativeAdResponse;
import com.alratec.ad.internal.nativead.NativeAdEventListener;
import com.alratec.ad.internal.utilities.ViewUtil;
import com.alratec.ad.model.ComplianceInfo;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPBaseAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OctopusNativeAd extends TPBaseAd {
    private static final String TAG = "OctopusNativeAd";
    /**
     * Created in the constructor and returned by getRenderView. It is filled only in template mode
     * and becomes null after clean.
     */
    private FrameLayout adContainer;
    private NativeAdResponse adResponse;
    private boolean isTemplate;
    private final NativeAd lifecycle;
    /**
     * Set only in non-template mode, so in template mode getTPNativeView returns null and
     * getDownloadImgUrls adds nothing.
     */
    private TPNativeAdView TPNativeAdView;

    public OctopusNativeAd(Context context, NativeAdResponse adResponse, boolean isTemplate, NativeAd ad) {
        adContainer = new FrameLayout(context);
        this.adResponse = adResponse;
        this.isTemplate = isTemplate;
        this.lifecycle = ad;

        // Template mode builds no TPNativeAdView; it only sets the response width to the screen
        // width before bindView draws into adContainer.
        if (isTemplate) {
            int width = ViewUtil.getScreenWidth(context);
            adResponse.setAdWidth(width);
        } else {
            initViewData(context);
        }
    }

    private void initViewData(Context context) {

        TPNativeAdView = new TPNativeAdView();
        String title = adResponse.getTitle();
        String des = adResponse.getDescription();
        String action = adResponse.getButtonText();
        TPNativeAdView.setTitle(title);
        TPNativeAdView.setSubTitle(des);
        TPNativeAdView.setCallToAction(action);

        String logo = adResponse.getLogoUrl();
        String adChoiceUrl = adResponse.getTextLogoUrl();
        // Null or empty URLs are skipped, leaving those view fields unset.
        if (!TextUtils.isEmpty(logo)) {
            TPNativeAdView.setIconImageUrl(logo);
        }
        if (!TextUtils.isEmpty(adChoiceUrl)) {
            TPNativeAdView.setAdChoiceUrl(adChoiceUrl);
        }

        // A video ad supplies a media view instead of a main image, so no image URLs are copied in
        // that case.
        if (adResponse.isVideo()) {
            View videoView = adResponse.getVideoView(context);
            TPNativeAdView.setMediaView(videoView);
        } else {
            String singleImg = adResponse.getImageUrl();
            ArrayList<String> multiImgs = adResponse.getImageUrls();
            // The single image URL wins; otherwise the first entry of the list is used. For
            // example, an empty single URL and a list [a, b] give main image a only, and if both
            // are empty no main image is set.
            if (!TextUtils.isEmpty(singleImg)) {
                TPNativeAdView.setMainImageUrl(singleImg);
            } else if (multiImgs != null && !multiImgs.isEmpty()) {
                TPNativeAdView.setMainImageUrl(multiImgs.get(0));
            }
        }

        int interactionType = adResponse.getInteractionType();
        // Compliance details are copied only when the interaction type equals 2.
        if (interactionType == 2) {
            //开发者信息
            ComplianceInfo info = adResponse.getComplianceInfo();
            TPNativeAdView.setAppName(info.getAppName());
            TPNativeAdView.setAuthorName(info.getDeveloperName());
            TPNativeAdView.setPrivacyAgreement(info.getPrivacyUrl());
            TPNativeAdView.setPermissionsUrl(info.getPermissionsUrl());
            TPNativeAdView.setVersionName(info.getAppVersion());
            // The same details are copied again into an AppNativeInfo. Any Throwable here is
            // printed and swallowed, so the flat fields set just above stay in place.
            try {
                TPNativeAdView.AppNativeInfo nativeInfo = new TPNativeAdView.AppNativeInfo();
                nativeInfo.setAppName(info.getAppName());
                nativeInfo.setAuthorName(info.getDeveloperName());
                nativeInfo.setAppVrsion(info.getAppVersion());
                nativeInfo.setAppPermissionUrl(info.getPermissionsUrl());
                nativeInfo.setAppPrivacyUrl(info.getPrivacyUrl());
                nativeInfo.setAppDetailUrl(info.getFunctionDescUrl());
                TPNativeAdView.setAppNativeInfo(nativeInfo);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View getRenderView() {
        return adContainer;
    }

    @Override
    public int getNativeAdType() {
        // Returns 1 for template mode and 0 otherwise, following the same flag as the constructor.
        return isTemplate ? 1 : 0;
    }

    /**
     * Does nothing; binding and click registration happen in registerClickAfterRender.
     */
    @Override
    public void registerClickView(ViewGroup adContainer, ArrayList<View> clickList) {

    }

    @Override
    public void registerClickAfterRender(ViewGroup containerView, ArrayList<View> clickList) {
        // With no response nothing is bound, so no shown, click or close events will ever be
        // forwarded.
        if (adResponse == null) {
            return;
        }
        if (isTemplate) {
            // Clearing first means a repeat call does not leave an earlier rendering stacked in
            // the container.
            adContainer.removeAllViews();
            // Template mode draws into its own adContainer and ignores the containerView and
            // clickList passed in.
            adResponse.bindView(adContainer, new NativeAdEventListener() {

                @Override
                public void onADExposed() {
                    notifyAdShown();
                }

                @Override
                public void onAdClick() {
                    notifyAdClicked();
                }

                @Override
                public void onAdClose() {
                    notifyAdClosed();
                }

                @Override
                public void onAdRenderFailed(int errorCode) {
                    // Render failures are only logged; the show listener is not told.
                    Log.d(TAG, "octopus native express render failed, code: " + errorCode);
                }
            });
        } else {
            // Non-template mode binds the host's container and click views, so the host must
            // already have rendered the TPNativeAdView fields into containerView.
            adResponse.bindUnifiedView(containerView, clickList, new NativeAdEventListener() {
                @Override
                public void onADExposed() {
                    notifyAdShown();
                }

                @Override
                public void onAdClick() {
                    notifyAdClicked();
                }

                @Override
                public void onAdClose() {
                    notifyAdClosed();
                }

                @Override
                public void onAdRenderFailed(int errorCode) {
                    Log.d(TAG, "octopus native render failed, code: " + errorCode);
                }
            });
        }
    }

    @Override
    public void clean() {
        // After this, getRenderView returns null, while getNetworkObj still returns the destroyed
        // response.
        if (adResponse != null) {
            adResponse.destroy();
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        adContainer = null;
    }

    @Override
    public List<View> getMediaViews() {
        return Collections.emptyList();
    }

    @Override
    public ViewGroup getCustomAdContainer() {
        return null;
    }

    @Override
    public TPNativeAdView getTPNativeView() {
        return TPNativeAdView;
    }

    @Override
    public Object getNetworkObj() {
        return adResponse;
    }

    @Override
    public ArrayList<String> getDownloadImgUrls() {
        // The inherited list is cleared and rebuilt on each call in this order: icon, main image,
        // then any picture URLs. In template mode it is left untouched.
        if (TPNativeAdView != null) {
            downloadImgUrls.clear();
            if (!TextUtils.isEmpty(TPNativeAdView.getIconImageUrl())) {
                downloadImgUrls.add(TPNativeAdView.getIconImageUrl());
            }
            if (!TextUtils.isEmpty(TPNativeAdView.getMainImageUrl())) {
                downloadImgUrls.add(TPNativeAdView.getMainImageUrl());
            }
            if (TPNativeAdView.getPicUrls() != null) {
                List<String> picUrls = TPNativeAdView.getPicUrls();
                if (!picUrls.isEmpty()) {
                    downloadImgUrls.addAll(picUrls);
                }
            }
        }
        return super.getDownloadImgUrls();
    }

    @Override
    public void onResume() {
        // Each lifecycle call is forwarded only when a NativeAd was supplied.
        if (lifecycle != null) {
            lifecycle.onResumeLifeCycle();
        }
    }

    @Override
    public void onPause() {
        if (lifecycle != null) {
            lifecycle.onPauseLifeCycle();
        }
    }

    @Override
    public void onStop() {
        if (lifecycle != null) {
            lifecycle.onStopLifeCycle();
        }
    }

    public void notifyAdShown() {
        // Reads the inherited listener into a local once, so the null check and the call use the
        // same reference.
        TPShowAdapterListener mShowListener = this.mShowListener;
        if (mShowListener != null) {
            mShowListener.onAdShown();
        }
    }

    /**
     * Called from the close callback of either binding mode.
     */
    public void notifyAdClosed() {
        TPShowAdapterListener mShowListener = this.mShowListener;
        if (mShowListener != null) {
            mShowListener.onAdClosed();
        }
    }

    /**
     * Called from the click callback of either binding mode.
     */
    public void notifyAdClicked() {
        TPShowAdapterListener mShowListener = this.mShowListener;
        if (mShowListener != null) {
            mShowListener.onAdClicked();
        }
    }
}
