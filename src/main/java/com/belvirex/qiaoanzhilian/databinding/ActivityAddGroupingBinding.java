/*
 * Exposes the views of activity_add_grouping plus one bindable boolean, mInput, with inflate and
 * bind entry points keyed by R.layout.activity_add_grouping. The views are an image view, a
 * group-name EditText, a GridView, the title sub-binding and a text view. setInput is abstract, so
 * a subclass decides how the flag reaches the views.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityAddGroupingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView deleteIv;

  @NonNull
  public final EditText etGroupingName;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final TitleIncludeWhiteBinding title;

  @NonNull
  public final AppCompatTextView tvAdded;

  /**
   * Holds the input variable and defaults to false; writing it directly instead of through
   * setInput sets no dirty flag and triggers no rebind.
   */
  @Bindable
  public boolean mInput;

  public ActivityAddGroupingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView deleteIv, EditText etGroupingName, GridView gridView,
      TitleIncludeWhiteBinding title, AppCompatTextView tvAdded) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIv = deleteIv;
    this.etGroupingName = etGroupingName;
    this.gridView = gridView;
    this.title = title;
    this.tvAdded = tvAdded;
  }

  /**
   * Implementations must store the value and request a rebind for it to reach the views.
   */
  public abstract void setInput(boolean input);

  /**
   * Returns the last value stored, not a state read back from the views.
   */
  public boolean getInput() {
    return mInput;
  }

  @NonNull
  public static ActivityAddGroupingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the returned root is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAddGroupingBinding)ViewDataBinding.<ActivityAddGroupingBinding>inflateInternal(inflater, R.layout.activity_add_grouping, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAddGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root comes back detached.
    return (ActivityAddGroupingBinding)ViewDataBinding.<ActivityAddGroupingBinding>inflateInternal(inflater, R.layout.activity_add_grouping, null, false, component);
  }

  public static ActivityAddGroupingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddGroupingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be an inflated root of activity_add_grouping, since this layout id selects the
    // binding class.
    return (ActivityAddGroupingBinding)bind(component, view, R.layout.activity_add_grouping);
  }
}
