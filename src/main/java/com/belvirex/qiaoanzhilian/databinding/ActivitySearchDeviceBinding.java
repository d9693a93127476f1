/*
 * Declares the typed view holder for the device-search layout: one final reference per exposed
 * view, a nested binding for the included title bar, and the bindable integer showView that
 * decides which content area is shown. Every static inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_search_device, and the abstract
 * type means a concrete subclass instance is what comes back. Callers change showView through the
 * abstract setter; the getter only reads the stored value.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivitySearchDeviceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView emptyIv;

  @NonNull
  public final AppCompatTextView emptyTv;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final AppCompatImageView loadingIv;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final RecyclerView rvNameList;

  @NonNull
  public final AppCompatTextView searchTv;

  /**
   * A binding object for the included title layout, not a View, so its own views are reached
   * through it.
   */
  @NonNull
  public final TitleIncludeWhiteBinding titleLayout;

  /**
   * Public so the subclass setter can store it; a direct write here marks nothing dirty and
   * schedules no rebind.
   */
  @Bindable
  public int mShowView;

  /**
   * Views arrive already located by the subclass; _localFieldCount tells ViewDataBinding how many
   * observable fields to track.
   */
  public ActivitySearchDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView emptyIv, AppCompatTextView emptyTv, LinearLayout emptyView,
      AppCompatImageView loadingIv, FrameLayout loadingView, EditText nameEt,
      RecyclerView rvNameList, AppCompatTextView searchTv, TitleIncludeWhiteBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyIv = emptyIv;
    this.emptyTv = emptyTv;
    this.emptyView = emptyView;
    this.loadingIv = loadingIv;
    this.loadingView = loadingView;
    this.nameEt = nameEt;
    this.rvNameList = rvNameList;
    this.searchTv = searchTv;
    this.titleLayout = titleLayout;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind, so visibility
   * changes on the next frame.
   */
  public abstract void setShowView(int showView);

  public int getShowView() {
    return mShowView;
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root stays detached.
    return ViewDataBinding.<ActivitySearchDeviceBinding>inflateInternal(inflater, R.layout.activity_search_device, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchDeviceBinding>inflateInternal(inflater, R.layout.activity_search_device, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated activity_search_device layout for the library to map
   * its children.
   */
  public static ActivitySearchDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchDeviceBinding)bind(component, view, R.layout.activity_search_device);
  }
}
