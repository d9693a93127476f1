/*
 * Declares the data-binding contract for the add-call-device layout: typed references to its views
 * and its included title binding, three bindable boolean flags with getters, and static inflate
 * and bind factories that all target R.layout.activity_add_call_device. The flag setters are
 * abstract; ActivityAddCallDeviceBindingImpl implements them to mark the flag dirty and request a
 * rebind. Writing the m fields directly marks nothing dirty.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.lib_common_ui.view.ClearEditText;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityAddCallDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etEnterPhoneNumber;

  /**
   * A binding of the included white title layout rather than a plain view, so its own bindings run
   * along with this one.
   */
  @NonNull
  public final TitleIncludeWhiteBinding layoutHead;

  @NonNull
  public final View line2;

  @NonNull
  public final ListView listviewQueryDevice;

  @NonNull
  public final AppCompatTextView tvAddTo;

  @NonNull
  public final TextView tvCallAccount;

  @NonNull
  public final TextView tvSeek;

  /**
   * Backing values for the bindable flags, read by the getters and by the implementation's
   * executeBindings.
   */
  @Bindable
  public boolean mIsCheck;

  @Bindable
  public boolean mIsQueryDevice;

  @Bindable
  public boolean mIsInput;

  /**
   * The implementation calls this with views pulled from its mapped binding array;
   * _localFieldCount is the number of observed fields, which the implementation passes as 1 for
   * the title include.
   */
  public ActivityAddCallDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etEnterPhoneNumber, TitleIncludeWhiteBinding layoutHead, View line2,
      ListView listviewQueryDevice, AppCompatTextView tvAddTo, TextView tvCallAccount,
      TextView tvSeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEnterPhoneNumber = etEnterPhoneNumber;
    this.layoutHead = layoutHead;
    this.line2 = line2;
    this.listviewQueryDevice = listviewQueryDevice;
    this.tvAddTo = tvAddTo;
    this.tvCallAccount = tvCallAccount;
    this.tvSeek = tvSeek;
  }

  public abstract void setIsCheck(boolean isCheck);

  public boolean getIsCheck() {
    return this.mIsCheck;
  }

  public abstract void setIsQueryDevice(boolean isQueryDevice);

  public boolean getIsQueryDevice() {
    return this.mIsQueryDevice;
  }

  public abstract void setIsInput(boolean isInput);

  public boolean getIsInput() {
    return this.mIsInput;
  }

  @NonNull
  public static ActivityAddCallDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddCallDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddCallDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here or in the overload below, which hand the layout id to
    // ViewDataBinding to create the binding.
    return ViewDataBinding.<ActivityAddCallDeviceBinding>inflateInternal(inflater, R.layout.activity_add_call_device, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAddCallDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCallDeviceBinding>inflateInternal(inflater, R.layout.activity_add_call_device, null, false, component);
  }

  /**
   * Binds a view that is already inflated; the cast below expects the view to come from
   * activity_add_call_device.
   */
  public static ActivityAddCallDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddCallDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddCallDeviceBinding)bind(component, view, R.layout.activity_add_call_device);
  }
}
