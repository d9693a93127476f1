/*
 * Abstract typed handle on one bottom-popup row: it exposes the image and name views, holds the
 * BottomListBean variable whose setter the concrete class implements, and offers static inflate
 * and bind factories over R.layout.item_bottom_popup_list. Setting the bean, rather than writing
 * to the views, is how the row's text, image and selection get updated.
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
 * Binding for layout item_bottom_popup_list. One row of the bottom list popup: the bean's picture and name, selected when the bean is.
 */
public abstract class ItemBottomPopupListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivImg;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Written only through setBottomListBean; when it is null the views are left as they were.
   */
  protected com.belvirex.lib_common_ui.bean.BottomListBean mBottomListBean;

  protected ItemBottomPopupListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivImg, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.tvName = tvName;
  }

  /**
   * Implementations store the bean and schedule a rebind.
   */
  public abstract void setBottomListBean(com.belvirex.lib_common_ui.bean.BottomListBean bottomListBean);

  public com.belvirex.lib_common_ui.bean.BottomListBean getBottomListBean() {
    return mBottomListBean;
  }

  @NonNull
  public static ItemBottomPopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomPopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the row layout id.
    return ViewDataBinding.<ItemBottomPopupListBinding>inflateInternal(inflater, R.layout.item_bottom_popup_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBottomPopupListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row comes back unattached and the caller attaches it.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBottomPopupListBinding bind(@NonNull View view) {
    // Binds an existing view from item_bottom_popup_list with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBottomPopupListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBottomPopupListBinding) bind(component, view, R.layout.item_bottom_popup_list);
  }
}
