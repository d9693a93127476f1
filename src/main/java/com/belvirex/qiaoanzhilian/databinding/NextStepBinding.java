/*
 * Declares the binding type for R.layout.fragment_next_step. It holds final references to that
 * layout's views, including include2, which is the binding of a nested title layout. It also holds
 * two bindable variables, a NextStepViewModel and a ToolbarViewModel, whose setters are left
 * abstract for NextStepBindingImpl. The inflate overloads build the view tree from that layout,
 * and the bind overloads attach to an existing tree. Overloads without a component argument
 * delegate with DataBindingUtil.getDefaultComponent().
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.next_step.NextStepViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel;

public abstract class NextStepBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView edPassword;

  @NonNull
  public final TextView edPasswordTips;

  @NonNull
  public final ImageView imageView;

  /**
   * This field is a binding for the included title layout rather than a view. The subclass
   * forwards invalidation, pending-change checks, the lifecycle owner and the toolbar model to it.
   */
  @NonNull
  public final TitleIncludeNewBinding include2;

  @NonNull
  public final TextView modifyPassword;

  /**
   * Typed only as View, so callers must cast it before using anything specific to its class.
   */
  @NonNull
  public final View networkErrorContainer;

  @NonNull
  public final TextView nextStopBtn;

  @NonNull
  public final TextView webGuardFirstTipsTv;

  @NonNull
  public final TextView webOpenNoCorrectlyTv;

  /**
   * Last view model passed to setViewModel; it may be null, and the subclass checks for null
   * before reading the password or handling clicks.
   */
  @Bindable
  public NextStepViewModel mViewModel;

  @Bindable
  public ToolbarViewModel mToolBar;

  /**
   * _localFieldCount is the number of observable slots reserved in the base class; the subclass
   * passes four, one per case in its onFieldChange.
   */
  public NextStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentContainer, TextView edPassword, TextView edPasswordTips,
      ImageView imageView, TitleIncludeNewBinding include2, TextView modifyPassword,
      View networkErrorContainer, TextView nextStopBtn, TextView webGuardFirstTipsTv,
      TextView webOpenNoCorrectlyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.edPassword = edPassword;
    this.edPasswordTips = edPasswordTips;
    this.imageView = imageView;
    this.include2 = include2;
    this.modifyPassword = modifyPassword;
    this.networkErrorContainer = networkErrorContainer;
    this.nextStopBtn = nextStopBtn;
    this.webGuardFirstTipsTv = webGuardFirstTipsTv;
    this.webOpenNoCorrectlyTv = webOpenNoCorrectlyTv;
  }

  public abstract void setViewModel(@Nullable NextStepViewModel viewModel);

  @Nullable
  public NextStepViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setToolBar(@Nullable ToolbarViewModel toolBar);

  @Nullable
  public ToolbarViewModel getToolBar() {
    return mToolBar;
  }

  @NonNull
  public static NextStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NextStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_next_step and builds the binding for it; with attachToRoot
    // false, root only supplies layout parameters.
    return ViewDataBinding.<NextStepBinding>inflateInternal(inflater, R.layout.fragment_next_step, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NextStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NextStepBinding>inflateInternal(inflater, R.layout.fragment_next_step, null, false, component);
  }

  public static NextStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NextStepBinding bind(@NonNull View view, @Nullable Object component) {
    return (NextStepBinding)bind(component, view, R.layout.fragment_next_step);
  }
}
