/*
 * Abstract typed handle on an event-type popup row: one name TextView as a final field, an item
 * variable of type BottomListBean set through an abstract setter, and static inflate and bind
 * factories over R.layout.item_event_type_popup_list. Callers update the row by calling setItem
 * rather than writing to the view.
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
 * Binding for layout item_event_type_popup_list. One row of an event-type list popup: the item's name, selected when the item is.
 */
public abstract class ItemEventTypePopupListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Set only through setItem; a null item leaves the view unchanged when bindings run.
   */
  protected com.belvirex.lib_common_ui.bean.BottomListBean mItem;

  protected ItemEventTypePopupListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  /**
   * Implemented by the concrete binding, which stores the item and schedules a rebind.
   */
  public abstract void setItem(com.belvirex.lib_common_ui.bean.BottomListBean item);

  public com.belvirex.lib_common_ui.bean.BottomListBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemEventTypePopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventTypePopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Final step for all inflate overloads, with the row layout id.
    return ViewDataBinding.<ItemEventTypePopupListBinding>inflateInternal(inflater, R.layout.item_event_type_popup_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEventTypePopupListBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the row comes back unattached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemEventTypePopupListBinding bind(@NonNull View view) {
    // Binds an already inflated row view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEventTypePopupListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEventTypePopupListBinding) bind(component, view, R.layout.item_event_type_popup_list);
  }
}
