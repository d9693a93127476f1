/*
 * Exposes the views of activity_add_device_to_grouping plus one bindable boolean, mInSelect, which
 * the concrete binding applies to tvAddToGroup. The views are the title sub-binding, a
 * SuperSwipeRefreshLayout around the device RecyclerView, a LinearLayout named for the no-device
 * case, and the button text. setInSelect is abstract, so the subclass both stores the value and
 * schedules a rebind. All inflate and bind overloads resolve to
 * R.layout.activity_add_device_to_grouping.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityAddDeviceToGroupingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linNoDevice;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final SuperSwipeRefreshLayout swipeRefreshDeviceList;

  @NonNull
  public final TitleIncludeWhiteBinding title;

  @NonNull
  public final AppCompatTextView tvAddToGroup;

  /**
   * This is the backing value for the inSelect variable and defaults to false; writing it directly
   * instead of through setInSelect sets no dirty flag and triggers no rebind.
   */
  @Bindable
  public boolean mInSelect;

  public ActivityAddDeviceToGroupingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linNoDevice, RecyclerView rvDeviceList,
      SuperSwipeRefreshLayout swipeRefreshDeviceList, TitleIncludeWhiteBinding title,
      AppCompatTextView tvAddToGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linNoDevice = linNoDevice;
    this.rvDeviceList = rvDeviceList;
    this.swipeRefreshDeviceList = swipeRefreshDeviceList;
    this.title = title;
    this.tvAddToGroup = tvAddToGroup;
  }

  /**
   * Implementations must mark the binding dirty and request a rebind for the value to reach the
   * views, as the subclass does.
   */
  public abstract void setInSelect(boolean inSelect);

  /**
   * Returns the last value stored, not a state read back from the views.
   */
  public boolean getInSelect() {
    return mInSelect;
  }

  @NonNull
  public static ActivityAddDeviceToGroupingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddDeviceToGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddDeviceToGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_add_device_to_grouping; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return (ActivityAddDeviceToGroupingBinding)ViewDataBinding.<ActivityAddDeviceToGroupingBinding>inflateInternal(inflater, R.layout.activity_add_device_to_grouping, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAddDeviceToGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAddDeviceToGroupingBinding)ViewDataBinding.<ActivityAddDeviceToGroupingBinding>inflateInternal(inflater, R.layout.activity_add_device_to_grouping, null, false, component);
  }

  public static ActivityAddDeviceToGroupingBinding bind(@NonNull View view) {
    // Binds to an already inflated root of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceToGroupingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAddDeviceToGroupingBinding)bind(component, view, R.layout.activity_add_device_to_grouping);
  }
}
