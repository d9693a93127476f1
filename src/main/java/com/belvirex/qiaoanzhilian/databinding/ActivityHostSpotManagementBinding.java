/*
 * Declares the typed view holder for the activity_host_spot_management layout. It keeps final
 * references to the name and password EditTexts, the included white title binding and the
 * add-to-group text view. It also holds one bindable flag, inSelect, with a plain getter and an
 * abstract setter that a concrete subclass implements. All the static inflate and bind factories
 * resolve to ViewDataBinding with that layout id, and they fill in the default binding component
 * when the caller gives none.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityHostSpotManagementBinding extends ViewDataBinding {
  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextPass;

  @NonNull
  public final TitleIncludeWhiteBinding title;

  @NonNull
  public final AppCompatTextView tvAddToGroup;

  /**
   * Holds the value getInSelect returns. The subclass setter writes it and then requests a rebind,
   * so assigning the field directly would skip that request.
   */
  @Bindable
  public boolean mInSelect;

  /**
   * The local field count goes to ViewDataBinding, which sizes its table of observed objects from
   * it; the subclass passes 1, for the title binding.
   */
  public ActivityHostSpotManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editTextName, EditText editTextPass, TitleIncludeWhiteBinding title,
      AppCompatTextView tvAddToGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextName = editTextName;
    this.editTextPass = editTextPass;
    this.title = title;
    this.tvAddToGroup = tvAddToGroup;
  }

  /**
   * The implementation stores the flag, marks it dirty and asks for a rebind, so the views change
   * on the next binding pass.
   */
  public abstract void setInSelect(boolean inSelect);

  public boolean getInSelect() {
    return mInSelect;
  }

  @NonNull
  public static ActivityHostSpotManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHostSpotManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHostSpotManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id; attachToRoot decides whether the new tree is added to root, or root
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityHostSpotManagementBinding>inflateInternal(inflater, R.layout.activity_host_spot_management, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHostSpotManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same inflation with no parent and no attachment, so the caller must add the returned
    // root view itself.
    return ViewDataBinding.<ActivityHostSpotManagementBinding>inflateInternal(inflater, R.layout.activity_host_spot_management, null, false, component);
  }

  public static ActivityHostSpotManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHostSpotManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view came from
    // activity_host_spot_management.
    return (ActivityHostSpotManagementBinding)bind(component, view, R.layout.activity_host_spot_management);
  }
}
