/*
 * Declares the typed view holder for the activity_intelligent_details_h5 layout. It holds a
 * WebView with a ProgressBar and a skeleton wrapper, an error group with an icon, a message and a
 * reload text, and the title, back and top views. Four bindable booleans, hideBack, netWorkError,
 * showSkeleton and showTop, are exposed through plain getters and abstract setters, so a concrete
 * subclass decides how each value reaches the views. The static factories inflate or bind that
 * layout id through ViewDataBinding, with the default component when none is given.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.SkeletonAnimWrapperView;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityIntelligentDetailsH5Binding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group, which sets the visibility of all the views it references at once.
   */
  @NonNull
  public final Group groupError;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvReload;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Skeleton wrapper view from the common UI library, held like any other view of the layout.
   */
  @NonNull
  public final SkeletonAnimWrapperView viewSkeleton;

  @NonNull
  public final View viewTitle;

  @NonNull
  public final View viewTop;

  @NonNull
  public final WebView webView;

  /**
   * These four fields hold the last values the subclass setters stored; the getters below only
   * read them and send no notification.
   */
  @Bindable
  public boolean mHideBack;

  @Bindable
  public boolean mNetWorkError;

  @Bindable
  public boolean mShowSkeleton;

  @Bindable
  public boolean mShowTop;

  /**
   * The local field count goes to ViewDataBinding to size its observed-object table; the eleven
   * view arguments are stored as given.
   */
  public ActivityIntelligentDetailsH5Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupError, AppCompatImageView ivBack, AppCompatImageView ivError,
      ProgressBar progressBar, AppCompatTextView tvError, AppCompatTextView tvReload,
      AppCompatTextView tvTitle, SkeletonAnimWrapperView viewSkeleton, View viewTitle, View viewTop,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupError = groupError;
    this.ivBack = ivBack;
    this.ivError = ivError;
    this.progressBar = progressBar;
    this.tvError = tvError;
    this.tvReload = tvReload;
    this.tvTitle = tvTitle;
    this.viewSkeleton = viewSkeleton;
    this.viewTitle = viewTitle;
    this.viewTop = viewTop;
    this.webView = webView;
  }

  /**
   * Each setter is abstract, so any storing of the value or rebinding of the views is left to the
   * subclass.
   */
  public abstract void setHideBack(boolean hideBack);

  public abstract void setNetWorkError(boolean netWorkError);

  public abstract void setShowSkeleton(boolean showSkeleton);

  public abstract void setShowTop(boolean showTop);

  /**
   * The getters return the raw field, which stays false until a setter or the subclass writes it.
   */
  public boolean getHideBack() {
    return mHideBack;
  }

  public boolean getNetWorkError() {
    return mNetWorkError;
  }

  public boolean getShowSkeleton() {
    return mShowSkeleton;
  }

  public boolean getShowTop() {
    return mShowTop;
  }

  @NonNull
  public static ActivityIntelligentDetailsH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIntelligentDetailsH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntelligentDetailsH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id; attachToRoot chooses whether the tree is added to root or root only
    // provides layout parameters.
    return ViewDataBinding.<ActivityIntelligentDetailsH5Binding>inflateInternal(inflater, R.layout.activity_intelligent_details_h5, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityIntelligentDetailsH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityIntelligentDetailsH5Binding>inflateInternal(inflater, R.layout.activity_intelligent_details_h5, null, false, component);
  }

  public static ActivityIntelligentDetailsH5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntelligentDetailsH5Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_intelligent_details_h5.
    return (ActivityIntelligentDetailsH5Binding)bind(component, view, R.layout.activity_intelligent_details_h5);
  }
}
