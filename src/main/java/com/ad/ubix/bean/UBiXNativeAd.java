/*
 * Wraps one ad from the network SDK as a mediation TPBaseAd, either a self-rendered NativeAd or a
 * template NativeExpressAd. For the self-rendered kind, the constructor copies the ad's texts,
 * images, media view and app details into a TPNativeAdView for the host to lay out. For the
 * template kind, it places the SDK's ready-made view into a FrameLayout that getRenderView
 * returns. registerClickAfterRender then hooks the SDK's exposure, click, close and video
 * callbacks to the notify methods, which forward to the inherited mShowListener when one is set.
 * The isTemplate flag, set only through setIsTemplate, decides the reported ad type and which SDK
 * object getNetworkObj returns, and clean destroys whichever SDK object is held.
 */
package com.ad.ubix.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPError;
import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.nativee.NativeAd;
import com.ubix.ssp.open.nativee.UBiXImage;
import com.ubix.ssp.open.nativee.UBiXNativeInteractionListener;
import com.ubix.ssp.open.nativee.UBiXNativeVideoListener;
import com.ubix.ssp.open.nativee.express.NativeExpressAd;
import com.ubix.ssp.open.nativee.express.UBiXNativeExpressInteractionListener;
import com.ubix.ssp.open.nativee.express.UBiXNativeExpressVideoListener;

import java.util.ArrayList;
import java.util.List;

public final class UBiXNativeAd extends TPBaseAd {

    private final static String TAG = "UBiXNativeAd";

    /**
     * Created only by the template constructor, so it stays null for self-rendered ads and
     * getRenderView then returns null.
     */
    private FrameLayout templateContainer;
    private NativeAd nativeAd;
    private NativeExpressAd expressAd;
    /**
     * Filled only for self-rendered ads by initViewData; it is null for the template kind, so
     * getDownloadImgUrls then adds nothing.
     */
    private TPNativeAdView TPNativeAdView;
    /**
     * Neither constructor sets this, so it stays false until setIsTemplate is called, and a
     * template ad reports type 0 and the null NativeAd from getNetworkObj unless the caller sets
     * it.
     */
    private boolean isTemplate;
    private View expressAdView;

    public UBiXNativeAd(Context context, NativeAd nativeAd) {

        this.nativeAd = nativeAd;
        initViewData(context, this.nativeAd);
    }

    public UBiXNativeAd(Context context, NativeExpressAd nativeExpressAd) {
        this.expressAd = nativeExpressAd;
        templateContainer = new FrameLayout(context);
        expressAdView = expressAd.getNativeExpressView();
        templateContainer.addView(expressAdView);
        // Video events are forwarded only while a show listener exists; pause, resume and progress
        // are dropped, and the SDK's numeric error code is turned into a string for TPError, e.g.
        // code 12 becomes "12".
        expressAd.setNativeExpressVideoListener(new UBiXNativeExpressVideoListener() {
            @Override
            public void onVideoStart() {
                if (mShowListener != null) {
                    mShowListener.onAdVideoStart();
                }
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoComplete() {
                if (mShowListener != null) {
                    mShowListener.onAdVideoEnd();
                }
            }

            @Override
            public void onVideoError(AdError error) {
                if (mShowListener != null) {
                    mShowListener.onAdVideoError(new TPError(error.getErrorCode() + "", error.getErrorMessage()));
                }
            }

            @Override
            public void onVideoResume() {
            }

            @Override
            public void onVideoProgressUpdate(long elapsedTime, long duration) {
            }
        });
    }

    /**
     * Each field is copied only when the SDK supplies a non-empty string or non-null value, so
     * absent values leave the TPNativeAdView untouched.
     */
    private void initViewData(Context context, NativeAd nativeAd) {
        this.TPNativeAdView = new TPNativeAdView();

        String appIcon = nativeAd.getAppIcon();

        if (!TextUtils.isEmpty(appIcon)) {
            TPNativeAdView.setIconImageUrl(appIcon);
        }

        //单图广告
        String imgUrl = nativeAd.getImageUrl();
        List<UBiXImage> imageList = nativeAd.getImageList();
        //多图广告
        if (imageList != null && !imageList.isEmpty()) {
            List<String> picUrls = new ArrayList<>();
            for (UBiXImage image : imageList) {
                picUrls.add(image.getUrl());
            }
            TPNativeAdView.setMainImageUrl(imageList.get(0).getUrl());
            TPNativeAdView.setPicUrls(picUrls);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            TPNativeAdView.setMainImageUrl(imgUrl);
        }

        Drawable adLogo = nativeAd.getAdLogo();
        if (adLogo != null) {
            TPNativeAdView.setAdChoiceImage(adLogo);
        }
        String desc = nativeAd.getDesc();
        if (!TextUtils.isEmpty(desc)) {
            TPNativeAdView.setSubTitle(desc);
        }
        String title = nativeAd.getTitle();
        if (!TextUtils.isEmpty(title)) {
            TPNativeAdView.setTitle(title);
        }
        String adSource = nativeAd.getAdSource();
        if (!TextUtils.isEmpty(adSource)) {
            TPNativeAdView.setAdSource(adSource);
        }
        boolean isVideoAd = nativeAd.isVideoAd();
        NativeAd.CustomizeVideo customizeVideo = nativeAd.getCustomizeVideo();
        // The media view is attached only when the ad says it is a video and also supplies
        // customize-video data; otherwise no media view is set.
        if (isVideoAd && null != customizeVideo) {
            TPNativeAdView.setMediaView(nativeAd.getMediaView());
        }
        //--------------------下载App类-----------------------
        String appName = nativeAd.getAppName();
        if (!TextUtils.isEmpty(appName)) {
            TPNativeAdView.setAppName(appName);
        }
        String appPublisher = nativeAd.getAppPublisher();
        if (!TextUtils.isEmpty(appPublisher)) {
            TPNativeAdView.setAuthorName(appPublisher);
        }
        long appDownloadSize = nativeAd.getAppDownloadSize();

        // Set without any check, so a size of 0 from the SDK is passed on as it is.
        TPNativeAdView.setPackageSizeBytes(appDownloadSize);
        String appPrivacyLink = nativeAd.getAppPrivacyLink();
        if (!TextUtils.isEmpty(appPrivacyLink)) {
            TPNativeAdView.setPrivacyAgreement(appPrivacyLink);
        }
        String appPermissionLink = nativeAd.getAppPermissionLink();
        if (!TextUtils.isEmpty(appPermissionLink)) {
            TPNativeAdView.setPermissionsUrl(appPermissionLink);
        }
        String version = nativeAd.getAppVersion();
        if (!TextUtils.isEmpty(version)) {
            TPNativeAdView.setVersionName(version);
        }

    }

    @Override
    public void clean() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }

        if(expressAd !=null){
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    public ArrayList<String> getDownloadImgUrls() {
        // The inherited list is cleared and rebuilt on each call, in the order icon, main image,
        // then every list image, before the base class supplies the return value.
        if (TPNativeAdView != null) {
            downloadImgUrls.clear();
            if (!TextUtils.isEmpty(TPNativeAdView.getIconImageUrl())) {
                downloadImgUrls.add(TPNativeAdView.getIconImageUrl());
            }

            if (!TextUtils.isEmpty(TPNativeAdView.getMainImageUrl())) {
                downloadImgUrls.add(TPNativeAdView.getMainImageUrl());
            }

            if (TPNativeAdView.getPicUrls() != null) {
                List<String> images = TPNativeAdView.getPicUrls();
                if (!images.isEmpty()) {
                    downloadImgUrls.addAll(images);
                }
            }

        }
        return super.getDownloadImgUrls();
    }

    @Override
    public int getNativeAdType() {
        // 1 marks a template ad and 0 a self-rendered one, following isTemplate rather than which
        // constructor built the object.
        return isTemplate ? 1 : 0;
    }

    @Override

    public Object getNetworkObj() {
        return isTemplate ? expressAd : nativeAd;
    }

    @Override
    public View getRenderView() {
        return templateContainer;
    }

    @Override
    public List<View> getMediaViews() {
        return null;
    }

    @Override
    public ViewGroup getCustomAdContainer() {
        return null;
    }

    @Override
    public TPNativeAdView getTPNativeView() {
        return TPNativeAdView;
    }

    /**
     * Does nothing; click and exposure tracking are set up in registerClickAfterRender instead.
     */
    @Override
    public void registerClickView(ViewGroup viewGroup, ArrayList<View> arrayList) {
    }

    @Override
    public void registerClickAfterRender(ViewGroup viewGroup, ArrayList<View> clickViews) {

        // The self-rendered ad is checked first; its exposure, click and close events go through
        // the notify methods, while a failed exposure is only logged.
        if (nativeAd != null) {
            nativeAd.registerViews(viewGroup, clickViews, null, new UBiXNativeInteractionListener() {
                @Override
                public void onAdExposed() {
                    Log.i(TAG, "onAdExposed: ");
                    notifyAdShown();
                }

                @Override
                public void onAdExposeFailed(AdError adError) {
                    Log.d(TAG, "onAdExposeFailed:" + adError.getErrorCode() +"," + adError.getErrorMessage());
                }

                @Override
                public void onAdClicked(View view) {
                    Log.i(TAG, "onAdClick: ");
                    notifyAdClicked();
                }

                @Override
                public void onAdClosed() {
                    Log.i(TAG, "onAdClosed: ");
                    notifyAdClosed();
                }
            });
            // Uses the same forwarding as the template constructor's video listener: start,
            // complete and error reach the show listener, and the other events are dropped.
            nativeAd.setVideoListener(new UBiXNativeVideoListener() {
                @Override
                public void onVideoStart() {
                    if (mShowListener != null) {
                        mShowListener.onAdVideoStart();
                    }
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoComplete() {
                    if (mShowListener != null) {
                        mShowListener.onAdVideoEnd();
                    }
                }

                @Override
                public void onVideoError(AdError error) {
                    if (mShowListener != null) {
                        mShowListener.onAdVideoError(new TPError(error.getErrorCode() + "", error.getErrorMessage()));
                    }
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoProgressUpdate(long elapsedTime, long duration) {
                }
            });
        }else if(expressAd != null){
            // Template rendering is started only here, so its exposure and click callbacks can
            // arrive only after the host calls this method; the render success and failure
            // callbacks are ignored.
            expressAd.renderExpressNativeAd(new UBiXNativeExpressInteractionListener() {
                @Override
                public void onAdExposed() {
                    notifyAdShown();
                }

                @Override
                public void onAdExposeFailed(AdError adError) {
                    Log.d(TAG, "onAdExposeFailed:" + adError.getErrorCode() +"," + adError.getErrorMessage());
                }

                @Override
                public void onAdRenderSucceed(View view) {
                }

                @Override
                public void onAdRenderFailed(AdError adError) {
                }

                @Override
                public void onAdClicked(View view) {
                    notifyAdClicked();
                }

                @Override
                public void onAdClosed() {
                    notifyAdClosed();
                }
            });
        }
    }


    /**
     * Each notify method checks mShowListener first, since SDK events can arrive while no show
     * listener is attached.
     */
    public void notifyAdClicked() {
        if (mShowListener != null) {
            mShowListener.onAdClicked();
        }
    }

    public void notifyAdClosed() {
        if (mShowListener != null) {
            mShowListener.onAdClosed();
        }
    }

    public void notifyAdShown() {
        if (mShowListener != null) {
            mShowListener.onAdShown();
        }
    }

    /**
     * Whoever builds a template ad must call this with true, or getNativeAdType and getNetworkObj
     * will describe it as self-rendered.
     */
    public void setIsTemplate(boolean isTemplate) {
        this.isTemplate = isTemplate;
    }
}
