/*
 * Exposes the activity_face_push_setting layout as typed view fields plus two boolean binding
 * variables, noData and networkError. Callers get an instance from inflate, which inflates this
 * layout through ViewDataBinding, or from bind on a root that is already inflated. In both cases
 * ActivityFacePushSettingBindingImpl supplies the views to this constructor and implements the two
 * setters, which store the value and schedule view updates. The getters only return the stored
 * field.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.view.TitleBar;
import com.belvirex.qiaoanzhilian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityFacePushSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivNoData;

  @NonNull
  public final LinearLayout loadFailPageLayout;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final AppCompatTextView refreshPageTv;

  @NonNull
  public final RecyclerView rvFace;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAllClose;

  @NonNull
  public final AppCompatTextView tvAllOpen;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * Holds the last value given to setNoData. The field is public, so writing it directly skips the
   * dirty bit and the rebind that the setter triggers, and the views keep their old state.
   */
  @Bindable
  public boolean mNoData;

  @Bindable
  public boolean mNetworkError;

  /**
   * Each view argument is stored exactly as given, so callers must keep this order. Several
   * arguments share the type AppCompatTextView, so a swapped pair still compiles but points a
   * field at the wrong view. _localFieldCount goes to ViewDataBinding for tracking observable
   * fields.
   */
  public ActivityFacePushSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivNoData, LinearLayout loadFailPageLayout, SmartRefreshLayout refresh,
      AppCompatTextView refreshPageTv, RecyclerView rvFace, TitleBar titleBar,
      AppCompatTextView tvAllClose, AppCompatTextView tvAllOpen, AppCompatTextView tvSave,
      AppCompatTextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoData = ivNoData;
    this.loadFailPageLayout = loadFailPageLayout;
    this.refresh = refresh;
    this.refreshPageTv = refreshPageTv;
    this.rvFace = rvFace;
    this.titleBar = titleBar;
    this.tvAllClose = tvAllClose;
    this.tvAllOpen = tvAllOpen;
    this.tvSave = tvSave;
    this.tvTips = tvTips;
  }

  /**
   * The subclass implementation stores the value, marks it dirty and requests a rebind. getNoData
   * below only reads the stored field.
   */
  public abstract void setNoData(boolean NoData);

  public boolean getNoData() {
    return this.mNoData;
  }

  public abstract void setNetworkError(boolean NetworkError);

  public boolean getNetworkError() {
    return this.mNetworkError;
  }

  /**
   * Uses the app-wide default DataBindingComponent. With a non-null root and attachToRoot false,
   * root only supplies layout parameters, following the LayoutInflater rules.
   */
  @NonNull
  public static ActivityFacePushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFacePushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the next one, where ViewDataBinding.inflateInternal
   * inflates activity_face_push_setting and returns the binding for its root.
   */
  @Deprecated
  @NonNull
  public static ActivityFacePushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFacePushSettingBinding>inflateInternal(inflater, R.layout.activity_face_push_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFacePushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFacePushSettingBinding>inflateInternal(inflater, R.layout.activity_face_push_setting, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_face_push_setting, using the default component.
   */
  public static ActivityFacePushSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFacePushSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id so the view can be matched to it, then narrows the general
    // ViewDataBinding result to this type.
    return (ActivityFacePushSettingBinding)bind(component, view, R.layout.activity_face_push_setting);
  }
}
