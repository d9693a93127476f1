/*
 * Declares the public view fields and three bindable flags for the offline-devices diagnosis
 * layout, plus inflate and bind entry points for it. The flags, WifiNotConnect, Scanning and
 * NoDevice, are read through plain getters and written through abstract setters that the subclass
 * implements to mark dirty bits and schedule a rebind. Each inflate overload ends in
 * inflateInternal with R.layout.fragment_diagnosis_offline_devices, and bind resolves the same
 * layout id, casting the result to this type.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.diagnosis.tools.ScannerDeviceView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentDiagnosisOfflineDevicesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivNoDevice;

  @NonNull
  public final AppCompatImageView ivNoWifiDevice;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDeviceList;

  /**
   * Typed as the app's ScannerDeviceView, so the layout must declare that class for the cast in
   * the subclass constructor to succeed.
   */
  @NonNull
  public final ScannerDeviceView scanView;

  @NonNull
  public final AppCompatTextView tvNoDevice;

  @NonNull
  public final AppCompatTextView tvNoWifiDevice;

  @NonNull
  public final AppCompatTextView tvNoWifiTips;

  @NonNull
  public final AppCompatTextView tvOpenWifi;

  @NonNull
  public final View viewBgNoWifi;

  /**
   * All three flags default to false; assigning them directly skips the dirty bits, so only the
   * setters make the views follow a change.
   */
  @Bindable
  public boolean mWifiNotConnect;

  @Bindable
  public boolean mScanning;

  @Bindable
  public boolean mNoDevice;

  /**
   * Views arrive in this parameter order already cast by the subclass; _localFieldCount goes to
   * the parent unchanged.
   */
  public FragmentDiagnosisOfflineDevicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivNoDevice, AppCompatImageView ivNoWifiDevice,
      SmartRefreshLayout refreshLayout, RecyclerView rvDeviceList, ScannerDeviceView scanView,
      AppCompatTextView tvNoDevice, AppCompatTextView tvNoWifiDevice,
      AppCompatTextView tvNoWifiTips, AppCompatTextView tvOpenWifi, View viewBgNoWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoDevice = ivNoDevice;
    this.ivNoWifiDevice = ivNoWifiDevice;
    this.refreshLayout = refreshLayout;
    this.rvDeviceList = rvDeviceList;
    this.scanView = scanView;
    this.tvNoDevice = tvNoDevice;
    this.tvNoWifiDevice = tvNoWifiDevice;
    this.tvNoWifiTips = tvNoWifiTips;
    this.tvOpenWifi = tvOpenWifi;
    this.viewBgNoWifi = viewBgNoWifi;
  }

  /**
   * The three setters are independent; the subclass combines the values only when it rebinds, so
   * the order of setter calls does not change the result.
   */
  public abstract void setWifiNotConnect(boolean wifiNotConnect);

  public boolean getWifiNotConnect() {
    return this.mWifiNotConnect;
  }

  public abstract void setScanning(boolean scanning);

  public boolean getScanning() {
    return this.mScanning;
  }

  public abstract void setNoDevice(boolean noDevice);

  public boolean getNoDevice() {
    return this.mNoDevice;
  }

  @NonNull
  public static FragmentDiagnosisOfflineDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDiagnosisOfflineDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null root and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiagnosisOfflineDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so nothing is attached and the root gets no parent layout parameters.
    return ViewDataBinding.<FragmentDiagnosisOfflineDevicesBinding>inflateInternal(inflater, R.layout.fragment_diagnosis_offline_devices, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDiagnosisOfflineDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is also added to root.
    return ViewDataBinding.<FragmentDiagnosisOfflineDevicesBinding>inflateInternal(inflater, R.layout.fragment_diagnosis_offline_devices, root, attachToRoot, component);
  }

  public static FragmentDiagnosisOfflineDevicesBinding bind(@NonNull View view) {
    // bind assumes view is the root of this layout and uses the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiagnosisOfflineDevicesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDiagnosisOfflineDevicesBinding)bind(component, view, R.layout.fragment_diagnosis_offline_devices);
  }
}
