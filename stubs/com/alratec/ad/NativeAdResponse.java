// Stand-in for the Octopus ad SDK (com.alratec.ad, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.alratec.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alratec.ad.internal.nativead.NativeAdEventListener;
import com.alratec.ad.model.ComplianceInfo;

import java.util.ArrayList;
import java.util.List;

/** A loaded native ad: its texts, images and views. */
public interface NativeAdResponse {
    String getTitle();

    String getDescription();

    String getButtonText();

    String getLogoUrl();

    String getTextLogoUrl();

    boolean isVideo();

    View getVideoView(Context context);

    String getImageUrl();

    ArrayList<String> getImageUrls();

    int getInteractionType();

    ComplianceInfo getComplianceInfo();

    int getPrice();

    View getNativeView();

    void setAdWidth(int width);

    void setNativeAdEventListener(NativeAdEventListener listener);

    void bindView(ViewGroup container, NativeAdEventListener listener);

    void bindUnifiedView(ViewGroup container, List<View> clickViews, NativeAdEventListener listener);

    void destroy();
}
