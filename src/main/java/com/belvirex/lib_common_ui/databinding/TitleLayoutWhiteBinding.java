/*
 * Typed access to the title_layout_white layout: the back ImageView, the RelativeLayout
 * titleLayout and the title TextView. inflate creates the layout, and bind wraps a view already
 * inflated from it. Both use the default component unless one is given. No expressions are bound,
 * so callers set the text and the back click themselves.
 */
package com.belvirex.lib_common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.R;

/**
 * Binding for layout title_layout_white. A white title bar (back arrow, title).
 */
public abstract class TitleLayoutWhiteBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView returnBack;

  /**
   * Comes from slot 0 of the view lookup, which no id maps to; the subclass clears this view's tag
   * in place of a separate root's.
   */
  @NonNull
  public final android.widget.RelativeLayout titleLayout;

  @NonNull
  public final android.widget.TextView titleTv;

  /**
   * Slot 1 becomes returnBack, slot 0 titleLayout and slot 2 titleTv, in the order the subclass
   * passes them.
   */
  protected TitleLayoutWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView returnBack, android.widget.RelativeLayout titleLayout, android.widget.TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.returnBack = returnBack;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @NonNull
  public static TitleLayoutWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates title_layout_white through inflateInternal and casts the result; root gives layout
   * params even when not attaching.
   */
  @NonNull
  @Deprecated
  public static TitleLayoutWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TitleLayoutWhiteBinding>inflateInternal(inflater, R.layout.title_layout_white, root, attachToRoot, component);
  }

  /**
   * With no parent, no layout params apply until the caller adds the view.
   */
  @NonNull
  public static TitleLayoutWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from title_layout_white with the default component.
   */
  public static TitleLayoutWhiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleLayoutWhiteBinding bind(@NonNull View view, @Nullable Object component) {
    return (TitleLayoutWhiteBinding) bind(component, view, R.layout.title_layout_white);
  }
}
