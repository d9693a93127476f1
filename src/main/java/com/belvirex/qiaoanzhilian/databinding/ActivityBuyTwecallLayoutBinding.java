/*
 * Base binding for activity_buy_twecall_layout: six final view fields, filled once by the
 * constructor, plus static factories that either inflate the layout or bind an already-inflated
 * view through the default binding component. No layout variables are declared, so these fields
 * make up the binding's whole surface.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/** Holds the views of activity_buy_twecall_layout that have ids (TweCallBuyActivity). */
public abstract class ActivityBuyTwecallLayoutBinding extends ViewDataBinding {
  /**
   * Like every field here, it is set once in the constructor and never reassigned; the Impl
   * supplies it from its bindings array.
   */
  @NonNull
  public final ImageView agreeSwitchView;

  @NonNull
  public final TextView btnBuyTv;

  @NonNull
  public final ImageView cameraIv;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvBuyTwecallConfirm;

  @NonNull
  public final TextView tvBuyTwecallDeviceName;

  /**
   * Takes the views in a fixed positional order, and a subclass must pass them in exactly this
   * order: four parameters share the TextView type, so a swap would still compile.
   */
  protected ActivityBuyTwecallLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView agreeSwitchView, TextView btnBuyTv, ImageView cameraIv, TextView textView3,
      TextView tvBuyTwecallConfirm, TextView tvBuyTwecallDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeSwitchView = agreeSwitchView;
    this.btnBuyTv = btnBuyTv;
    this.cameraIv = cameraIv;
    this.textView3 = textView3;
    this.tvBuyTwecallConfirm = tvBuyTwecallConfirm;
    this.tvBuyTwecallDeviceName = tvBuyTwecallDeviceName;
  }

  @NonNull
  public static ActivityBuyTwecallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityBuyTwecallLayoutBinding>inflateInternal(inflater, R.layout.activity_buy_twecall_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBuyTwecallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params from the root XML element are not applied until the caller
    // adds the view to a parent.
    return inflate(inflater, null, false);
  }

  public static ActivityBuyTwecallLayoutBinding bind(@NonNull View view) {
    // Looks up the binding for the given view by this layout id and casts the result to this type.
    return (ActivityBuyTwecallLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_buy_twecall_layout);
  }
}
