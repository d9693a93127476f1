/*
 * Holds typed references to the views of the lock user detail layout and provides the static entry
 * points that produce them. Each inflate overload turns R.layout.activity_lock_user_detail into
 * views through ViewDataBinding.inflateInternal, and each bind overload wraps a view tree that was
 * already inflated from that layout. The class is abstract, so a subclass such as
 * ActivityLockUserDetailBindingImpl in this package supplies every view to the constructor here.
 * The views come in six like-named sets of seven (title layout, image, title text, item layout,
 * name text, delete text, input text), plus nickname, permission, delete-user and disconnect
 * views. Every field is final and assigned once, so a reference never changes after construction.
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
 * 锁用户详情
 */
public abstract class ActivityLockUserDetailBinding extends ViewDataBinding {
  /**
   * First of three disconnect-named views, with clockCloseImg and disconnectTipTv. Like every
   * field here it is non-null and is assigned exactly once, by the constructor.
   */
  @NonNull
  public final ConstraintLayout bleDisconnectLayout;

  @NonNull
  public final AppCompatImageView clockCloseImg;

  @NonNull
  public final AppCompatTextView disconnectTipTv;

  /**
   * The delete-user control is declared as a text view, not a Button. Its declared type must match
   * the view in the layout, or the cast in the subclass fails.
   */
  @NonNull
  public final AppCompatTextView lockDeleteUserBtn;

  /**
   * Door card set: a title layout with image and title text, an item layout with name and delete
   * texts, and an input text. The face, fingerprint, force finger, palm vein and password sets
   * repeat this shape.
   */
  @NonNull
  public final AppCompatTextView lockDoorCardDeleteTv;

  @NonNull
  public final AppCompatImageView lockDoorCardImg;

  @NonNull
  public final ConstraintLayout lockDoorCardLayout;

  @NonNull
  public final AppCompatTextView lockDoorCardNameTv;

  @NonNull
  public final ConstraintLayout lockDoorCardTitleLayout;

  @NonNull
  public final AppCompatTextView lockDoorCardTitleTv;

  /**
   * The face set breaks the naming pattern: its name text is lockUserFaceNameTv, which sorts
   * further down instead of sitting next to the other face views.
   */
  @NonNull
  public final AppCompatTextView lockFaceDeleteTv;

  @NonNull
  public final AppCompatImageView lockFaceImg;

  @NonNull
  public final ConstraintLayout lockFaceLayout;

  @NonNull
  public final ConstraintLayout lockFaceTitleLayout;

  @NonNull
  public final AppCompatTextView lockFaceTitleTv;

  @NonNull
  public final AppCompatTextView lockFingerPrintDeleteTv;

  @NonNull
  public final AppCompatImageView lockFingerPrintImg;

  @NonNull
  public final ConstraintLayout lockFingerPrintLayout;

  @NonNull
  public final AppCompatTextView lockFingerPrintNameTv;

  @NonNull
  public final ConstraintLayout lockFingerPrintTitleLayout;

  @NonNull
  public final AppCompatTextView lockFingerPrintTitleTv;

  @NonNull
  public final AppCompatTextView lockForceFingerDeleteTv;

  @NonNull
  public final AppCompatImageView lockForceFingerImg;

  @NonNull
  public final ConstraintLayout lockForceFingerLayout;

  @NonNull
  public final AppCompatTextView lockForceFingerNameTv;

  @NonNull
  public final ConstraintLayout lockForceFingerTitleLayout;

  @NonNull
  public final AppCompatTextView lockForceFingerTitleTv;

  @NonNull
  public final AppCompatTextView lockInputDoorCardTv;

  @NonNull
  public final AppCompatTextView lockInputFaceTv;

  @NonNull
  public final AppCompatTextView lockInputFingerPrintTv;

  @NonNull
  public final AppCompatTextView lockInputForceFingerTv;

  @NonNull
  public final AppCompatTextView lockInputPalmVeinTv;

  @NonNull
  public final AppCompatTextView lockInputPwdTv;

  @NonNull
  public final AppCompatTextView lockNickTitle;

  @NonNull
  public final AppCompatTextView lockNickTv;

  @NonNull
  public final AppCompatTextView lockPalmVeinDeleteTv;

  @NonNull
  public final AppCompatImageView lockPalmVeinImg;

  @NonNull
  public final ConstraintLayout lockPalmVeinLayout;

  @NonNull
  public final AppCompatTextView lockPalmVeinNameTv;

  @NonNull
  public final ConstraintLayout lockPalmVeinTitleLayout;

  @NonNull
  public final AppCompatTextView lockPalmVeinTitleTv;

  @NonNull
  public final AppCompatTextView lockPermissionTitleTv;

  @NonNull
  public final AppCompatTextView lockPwdDeleteTv;

  @NonNull
  public final AppCompatImageView lockPwdImg;

  @NonNull
  public final ConstraintLayout lockPwdTitleLayout;

  @NonNull
  public final AppCompatTextView lockPwdTitleTv;

  /**
   * Name text of the face set. It sits apart from lockFaceLayout only because the fields are kept
   * in alphabetical order.
   */
  @NonNull
  public final AppCompatTextView lockUserFaceNameTv;

  /**
   * Item layout of the password set. Its lockUser prefix sorts it away from the lockPwd views, and
   * lockUserPwdNameTv below is its name text.
   */
  @NonNull
  public final ConstraintLayout lockUserPwdLayout;

  @NonNull
  public final AppCompatTextView lockUserPwdNameTv;

  @NonNull
  public final AppCompatTextView lockUserTypeTv;

  @NonNull
  public final ConstraintLayout nickLayout;

  /**
   * Receives each view positionally, in the same alphabetical order as the fields. Many
   * neighbouring parameters share a type, so a subclass that swaps two of them still compiles and
   * silently wires the wrong view. ViewDataBinding uses _localFieldCount to size its table of
   * observed fields.
   */
  public ActivityLockUserDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bleDisconnectLayout, AppCompatImageView clockCloseImg,
      AppCompatTextView disconnectTipTv, AppCompatTextView lockDeleteUserBtn,
      AppCompatTextView lockDoorCardDeleteTv, AppCompatImageView lockDoorCardImg,
      ConstraintLayout lockDoorCardLayout, AppCompatTextView lockDoorCardNameTv,
      ConstraintLayout lockDoorCardTitleLayout, AppCompatTextView lockDoorCardTitleTv,
      AppCompatTextView lockFaceDeleteTv, AppCompatImageView lockFaceImg,
      ConstraintLayout lockFaceLayout, ConstraintLayout lockFaceTitleLayout,
      AppCompatTextView lockFaceTitleTv, AppCompatTextView lockFingerPrintDeleteTv,
      AppCompatImageView lockFingerPrintImg, ConstraintLayout lockFingerPrintLayout,
      AppCompatTextView lockFingerPrintNameTv, ConstraintLayout lockFingerPrintTitleLayout,
      AppCompatTextView lockFingerPrintTitleTv, AppCompatTextView lockForceFingerDeleteTv,
      AppCompatImageView lockForceFingerImg, ConstraintLayout lockForceFingerLayout,
      AppCompatTextView lockForceFingerNameTv, ConstraintLayout lockForceFingerTitleLayout,
      AppCompatTextView lockForceFingerTitleTv, AppCompatTextView lockInputDoorCardTv,
      AppCompatTextView lockInputFaceTv, AppCompatTextView lockInputFingerPrintTv,
      AppCompatTextView lockInputForceFingerTv, AppCompatTextView lockInputPalmVeinTv,
      AppCompatTextView lockInputPwdTv, AppCompatTextView lockNickTitle, AppCompatTextView lockNickTv,
      AppCompatTextView lockPalmVeinDeleteTv, AppCompatImageView lockPalmVeinImg,
      ConstraintLayout lockPalmVeinLayout, AppCompatTextView lockPalmVeinNameTv,
      ConstraintLayout lockPalmVeinTitleLayout, AppCompatTextView lockPalmVeinTitleTv,
      AppCompatTextView lockPermissionTitleTv, AppCompatTextView lockPwdDeleteTv,
      AppCompatImageView lockPwdImg, ConstraintLayout lockPwdTitleLayout,
      AppCompatTextView lockPwdTitleTv, AppCompatTextView lockUserFaceNameTv,
      ConstraintLayout lockUserPwdLayout, AppCompatTextView lockUserPwdNameTv,
      AppCompatTextView lockUserTypeTv, ConstraintLayout nickLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bleDisconnectLayout = bleDisconnectLayout;
    this.clockCloseImg = clockCloseImg;
    this.disconnectTipTv = disconnectTipTv;
    this.lockDeleteUserBtn = lockDeleteUserBtn;
    this.lockDoorCardDeleteTv = lockDoorCardDeleteTv;
    this.lockDoorCardImg = lockDoorCardImg;
    this.lockDoorCardLayout = lockDoorCardLayout;
    this.lockDoorCardNameTv = lockDoorCardNameTv;
    this.lockDoorCardTitleLayout = lockDoorCardTitleLayout;
    this.lockDoorCardTitleTv = lockDoorCardTitleTv;
    this.lockFaceDeleteTv = lockFaceDeleteTv;
    this.lockFaceImg = lockFaceImg;
    this.lockFaceLayout = lockFaceLayout;
    this.lockFaceTitleLayout = lockFaceTitleLayout;
    this.lockFaceTitleTv = lockFaceTitleTv;
    this.lockFingerPrintDeleteTv = lockFingerPrintDeleteTv;
    this.lockFingerPrintImg = lockFingerPrintImg;
    this.lockFingerPrintLayout = lockFingerPrintLayout;
    this.lockFingerPrintNameTv = lockFingerPrintNameTv;
    this.lockFingerPrintTitleLayout = lockFingerPrintTitleLayout;
    this.lockFingerPrintTitleTv = lockFingerPrintTitleTv;
    this.lockForceFingerDeleteTv = lockForceFingerDeleteTv;
    this.lockForceFingerImg = lockForceFingerImg;
    this.lockForceFingerLayout = lockForceFingerLayout;
    this.lockForceFingerNameTv = lockForceFingerNameTv;
    this.lockForceFingerTitleLayout = lockForceFingerTitleLayout;
    this.lockForceFingerTitleTv = lockForceFingerTitleTv;
    this.lockInputDoorCardTv = lockInputDoorCardTv;
    this.lockInputFaceTv = lockInputFaceTv;
    this.lockInputFingerPrintTv = lockInputFingerPrintTv;
    this.lockInputForceFingerTv = lockInputForceFingerTv;
    this.lockInputPalmVeinTv = lockInputPalmVeinTv;
    this.lockInputPwdTv = lockInputPwdTv;
    this.lockNickTitle = lockNickTitle;
    this.lockNickTv = lockNickTv;
    this.lockPalmVeinDeleteTv = lockPalmVeinDeleteTv;
    this.lockPalmVeinImg = lockPalmVeinImg;
    this.lockPalmVeinLayout = lockPalmVeinLayout;
    this.lockPalmVeinNameTv = lockPalmVeinNameTv;
    this.lockPalmVeinTitleLayout = lockPalmVeinTitleLayout;
    this.lockPalmVeinTitleTv = lockPalmVeinTitleTv;
    this.lockPermissionTitleTv = lockPermissionTitleTv;
    this.lockPwdDeleteTv = lockPwdDeleteTv;
    this.lockPwdImg = lockPwdImg;
    this.lockPwdTitleLayout = lockPwdTitleLayout;
    this.lockPwdTitleTv = lockPwdTitleTv;
    this.lockUserFaceNameTv = lockUserFaceNameTv;
    this.lockUserPwdLayout = lockUserPwdLayout;
    this.lockUserPwdNameTv = lockUserPwdNameTv;
    this.lockUserTypeTv = lockUserTypeTv;
    this.nickLayout = nickLayout;
  }

  /**
   * Uses the default binding component from DataBindingUtil, which may be null. When
   * attachToParent is true, the inflated root is added to parent; otherwise parent only supplies
   * layout parameters for the root.
   */
  @NonNull
  public static ActivityLockUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes the component explicitly. Every parented inflate call ends
   * here, inflating R.layout.activity_lock_user_detail.
   */
  @NonNull
  @Deprecated
  public static ActivityLockUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityLockUserDetailBinding>inflateInternal(inflater, R.layout.activity_lock_user_detail, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityLockUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false, so the result is a detached view tree that the caller must place via
   * getRoot().
   */
  @NonNull
  @Deprecated
  public static ActivityLockUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLockUserDetailBinding>inflateInternal(inflater, R.layout.activity_lock_user_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_lock_user_detail, using the default component. It
   * does not inflate anything.
   */
  public static ActivityLockUserDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout id. The cast is needed because that method
   * returns the general ViewDataBinding type.
   */
  @Deprecated
  public static ActivityLockUserDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLockUserDetailBinding)bind(component, view, R.layout.activity_lock_user_detail);
  }
}
