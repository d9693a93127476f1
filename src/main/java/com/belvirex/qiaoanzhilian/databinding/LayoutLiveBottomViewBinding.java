/*
 * Declares the abstract binding for the live view's bottom bar layout: it holds one final
 * reference per identified view in that layout, plus bindable boolean flags and an int that decide
 * how the bar is shown. Callers create an instance through the static inflate or bind factories,
 * which pass the layout resource and a binding component to ViewDataBinding. That base class
 * returns a concrete subclass, which implements the abstract setters. Getters only read the stored
 * fields, so their values reflect whatever the concrete setters last wrote.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.VerticalTextImgView;
import com.belvirex.qiaoanzhilian.R;

/**
 * Abstract because every setter for a bindable value is left to the concrete subclass. The view
 * fields and getters are fully defined here.
 */
public abstract class LayoutLiveBottomViewBinding extends ViewDataBinding {
  /**
   * The view references below are marked non-null and final. They are assigned exactly once in the
   * constructor, so code holding a binding can use them without null checks.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final AppCompatImageView ivCloudActivity;

  @NonNull
  public final AppCompatImageView ivMessageActivity;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom;

  @NonNull
  public final ConstraintLayout linCloudPlayback;

  @NonNull
  public final ConstraintLayout linMessage;

  @NonNull
  public final LinearLayout linVoiceIntercom;

  @NonNull
  public final AppCompatTextView tvCardPlayback;

  @NonNull
  public final VerticalTextImgView tvCloud;

  @NonNull
  public final AppCompatTextView tvCloudPlayback;

  @NonNull
  public final AppCompatTextView tvCruiseSet;

  @NonNull
  public final AppCompatTextView tvLocationMap;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvPlayback;

  @NonNull
  public final AppCompatTextView tvPreset;

  @NonNull
  public final AppCompatTextView tvVoiceIntercom;

  @NonNull
  public final AppCompatTextView tvVoiceReplyMode;

  @NonNull
  public final AppCompatTextView tvWorkingMode;

  @NonNull
  public final ConstraintLayout vclMessage;

  @NonNull
  public final HorizontalScrollView viewHorizontal;

  @NonNull
  public final LinearLayout viewPtz;

  @NonNull
  public final Flow viewStyle1;

  @NonNull
  public final AppCompatImageView vivCloudActivity;

  @NonNull
  public final AppCompatImageView vivMessageActivity;

  @NonNull
  public final VerticalTextImgView vtvCameraSwitch;

  @NonNull
  public final ConstraintLayout vtvCloud;

  @NonNull
  public final VerticalTextImgView vtvCruiseSet;

  @NonNull
  public final VerticalTextImgView vtvMessage;

  @NonNull
  public final VerticalTextImgView vtvPreset;

  @NonNull
  public final VerticalTextImgView vtvSdPlayback;

  @NonNull
  public final VerticalTextImgView wipers;

  /**
   * Bindable state starts at Java defaults: every flag reads false and mViewStyle reads 0 until a
   * concrete setter stores a value. The fields are public, so assigning one directly bypasses the
   * setter.
   */
  @Bindable
  public boolean mEnableLive;

  @Bindable
  public boolean mHasPromotion;

  @Bindable
  public boolean mIntercom;

  /**
   * mOnePlusTwoMode and mTwoPlusTwoMode are separate flags. Nothing here stops both from being
   * true at once, so any exclusivity has to be kept by the callers.
   */
  @Bindable
  public boolean mOnePlusTwoMode;

  @Bindable
  public boolean mPtzShow;

  @Bindable
  public boolean mShowAICornerMarker;

  @Bindable
  public boolean mShowCloud;

  @Bindable
  public boolean mShowCruiseSet;

  @Bindable
  public boolean mShowIndicator;

  @Bindable
  public boolean mShowInterCom;

  @Bindable
  public boolean mShowLocationMap;

  @Bindable
  public boolean mShowMessage;

  @Bindable
  public boolean mShowPlayback;

  @Bindable
  public boolean mShowPreset;

  @Bindable
  public boolean mShowSdPlayback;

  @Bindable
  public boolean mShowVoiceReplyMode;

  @Bindable
  public boolean mShowWorkMode;

  @Bindable
  public boolean mTwoPlusTwoMode;

  /**
   * The only non-boolean bindable value. The meaning of each number is not defined here, and its
   * default before any setter call is 0.
   */
  @Bindable
  public int mViewStyle;

  /**
   * Receives the binding component, the root view and the local field count for the base class,
   * followed by every view reference in the same order as the fields. Swapping two arguments of
   * the same type would compile but wire the wrong views.
   */
  public LayoutLiveBottomViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View indicator, LinearLayout indicatorLayout, AppCompatImageView ivCloudActivity,
      AppCompatImageView ivMessageActivity, AppCompatImageView ivVoiceIntercom,
      ConstraintLayout linCloudPlayback, ConstraintLayout linMessage,
      LinearLayout linVoiceIntercom, AppCompatTextView tvCardPlayback, VerticalTextImgView tvCloud,
      AppCompatTextView tvCloudPlayback, AppCompatTextView tvCruiseSet,
      AppCompatTextView tvLocationMap, AppCompatTextView tvMessage, AppCompatTextView tvPlayback,
      AppCompatTextView tvPreset, AppCompatTextView tvVoiceIntercom,
      AppCompatTextView tvVoiceReplyMode, AppCompatTextView tvWorkingMode,
      ConstraintLayout vclMessage, HorizontalScrollView viewHorizontal, LinearLayout viewPtz,
      Flow viewStyle1, AppCompatImageView vivCloudActivity, AppCompatImageView vivMessageActivity,
      VerticalTextImgView vtvCameraSwitch, ConstraintLayout vtvCloud,
      VerticalTextImgView vtvCruiseSet, VerticalTextImgView vtvMessage,
      VerticalTextImgView vtvPreset, VerticalTextImgView vtvSdPlayback,
      VerticalTextImgView wipers) {
    // The base class must be set up with the component, root and local field count before the view
    // fields are filled in.
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.indicatorLayout = indicatorLayout;
    this.ivCloudActivity = ivCloudActivity;
    this.ivMessageActivity = ivMessageActivity;
    this.ivVoiceIntercom = ivVoiceIntercom;
    this.linCloudPlayback = linCloudPlayback;
    this.linMessage = linMessage;
    this.linVoiceIntercom = linVoiceIntercom;
    this.tvCardPlayback = tvCardPlayback;
    this.tvCloud = tvCloud;
    this.tvCloudPlayback = tvCloudPlayback;
    this.tvCruiseSet = tvCruiseSet;
    this.tvLocationMap = tvLocationMap;
    this.tvMessage = tvMessage;
    this.tvPlayback = tvPlayback;
    this.tvPreset = tvPreset;
    this.tvVoiceIntercom = tvVoiceIntercom;
    this.tvVoiceReplyMode = tvVoiceReplyMode;
    this.tvWorkingMode = tvWorkingMode;
    this.vclMessage = vclMessage;
    this.viewHorizontal = viewHorizontal;
    this.viewPtz = viewPtz;
    this.viewStyle1 = viewStyle1;
    this.vivCloudActivity = vivCloudActivity;
    this.vivMessageActivity = vivMessageActivity;
    this.vtvCameraSwitch = vtvCameraSwitch;
    this.vtvCloud = vtvCloud;
    this.vtvCruiseSet = vtvCruiseSet;
    this.vtvMessage = vtvMessage;
    this.vtvPreset = vtvPreset;
    this.vtvSdPlayback = vtvSdPlayback;
    this.wipers = wipers;
  }

  /**
   * Each abstract setter is paired with a concrete getter that returns the matching m-prefixed
   * field. The storing logic lives in the subclass, so a getter reflects a setter call only if the
   * implementation writes that field.
   */
  public abstract void setEnableLive(boolean enableLive);

  public boolean getEnableLive() {
    return mEnableLive;
  }

  public abstract void setHasPromotion(boolean hasPromotion);

  public boolean getHasPromotion() {
    return mHasPromotion;
  }

  public abstract void setIntercom(boolean intercom);

  public boolean getIntercom() {
    return mIntercom;
  }

  public abstract void setOnePlusTwoMode(boolean onePlusTwoMode);

  public boolean getOnePlusTwoMode() {
    return mOnePlusTwoMode;
  }

  public abstract void setPtzShow(boolean ptzShow);

  public boolean getPtzShow() {
    return mPtzShow;
  }

  public abstract void setShowAICornerMarker(boolean showAICornerMarker);

  public boolean getShowAICornerMarker() {
    return mShowAICornerMarker;
  }

  public abstract void setShowCloud(boolean showCloud);

  public boolean getShowCloud() {
    return mShowCloud;
  }

  public abstract void setShowCruiseSet(boolean showCruiseSet);

  public boolean getShowCruiseSet() {
    return mShowCruiseSet;
  }

  public abstract void setShowIndicator(boolean showIndicator);

  public boolean getShowIndicator() {
    return mShowIndicator;
  }

  public abstract void setShowInterCom(boolean showInterCom);

  public boolean getShowInterCom() {
    return mShowInterCom;
  }

  public abstract void setShowLocationMap(boolean showLocationMap);

  public boolean getShowLocationMap() {
    return mShowLocationMap;
  }

  public abstract void setShowMessage(boolean showMessage);

  public boolean getShowMessage() {
    return mShowMessage;
  }

  public abstract void setShowPlayback(boolean showPlayback);

  public boolean getShowPlayback() {
    return mShowPlayback;
  }

  public abstract void setShowPreset(boolean showPreset);

  public boolean getShowPreset() {
    return mShowPreset;
  }

  public abstract void setShowSdPlayback(boolean showSdPlayback);

  public boolean getShowSdPlayback() {
    return mShowSdPlayback;
  }

  public abstract void setShowVoiceReplyMode(boolean showVoiceReplyMode);

  public boolean getShowVoiceReplyMode() {
    return mShowVoiceReplyMode;
  }

  public abstract void setShowWorkMode(boolean showWorkMode);

  public boolean getShowWorkMode() {
    return mShowWorkMode;
  }

  public abstract void setTwoPlusTwoMode(boolean twoPlusTwoMode);

  public boolean getTwoPlusTwoMode() {
    return mTwoPlusTwoMode;
  }

  /**
   * The int counterpart of the boolean setters; the concrete subclass decides how a given style
   * value is applied.
   */
  public abstract void setViewStyle(int viewStyle);

  public int getViewStyle() {
    return mViewStyle;
  }

  /**
   * Convenience form that uses DataBindingUtil's default component and inflates without a parent.
   */
  @NonNull
  public static LayoutLiveBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToParent false, so the inflated root is detached and gets no
   * layout params from a container. The caller must add the root view to a hierarchy itself.
   */
  @Deprecated
  @NonNull
  public static LayoutLiveBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_live_bottom_view and returns the binding typed by
    // the explicit generic argument. No cast is needed here, unlike in bind.
    return ViewDataBinding.<LayoutLiveBottomViewBinding>inflateInternal(inflater, R.layout.layout_live_bottom_view, null, false, component);
  }

  /**
   * Delegates to the four-argument overload with the default component. With attachToParent true,
   * the root is added to the given parent during inflation.
   */
  @NonNull
  public static LayoutLiveBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component. When parent is null, attachToParent has
   * no container to attach to.
   */
  @Deprecated
  @NonNull
  public static LayoutLiveBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Same layout resource as the parentless inflate path, but forwards the caller's parent and
    // attach flag unchanged.
    return ViewDataBinding.<LayoutLiveBottomViewBinding>inflateInternal(inflater, R.layout.layout_live_bottom_view, parent, attachToParent, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component, instead
   * of inflating a new one.
   */
  public static LayoutLiveBottomViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit component, reached through the single-argument bind.
   */
  @Deprecated
  public static LayoutLiveBottomViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout's id and casts the result to this type.
    // The view is expected to have been inflated from layout_live_bottom_view, so the cast
    // matches.
    return (LayoutLiveBottomViewBinding)bind(component, view, R.layout.layout_live_bottom_view);
  }
}
