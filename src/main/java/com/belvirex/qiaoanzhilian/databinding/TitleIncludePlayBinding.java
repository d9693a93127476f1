/*
 * Gives typed access to the five views of the title_include_play layout: a ConstraintLayout root,
 * a title text, and back, share and settings images. It declares no binding variables, so callers
 * use it only to reach these views and set their content or listeners in code. Static bind and
 * inflate overloads build an instance from an existing view or by inflating the layout. The
 * shorter overloads pass DataBindingUtil's default component to the longer ones.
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

public abstract class TitleIncludePlayBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView returnBack;

  @NonNull
  public final AppCompatImageView settingIv;

  @NonNull
  public final AppCompatImageView shareIv;

  @NonNull
  public final ConstraintLayout titlePortraitRl;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed slots. Each view argument is stored
   * once in its final field.
   */
  public TitleIncludePlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView returnBack, AppCompatImageView settingIv, AppCompatImageView shareIv,
      ConstraintLayout titlePortraitRl, AppCompatTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.returnBack = returnBack;
    this.settingIv = settingIv;
    this.shareIv = shareIv;
    this.titlePortraitRl = titlePortraitRl;
    this.titleTv = titleTv;
  }

  @Deprecated
  public static TitleIncludePlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the inherited bind, which checks the view against
    // R.layout.title_include_play.
    return (TitleIncludePlayBinding)bind(component, view, R.layout.title_include_play);
  }

  @Deprecated
  @NonNull
  public static TitleIncludePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params. With true, the inflated view is
    // added to root.
    return ViewDataBinding.<TitleIncludePlayBinding>inflateInternal(inflater, R.layout.title_include_play, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TitleIncludePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return ViewDataBinding.<TitleIncludePlayBinding>inflateInternal(inflater, R.layout.title_include_play, null, false, component);
  }

  public static TitleIncludePlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleIncludePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleIncludePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
