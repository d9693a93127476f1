/*
 * Exposes the rest-time selection screen as a typed binding, with the included white title binding
 * and a ListView as final fields. Static factories either inflate the layout or bind a view that
 * is already inflated. The non-deprecated inflate overloads and bind(View) supply
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those deprecated
 * overloads pass the fixed layout id to ViewDataBinding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityScreenRestTimeSelectionBinding extends ViewDataBinding {
  @NonNull
  public final TitleIncludeWhiteBinding layoutHead;

  @NonNull
  public final ListView listview;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
   */
  public ActivityScreenRestTimeSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleIncludeWhiteBinding layoutHead, ListView listview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHead = layoutHead;
    this.listview = listview;
  }

  @NonNull
  public static ActivityScreenRestTimeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScreenRestTimeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScreenRestTimeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Following LayoutInflater, root supplies layout params and becomes the parent only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityScreenRestTimeSelectionBinding>inflateInternal(inflater, R.layout.activity_screen_rest_time_selection, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityScreenRestTimeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is detached and gets no layout params from a container.
    return ViewDataBinding.<ActivityScreenRestTimeSelectionBinding>inflateInternal(inflater, R.layout.activity_screen_rest_time_selection, null, false, component);
  }

  public static ActivityScreenRestTimeSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScreenRestTimeSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding created for activity_screen_rest_time_selection being an
    // instance of this type.
    return (ActivityScreenRestTimeSelectionBinding)bind(component, view, R.layout.activity_screen_rest_time_selection);
  }
}
