/*
 * Abstract binding for the activity_device_map layout that holds fifteen view references, among
 * them a BelvirexMapWebView, several ConstraintLayout and RelativeLayout containers, image views
 * and text views. It declares no bindable variables, so it has no setters and only passes
 * _localFieldCount to the base class. The static inflate overloads call
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads attach to an
 * existing view tree. Overloads without a component use DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated variants.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.map.BelvirexMapWebView;

public abstract class ActivityDeviceMapBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imgvNavigation;

  @NonNull
  public final ImageView imvLocation;

  /**
   * A public field despite the m prefix. It holds the project's BelvirexMapWebView from the layout.
   */
  @NonNull
  public final BelvirexMapWebView mMapWebView;

  @NonNull
  public final ImageView returnBack;

  @NonNull
  public final RelativeLayout rlBottomView;

  @NonNull
  public final ConstraintLayout rlLocation;

  @NonNull
  public final ConstraintLayout rlNavigation;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationDetail;

  @NonNull
  public final TextView tvLocationTitle;

  @NonNull
  public final TextView tvNavigation;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters come in alphabetical order of field name, and an implementation must pass the
   * mapped views in exactly this order, since the many view types make a mismatch easy to miss.
   */
  public ActivityDeviceMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgvNavigation, ImageView imvLocation, BelvirexMapWebView mMapWebView,
      ImageView returnBack, RelativeLayout rlBottomView, ConstraintLayout rlLocation,
      ConstraintLayout rlNavigation, RelativeLayout rlToolbar, TextView titleTv, TextView tvDistance,
      TextView tvLocation, TextView tvLocationDetail, TextView tvLocationTitle,
      TextView tvNavigation, TextView tvTime) {
    // The base constructor receives the root and the observed-field count before any view
    // reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgvNavigation = imgvNavigation;
    this.imvLocation = imvLocation;
    this.mMapWebView = mMapWebView;
    this.returnBack = returnBack;
    this.rlBottomView = rlBottomView;
    this.rlLocation = rlLocation;
    this.rlNavigation = rlNavigation;
    this.rlToolbar = rlToolbar;
    this.titleTv = titleTv;
    this.tvDistance = tvDistance;
    this.tvLocation = tvLocation;
    this.tvLocationDetail = tvLocationDetail;
    this.tvLocationTitle = tvLocationTitle;
    this.tvNavigation = tvNavigation;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ActivityDeviceMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and attachToRoot false return a detached root without parent layout params.
    return ViewDataBinding.<ActivityDeviceMapBinding>inflateInternal(inflater, R.layout.activity_device_map, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityDeviceMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated tree becomes a child of root; otherwise root only shapes
    // the layout params.
    return ViewDataBinding.<ActivityDeviceMapBinding>inflateInternal(inflater, R.layout.activity_device_map, root, attachToRoot, bindingComponent);
  }

  public static ActivityDeviceMapBinding bind(@NonNull View view) {
    // Binds a view tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceMapBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the view having been inflated from activity_device_map.
    return (ActivityDeviceMapBinding)bind(bindingComponent, view, R.layout.activity_device_map);
  }
}
