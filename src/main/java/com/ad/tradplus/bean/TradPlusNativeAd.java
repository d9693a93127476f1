/*
 * Wraps a loaded TradPlus native ad as an AnyThink CustomNativeAd in one of two modes. In template
 * mode the ad supplies its own rendered view, returned as the media view. In self-render mode the
 * constructor copies title, texts, images, icon, video and app details from the TPNativeAdView
 * into the base class fields. In both modes the first getAdMediaView call shows the ad into
 * containerLayout, which is also returned as the custom container, and prepare then registers that
 * container for clicks in self-render mode.
 */
package com.ad.tradplus.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;

import java.util.ArrayList;
import java.util.List;

public class TradPlusNativeAd extends CustomNativeAd {
    private static final String TAG = "TradPlusNativeAd";

    private final boolean isTemplate;
    private final Context context;
    private TPCustomNativeAd nativeAd;

    private TPNativeAdView nativeAdDetail;

    private FrameLayout containerLayout;
    private FrameLayout mediaContainer;
    /**
     * Makes addShowListener call showAd only the first time, and volatile makes the flag's updates
     * visible across threads.
     */
    private volatile boolean isAddShown;
    private TPBaseAd tpBaseAd;

    public TradPlusNativeAd(Context context, TPCustomNativeAd nativeAd, TPBaseAd tpBaseAd, boolean isTemplate) {
        this.context = context;
        this.isTemplate = isTemplate;
        this.tpBaseAd = tpBaseAd;
        // Created up front, so getCustomAdContainer never returns null, even before the ad is
        // shown.
        containerLayout = new FrameLayout(context);
        mediaContainer = new FrameLayout(context);
        if (isTemplate) {
            this.nativeAd = nativeAd;
        } else {
            this.nativeAd = nativeAd;
            // Self-render needs the detail view for initViewData and getIconImageUrl; in template
            // mode it stays null.
            this.nativeAdDetail = nativeAd.getNativeAdView();
            initViewData();
        }
    }


    private void addShowListener() {
        if (isAddShown) return;
        isAddShown = true;
        nativeAd.showAd(containerLayout, -1, null);
    }

    private void initViewData() {
        // Each text field is copied only when non-empty, otherwise the base-class value is left as
        // it is.
        if (!TextUtils.isEmpty(nativeAdDetail.getTitle())) {
            setTitle(nativeAdDetail.getTitle());
        }

        if (!TextUtils.isEmpty(nativeAdDetail.getAdvertiserName())) {
            setAdvertiserName(nativeAdDetail.getAdvertiserName());
        }

        if (!TextUtils.isEmpty(nativeAdDetail.getSubTitle())) {
            setDescriptionText(nativeAdDetail.getSubTitle());
        }

        if (!TextUtils.isEmpty(nativeAdDetail.getAdChoiceUrl())) {
            setAdChoiceIconUrl(nativeAdDetail.getAdChoiceUrl());
        }

        if (!TextUtils.isEmpty(nativeAdDetail.getAdSource())) {
            setAdFrom(nativeAdDetail.getAdSource());
        }


        String imageUrl = nativeAdDetail.getMainImageUrl();
        List<String> imageList = nativeAdDetail.getPicUrls();
        // Falls back to the first picture when there is no main image, for example an empty main
        // URL with pictures [a, b] gives a; the main URL and list are set even if they are still
        // null.
        if (TextUtils.isEmpty(imageUrl) && imageList != null && !imageList.isEmpty() && TextUtils.isEmpty(imageUrl)) {
            imageUrl = imageList.get(0);
        }

        setMainImageUrl(imageUrl);
        setImageUrlList(imageList);
        if (!TextUtils.isEmpty(nativeAdDetail.getIconImageUrl())) {
            setIconImageUrl(nativeAdDetail.getIconImageUrl());
        }

        if (!TextUtils.isEmpty(nativeAdDetail.getVideoUrl())) {
            setVideoUrl(nativeAdDetail.getVideoUrl());
        }

        setAdAppInfo(new TradPlusAppInfo(nativeAdDetail));
    }


    @Override
    public boolean isNativeExpress() {
        return isTemplate;
    }

    @Override
    public void prepare(final View view, final ATNativePrepareInfo nativePrepareInfo) {
        if (view == null) return;
        // Template ads render and handle their own views, so only self-render registers click
        // views.
        if (!isTemplate) {
            // Registration is posted to run later on the view's UI thread rather than inline
            // during prepare.
            view.post(new Runnable() {
                @Override
                public void run() {
                    //Turn on click action handling manually
                    registerViewClick(containerLayout, nativePrepareInfo);
                }
            });
        }
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.onDestroy();
            nativeAd = null;
        }
    }

    @Override
    public void onPause() {
        if (tpBaseAd != null) {
            tpBaseAd.onPause();
        }
    }

    @Override
    public void onResume() {
        if (tpBaseAd != null) {
            tpBaseAd.onResume();
        }
    }

    @Override
    public View getAdMediaView(Object... object) {
        // Showing happens lazily here, the first time the mediation layer asks for a media view,
        // rendering into containerLayout.
        addShowListener();
        if (isTemplate) {
            return nativeAd.getNativeAd().getRenderView();
        }
        // Any exception while reading the native view, such as a missing view, yields null instead
        // of a media view.
        try {
            if (nativeAd != null && nativeAd.getNativeAdView().getMediaView() != null) {
                return nativeAd.getNativeAdView().getMediaView();
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public ViewGroup getCustomAdContainer() {
        return containerLayout;
    }

    @Override
    public String getIconImageUrl() {
        // Read live from the detail view; template ads have no detail view and so return null.
        if (nativeAdDetail != null) {
            return nativeAdDetail.getIconImageUrl();
        }
        return null;
    }

    private void registerViewClick(ViewGroup viewGroup, ATNativePrepareInfo nativePrepareInfo) {
        // The click list is cast to ArrayList, so another List type throws ClassCastException; the
        // same container and views go to both registration calls.
        tpBaseAd.registerClickView(viewGroup, (ArrayList<View>) nativePrepareInfo.getClickViewList());
        tpBaseAd.registerClickAfterRender(viewGroup, (ArrayList<View>) nativePrepareInfo.getClickViewList());
    }


}
