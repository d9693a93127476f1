/*
 * Declares the view references for a lock face-setting screen, together with static entry points
 * that inflate or bind its layout. The constructor receives the views already looked up and stores
 * each one in a final field, so a subclass must supply them in parameter order. The inflate
 * overloads end in inflateInternal with R.layout.activity_lock_face_setting. The bind overloads
 * attach to an existing view. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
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

/**
 * The class is abstract, so inflate and bind return a subclass instance. It holds only view
 * references and declares no bound variables.
 */
public abstract class ActivityLockFaceSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rlHandMode;

  @NonNull
  public final ConstraintLayout rlOpen;

  @NonNull
  public final ConstraintLayout rlOpenTime;

  @NonNull
  public final ConstraintLayout rlStandardMode;

  @NonNull
  public final AppCompatTextView tvAutoMode;

  @NonNull
  public final AppCompatTextView tvAutoModeContent;

  @NonNull
  public final AppCompatTextView tvAutoModeTip1;

  @NonNull
  public final AppCompatTextView tvAutoModeTip2;

  @NonNull
  public final AppCompatTextView tvHandMode;

  @NonNull
  public final AppCompatTextView tvHandModeContent;

  @NonNull
  public final AppCompatTextView tvHandModeTip1;

  @NonNull
  public final AppCompatTextView tvHandModeTip2;

  @NonNull
  public final AppCompatTextView tvOpen;

  @NonNull
  public final AppCompatTextView tvOpenTime;

  @NonNull
  public final AppCompatTextView tvOpenTimeTitle;

  @NonNull
  public final AppCompatTextView tvSettingTitle;

  @NonNull
  public final AppCompatImageView vAutoMode;

  @NonNull
  public final AppCompatImageView vHandMode;

  @NonNull
  public final AppCompatImageView vOpen;

  @NonNull
  public final AppCompatImageView vOpenRight;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields to track.
   * The twenty views are assigned in the order given, so swapping two arguments of the same type
   * would silently store the wrong view.
   */
  public ActivityLockFaceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rlHandMode, ConstraintLayout rlOpen, ConstraintLayout rlOpenTime,
        ConstraintLayout rlStandardMode, AppCompatTextView tvAutoMode,
        AppCompatTextView tvAutoModeContent, AppCompatTextView tvAutoModeTip1,
        AppCompatTextView tvAutoModeTip2, AppCompatTextView tvHandMode,
        AppCompatTextView tvHandModeContent, AppCompatTextView tvHandModeTip1,
        AppCompatTextView tvHandModeTip2, AppCompatTextView tvOpen, AppCompatTextView tvOpenTime,
        AppCompatTextView tvOpenTimeTitle, AppCompatTextView tvSettingTitle,
        AppCompatImageView vAutoMode, AppCompatImageView vHandMode, AppCompatImageView vOpen,
        AppCompatImageView vOpenRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlHandMode = rlHandMode;
    this.rlOpen = rlOpen;
    this.rlOpenTime = rlOpenTime;
    this.rlStandardMode = rlStandardMode;
    this.tvAutoMode = tvAutoMode;
    this.tvAutoModeContent = tvAutoModeContent;
    this.tvAutoModeTip1 = tvAutoModeTip1;
    this.tvAutoModeTip2 = tvAutoModeTip2;
    this.tvHandMode = tvHandMode;
    this.tvHandModeContent = tvHandModeContent;
    this.tvHandModeTip1 = tvHandModeTip1;
    this.tvHandModeTip2 = tvHandModeTip2;
    this.tvOpen = tvOpen;
    this.tvOpenTime = tvOpenTime;
    this.tvOpenTimeTitle = tvOpenTimeTitle;
    this.tvSettingTitle = tvSettingTitle;
    this.vAutoMode = vAutoMode;
    this.vHandMode = vHandMode;
    this.vOpen = vOpen;
    this.vOpenRight = vOpenRight;
  }

  /**
   * Inflates with no parent, with attachToParent false, and with the default component.
   */
  @NonNull
  public static ActivityLockFaceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * parent supplies layout parameters for the root view, and when attachToParent is true the root
   * is also added to it.
   */
  @NonNull
  public static ActivityLockFaceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the caller's component instead of the default. Every inflate overload reaches this
   * layout id through inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityLockFaceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityLockFaceSettingBinding>inflateInternal(inflater, R.layout.activity_lock_face_setting, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLockFaceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and no attaching.
    return ViewDataBinding.<ActivityLockFaceSettingBinding>inflateInternal(inflater, R.layout.activity_lock_face_setting, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static ActivityLockFaceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockFaceSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of activity_lock_face_setting. The layout id is passed
    // so that the matching binding can be created.
    return (ActivityLockFaceSettingBinding)bind(component, view, R.layout.activity_lock_face_setting);
  }
}
