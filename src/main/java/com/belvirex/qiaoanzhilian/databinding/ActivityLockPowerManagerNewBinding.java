/*
 * Exposes fifteen views of activity_lock_power_manager_new in three groups of five, named for
 * standard, save-power and low-power modes. Each group has a ConstraintLayout, a title text, a
 * tip, a second tip and an image. The static inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id, and bind wraps a view already inflated from
 * it. Overloads without a component use DataBindingUtil.getDefaultComponent(). A subclass
 * constructor resolves the views and passes them in once, and the final fields keep them
 * unchanged.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityLockPowerManagerNewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLowPowerMode;

  @NonNull
  public final ConstraintLayout rlSavePowerMode;

  @NonNull
  public final ConstraintLayout rlStandardMode;

  @NonNull
  public final AppCompatTextView tvLowModeTip2;

  @NonNull
  public final AppCompatTextView tvLowPowerMode;

  @NonNull
  public final AppCompatTextView tvLowPowerModeTip;

  @NonNull
  public final AppCompatTextView tvSaveModeTip2;

  @NonNull
  public final AppCompatTextView tvSavePowerMode;

  @NonNull
  public final AppCompatTextView tvSavePowerModeTip;

  @NonNull
  public final AppCompatTextView tvStandardMode;

  @NonNull
  public final AppCompatTextView tvStandardModeTip;

  @NonNull
  public final AppCompatTextView tvStandardModeTip2;

  @NonNull
  public final AppCompatImageView vLowPowerMode;

  @NonNull
  public final AppCompatImageView vSavePowerMode;

  @NonNull
  public final AppCompatImageView vStandardMode;

  /**
   * Parameters follow alphabetical field order rather than layout or group order. That is why
   * tvLowModeTip2 comes before tvLowPowerMode: the letter M sorts ahead of P. Eleven of the
   * parameters share AppCompatTextView or AppCompatImageView as their type, so swapping two of
   * them still compiles and silently exchanges the references.
   */
  public ActivityLockPowerManagerNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clLowPowerMode, ConstraintLayout rlSavePowerMode,
      ConstraintLayout rlStandardMode, AppCompatTextView tvLowModeTip2,
      AppCompatTextView tvLowPowerMode, AppCompatTextView tvLowPowerModeTip,
      AppCompatTextView tvSaveModeTip2, AppCompatTextView tvSavePowerMode,
      AppCompatTextView tvSavePowerModeTip, AppCompatTextView tvStandardMode,
      AppCompatTextView tvStandardModeTip, AppCompatTextView tvStandardModeTip2,
      AppCompatImageView vLowPowerMode, AppCompatImageView vSavePowerMode,
      AppCompatImageView vStandardMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLowPowerMode = clLowPowerMode;
    this.rlSavePowerMode = rlSavePowerMode;
    this.rlStandardMode = rlStandardMode;
    this.tvLowModeTip2 = tvLowModeTip2;
    this.tvLowPowerMode = tvLowPowerMode;
    this.tvLowPowerModeTip = tvLowPowerModeTip;
    this.tvSaveModeTip2 = tvSaveModeTip2;
    this.tvSavePowerMode = tvSavePowerMode;
    this.tvSavePowerModeTip = tvSavePowerModeTip;
    this.tvStandardMode = tvStandardMode;
    this.tvStandardModeTip = tvStandardModeTip;
    this.tvStandardModeTip2 = tvStandardModeTip2;
    this.vLowPowerMode = vLowPowerMode;
    this.vSavePowerMode = vSavePowerMode;
    this.vStandardMode = vStandardMode;
  }

  public static ActivityLockPowerManagerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives the layout params for the inflated tree and takes the tree as a child when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLockPowerManagerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockPowerManagerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to activity_lock_power_manager_new whatever the caller passes.
    return ViewDataBinding.<ActivityLockPowerManagerNewBinding>inflateInternal(inflater, R.layout.activity_lock_power_manager_new, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityLockPowerManagerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityLockPowerManagerNewBinding>inflateInternal(inflater, R.layout.activity_lock_power_manager_new, null, false, component);
  }

  public static ActivityLockPowerManagerNewBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads without one do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockPowerManagerNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view from activity_lock_power_manager_new, because that layout
    // id decides which binding class ViewDataBinding creates.
    return (ActivityLockPowerManagerNewBinding)bind(component, view, R.layout.activity_lock_power_manager_new);
  }
}
