/*
 * Exposes the two views of error_common_page_layout, a LinearLayout container and an
 * AppCompatTextView for the message, with no bindable variables. The inflate overloads all end in
 * inflateInternal with that layout id, and the shorter ones supply DataBindingUtil's default
 * component. bind attaches the binding to a view already inflated from the same layout.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ErrorCommonPageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout errorCommonLayout;
  @NonNull
  public final AppCompatTextView errorMsgTv;

  /**
   * Stores the two view references and passes localFieldCount to the base class; the subclass
   * passes 0.
   */
  public ErrorCommonPageLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout errorCommonLayout, AppCompatTextView errorMsgTv) {
    super(bindingComponent, root, localFieldCount);
    this.errorCommonLayout = errorCommonLayout;
    this.errorMsgTv = errorMsgTv;
  }

  @NonNull
  public static ErrorCommonPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ErrorCommonPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ErrorCommonPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root view.
    return ViewDataBinding.<ErrorCommonPageLayoutBinding>inflateInternal(inflater, R.layout.error_common_page_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ErrorCommonPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ErrorCommonPageLayoutBinding>inflateInternal(inflater, R.layout.error_common_page_layout, root, attachToRoot, component);
  }

  /**
   * The base bind result is cast, so the view must come from error_common_page_layout.
   */
  public static ErrorCommonPageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   * Use {@link #bind(View)}.
   */
  @Deprecated
  public static ErrorCommonPageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ErrorCommonPageLayoutBinding) bind(component, view, R.layout.error_common_page_layout);
  }
}
