/*
 * Abstract typed handle on the common settings dialog layout: four TextViews as final fields,
 * filled once by the constructor, and static inflate and bind factories that pass
 * R.layout.dialog_common_setting to the library and return the concrete binding it builds. No
 * binding variables are declared, so callers set texts and click listeners on the fields directly.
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
 * Binding for layout dialog_common_setting. The common settings dialog: title, content and two buttons.
 */
public abstract class DialogCommonSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvLeft;

  @NonNull
  public final android.widget.TextView tvRight;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Parameters come in field-name order, not layout order; the concrete constructor maps its array
   * slots onto them.
   */
  protected DialogCommonSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvContent, android.widget.TextView tvLeft, android.widget.TextView tvRight, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogCommonSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Target of the other inflate overloads; the default component is passed when none is given.
    return ViewDataBinding.<DialogCommonSettingBinding>inflateInternal(inflater, R.layout.dialog_common_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the dialog root comes back unattached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogCommonSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCommonSettingBinding) bind(component, view, R.layout.dialog_common_setting);
  }
}
