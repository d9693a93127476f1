/*
 * Declares the view references and two bindable variables, a toolbar model and a password-change
 * model, for the fragment_change_weblive_pwd layout. The concrete subclass supplies setToolBar and
 * setViewModel, which store into mToolBar and mViewModel and schedule a rebind; the getters just
 * return those fields. Every inflate overload ends in inflateInternal with that layout id, and the
 * shorter ones fill in DataBindingUtil's default component. bind wraps a view that was already
 * inflated from the same layout.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.ShowEditText;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd.ChangeWebLivePwdViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel;

public abstract class ChangeWebLivePwdBinding extends ViewDataBinding {
  /**
   * Set through setToolBar so the change is registered and rebound; assigning this public field
   * directly skips both.
   */
  @Bindable
  public ToolbarViewModel mToolBar;
  @Bindable
  public ChangeWebLivePwdViewModel mViewModel;
  @NonNull
  public final ShowEditText etClearSettingEdittext;
  /**
   * A nested binding for the included title layout, not a plain view; the parent binding hands it
   * the toolbar model.
   */
  @NonNull
  public final TitleIncludeNewBinding include2;
  @NonNull
  public final RelativeLayout rlSettingPasswordTips;
  @NonNull
  public final RelativeLayout rlSettingSendTips;
  @NonNull
  public final RelativeLayout rlTitleBg;
  @NonNull
  public final TextView tvSettingButton;

  /**
   * localFieldCount sizes the table of observable slots that the base class tracks; the subclass
   * passes 4.
   */
  public ChangeWebLivePwdBinding(Object bindingComponent, View root, int localFieldCount,
      ShowEditText etClearSettingEdittext, TitleIncludeNewBinding include2,
      RelativeLayout rlSettingPasswordTips, RelativeLayout rlSettingSendTips,
      RelativeLayout rlTitleBg, TextView tvSettingButton) {
    super(bindingComponent, root, localFieldCount);
    this.etClearSettingEdittext = etClearSettingEdittext;
    this.include2 = include2;
    this.rlSettingPasswordTips = rlSettingPasswordTips;
    this.rlSettingSendTips = rlSettingSendTips;
    this.rlTitleBg = rlTitleBg;
    this.tvSettingButton = tvSettingButton;
  }

  public abstract void setToolBar(@Nullable ToolbarViewModel toolBar);

  @Nullable
  public ToolbarViewModel getToolBar() {
    return mToolBar;
  }

  public abstract void setViewModel(@Nullable ChangeWebLivePwdViewModel viewModel);

  @Nullable
  public ChangeWebLivePwdViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ChangeWebLivePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangeWebLivePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ChangeWebLivePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is created detached, with no layout
    // params taken from a container.
    return ViewDataBinding.<ChangeWebLivePwdBinding>inflateInternal(inflater, R.layout.fragment_change_weblive_pwd, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ChangeWebLivePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChangeWebLivePwdBinding>inflateInternal(inflater, R.layout.fragment_change_weblive_pwd, root, attachToRoot, component);
  }

  /**
   * The view must come from fragment_change_weblive_pwd, because the base bind looks the binding
   * up by that layout id.
   */
  public static ChangeWebLivePwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   * Use {@link #bind(View)}.
   */
  @Deprecated
  public static ChangeWebLivePwdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChangeWebLivePwdBinding) bind(component, view, R.layout.fragment_change_weblive_pwd);
  }
}
