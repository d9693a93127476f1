/*
 * Holds the inflated power-management screen as thirty-one final view references, one of them the
 * nested header binding, plus seven bindable values: six booleans and one int. Each value lives in
 * a protected field that its getter returns. The matching setter is abstract, so storing the value
 * and acting on it belong to the concrete subclass. The static inflate and bind methods resolve
 * that subclass through the data binding library's default component, using the
 * activity_electric_manage_doorbell layout id.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * Base binding for R.layout.activity_electric_manage_doorbell: the power-management views and
 * seven bound values that the concrete binding turns into section visibility.
 */
public abstract class ActivityElectricManageDoorbellBinding extends ViewDataBinding {
  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.ElectricBackgroundView electricBgView;

  @NonNull
  public final com.belvirex.lib_common_ui.view.CardLinearLayout flashAlarmRl;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPower;

  /**
   * A binding object for the nested header, not a View; its title views are reached through its
   * own fields.
   */
  @NonNull
  public final com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding layoutHead;

  /**
   * Similar names hide different types: the interval and duration rows are EnterItemView, the mode
   * rows are CheckItemView, and linAovSuperPowerSavingModeView and linSuperIntervalSetting are
   * plain containers.
   */
  @NonNull
  public final com.belvirex.lib_common_ui.view.EnterItemView linAovCaptureInterval;

  @NonNull
  public final com.belvirex.lib_common_ui.view.EnterItemView linAovCaptureIntervalSuperSave;

  @NonNull
  public final com.belvirex.lib_common_ui.view.EnterItemView linAovEventRecordingDuration;

  @NonNull
  public final com.belvirex.lib_common_ui.view.EnterItemView linAovEventTriggerInterval;

  @NonNull
  public final com.belvirex.lib_common_ui.view.EnterItemView linAovEventTriggerIntervalSuperSave;

  @NonNull
  public final com.belvirex.lib_common_ui.view.CheckItemView linAovFullTime;

  @NonNull
  public final com.belvirex.lib_common_ui.view.CheckItemView linAovStandbyMode;

  @NonNull
  public final com.belvirex.lib_common_ui.view.CheckItemView linAovSuperPowerSavingMode;

  /**
   * Unlike linAovSuperPowerSavingMode above it, this field is a LinearLayout, so none of the
   * CheckItemView methods are available on it.
   */
  @NonNull
  public final android.widget.LinearLayout linAovSuperPowerSavingModeView;

  @NonNull
  public final com.belvirex.lib_common_ui.view.CheckItemView linIntelligentPowerSavingMode;

  @NonNull
  public final com.belvirex.lib_common_ui.view.EnterItemView linL2CaptureIntervalSuperSave;

  @NonNull
  public final com.belvirex.lib_common_ui.view.EnterItemView linL2EventTriggerIntervalSuperSave;

  @NonNull
  public final com.belvirex.lib_common_ui.view.CheckItemView linPerformanceMode;

  @NonNull
  public final com.belvirex.lib_common_ui.view.CheckItemView linPowerSavingMode;

  @NonNull
  public final com.belvirex.lib_common_ui.view.EnterItemView linSuperEventRecordingDuration;

  @NonNull
  public final com.belvirex.lib_common_ui.view.EnterItemView linSuperEventTriggerInterval;

  @NonNull
  public final com.belvirex.lib_common_ui.view.CardLinearLayout linSuperIntervalSetting;

  @NonNull
  public final com.belvirex.lib_common_ui.view.CheckItemView linSuperPowerSavingMode;

  @NonNull
  public final com.belvirex.lib_common_ui.view.CheckItemView linUltraPowerSavingMode;

  /**
   * These two carry an m prefix like the bindable fields below, but they are public final view
   * references, not bindable state.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout mTabLayout;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 mViewPager;

  @NonNull
  public final android.widget.LinearLayout powerLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView powerLowerTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView powerTitleTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvBattery;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPower;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPower100;

  @Bindable
  protected boolean mSupportSupperInterval;

  @Bindable
  protected boolean mIsS3;

  @Bindable
  protected boolean mIsAov;

  /**
   * The only non-boolean value; this class checks no range for it.
   */
  @Bindable
  protected int mPowerSavingMode;

  @Bindable
  protected boolean mIsL2;

  @Bindable
  protected boolean mIsPowerCensus;

  @Bindable
  protected boolean mChargingStatus;

  /**
   * Arguments arrive in the same alphabetical order as the fields. Many neighbours share a type,
   * so an argument swapped in the subclass would still compile and would store a view under the
   * wrong name.
   */
  protected ActivityElectricManageDoorbellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.ElectricBackgroundView electricBgView,
      com.belvirex.lib_common_ui.view.CardLinearLayout flashAlarmRl,
      androidx.appcompat.widget.AppCompatImageView ivPower,
      com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding layoutHead,
      com.belvirex.lib_common_ui.view.EnterItemView linAovCaptureInterval,
      com.belvirex.lib_common_ui.view.EnterItemView linAovCaptureIntervalSuperSave,
      com.belvirex.lib_common_ui.view.EnterItemView linAovEventRecordingDuration,
      com.belvirex.lib_common_ui.view.EnterItemView linAovEventTriggerInterval,
      com.belvirex.lib_common_ui.view.EnterItemView linAovEventTriggerIntervalSuperSave,
      com.belvirex.lib_common_ui.view.CheckItemView linAovFullTime,
      com.belvirex.lib_common_ui.view.CheckItemView linAovStandbyMode,
      com.belvirex.lib_common_ui.view.CheckItemView linAovSuperPowerSavingMode,
      android.widget.LinearLayout linAovSuperPowerSavingModeView,
      com.belvirex.lib_common_ui.view.CheckItemView linIntelligentPowerSavingMode,
      com.belvirex.lib_common_ui.view.EnterItemView linL2CaptureIntervalSuperSave,
      com.belvirex.lib_common_ui.view.EnterItemView linL2EventTriggerIntervalSuperSave,
      com.belvirex.lib_common_ui.view.CheckItemView linPerformanceMode,
      com.belvirex.lib_common_ui.view.CheckItemView linPowerSavingMode,
      com.belvirex.lib_common_ui.view.EnterItemView linSuperEventRecordingDuration,
      com.belvirex.lib_common_ui.view.EnterItemView linSuperEventTriggerInterval,
      com.belvirex.lib_common_ui.view.CardLinearLayout linSuperIntervalSetting,
      com.belvirex.lib_common_ui.view.CheckItemView linSuperPowerSavingMode,
      com.belvirex.lib_common_ui.view.CheckItemView linUltraPowerSavingMode,
      com.google.android.material.tabs.TabLayout mTabLayout,
      androidx.viewpager2.widget.ViewPager2 mViewPager,
      android.widget.LinearLayout powerLayout,
      androidx.appcompat.widget.AppCompatTextView powerLowerTv,
      androidx.appcompat.widget.AppCompatTextView powerTitleTv,
      androidx.appcompat.widget.AppCompatTextView tvBattery,
      androidx.appcompat.widget.AppCompatTextView tvPower,
      androidx.appcompat.widget.AppCompatTextView tvPower100) {
    // The base ViewDataBinding uses _localFieldCount to size its observer slots for observable
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    // No null checks are made; androidx @NonNull is a lint hint, so a null argument is stored as
    // is and only fails when it is used.
    this.electricBgView = electricBgView;
    this.flashAlarmRl = flashAlarmRl;
    this.ivPower = ivPower;
    this.layoutHead = layoutHead;
    this.linAovCaptureInterval = linAovCaptureInterval;
    this.linAovCaptureIntervalSuperSave = linAovCaptureIntervalSuperSave;
    this.linAovEventRecordingDuration = linAovEventRecordingDuration;
    this.linAovEventTriggerInterval = linAovEventTriggerInterval;
    this.linAovEventTriggerIntervalSuperSave = linAovEventTriggerIntervalSuperSave;
    this.linAovFullTime = linAovFullTime;
    this.linAovStandbyMode = linAovStandbyMode;
    this.linAovSuperPowerSavingMode = linAovSuperPowerSavingMode;
    this.linAovSuperPowerSavingModeView = linAovSuperPowerSavingModeView;
    this.linIntelligentPowerSavingMode = linIntelligentPowerSavingMode;
    this.linL2CaptureIntervalSuperSave = linL2CaptureIntervalSuperSave;
    this.linL2EventTriggerIntervalSuperSave = linL2EventTriggerIntervalSuperSave;
    this.linPerformanceMode = linPerformanceMode;
    this.linPowerSavingMode = linPowerSavingMode;
    this.linSuperEventRecordingDuration = linSuperEventRecordingDuration;
    this.linSuperEventTriggerInterval = linSuperEventTriggerInterval;
    this.linSuperIntervalSetting = linSuperIntervalSetting;
    this.linSuperPowerSavingMode = linSuperPowerSavingMode;
    this.linUltraPowerSavingMode = linUltraPowerSavingMode;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.powerLayout = powerLayout;
    this.powerLowerTv = powerLowerTv;
    this.powerTitleTv = powerTitleTv;
    this.tvBattery = tvBattery;
    this.tvPower = tvPower;
    this.tvPower100 = tvPower100;
  }

  /**
   * Abstract like every setter in this class; each getter returns the protected field as stored,
   * so it shows a change only once the subclass writes that field.
   */
  public abstract void setSupportSupperInterval(boolean supportSupperInterval);

  public boolean getSupportSupperInterval() {
    return mSupportSupperInterval;
  }

  public abstract void setIsS3(boolean isS3);

  public boolean getIsS3() {
    return mIsS3;
  }

  public abstract void setIsAov(boolean isAov);

  public boolean getIsAov() {
    return mIsAov;
  }

  /**
   * The subclass decides what each int does; this base only declares the setter and returns the
   * stored number.
   */
  public abstract void setPowerSavingMode(int powerSavingMode);

  public int getPowerSavingMode() {
    return mPowerSavingMode;
  }

  public abstract void setIsL2(boolean isL2);

  public boolean getIsL2() {
    return mIsL2;
  }

  public abstract void setIsPowerCensus(boolean isPowerCensus);

  public boolean getIsPowerCensus() {
    return mIsPowerCensus;
  }

  public abstract void setChargingStatus(boolean chargingStatus);

  public boolean getChargingStatus() {
    return mChargingStatus;
  }

  @NonNull
  public static ActivityElectricManageDoorbellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal finds the binding for this layout id through the default component; with
    // attachToRoot false, root only supplies layout params.
    return (ActivityElectricManageDoorbellBinding)ViewDataBinding.<ActivityElectricManageDoorbellBinding>inflateInternal(inflater, R.layout.activity_electric_manage_doorbell, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityElectricManageDoorbellBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above with no parent, so the root view gets no container layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  public static ActivityElectricManageDoorbellBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating one; it must be the root of this layout for the
    // lookup to give this binding type.
    return (ActivityElectricManageDoorbellBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_electric_manage_doorbell);
  }
}
