/*
 * Holds typed references to the views of the activity_add_device layout, and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * fields cover three rows (data/4G, Wi-Fi and wired), each with an icon, a title, a description
 * and an arrow. They also cover a panel named for Bluetooth permission, a search area with a
 * RecyclerView, and the nested binding of an included white title bar. Every inflate and bind
 * overload ends in a ViewDataBinding call keyed by R.layout.activity_add_device, so the layout id
 * is fixed here while a subclass does the wiring.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.qiaoanzhilian.R;

/**
 * All fields are final and set once in the constructor; the layout declares no binding variables,
 * so this class only exposes views and the title sub-binding.
 */
public abstract class ActivityAddDeviceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dataDesc;

  @NonNull
  public final AppCompatImageView dataIcon;

  @NonNull
  public final AppCompatTextView dataTitle;

  @NonNull
  public final ConstraintLayout fourGLayout;

  /**
   * The arrow numbers do not follow row order: the slot table in the subclass places iconArrow3
   * among the data row's slots (14-18), iconArrow1 among the Wi-Fi row's (19-23) and iconArrow2
   * among the wired row's (24-28).
   */
  @NonNull
  public final AppCompatImageView iconArrow1;

  @NonNull
  public final AppCompatImageView iconArrow2;

  @NonNull
  public final AppCompatImageView iconArrow3;

  @NonNull
  public final AppCompatImageView imgBleConnect;

  @NonNull
  public final AppCompatImageView imgvBlueLoading;

  @NonNull
  public final LinearLayout linSearchContent;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final RelativeLayout rlList;

  @NonNull
  public final RelativeLayout rlNoBluePermission;

  @NonNull
  public final AppCompatImageView searchImage;

  @NonNull
  public final RecyclerView searchRec;

  @NonNull
  public final RelativeLayout searchRl;

  @NonNull
  public final AppCompatTextView searchText;

  /**
   * This is not a view but the binding of the included title layout; the subclass registers it as
   * a contained binding so its rebinds and lifecycle owner follow this one.
   */
  @NonNull
  public final TitleIncludeWhiteBinding titleLayout;

  @NonNull
  public final AppCompatTextView tvBleConnect;

  @NonNull
  public final AppCompatTextView tvSearchTip;

  @NonNull
  public final AppCompatTextView wifiDesc;

  @NonNull
  public final AppCompatImageView wifiIcon;

  @NonNull
  public final ConstraintLayout wifiLayout;

  @NonNull
  public final AppCompatTextView wifiTitle;

  @NonNull
  public final AppCompatTextView wiredDesc;

  @NonNull
  public final AppCompatImageView wiredIcon;

  @NonNull
  public final ConstraintLayout wiredLayout;

  @NonNull
  public final AppCompatTextView wiredTitle;

  /**
   * Takes views already resolved by the subclass and only stores them; _localFieldCount is the
   * number of observable slots the parent tracks, which the subclass passes as 1 for the title
   * binding.
   */
  public ActivityAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView dataDesc, AppCompatImageView dataIcon, AppCompatTextView dataTitle,
      ConstraintLayout fourGLayout, AppCompatImageView iconArrow1, AppCompatImageView iconArrow2,
      AppCompatImageView iconArrow3, AppCompatImageView imgBleConnect,
      AppCompatImageView imgvBlueLoading, LinearLayout linSearchContent, LinearLayout llLayout,
      RelativeLayout rlList, RelativeLayout rlNoBluePermission, AppCompatImageView searchImage,
      RecyclerView searchRec, RelativeLayout searchRl, AppCompatTextView searchText,
      TitleIncludeWhiteBinding titleLayout, AppCompatTextView tvBleConnect,
      AppCompatTextView tvSearchTip, AppCompatTextView wifiDesc, AppCompatImageView wifiIcon,
      ConstraintLayout wifiLayout, AppCompatTextView wifiTitle, AppCompatTextView wiredDesc,
      AppCompatImageView wiredIcon, ConstraintLayout wiredLayout, AppCompatTextView wiredTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataDesc = dataDesc;
    this.dataIcon = dataIcon;
    this.dataTitle = dataTitle;
    this.fourGLayout = fourGLayout;
    this.iconArrow1 = iconArrow1;
    this.iconArrow2 = iconArrow2;
    this.iconArrow3 = iconArrow3;
    this.imgBleConnect = imgBleConnect;
    this.imgvBlueLoading = imgvBlueLoading;
    this.linSearchContent = linSearchContent;
    this.llLayout = llLayout;
    this.rlList = rlList;
    this.rlNoBluePermission = rlNoBluePermission;
    this.searchImage = searchImage;
    this.searchRec = searchRec;
    this.searchRl = searchRl;
    this.searchText = searchText;
    this.titleLayout = titleLayout;
    this.tvBleConnect = tvBleConnect;
    this.tvSearchTip = tvSearchTip;
    this.wifiDesc = wifiDesc;
    this.wifiIcon = wifiIcon;
    this.wifiLayout = wifiLayout;
    this.wifiTitle = wifiTitle;
    this.wiredDesc = wiredDesc;
    this.wiredIcon = wiredIcon;
    this.wiredLayout = wiredLayout;
    this.wiredTitle = wiredTitle;
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default DataBindingComponent, which stays null unless
    // one was set through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot false, root
    // only supplies layout params and the returned root is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Lets the caller choose the component; inflateInternal inflates R.layout.activity_add_device
    // and returns the binding made for it, cast to this type.
    return (ActivityAddDeviceBinding)ViewDataBinding.<ActivityAddDeviceBinding>inflateInternal(inflater, R.layout.activity_add_device, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as passing a null root with attachToRoot false, so the inflated view comes back
    // detached.
    return (ActivityAddDeviceBinding)ViewDataBinding.<ActivityAddDeviceBinding>inflateInternal(inflater, R.layout.activity_add_device, null, false, component);
  }

  public static ActivityAddDeviceBinding bind(@NonNull View view) {
    // Wraps a view that was inflated from this layout by other means, such as setContentView,
    // using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here is what ties the view to this binding class, so the view must be
    // the root of activity_add_device.
    return (ActivityAddDeviceBinding)bind(component, view, R.layout.activity_add_device);
  }
}
