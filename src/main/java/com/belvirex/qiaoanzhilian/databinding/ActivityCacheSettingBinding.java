/*
 * Base binding for activity_cache_setting with three final fields: a Button, a SwitchItemView from
 * the shared UI library, and the binding of an included white title layout. Its static methods
 * either inflate the layout or bind an existing view, using the default binding component; no
 * layout variables are declared.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.TitleLayoutWhiteBinding;
import com.belvirex.lib_common_ui.view.SwitchItemView;
import com.belvirex.qiaoanzhilian.R;

/** Base binding for R.layout.activity_cache_setting: views only, no variables. */
public abstract class ActivityCacheSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClearLogCache;

  @NonNull
  public final SwitchItemView cacheSettingSwitch;

  /**
   * A nested binding rather than a View: the title's own views are reached through its fields.
   */
  @NonNull
  public final TitleLayoutWhiteBinding titleLayout;

  /**
   * The three parts arrive positionally, and a subclass must keep this order.
   */
  protected ActivityCacheSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClearLogCache, SwitchItemView cacheSettingSwitch, TitleLayoutWhiteBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearLogCache = btnClearLogCache;
    this.cacheSettingSwitch = cacheSettingSwitch;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityCacheSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot to inflation unchanged.
    return (ActivityCacheSettingBinding)ViewDataBinding.<ActivityCacheSettingBinding>inflateInternal(inflater, R.layout.activity_cache_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCacheSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return (ActivityCacheSettingBinding)ViewDataBinding.<ActivityCacheSettingBinding>inflateInternal(inflater, R.layout.activity_cache_setting, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCacheSettingBinding bind(@NonNull View view) {
    // The lookup is done by this layout's id, so view is expected to be the root of that layout.
    return (ActivityCacheSettingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_cache_setting);
  }
}
