/*
 * Holds typed references to eight views of the activity_lock_power_manager layout: two
 * ConstraintLayouts named for a standard mode and a save-power mode, each with a title text, a tip
 * text and an image. The static inflate and bind overloads resolve a binding for that layout id
 * through ViewDataBinding. They fill in DataBindingUtil.getDefaultComponent() where no component
 * is given. A subclass constructor passes in the resolved views, and the final fields keep them
 * for the binding's lifetime.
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

public abstract class ActivityLockPowerManagerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rlSavePowerMode;

  @NonNull
  public final ConstraintLayout rlStandardMode;

  @NonNull
  public final AppCompatTextView tvSavePowerMode;

  @NonNull
  public final AppCompatTextView tvSavePowerModeTip;

  @NonNull
  public final AppCompatTextView tvStandardMode;

  @NonNull
  public final AppCompatTextView tvStandardModeTip;

  @NonNull
  public final AppCompatImageView vSavePowerMode;

  @NonNull
  public final AppCompatImageView vStandardMode;

  /**
   * Parameters are sorted by field name, not by position in the layout. Several have the same
   * type, so passing two of them in the wrong order still compiles and silently swaps the
   * references. For example, tvSavePowerMode and tvStandardMode are both AppCompatTextView.
   */
  public ActivityLockPowerManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rlSavePowerMode, ConstraintLayout rlStandardMode,
      AppCompatTextView tvSavePowerMode, AppCompatTextView tvSavePowerModeTip,
      AppCompatTextView tvStandardMode, AppCompatTextView tvStandardModeTip,
      AppCompatImageView vSavePowerMode, AppCompatImageView vStandardMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlSavePowerMode = rlSavePowerMode;
    this.rlStandardMode = rlStandardMode;
    this.tvSavePowerMode = tvSavePowerMode;
    this.tvSavePowerModeTip = tvSavePowerModeTip;
    this.tvStandardMode = tvStandardMode;
    this.tvStandardModeTip = tvStandardModeTip;
    this.vSavePowerMode = vSavePowerMode;
    this.vStandardMode = vStandardMode;
  }

  public static ActivityLockPowerManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params for the inflated tree and also receives it when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLockPowerManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the inflated tree is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockPowerManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to activity_lock_power_manager whatever the caller passes.
    return ViewDataBinding.<ActivityLockPowerManagerBinding>inflateInternal(inflater, R.layout.activity_lock_power_manager, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityLockPowerManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityLockPowerManagerBinding>inflateInternal(inflater, R.layout.activity_lock_power_manager, null, false, component);
  }

  public static ActivityLockPowerManagerBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockPowerManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_lock_power_manager, because that
    // layout id decides which binding class ViewDataBinding returns.
    return (ActivityLockPowerManagerBinding)bind(component, view, R.layout.activity_lock_power_manager);
  }
}
