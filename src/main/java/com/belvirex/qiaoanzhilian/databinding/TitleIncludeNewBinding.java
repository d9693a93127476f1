/*
 * Gives typed access to the views of the title_include_new layout, namely a back image, a title
 * text, and a function container with its text, and holds a ToolbarViewModel variable for that
 * layout. Static bind and inflate overloads build an instance from an existing view or by
 * inflating the layout. The shorter overloads pass DataBindingUtil's default component on to the
 * longer ones. setToolBar is left to a subclass, while getToolBar reads mToolBar directly, so a
 * setter must store the model there for both to agree.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel;

/**
 * Abstract so that a layout-specific subclass decides how setToolBar marks and rebinds views. The
 * view fields are final and assigned once in the constructor.
 */
public abstract class TitleIncludeNewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout functionFl;

  @NonNull
  public final TextView functionTv;

  @NonNull
  public final ImageView returnBack;

  @NonNull
  public final RelativeLayout titleInclude;

  @NonNull
  public final TextView titleTv;

  @Bindable
  public ToolbarViewModel mToolBar;

  /**
   * _localFieldCount is handed to ViewDataBinding, which sizes its table of observed slots from
   * it. The view arguments must be the views found in the inflated layout.
   */
  public TitleIncludeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout functionFl, TextView functionTv, ImageView returnBack, RelativeLayout titleInclude,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.functionFl = functionFl;
    this.functionTv = functionTv;
    this.returnBack = returnBack;
    this.titleInclude = titleInclude;
    this.titleTv = titleTv;
  }

  @Deprecated
  public static TitleIncludeNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind is tied to R.layout.title_include_new, and the cast relies on the view
    // coming from that layout.
    return (TitleIncludeNewBinding)bind(component, view, R.layout.title_include_new);
  }

  @Deprecated
  @NonNull
  public static TitleIncludeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params. With true, the inflated view is
    // also added to root.
    return ViewDataBinding.<TitleIncludeNewBinding>inflateInternal(inflater, R.layout.title_include_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TitleIncludeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root gets no layout params from a
    // container.
    return ViewDataBinding.<TitleIncludeNewBinding>inflateInternal(inflater, R.layout.title_include_new, null, false, component);
  }

  public static TitleIncludeNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleIncludeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleIncludeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Abstract setter for the toolbar model. Null is accepted.
   */
  public abstract void setToolBar(@Nullable ToolbarViewModel toolBar);

  @Nullable
  public ToolbarViewModel getToolBar() {
    return mToolBar;
  }
}
