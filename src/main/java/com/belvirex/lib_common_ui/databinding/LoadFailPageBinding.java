/*
 * Abstract typed handle on the load-failure page layout: the image, the message text, the refresh
 * TextView and the root LinearLayout are final fields, and static inflate and bind factories pass
 * R.layout.load_fail_page to the library. It declares no binding variables, so callers set text,
 * images and click handlers on the fields themselves.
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
 * Binding for layout load_fail_page. The page shown when a load fails: a picture, a line of text and a "refresh" button.
 */
public abstract class LoadFailPageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView loadFailIv;

  /**
   * The layout's root view, the same one getRoot returns.
   */
  @NonNull
  public final android.widget.LinearLayout loadFailPageLayout;

  @NonNull
  public final android.widget.TextView loadFailTv;

  @NonNull
  public final android.widget.TextView refreshPageTv;

  /**
   * Field order here is alphabetical by name; the concrete constructor supplies the matching array
   * slots.
   */
  protected LoadFailPageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView loadFailIv, android.widget.LinearLayout loadFailPageLayout, android.widget.TextView loadFailTv, android.widget.TextView refreshPageTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadFailIv = loadFailIv;
    this.loadFailPageLayout = loadFailPageLayout;
    this.loadFailTv = loadFailTv;
    this.refreshPageTv = refreshPageTv;
  }

  @NonNull
  public static LoadFailPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadFailPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here with the page layout id.
    return ViewDataBinding.<LoadFailPageBinding>inflateInternal(inflater, R.layout.load_fail_page, root, attachToRoot, component);
  }

  @NonNull
  public static LoadFailPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the page unattached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LoadFailPageBinding bind(@NonNull View view) {
    // Wraps a view inflated from load_fail_page, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadFailPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoadFailPageBinding) bind(component, view, R.layout.load_fail_page);
  }
}
