// Stand-in for the TradPlus ad SDK (com.tradplus, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.tradplus.ads.base.bean;

import android.view.View;
import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.TPShowAdapterListener;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;

import java.util.ArrayList;
import java.util.List;

/** A native ad as an adapter delivers it; it reports shows and clicks to mShowListener. */
public abstract class TPBaseAd {
    public static final int AD_TYPE_NORMAL_NATIVE = 0;
    public static final int AD_TYPE_NATIVE_EXPRESS = 1;

    protected TPShowAdapterListener mShowListener;
    /** Image URLs to fetch before the ad is handed on; a subclass fills it. */
    protected final ArrayList<String> downloadImgUrls = new ArrayList<>();

    public void setShowListener(TPShowAdapterListener showListener) {
        this.mShowListener = showListener;
    }

    public abstract Object getNetworkObj();

    public abstract void registerClickView(ViewGroup viewGroup, ArrayList<View> clickViews);

    public abstract void registerClickAfterRender(ViewGroup viewGroup, ArrayList<View> clickViews);

    public abstract TPNativeAdView getTPNativeView();

    public abstract int getNativeAdType();

    public abstract View getRenderView();

    public abstract List<View> getMediaViews();

    public abstract ViewGroup getCustomAdContainer();

    public abstract void clean();

    public ArrayList<String> getDownloadImgUrls() {
        return downloadImgUrls;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }
}
