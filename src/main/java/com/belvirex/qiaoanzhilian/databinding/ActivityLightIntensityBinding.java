/*
 * Declares the typed binding for the activity_light_intensity layout. It holds final fields for
 * its views, a nested binding for the included title, one int bindable value, and static factories
 * that inflate or bind the layout. Callers obtain it through inflate or bind and change the value
 * through the abstract setter, which a subclass implements. getPowerSavingMode returns only the
 * stored field.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.lib_common_ui.view.CardLinearLayout;
import com.belvirex.lib_common_ui.view.CheckItemView;
import com.belvirex.qiaoanzhilian.R;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Every view field is assigned once in the constructor from views the subclass located in the
 * inflated tree.
 */
public abstract class ActivityLightIntensityBinding extends ViewDataBinding {
  @NonNull
  public final IndicatorSeekBar bottomSbLighting;

  @NonNull
  public final CheckItemView checkViewManualModel;

  @NonNull
  public final AppCompatImageView imgTopBg;

  /**
   * Holds a nested binding for an included layout rather than a View; its views are reached
   * through this object, and its root through layoutHead.getRoot().
   */
  @NonNull
  public final TitleIncludeWhiteBinding layoutHead;

  @NonNull
  public final LinearLayout linBinocularDoorbellMode;

  @NonNull
  public final LinearLayout linBottomModel;

  @NonNull
  public final CardLinearLayout linIntelligentLightingMode;

  @NonNull
  public final CheckItemView linIntelligentModel;

  @NonNull
  public final LinearLayout linManualModel;

  @NonNull
  public final LinearLayout linTopModel;

  @NonNull
  public final RelativeLayout rlBottomLighting;

  @NonNull
  public final LinearLayout rlLighting;

  @NonNull
  public final RelativeLayout rlTopLighting;

  @NonNull
  public final IndicatorSeekBar sbLighting;

  @NonNull
  public final IndicatorSeekBar topSbLighting;

  @NonNull
  public final AppCompatTextView tvBottomLightingValue;

  @NonNull
  public final AppCompatTextView tvLightingValue;

  @NonNull
  public final AppCompatTextView tvTopLightingValue;

  /**
   * Stored power-saving mode; as a plain int it accepts any value, and writing it directly skips
   * the subclass's rebinding.
   */
  @Bindable
  public int mPowerSavingMode;

  /**
   * Stores each argument in its field after ViewDataBinding's setup in super; the argument order
   * must match the subclass's call.
   */
  public ActivityLightIntensityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IndicatorSeekBar bottomSbLighting, CheckItemView checkViewManualModel,
      AppCompatImageView imgTopBg, TitleIncludeWhiteBinding layoutHead,
      LinearLayout linBinocularDoorbellMode, LinearLayout linBottomModel,
      CardLinearLayout linIntelligentLightingMode, CheckItemView linIntelligentModel,
      LinearLayout linManualModel, LinearLayout linTopModel, RelativeLayout rlBottomLighting,
      LinearLayout rlLighting, RelativeLayout rlTopLighting, IndicatorSeekBar sbLighting,
      IndicatorSeekBar topSbLighting, AppCompatTextView tvBottomLightingValue,
      AppCompatTextView tvLightingValue, AppCompatTextView tvTopLightingValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSbLighting = bottomSbLighting;
    this.checkViewManualModel = checkViewManualModel;
    this.imgTopBg = imgTopBg;
    this.layoutHead = layoutHead;
    this.linBinocularDoorbellMode = linBinocularDoorbellMode;
    this.linBottomModel = linBottomModel;
    this.linIntelligentLightingMode = linIntelligentLightingMode;
    this.linIntelligentModel = linIntelligentModel;
    this.linManualModel = linManualModel;
    this.linTopModel = linTopModel;
    this.rlBottomLighting = rlBottomLighting;
    this.rlLighting = rlLighting;
    this.rlTopLighting = rlTopLighting;
    this.sbLighting = sbLighting;
    this.topSbLighting = topSbLighting;
    this.tvBottomLightingValue = tvBottomLightingValue;
    this.tvLightingValue = tvLightingValue;
    this.tvTopLightingValue = tvTopLightingValue;
  }

  /**
   * Implemented by the subclass, which decides how the value reaches the views.
   */
  public abstract void setPowerSavingMode(int powerSavingMode);

  public int getPowerSavingMode() {
    return mPowerSavingMode;
  }

  /**
   * Uses DataBindingUtil's default component; attachToRoot true adds the new tree to root.
   */
  @NonNull
  public static ActivityLightIntensityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, leaving the root detached for the caller to place.
   */
  @NonNull
  public static ActivityLightIntensityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLightIntensityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed to R.layout.activity_light_intensity, with a null root and no attaching.
    return ViewDataBinding.<ActivityLightIntensityBinding>inflateInternal(inflater, R.layout.activity_light_intensity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLightIntensityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same layout; only the parent, attach flag and component come from the caller.
    return ViewDataBinding.<ActivityLightIntensityBinding>inflateInternal(inflater, R.layout.activity_light_intensity, root, attachToRoot, component);
  }

  /**
   * Binds an already-inflated view of this layout with the default component.
   */
  public static ActivityLightIntensityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLightIntensityBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so view must be the root of an activity_light_intensity tree.
    return (ActivityLightIntensityBinding)bind(component, view, R.layout.activity_light_intensity);
  }
}
