/*
 * Declares the typed view holder for the video call settings screen: public final fields hold the
 * views of R.layout.activity_video_call_setting, and mIsDeviceList is its only Bindable value. The
 * implementing subclass supplies setIsDeviceList, while getIsDeviceList reads the stored field.
 * The static inflate and bind methods all resolve against that layout id, and use
 * DataBindingUtil's default component when the caller passes none.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityVideoCallSettingBinding extends ViewDataBinding {
  /**
   * Typed as a binding rather than a view, so the header's own views are reached through this
   * object.
   */
  @NonNull
  public final TitleIncludeWhiteBinding layoutHead;

  @NonNull
  public final LinearLayout linAddOtherAccounts;

  @NonNull
  public final LinearLayout linAddOtherDevice;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final ListView listviewAccounts;

  @NonNull
  public final ListView listviewDevices;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvCallAccount;

  @NonNull
  public final TextView tvCallingDevice;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final TextView tvSyn;

  /**
   * Backing field returned by getIsDeviceList; it is public, so writing it directly bypasses
   * setIsDeviceList.
   */
  @Bindable
  public boolean mIsDeviceList;

  /**
   * Views arrive already resolved and are only stored; the parameter order fixes which view lands
   * in which field.
   */
  public ActivityVideoCallSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleIncludeWhiteBinding layoutHead, LinearLayout linAddOtherAccounts,
      LinearLayout linAddOtherDevice, LinearLayout linBottom, ListView listviewAccounts,
      ListView listviewDevices, ScrollView scrollview, TextView tvCallAccount,
      TextView tvCallingDevice, AppCompatTextView tvSave, TextView tvSyn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHead = layoutHead;
    this.linAddOtherAccounts = linAddOtherAccounts;
    this.linAddOtherDevice = linAddOtherDevice;
    this.linBottom = linBottom;
    this.listviewAccounts = listviewAccounts;
    this.listviewDevices = listviewDevices;
    this.scrollview = scrollview;
    this.tvCallAccount = tvCallAccount;
    this.tvCallingDevice = tvCallingDevice;
    this.tvSave = tvSave;
    this.tvSyn = tvSyn;
  }

  /**
   * Abstract so the implementing binding can record the change; getIsDeviceList reports only
   * mIsDeviceList, so the implementation has to write that field.
   */
  public abstract void setIsDeviceList(boolean isDeviceList);

  public boolean getIsDeviceList() {
    return this.mIsDeviceList;
  }

  @NonNull
  public static ActivityVideoCallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoCallSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that already exists instead of inflating one.
   */
  public static ActivityVideoCallSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoCallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path yields this layout.
    return ViewDataBinding.<ActivityVideoCallSettingBinding>inflateInternal(inflater, R.layout.activity_video_call_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVideoCallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent, and attachToRoot is false.
    return ViewDataBinding.<ActivityVideoCallSettingBinding>inflateInternal(inflater, R.layout.activity_video_call_setting, null, false, component);
  }

  @Deprecated
  public static ActivityVideoCallSettingBinding bind(@NonNull View view, @Nullable Object component)
  {
    // The cast relies on the view having been inflated from activity_video_call_setting.
    return (ActivityVideoCallSettingBinding)bind(component, view, R.layout.activity_video_call_setting);
  }
}
