/*
 * Declares the typed binding for the fragment_diagnosis_unbound_devices layout. It holds eleven
 * views from the layout and three bindable flags: noDevice, scanning and wifiNotConnect. Each flag
 * has a getter here and an abstract setter that the concrete binding implements to schedule a
 * rebind. The static inflate and bind methods pass the layout id to ViewDataBinding, and the
 * overloads without a component fill in DataBindingUtil's default and forward to the deprecated
 * ones.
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

public abstract class FragmentDiagnosisUnboundDevicesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivNoDevice;

  @NonNull
  public final AppCompatImageView ivNoWifiDevice;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDeviceList;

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
  public final View viewBg;

  @NonNull
  public final View viewBgNoWifi;

  /**
   * These three flags are public fields read by the getters. Set them through the setters, because
   * only the setters mark the binding dirty and request a rebind; a direct write changes no view.
   */
  @Bindable
  public boolean mNoDevice;

  @Bindable
  public boolean mScanning;

  @Bindable
  public boolean mWifiNotConnect;

  /**
   * Views are passed by position in this order, so the subclass's argument list has to match it
   * field for field. Several parameters share a type, so a swap would still compile and would bind
   * the wrong view.
   */
  public FragmentDiagnosisUnboundDevicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivNoDevice, AppCompatImageView ivNoWifiDevice,
      SmartRefreshLayout refreshLayout, RecyclerView rvDeviceList, ScannerDeviceView scanView,
      AppCompatTextView tvNoDevice, AppCompatTextView tvNoWifiDevice,
      AppCompatTextView tvNoWifiTips, AppCompatTextView tvOpenWifi, View viewBg,
      View viewBgNoWifi) {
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
    this.viewBg = viewBg;
    this.viewBgNoWifi = viewBgNoWifi;
  }

  /**
   * The concrete setter records the value, marks its dirty bit and rebinds. The getter returns the
   * stored field without touching any view.
   */
  public abstract void setNoDevice(boolean noDevice);

  public boolean getNoDevice() {
    return mNoDevice;
  }

  public abstract void setScanning(boolean scanning);

  public boolean getScanning() {
    return mScanning;
  }

  public abstract void setWifiNotConnect(boolean wifiNotConnect);

  public boolean getWifiNotConnect() {
    return mWifiNotConnect;
  }

  @NonNull
  public static FragmentDiagnosisUnboundDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. With a null root, attachToRoot has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDiagnosisUnboundDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiagnosisUnboundDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDiagnosisUnboundDevicesBinding>inflateInternal(inflater, R.layout.fragment_diagnosis_unbound_devices, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDiagnosisUnboundDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the returned root is detached and the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<FragmentDiagnosisUnboundDevicesBinding>inflateInternal(inflater, R.layout.fragment_diagnosis_unbound_devices, null, false, component);
  }

  public static FragmentDiagnosisUnboundDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiagnosisUnboundDevicesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view already inflated from this layout; the cast assumes the binding found for
    // that view is of this type.
    return (FragmentDiagnosisUnboundDevicesBinding)bind(component, view, R.layout.fragment_diagnosis_unbound_devices);
  }
}
