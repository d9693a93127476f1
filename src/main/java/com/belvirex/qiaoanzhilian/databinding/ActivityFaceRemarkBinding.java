/*
 * Exposes the activity_face_remark layout as typed view fields plus three boolean binding
 * variables: enableDelete, isEdit and networkError. inflate and bind resolve this layout through
 * ViewDataBinding. ActivityFaceRemarkBindingImpl fills the fields through the constructor and
 * implements the setters, while the getters return the stored field.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.view.CircleImageView;
import com.belvirex.lib_common_ui.view.TitleBar;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityFaceRemarkBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivFace;

  @NonNull
  public final RecyclerView rvFace;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvNewRemark;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Last value given to setEnableDelete. The field is public, so a direct write bypasses the
   * setter.
   */
  @Bindable
  public boolean mEnableDelete;

  @Bindable
  public boolean mIsEdit;

  @Bindable
  public boolean mNetworkError;

  /**
   * Parameters are stored in the order received. tvNewRemark and tvTip share a type, so swapping
   * them compiles but binds the wrong views.
   */
  public ActivityFaceRemarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivFace, RecyclerView rvFace, TitleBar titleBar,
      AppCompatTextView tvNewRemark, AppCompatTextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFace = ivFace;
    this.rvFace = rvFace;
    this.titleBar = titleBar;
    this.tvNewRemark = tvNewRemark;
    this.tvTip = tvTip;
  }

  /**
   * In ActivityFaceRemarkBindingImpl, only setIsEdit marks a dirty bit and requests a rebind. Of
   * the three variables, only isEdit changes a view.
   */
  public abstract void setEnableDelete(boolean EnableDelete);

  public boolean getEnableDelete() {
    return this.mEnableDelete;
  }

  public abstract void setIsEdit(boolean IsEdit);

  public boolean getIsEdit() {
    return this.mIsEdit;
  }

  public abstract void setNetworkError(boolean NetworkError);

  public boolean getNetworkError() {
    return this.mNetworkError;
  }

  /**
   * Delegates with the default DataBindingComponent. root and attachToRoot follow the
   * LayoutInflater rules.
   */
  @NonNull
  public static ActivityFaceRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFaceRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the next one. The next one passes no parent and
   * attachToRoot false, which gives a detached root view.
   */
  @Deprecated
  @NonNull
  public static ActivityFaceRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFaceRemarkBinding>inflateInternal(inflater, R.layout.activity_face_remark, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFaceRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFaceRemarkBinding>inflateInternal(inflater, R.layout.activity_face_remark, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_face_remark, using the default component.
   */
  public static ActivityFaceRemarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFaceRemarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the view be matched to this layout, and the cast narrows the result to
    // this type.
    return (ActivityFaceRemarkBinding)bind(component, view, R.layout.activity_face_remark);
  }
}
