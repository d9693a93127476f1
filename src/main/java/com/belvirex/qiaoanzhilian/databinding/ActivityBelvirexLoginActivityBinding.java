/*
 * Declares typed view fields for the login screen layout and the static factories that produce
 * them. A caller either inflates activity_belvirex_login_activity through an inflate overload or
 * wraps an already inflated root with bind. Both routes call ViewDataBinding helpers with that
 * layout id. The concrete subclass takes each view from the mapped bindings array and passes it to
 * the constructor here, which stores it once. The overloads without a component argument fill in
 * DataBindingUtil's default component.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.ClearEditText;
import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.qiaoanzhilian.R;

/**
 * Abstract holder for the views of activity_belvirex_login_activity. The generated subclass supplies
 * each view from its bindings array. Every field is final and marked non-null, and each is set
 * once in the constructor.
 */
public abstract class ActivityBelvirexLoginActivityBinding extends ViewDataBinding {
  /**
   * Each field maps to a slot in the subclass's id table. For example, R.id.edit_pwd_layout maps
   * to slot 6, bindings[6] becomes the first constructor argument, and that argument ends up in
   * editPwdLayout.
   */
  @NonNull
  public final RelativeLayout editPwdLayout;

  @NonNull
  public final RelativeLayout editUserLayout;

  /**
   * ClearEditText and ShowAndClearEditText are shared UI library types. The subclass casts its
   * bindings to them, so if the layout declares a different class for that id, bind throws
   * ClassCastException.
   */
  @NonNull
  public final ClearEditText etClearEdittext;

  @NonNull
  public final ShowAndClearEditText etShowEdittext;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final ImageView ivLocalLogin;

  @NonNull
  public final AppCompatImageView ivNoVcode;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final ImageView ivWechatLogin;

  @NonNull
  public final LinearLayout linNoVcode;

  @NonNull
  public final LinearLayout linSelect;

  @NonNull
  public final LinearLayout llOtherLogin;

  @NonNull
  public final AppCompatImageView loginPwdIv;

  @NonNull
  public final AppCompatImageView loginTopBg;

  @NonNull
  public final AppCompatImageView loginUserIv;

  @NonNull
  public final ConstraintLayout rlOtherLogin;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvPassword;

  @NonNull
  public final AppCompatTextView tvPrivacyPolicy;

  @NonNull
  public final AppCompatTextView tvRegisterCount;

  @NonNull
  public final AppCompatTextView tvUserAgreement;

  @NonNull
  public final AppCompatTextView txAgree;

  @NonNull
  public final TextView txLocalLogin;

  @NonNull
  public final AppCompatTextView txNoVcode;

  @NonNull
  public final TextView txOtherLogin;

  @NonNull
  public final TextView txWechatLogin;

  /**
   * Parameters are in alphabetical order of field name, not layout order. The subclass must put
   * each view in the matching slot, because same-typed neighbours such as editPwdLayout and
   * editUserLayout would be swapped without any error. _localFieldCount is forwarded to
   * ViewDataBinding; the login subclass passes 0.
   */
  public ActivityBelvirexLoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout editPwdLayout, RelativeLayout editUserLayout, ClearEditText etClearEdittext,
      ShowAndClearEditText etShowEdittext, AppCompatImageView imgLogo, ImageView ivLocalLogin,
      AppCompatImageView ivNoVcode, AppCompatImageView ivSelect, ImageView ivWechatLogin,
      LinearLayout linNoVcode, LinearLayout linSelect, LinearLayout llOtherLogin,
      AppCompatImageView loginPwdIv, AppCompatImageView loginTopBg, AppCompatImageView loginUserIv,
      ConstraintLayout rlOtherLogin, AppCompatTextView tvLogin, AppCompatTextView tvPassword,
      AppCompatTextView tvPrivacyPolicy, AppCompatTextView tvRegisterCount,
      AppCompatTextView tvUserAgreement, AppCompatTextView txAgree, TextView txLocalLogin,
      AppCompatTextView txNoVcode, TextView txOtherLogin, TextView txWechatLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editPwdLayout = editPwdLayout;
    this.editUserLayout = editUserLayout;
    this.etClearEdittext = etClearEdittext;
    this.etShowEdittext = etShowEdittext;
    this.imgLogo = imgLogo;
    this.ivLocalLogin = ivLocalLogin;
    this.ivNoVcode = ivNoVcode;
    this.ivSelect = ivSelect;
    this.ivWechatLogin = ivWechatLogin;
    this.linNoVcode = linNoVcode;
    this.linSelect = linSelect;
    this.llOtherLogin = llOtherLogin;
    this.loginPwdIv = loginPwdIv;
    this.loginTopBg = loginTopBg;
    this.loginUserIv = loginUserIv;
    this.rlOtherLogin = rlOtherLogin;
    this.tvLogin = tvLogin;
    this.tvPassword = tvPassword;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRegisterCount = tvRegisterCount;
    this.tvUserAgreement = tvUserAgreement;
    this.txAgree = txAgree;
    this.txLocalLogin = txLocalLogin;
    this.txNoVcode = txNoVcode;
    this.txOtherLogin = txOtherLogin;
    this.txWechatLogin = txWechatLogin;
  }

  /**
   * Uses the default DataBindingComponent registered with DataBindingUtil. The view should be the
   * root of activity_belvirex_login_activity, because the result is cast to this type.
   */
  public static ActivityBelvirexLoginActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBelvirexLoginActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast directly. The view must therefore belong to
    // activity_belvirex_login_activity, or the cast fails.
    return (ActivityBelvirexLoginActivityBinding)bind(component, view, R.layout.activity_belvirex_login_activity);
  }

  @NonNull
  public static ActivityBelvirexLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This goes through the two-argument overload, which inflates with root null and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBelvirexLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. With attachToRoot true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBelvirexLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and binds the resulting view in one step. The cast
    // relies on that layout producing this binding class.
    return (ActivityBelvirexLoginActivityBinding)inflateInternal(inflater, R.layout.activity_belvirex_login_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBelvirexLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null and false, the returned root has no parent, so the caller must attach it.
    return (ActivityBelvirexLoginActivityBinding)inflateInternal(inflater, R.layout.activity_belvirex_login_activity, null, false, component);
  }
}
