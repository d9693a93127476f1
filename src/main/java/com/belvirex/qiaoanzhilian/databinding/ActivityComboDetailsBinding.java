/*
 * Abstract binding for the activity_combo_details layout that exposes its tab layout, its included
 * white-title binding and its ViewPager2. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with this layout id. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(), and a subclass supplies the actual view references
 * through the constructor.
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

public abstract class ActivityComboDetailsBinding extends ViewDataBinding {

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleIncludeWhiteBinding titleInclude;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the views found by the subclass; _localFieldCount tells the base class how many
   * observed fields to track.
   */
  public ActivityComboDetailsBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TabLayout tabLayout, @NonNull TitleIncludeWhiteBinding titleInclude,
      @NonNull ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.titleInclude = titleInclude;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityComboDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so this overload and the deprecated one inflate the
    // same way.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityComboDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the view is returned detached and no parent
    // layout params are applied.
    return ViewDataBinding.<ActivityComboDetailsBinding>inflateInternal(inflater, R.layout.activity_combo_details, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityComboDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityComboDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated root is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ActivityComboDetailsBinding>inflateInternal(inflater, R.layout.activity_combo_details, root, attachToRoot, bindingComponent);
  }

  public static ActivityComboDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityComboDetailsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind looks up the binding for this layout id; the cast depends on the view coming
    // from activity_combo_details.
    return (ActivityComboDetailsBinding)bind(bindingComponent, view, R.layout.activity_combo_details);
  }
}
