/*
 * Holds the views of fragment_days_electric_change: two BarChart widgets from the MPAndroidChart
 * library, dayLevelBarChart and wakeUpTimeBarChart, and four AppCompatTextView labels, including
 * tvNoBatteryData and tvNoWakeupData. There are no bindable variables, so callers fill the charts
 * and texts directly through these public final fields. Every inflate overload ends in
 * inflateInternal with that layout id, the shorter ones supplying DataBindingUtil's default
 * component, and bind wraps a view already inflated from the same layout.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.belvirex.qiaoanzhilian.R;

public abstract class FragmentDaysElectricChangeBinding extends ViewDataBinding {
  @NonNull
  public final BarChart dayLevelBarChart;
  @NonNull
  public final AppCompatTextView tvBatteryLevel;
  @NonNull
  public final AppCompatTextView tvNoBatteryData;
  @NonNull
  public final AppCompatTextView tvNoWakeupData;
  @NonNull
  public final AppCompatTextView tvWakeUpTime;
  @NonNull
  public final BarChart wakeUpTimeBarChart;

  /**
   * Each field is final and assigned once here from the views the subclass maps, so none can be
   * swapped later.
   */
  public FragmentDaysElectricChangeBinding(Object bindingComponent, View root,
      int localFieldCount, BarChart dayLevelBarChart, AppCompatTextView tvBatteryLevel,
      AppCompatTextView tvNoBatteryData, AppCompatTextView tvNoWakeupData,
      AppCompatTextView tvWakeUpTime, BarChart wakeUpTimeBarChart) {
    super(bindingComponent, root, localFieldCount);
    this.dayLevelBarChart = dayLevelBarChart;
    this.tvBatteryLevel = tvBatteryLevel;
    this.tvNoBatteryData = tvNoBatteryData;
    this.tvNoWakeupData = tvNoWakeupData;
    this.tvWakeUpTime = tvWakeUpTime;
    this.wakeUpTimeBarChart = wakeUpTimeBarChart;
  }

  @NonNull
  public static FragmentDaysElectricChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDaysElectricChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static FragmentDaysElectricChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view with no parent and leaves it unattached.
    return ViewDataBinding.<FragmentDaysElectricChangeBinding>inflateInternal(inflater, R.layout.fragment_days_electric_change, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDaysElectricChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDaysElectricChangeBinding>inflateInternal(inflater, R.layout.fragment_days_electric_change, root, attachToRoot, component);
  }

  /**
   * The view must have been inflated from fragment_days_electric_change, because the base bind
   * looks the binding up by that layout id.
   */
  public static FragmentDaysElectricChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   * Use {@link #bind(View)}.
   */
  @Deprecated
  public static FragmentDaysElectricChangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDaysElectricChangeBinding) bind(component, view, R.layout.fragment_days_electric_change);
  }
}
