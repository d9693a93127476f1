/*
 * Abstract binding base for activity_real_name_h5 that holds a nested title binding and a WebView,
 * with no variables. ActivityRealNameH5BindingImpl does the view lookup, while inflate and bind
 * return this base type.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/** Base binding for R.layout.activity_real_name_h5: the real-name web page under a white title; views only. */
public abstract class ActivityRealNameH5Binding extends ViewDataBinding {
  @NonNull
  public final com.belvirex.lib_common_ui.databinding.TitleLayoutWhiteBinding titleLayout;

  /**
   * The binding sets nothing on this WebView, so callers configure it and load content through
   * this field directly.
   */
  @NonNull
  public final android.webkit.WebView webview;

  protected ActivityRealNameH5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      com.belvirex.lib_common_ui.databinding.TitleLayoutWhiteBinding titleLayout,
      android.webkit.WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.webview = webview;
  }

  @NonNull
  public static ActivityRealNameH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (ActivityRealNameH5Binding)ViewDataBinding.<ActivityRealNameH5Binding>inflateInternal(inflater, R.layout.activity_real_name_h5, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRealNameH5Binding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the three-argument form with a null parent and attachToRoot false, so the new
    // tree is detached.
    return inflate(inflater, null, false);
  }

  public static ActivityRealNameH5Binding bind(@NonNull View view) {
    // The view is expected to be the root of an already inflated activity_real_name_h5 tree.
    return (ActivityRealNameH5Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_real_name_h5);
  }
}
