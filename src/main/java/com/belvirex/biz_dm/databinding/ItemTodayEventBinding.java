/*
 * Inflates or attaches the item_today_event row and returns its binding object. The inflate
 * overloads funnel into the four-argument form, which passes the layout id to
 * ViewDataBinding.inflateInternal. The bind overloads end in ViewDataBinding's bind with the same
 * layout id. The shorter forms supply DataBindingUtil's default component, so most callers need
 * not pass one.
 */
package com.belvirex.biz_dm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.biz_dm.R;

/**
 * Binding for layout item_today_event. One row of the today-events list.
 */
public abstract class ItemTodayEventBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; _localFieldCount is the number of observable fields the
   * concrete binding tracks.
   */
  protected ItemTodayEventBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemTodayEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTodayEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, and the type parameter types the returned
    // binding as this class.
    return ViewDataBinding.<ItemTodayEventBinding>inflateInternal(inflater, R.layout.item_today_event, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTodayEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the row comes back detached, so the caller must add
    // the root view itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTodayEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTodayEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding machinery which binding to create for the view, and the cast
    // relies on that being this layout's binding.
    return (ItemTodayEventBinding) bind(component, view, R.layout.item_today_event);
  }
}
