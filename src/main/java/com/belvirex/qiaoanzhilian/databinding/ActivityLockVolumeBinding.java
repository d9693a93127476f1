/*
 * Holds the four CheckItemView references of the lock volume layout, together with the inflate and
 * bind entry points that create them. The inflate overloads turn R.layout.activity_lock_volume
 * into views through ViewDataBinding.inflateInternal, using the default component unless one is
 * given, while bind wraps a view already inflated from that layout. A subclass supplies the four
 * views to the constructor, which stores them in final, non-null fields.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.CheckItemView;
import com.belvirex.qiaoanzhilian.R;

/**
 * Exposes four views named high, low, middle and mute; the binding itself holds no selection
 * state.
 */
public abstract class ActivityLockVolumeBinding extends ViewDataBinding {
  @NonNull
  public final CheckItemView selectHighModuFl;

  @NonNull
  public final CheckItemView selectLowModuFl;

  @NonNull
  public final CheckItemView selectMiddleModuFl;

  @NonNull
  public final CheckItemView selectMuteFl;

  /**
   * Parameters arrive alphabetically, not in volume order, so high comes before low and middle.
   * All four share one type, so a swapped argument still compiles.
   */
  public ActivityLockVolumeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckItemView selectHighModuFl, CheckItemView selectLowModuFl,
      CheckItemView selectMiddleModuFl, CheckItemView selectMuteFl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectHighModuFl = selectHighModuFl;
    this.selectLowModuFl = selectLowModuFl;
    this.selectMiddleModuFl = selectMiddleModuFl;
    this.selectMuteFl = selectMuteFl;
  }

  @NonNull
  public static ActivityLockVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLockVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every parented inflate call ends in this deprecated overload.
    return ViewDataBinding.<ActivityLockVolumeBinding>inflateInternal(inflater, R.layout.activity_lock_volume, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityLockVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLockVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned tree is detached and has to be placed through
    // getRoot().
    return ViewDataBinding.<ActivityLockVolumeBinding>inflateInternal(inflater, R.layout.activity_lock_volume, null, false, component);
  }

  public static ActivityLockVolumeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockVolumeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLockVolumeBinding)bind(component, view, R.layout.activity_lock_volume);
  }
}
