/*
 * Wraps the inflated edit-name layout in four final references (an image view, the text field, the
 * nested title binding and the save text view) plus one boolean that callers push in through
 * setInput. The static inflate and bind methods go through the data binding library's default
 * component, which builds the concrete subclass registered for this layout id.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/** Base binding for R.layout.activity_edit_grouping_name: edits a group's name; one bindable boolean, input. */
public abstract class ActivityEditGroupingNameBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView deleteIv;

  @NonNull
  public final android.widget.EditText etGroupingName;

  @NonNull
  public final com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding title;

  @NonNull
  public final android.widget.TextView tvSave;

  @Bindable
  protected boolean mInput;

  protected ActivityEditGroupingNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView deleteIv,
      android.widget.EditText etGroupingName,
      com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding title,
      android.widget.TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIv = deleteIv;
    this.etGroupingName = etGroupingName;
    this.title = title;
    this.tvSave = tvSave;
  }

  /**
   * Implemented by the subclass, which stores the value, marks it dirty and schedules a rebind;
   * getInput only echoes mInput, which stays false until first set.
   */
  public abstract void setInput(boolean input);

  public boolean getInput() {
    return mInput;
  }

  @NonNull
  public static ActivityEditGroupingNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the inflated root and the view
    // is not added to it.
    return (ActivityEditGroupingNameBinding)ViewDataBinding.<ActivityEditGroupingNameBinding>inflateInternal(inflater, R.layout.activity_edit_grouping_name, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditGroupingNameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root with attachToRoot false gives a root view with no parent and no container layout
    // params.
    return inflate(inflater, null, false);
  }

  public static ActivityEditGroupingNameBinding bind(@NonNull View view) {
    // The view must be the root of an activity_edit_grouping_name hierarchy for the lookup to
    // yield this binding type.
    return (ActivityEditGroupingNameBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_edit_grouping_name);
  }
}
