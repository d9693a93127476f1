/*
 * Declares the typed binding for the fragment_face_take layout. It holds eight views, among them a
 * ConstraintLayout Group, a TitleBar and an AutoFixTextureView, plus two bindable flags,
 * enableFlash and enableShot. Each flag has a getter here and an abstract setter left to the
 * concrete binding. The inflate and bind factories give the layout id to ViewDataBinding, and the
 * overloads without a component fill in DataBindingUtil's default first.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.TitleBar;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face.AutoFixTextureView;

public abstract class FragmentFaceTakeBinding extends ViewDataBinding {
  @NonNull
  public final Group groupShot;

  @NonNull
  public final AppCompatImageView ivCapture;

  @NonNull
  public final AppCompatImageView ivFlashLight;

  @NonNull
  public final AppCompatImageView ivSwitchCamera;

  @NonNull
  public final AutoFixTextureView textureView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatImageView viewMask;

  /**
   * Public so the getter can read it. Set it through setEnableFlash so the concrete binding can
   * mark it dirty and rebind, which a direct write would skip; the same holds for mEnableShot.
   */
  @Bindable
  public boolean mEnableFlash;

  @Bindable
  public boolean mEnableShot;

  /**
   * Views are passed by position in this order, and the subclass must match it. ivCapture,
   * ivFlashLight, ivSwitchCamera and viewMask share one type, so swapping them would compile and
   * bind the wrong view.
   */
  public FragmentFaceTakeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupShot, AppCompatImageView ivCapture, AppCompatImageView ivFlashLight,
      AppCompatImageView ivSwitchCamera, AutoFixTextureView textureView, TitleBar titleBar,
      AppCompatTextView tvTips, AppCompatImageView viewMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupShot = groupShot;
    this.ivCapture = ivCapture;
    this.ivFlashLight = ivFlashLight;
    this.ivSwitchCamera = ivSwitchCamera;
    this.textureView = textureView;
    this.titleBar = titleBar;
    this.tvTips = tvTips;
    this.viewMask = viewMask;
  }

  public abstract void setEnableFlash(boolean enableFlash);

  public boolean getEnableFlash() {
    return mEnableFlash;
  }

  public abstract void setEnableShot(boolean enableShot);

  public boolean getEnableShot() {
    return mEnableShot;
  }

  @NonNull
  public static FragmentFaceTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFaceTakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFaceTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFaceTakeBinding>inflateInternal(inflater, R.layout.fragment_face_take, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFaceTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the root comes back detached for the caller to add.
    return ViewDataBinding.<FragmentFaceTakeBinding>inflateInternal(inflater, R.layout.fragment_face_take, null, false, component);
  }

  public static FragmentFaceTakeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFaceTakeBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from fragment_face_take; the cast assumes the binding found
    // for that view is of this type.
    return (FragmentFaceTakeBinding)bind(component, view, R.layout.fragment_face_take);
  }
}
