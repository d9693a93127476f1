// Stand-in for the UBiX ad SDK (com.ubix.ssp, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.ubix.ssp.open.nativee;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.ubix.ssp.open.UBiXAdLossInfo;

import java.util.List;

/** A loaded self-rendered ad: its texts, images and app details. */
public abstract class NativeAd {
    /** The video part of a video ad. */
    public interface CustomizeVideo {
        String getVideoUrl();
    }

    /** Download progress of an app ad. */
    public interface DownloadListener {
        void onDownloadStatusChanged(int status);
    }

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract String getAppIcon();

    public abstract String getImageUrl();

    public abstract List<UBiXImage> getImageList();

    public abstract Drawable getAdLogo();

    public abstract String getAdSource();

    public abstract boolean isVideoAd();

    public abstract CustomizeVideo getCustomizeVideo();

    public abstract View getMediaView();

    public abstract String getAppName();

    public abstract String getAppPublisher();

    public abstract long getAppDownloadSize();

    public abstract String getAppPrivacyLink();

    public abstract String getAppPermissionLink();

    public abstract String getAppVersion();

    public abstract long getPrice();

    public abstract void registerViews(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                       UBiXNativeInteractionListener listener);

    public abstract void setVideoListener(UBiXNativeVideoListener listener);

    public abstract void setDownloadListener(DownloadListener listener);

    public abstract void winNotice(long price);

    public abstract void lossNotice(UBiXAdLossInfo info);

    public abstract void destroy();
}
