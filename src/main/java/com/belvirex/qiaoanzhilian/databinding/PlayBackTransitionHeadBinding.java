/*
 * Declares the typed handle for the play_back_transition_head layout. It holds one final reference
 * per named view, the nested binding for the 30-day combo guide include, and three boolean inputs:
 * has data, show banner and show cloud. Callers get an instance from the inflate or bind
 * factories, then push state through the abstract setters; the concrete subclass stores each value
 * and schedules a rebind. The getters only read back the last stored value.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * Abstract so that the view references live here while change tracking and view updates live in
 * the subclass. The constructor receives views that the caller has already located.
 */
public abstract class PlayBackTransitionHeadBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView appCompatImageView6;

    @NonNull
    public final ConstraintLayout clBellCloudLiveShow;

    /**
     * A binding of the included layout rather than a plain view; the subclass registers it as a
     * contained binding, so its rebinds run together with this one.
     */
    @NonNull
    public final Include30DaysComboGuideBinding include30DaysCombo;

    @NonNull
    public final AppCompatImageView imgCloudIcon;

    @NonNull
    public final AppCompatImageView imgNoData;

    @NonNull
    public final AppCompatImageView liveBroadcastIcon;

    @NonNull
    public final AppCompatTextView liveDescTv;

    @NonNull
    public final AppCompatTextView liveTitleTv;

    @NonNull
    public final LinearLayout linEmptyEvent;

    @NonNull
    public final LinearLayout llBanner;

    @NonNull
    public final RelativeLayout linCloudBg;

    @NonNull
    public final AppCompatTextView tvCloudContent;

    @NonNull
    public final AppCompatTextView tvCloudeTitle;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvFreeCollection;

    @NonNull
    public final AppCompatTextView tvNoDataContent;

    /**
     * These backing fields are public, but writing them directly skips the dirty-flag marking that
     * the setters do, so no view changes until some other change triggers a rebind.
     */
    @Bindable
    public boolean mHasData;

    @Bindable
    public boolean mShowBanner;

    @Bindable
    public boolean mShowCloud;

    /**
     * _localFieldCount sizes the observer slots kept by the base class. The parameter order
     * differs from the field declaration order, so a subclass must pass views in the order of this
     * signature, not the order of the field list.
     */
    public PlayBackTransitionHeadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView appCompatImageView6, ConstraintLayout clBellCloudLiveShow
        , AppCompatImageView imgCloudIcon, AppCompatImageView imgNoData
        , Include30DaysComboGuideBinding include30DaysCombo, RelativeLayout linCloudBg
        , LinearLayout linEmptyEvent, AppCompatImageView liveBroadcastIcon
        , AppCompatTextView liveDescTv, AppCompatTextView liveTitleTv, LinearLayout llBanner
        , AppCompatTextView tvCloudContent, AppCompatTextView tvCloudeTitle
        , AppCompatTextView tvDescription, AppCompatTextView tvFreeCollection
        , AppCompatTextView tvNoDataContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appCompatImageView6 = appCompatImageView6;
        this.clBellCloudLiveShow = clBellCloudLiveShow;
        this.imgCloudIcon = imgCloudIcon;
        this.imgNoData = imgNoData;
        this.include30DaysCombo = include30DaysCombo;
        this.linCloudBg = linCloudBg;
        this.linEmptyEvent = linEmptyEvent;
        this.liveBroadcastIcon = liveBroadcastIcon;
        this.liveDescTv = liveDescTv;
        this.liveTitleTv = liveTitleTv;
        this.llBanner = llBanner;
        this.tvCloudContent = tvCloudContent;
        this.tvCloudeTitle = tvCloudeTitle;
        this.tvDescription = tvDescription;
        this.tvFreeCollection = tvFreeCollection;
        this.tvNoDataContent = tvNoDataContent;
    }

    /**
     * Implementations must write the value into mShowCloud, because getShowCloud reads that field,
     * and must request a rebind so the views pick it up.
     */
    public abstract void setShowCloud(boolean showCloud);

    public abstract void setHasData(boolean hasData);

    public abstract void setShowBanner(boolean showBanner);

    /**
     * Each getter returns false until its setter has run, since boolean fields start as false.
     */
    public boolean getHasData() {
        return this.mHasData;
    }

    public boolean getShowBanner() {
        return this.mShowBanner;
    }

    public boolean getShowCloud() {
        return this.mShowCloud;
    }

    /**
     * Uses the default binding component; attachToRoot behaves as in LayoutInflater.inflate, with
     * root, when given, acting as the parent.
     */
    @NonNull
    public static PlayBackTransitionHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated variant that takes an explicit component; every inflate path ends in
     * inflateInternal with the play_back_transition_head layout id.
     */
    @NonNull
    @Deprecated
    public static PlayBackTransitionHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PlayBackTransitionHeadBinding>inflateInternal(inflater, R.layout.play_back_transition_head, root, attachToRoot, component);
    }

    @NonNull
    public static PlayBackTransitionHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view to a
     * container itself.
     */
    @NonNull
    @Deprecated
    public static PlayBackTransitionHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PlayBackTransitionHeadBinding>inflateInternal(inflater, R.layout.play_back_transition_head, null, false, component);
    }

    public static PlayBackTransitionHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must have been inflated from play_back_transition_head, since the lookup is keyed
     * by that layout id; the base result is cast to this type.
     */
    @Deprecated
    public static PlayBackTransitionHeadBinding bind(@NonNull View view, @Nullable Object component) {
        return (PlayBackTransitionHeadBinding)bind(component, view, R.layout.play_back_transition_head);
    }
}
