/*
 * Holds typed references to the eight views of the title_include_white_new layout: a
 * RelativeLayout root, back and cancel images, a title text, a function frame with its image, and
 * two text views, allTrue and allFalse. It has no binding variables, so callers set text,
 * visibility and listeners on these fields directly. bind and inflate overloads build it from an
 * existing view or by inflating the layout. The short forms pass DataBindingUtil's default
 * component to the long ones.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class TitleIncludeWhiteNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView allFalse;

  @NonNull
  public final TextView allTrue;

  @NonNull
  public final FrameLayout functionFl;

  @NonNull
  public final ImageView functionIv;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView returnBack;

  @NonNull
  public final RelativeLayout titleInclude;

  @NonNull
  public final TextView titleTv;

  /**
   * Arguments arrive in field-name order rather than layout order. The implementing class casts
   * each from its mapped slot, for example allFalse from slot 7 and titleInclude from slot 0.
   */
  public TitleIncludeWhiteNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allFalse, TextView allTrue, FrameLayout functionFl, ImageView functionIv,
      ImageView imgCancel, ImageView returnBack, RelativeLayout titleInclude, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allFalse = allFalse;
    this.allTrue = allTrue;
    this.functionFl = functionFl;
    this.functionIv = functionIv;
    this.imgCancel = imgCancel;
    this.returnBack = returnBack;
    this.titleInclude = titleInclude;
    this.titleTv = titleTv;
  }

  @Deprecated
  public static TitleIncludeWhiteNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the inherited bind, which checks the view against
    // R.layout.title_include_white_new.
    return (TitleIncludeWhiteNewBinding)bind(component, view, R.layout.title_include_white_new);
  }

  @Deprecated
  @NonNull
  public static TitleIncludeWhiteNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params. With true, the inflated view is
    // added to root.
    return ViewDataBinding.<TitleIncludeWhiteNewBinding>inflateInternal(inflater, R.layout.title_include_white_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TitleIncludeWhiteNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root view carries no layout params from a
    // container.
    return ViewDataBinding.<TitleIncludeWhiteNewBinding>inflateInternal(inflater, R.layout.title_include_white_new, null, false, component);
  }

  public static TitleIncludeWhiteNewBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component for the binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleIncludeWhiteNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleIncludeWhiteNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
