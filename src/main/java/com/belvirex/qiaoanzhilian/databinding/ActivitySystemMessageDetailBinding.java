/*
 * Declares typed view references for the system message detail screen and static helpers that
 * inflate that layout or bind it to an existing view. The constructor fills the fields once from
 * views found by the concrete binding class, so callers reach views such as the accept, reject and
 * quit buttons without lookups. Every helper ends in the library's inflateInternal or bind with
 * R.layout.activity_system_message_detail, and the overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * Abstract, so instances come from the concrete binding class; the layout declares no variables,
 * so there are no setters here.
 */
public abstract class ActivitySystemMessageDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnQuit;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llDevState;

  @NonNull
  public final ImageView returnBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvDevState;

  @NonNull
  public final TextView tvMsgDate;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View viewSpace;

  /**
   * Stores each view in its final field; _localFieldCount goes to the superclass, which sizes its
   * change tracking of observable fields by it.
   */
  public ActivitySystemMessageDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnAccept, TextView btnQuit, TextView btnReject,
      ImageView imgCancel, ImageView ivHead, LinearLayout llAction, LinearLayout llDevState,
      ImageView returnBack, RelativeLayout rlTitle, TextView titleTv, TextView tvDevName,
      TextView tvDevState, TextView tvMsgDate, TextView tvMsgTitle, TextView tvTip, View viewSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.btnQuit = btnQuit;
    this.btnReject = btnReject;
    this.imgCancel = imgCancel;
    this.ivHead = ivHead;
    this.llAction = llAction;
    this.llDevState = llDevState;
    this.returnBack = returnBack;
    this.rlTitle = rlTitle;
    this.titleTv = titleTv;
    this.tvDevName = tvDevName;
    this.tvDevState = tvDevState;
    this.tvMsgDate = tvMsgDate;
    this.tvMsgTitle = tvMsgTitle;
    this.tvTip = tvTip;
    this.viewSpace = viewSpace;
  }

  /**
   * Inflates without a parent, so the view is not attached and no parent layout params are
   * applied.
   */
  @NonNull
  public static ActivitySystemMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated view is added to root; the returned binding still
   * refers to the layout's own root.
   */
  @NonNull
  public static ActivitySystemMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed Object and may be null; the library casts it when building the binding.
   */
  @Deprecated
  @NonNull
  public static ActivitySystemMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySystemMessageDetailBinding)inflateInternal(inflater, R.layout.activity_system_message_detail, root, attachToRoot, component);
  }

  /**
   * Same as passing a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivitySystemMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySystemMessageDetailBinding)inflateInternal(inflater, R.layout.activity_system_message_detail, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout rather than inflating a new one.
   */
  public static ActivitySystemMessageDetailBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id lets bind check that the view was inflated from this layout.
   */
  @Deprecated
  public static ActivitySystemMessageDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySystemMessageDetailBinding)bind(component, view, R.layout.activity_system_message_detail);
  }
}
