/*
 * Holds typed references to the fill-light settings screen's views and its included title binding,
 * and offers static factories that inflate or bind layout activity_fill_light_setting. Each field
 * is set once by the constructor, from arguments that a subclass supplies in a fixed order. The
 * overloads without a component delegate to the ones that take a component, passing
 * DataBindingUtil's default component.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.qiaoanzhilian.R;

/**
 * Abstract: a concrete subclass must map the view tree and call the constructor with every view
 * already resolved.
 */
public abstract class ActivityFillLightSettingBinding extends ViewDataBinding {
  /**
   * Container for the auto mode option; the subclass takes it from slot 10 of its bindings array.
   */
  @NonNull
  public final ConstraintLayout clFillLightModeAuto;

  @NonNull
  public final ConstraintLayout clFillLightModeClose;

  @NonNull
  public final ConstraintLayout clFillLightModeDetect;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView211;

  /**
   * Binding of the included title_include_white layout rather than a view; the subclass registers
   * it as local field 0 so that its changes reach this binding.
   */
  @NonNull
  public final TitleIncludeWhiteBinding include2;

  @NonNull
  public final AppCompatImageView ivBadCase1Day;

  @NonNull
  public final AppCompatImageView ivBadCase1Night;

  @NonNull
  public final AppCompatImageView ivBadCase2Day;

  @NonNull
  public final AppCompatImageView ivBadCase2Night;

  @NonNull
  public final AppCompatImageView ivGoodDay;

  @NonNull
  public final AppCompatImageView ivGoodNight;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvAttention1;

  @NonNull
  public final TextView tvAttention2;

  @NonNull
  public final TextView tvAttentionTips;

  @NonNull
  public final TextView tvBlackLightModeTimeOpenDes;

  @NonNull
  public final TextView tvFillLightModeAuto;

  @NonNull
  public final TextView tvFillLightModeAutoDes;

  @NonNull
  public final TextView tvFillLightModeClose;

  @NonNull
  public final TextView tvFillLightModeCloseDes;

  @NonNull
  public final TextView tvFillLightModeTimeOpen;

  @NonNull
  public final TextView tvGoodCompare;

  @NonNull
  public final TextView tvGoodDay;

  /**
   * The only text field typed as AppCompatTextView, which matches the cast the subclass applies to
   * its slot.
   */
  @NonNull
  public final AppCompatTextView tvMode2;

  @NonNull
  public final TextView txNightVisionCase2;

  @NonNull
  public final TextView txNightVisionCase3;

  @NonNull
  public final TextView txNightVisionNoNormCompare;

  @NonNull
  public final TextView txNightVisionNoNormCompare2;

  /**
   * Parameters are positional and must match the subclass's argument list one for one;
   * _localFieldCount tells the base class how many observable fields to track, and the subclass
   * passes 1.
   */
  public ActivityFillLightSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFillLightModeAuto, ConstraintLayout clFillLightModeClose,
      ConstraintLayout clFillLightModeDetect, ImageView imageView2, ImageView imageView21,
      ImageView imageView211, TitleIncludeWhiteBinding include2, AppCompatImageView ivBadCase1Day,
      AppCompatImageView ivBadCase1Night, AppCompatImageView ivBadCase2Day,
      AppCompatImageView ivBadCase2Night, AppCompatImageView ivGoodDay,
      AppCompatImageView ivGoodNight, TextView tvAttention, TextView tvAttention1,
      TextView tvAttention2, TextView tvAttentionTips, TextView tvBlackLightModeTimeOpenDes,
      TextView tvFillLightModeAuto, TextView tvFillLightModeAutoDes, TextView tvFillLightModeClose,
      TextView tvFillLightModeCloseDes, TextView tvFillLightModeTimeOpen, TextView tvGoodCompare,
      TextView tvGoodDay, AppCompatTextView tvMode2, TextView txNightVisionCase2,
      TextView txNightVisionCase3, TextView txNightVisionNoNormCompare,
      TextView txNightVisionNoNormCompare2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFillLightModeAuto = clFillLightModeAuto;
    this.clFillLightModeClose = clFillLightModeClose;
    this.clFillLightModeDetect = clFillLightModeDetect;
    this.imageView2 = imageView2;
    this.imageView21 = imageView21;
    this.imageView211 = imageView211;
    this.include2 = include2;
    this.ivBadCase1Day = ivBadCase1Day;
    this.ivBadCase1Night = ivBadCase1Night;
    this.ivBadCase2Day = ivBadCase2Day;
    this.ivBadCase2Night = ivBadCase2Night;
    this.ivGoodDay = ivGoodDay;
    this.ivGoodNight = ivGoodNight;
    this.tvAttention = tvAttention;
    this.tvAttention1 = tvAttention1;
    this.tvAttention2 = tvAttention2;
    this.tvAttentionTips = tvAttentionTips;
    this.tvBlackLightModeTimeOpenDes = tvBlackLightModeTimeOpenDes;
    this.tvFillLightModeAuto = tvFillLightModeAuto;
    this.tvFillLightModeAutoDes = tvFillLightModeAutoDes;
    this.tvFillLightModeClose = tvFillLightModeClose;
    this.tvFillLightModeCloseDes = tvFillLightModeCloseDes;
    this.tvFillLightModeTimeOpen = tvFillLightModeTimeOpen;
    this.tvGoodCompare = tvGoodCompare;
    this.tvGoodDay = tvGoodDay;
    this.tvMode2 = tvMode2;
    this.txNightVisionCase2 = txNightVisionCase2;
    this.txNightVisionCase3 = txNightVisionCase3;
    this.txNightVisionNoNormCompare = txNightVisionNoNormCompare;
    this.txNightVisionNoNormCompare2 = txNightVisionNoNormCompare2;
  }

  @NonNull
  public static ActivityFillLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned binding's root is detached and the caller must
    // attach it, for example through setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFillLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns the matching binding; a null root with
    // attachToRoot false means no layout params come from a parent.
    return ViewDataBinding.<ActivityFillLightSettingBinding>inflateInternal(inflater, R.layout.activity_fill_light_setting, null, false, component);
  }

  @NonNull
  public static ActivityFillLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated view is added to root; with false,
    // root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFillLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFillLightSettingBinding>inflateInternal(inflater, R.layout.activity_fill_light_setting, root, attachToRoot, component);
  }

  /**
   * Binds an existing view that was inflated from activity_fill_light_setting, using the default
   * component.
   */
  public static ActivityFillLightSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFillLightSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id on the given view, and the cast
    // narrows the result to this type.
    return (ActivityFillLightSettingBinding)bind(component, view, R.layout.activity_fill_light_setting);
  }
}
