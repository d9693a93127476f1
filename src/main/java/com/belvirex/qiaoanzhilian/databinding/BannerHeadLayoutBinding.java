/*
 * Declares the binding type for the banner_head_layout layout: a cloud background container, a
 * banner container, three cloud text views, and two bindable booleans, showBanner and showCloud.
 * The setters are abstract, so a concrete binding decides how the flags reach the views. Static
 * inflate and bind methods create or attach instances, all resolving to
 * R.layout.banner_head_layout, with the short forms supplying DataBindingUtil's default component.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class BannerHeadLayoutBinding extends ViewDataBinding {

    /**
     * Cloud container, held as a RelativeLayout; the three cloud text views are separate fields.
     */
    @NonNull
    public final RelativeLayout linCloudBg;
    @NonNull
    public final LinearLayout llBanner;
    @NonNull
    public final AppCompatTextView tvCloudContent;
    @NonNull
    public final AppCompatTextView tvCloudeTitle;
    @NonNull
    public final AppCompatTextView tvFreeCollection;
    /**
     * Java's default false until setShowBanner is called; the getter returns this field as is.
     */
    @Bindable
    public boolean mShowBanner;
    /**
     * Also defaults to false; set it through setShowCloud rather than directly.
     */
    @Bindable
    public boolean mShowCloud;

    public BannerHeadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout linCloudBg
        , LinearLayout llBanner
        , AppCompatTextView tvCloudContent
        , AppCompatTextView tvCloudeTitle
        , AppCompatTextView tvFreeCollection
        ) {
        // _localFieldCount is passed through unchanged; the subclass decides how many observed
        // slots it needs.
        super(_bindingComponent, _root, _localFieldCount);
        this.linCloudBg = linCloudBg;
        this.llBanner = llBanner;
        this.tvCloudContent = tvCloudContent;
        this.tvCloudeTitle = tvCloudeTitle;
        this.tvFreeCollection = tvFreeCollection;
    }

    /**
     * Implemented by a subclass, which decides how the value is stored and when views update.
     */
    public abstract void setShowBanner(boolean showBanner);
    public boolean getShowBanner() {
        return mShowBanner;
    }

    /**
     * Same contract as setShowBanner, for the cloud flag.
     */
    public abstract void setShowCloud(boolean showCloud);
    public boolean getShowCloud() {
        return mShowCloud;
    }

    @NonNull
    public static BannerHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards root and attachToRoot together with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BannerHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static BannerHeadLayoutBinding bind(@NonNull View view) {
        // The view must come from banner_head_layout for the cast in the deprecated bind to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static BannerHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BannerHeadLayoutBinding>inflateInternal(inflater, R.layout.banner_head_layout, root, attachToRoot, component);
    }
    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static BannerHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach mean no parent layout params are applied.
        return ViewDataBinding.<BannerHeadLayoutBinding>inflateInternal(inflater, R.layout.banner_head_layout, null, false, component);
    }
    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static BannerHeadLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (BannerHeadLayoutBinding)bind(component, view, R.layout.banner_head_layout);
    }
}
