/*
 * Abstract binding for the usage-record layout that holds the included title binding, the tab
 * strip and the pager, and offers static bind and inflate entry points. Variants without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads.
 * Those overloads pass R.layout.activity_use_record to ViewDataBinding, so each path binds or
 * inflates the same layout, and the casts expect that layout to map to this class.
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

public abstract class ActivityUseRecordBinding extends ViewDataBinding {
  /**
   * Binding of the included title layout rather than a plain view, so its own bindings are driven
   * from this one.
   */
  @NonNull
  public final TitleIncludeWhiteBinding rlTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityUseRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleIncludeWhiteBinding rlTitle, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlTitle = rlTitle;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Wraps an existing view tree, which must have been inflated from activity_use_record.
   */
  public static ActivityUseRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUseRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUseRecordBinding)bind(component, view, R.layout.activity_use_record);
  }

  @Deprecated
  @NonNull
  public static ActivityUseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityUseRecordBinding)inflateInternal(inflater, R.layout.activity_use_record, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static ActivityUseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityUseRecordBinding)inflateInternal(inflater, R.layout.activity_use_record, null, false, component);
  }
}
