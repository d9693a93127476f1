/*
 * Abstract typed handle on the device-row layout: it exposes the row's TextView as a final field
 * and offers static inflate and bind factories that all pass R.layout.adapter_device_item to the
 * library, returning the concrete binding the library creates. No binding variables are declared
 * here.
 */
package com.belvirex.lib_common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.R;

/**
 * Binding for layout adapter_device_item. One device row.
 */
public abstract class AdapterDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvDeviceName;

  protected AdapterDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeviceName = tvDeviceName;
  }

  @NonNull
  public static AdapterDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here; the layout is attached to root only when attachToRoot is
    // true.
    return ViewDataBinding.<AdapterDeviceItemBinding>inflateInternal(inflater, R.layout.adapter_device_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view comes back unattached and its root layout params are not
    // applied.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from adapter_device_item, using the default component.
   */
  public static AdapterDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterDeviceItemBinding) bind(component, view, R.layout.adapter_device_item);
  }
}
