/*
 * Holds typed references to the tab strip, the included white title bar and the ViewPager2 of the
 * algorithm install screen, and creates or attaches them for layout
 * R.layout.activity_algorithm_install. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id. When no
 * component is given, DataBindingUtil's default component is used. The concrete instance that
 * comes back finds the views and handles rebinding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityAlgorithmInstallBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleIncludeWhiteBinding titleInclude;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores views that the subclass has already located; _localFieldCount goes straight to
   * ViewDataBinding as the number of observable fields the subclass watches.
   */
  public ActivityAlgorithmInstallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, TitleIncludeWhiteBinding titleInclude, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.titleInclude = titleInclude;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityAlgorithmInstallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false, so the caller must add getRoot()
    // to a view hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAlgorithmInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; with false, a non-null root only
    // supplies layout params, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlgorithmInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit component; the non-deprecated ones pass
    // DataBindingUtil.getDefaultComponent() into them.
    return ViewDataBinding.<ActivityAlgorithmInstallBinding>inflateInternal(inflater, R.layout.activity_algorithm_install, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAlgorithmInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAlgorithmInstallBinding>inflateInternal(inflater, R.layout.activity_algorithm_install, null, false, component);
  }

  public static ActivityAlgorithmInstallBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_algorithm_install; the result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlgorithmInstallBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAlgorithmInstallBinding)bind(component, view, R.layout.activity_algorithm_install);
  }
}
