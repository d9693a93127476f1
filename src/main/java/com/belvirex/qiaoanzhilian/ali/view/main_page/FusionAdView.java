/*
 * A FrameLayout that inflates the native-ad layout into itself and fills it from a NativeAd. The
 * image is loaded with Glide and the two text fields are set from the ad. The image and
 * description are then registered with the ad so that taps on them count as ad clicks inside the
 * container.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.sdk.logger.LogUtils;
import com.leyou.fusionsdk.ads.nativ.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class FusionAdView extends FrameLayout {

    private ViewGroup adContainer;
    private ImageView image;
    private TextView descView;
    private TextView unionType;

    public FusionAdView(Context context) {
        this(context, null);
    }

    public FusionAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the layout is inflated exactly once whichever
     * one is used.
     */
    public FusionAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout as a child, which is why the
        // findViewById lookups below resolve.
        View.inflate(context, R.layout.view_fusion_ad, this);
        adContainer = findViewById(R.id.ad_container);
        image = findViewById(R.id.image);
        descView = findViewById(R.id.desc);
        unionType = findViewById(R.id.union_type);
    }

    public void bindNativeAdView(NativeAd nativeAd) {
        List<View> clickableViews = new ArrayList<>();
        Glide.with(getContext()).load(nativeAd.getImageUrl()).into(image);
        unionType.setText(String.valueOf(nativeAd.getUnionType()));
        descView.setText(nativeAd.getDesc());
        clickableViews.add(image);
        clickableViews.add(descView);
        LogUtils.i("dsc:" + nativeAd.getDesc() + "ImageUrl:" + nativeAd.getImageUrl());
        // Only the views in clickableViews are registered as clickable; adContainer is passed as
        // the ad's root view.
        nativeAd.registerViewForInteraction(adContainer, clickableViews);
    }
}
