/*
 * Abstract binding for the video-call layout that holds the included title binding, two list
 * views, four text views and one bindable flag. The static bind and inflate methods resolve the
 * default component from DataBindingUtil when none is given. They then bind or inflate
 * R.layout.activity_video_call and cast the result to this type. Writes to the flag go through the
 * abstract setter, which a subclass implements, and the getter reads the field directly.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityVideoCallBinding extends ViewDataBinding {
  /**
   * Child binding for the included title layout, not a plain view.
   */
  @NonNull
  public final TitleIncludeWhiteBinding layoutHead;

  @NonNull
  public final ListView listviewAccounts1;

  @NonNull
  public final ListView listviewAccounts2;

  @NonNull
  public final TextView tvKey1;

  @NonNull
  public final TextView tvKey2;

  @NonNull
  public final TextView tvModify1;

  @NonNull
  public final TextView tvModify2;

  /**
   * Set through setIsCustomImages, which the subclass implements; like any boolean field it starts
   * false.
   */
  @Bindable
  public boolean mIsCustomImages;

  public ActivityVideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleIncludeWhiteBinding layoutHead, ListView listviewAccounts1, ListView listviewAccounts2,
      TextView tvKey1, TextView tvKey2, TextView tvModify1, TextView tvModify2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHead = layoutHead;
    this.listviewAccounts1 = listviewAccounts1;
    this.listviewAccounts2 = listviewAccounts2;
    this.tvKey1 = tvKey1;
    this.tvKey2 = tvKey2;
    this.tvModify1 = tvModify1;
    this.tvModify2 = tvModify2;
  }

  public static ActivityVideoCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Abstract, so the concrete binding decides how a new value is stored and whether any view is
   * refreshed.
   */
  public abstract void setIsCustomImages(boolean isCustomImages);

  /**
   * Returns the field as it stands, with no lock and no pending-binding check.
   */
  public boolean getIsCustomImages() {
    return mIsCustomImages;
  }

  @Deprecated
  public static ActivityVideoCallBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVideoCallBinding)bind(component, view, R.layout.activity_video_call);
  }

  @Deprecated
  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityVideoCallBinding)inflateInternal(inflater, R.layout.activity_video_call, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root view gets no layout params from a container and the
   * caller must attach it.
   */
  @Deprecated
  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityVideoCallBinding)inflateInternal(inflater, R.layout.activity_video_call, null, false, component);
  }
}
