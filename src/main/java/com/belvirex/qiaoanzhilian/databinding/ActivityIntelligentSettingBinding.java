/*
 * Declares the typed binding for the activity_intelligent_setting layout: 31 final references set
 * once by the constructor, and three @Bindable boolean variables. Two of those references,
 * networkErrorLayout and titleInclude, are bindings of included layouts, so their inner views are
 * reached through them. Each variable has a concrete getter here and an abstract setter that a
 * concrete subclass must supply. Static inflate and bind factories load or wrap the layout through
 * ViewDataBinding.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.databinding.LoadFailPageBinding;
import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.lib_common_ui.view.CardConstrainLayout;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityIntelligentSettingBinding extends ViewDataBinding {

  @Bindable
  public boolean mSupportArea;

  @Bindable
  public boolean mSupportSensitivity;

  @Bindable
  public boolean mSwitchOpen;

  @NonNull
  public final AppCompatTextView algorithmVersion;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatImageView arrowIcon2;

  @NonNull
  public final AppCompatImageView arrowIcon3;

  @NonNull
  public final ConstraintLayout clFace;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout detectionAreaSetLayout;

  @NonNull
  public final AppCompatTextView detectionAreaSetTv;

  @NonNull
  public final AppCompatTextView extendedUseTv;

  @NonNull
  public final RelativeLayout layoutFace;

  @NonNull
  public final CardConstrainLayout layoutFacePush;

  @NonNull
  public final LinearLayout llGesture;

  @NonNull
  public final AppCompatImageView nameIv;

  @NonNull
  public final AppCompatTextView nameTv;

  /**
   * A binding of an included layout, not a view; its inner views are fields of
   * LoadFailPageBinding.
   */
  @NonNull
  public final LoadFailPageBinding networkErrorLayout;

  @NonNull
  public final AppCompatImageView noDataTopIv;

  @NonNull
  public final AppCompatImageView openSwitchIv;

  @NonNull
  public final AppCompatTextView openSwitchTv;

  @NonNull
  public final RecyclerView rivFace;

  @NonNull
  public final RelativeLayout sensitivitySetLayout;

  @NonNull
  public final AppCompatTextView sensitivitySetTv;

  @NonNull
  public final AppCompatTextView stateTv;

  /**
   * Also an included layout's binding; reach the title views through TitleIncludeWhiteBinding's
   * own fields.
   */
  @NonNull
  public final TitleIncludeWhiteBinding titleInclude;

  @NonNull
  public final AppCompatTextView tvFacePush;

  @NonNull
  public final AppCompatTextView tvFaceTips;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView uninstallAlgorithmTv;

  @NonNull
  public final AppCompatImageView upgradeIcon;

  @NonNull
  public final ConstraintLayout upgradeLayout;

  @NonNull
  public final AppCompatTextView upgradeTv;

  @NonNull
  public final AppCompatTextView validityTv;

  /**
   * Parameters follow alphabetical field order, and the subclass's casts must match it. If they
   * don't, a view lands in the wrong field or a ClassCastException is thrown.
   */
  public ActivityIntelligentSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView algorithmVersion, AppCompatImageView arrowIcon,
      AppCompatImageView arrowIcon2, AppCompatImageView arrowIcon3, ConstraintLayout clFace,
      LinearLayout contentLayout, RelativeLayout detectionAreaSetLayout,
      AppCompatTextView detectionAreaSetTv, AppCompatTextView extendedUseTv,
      RelativeLayout layoutFace, CardConstrainLayout layoutFacePush, LinearLayout llGesture,
      AppCompatImageView nameIv, AppCompatTextView nameTv, LoadFailPageBinding networkErrorLayout,
      AppCompatImageView noDataTopIv, AppCompatImageView openSwitchIv, AppCompatTextView openSwitchTv,
      RecyclerView rivFace, RelativeLayout sensitivitySetLayout, AppCompatTextView sensitivitySetTv,
      AppCompatTextView stateTv, TitleIncludeWhiteBinding titleInclude,
      AppCompatTextView tvFacePush, AppCompatTextView tvFaceTips, AppCompatTextView tvTip,
      AppCompatTextView uninstallAlgorithmTv, AppCompatImageView upgradeIcon,
      ConstraintLayout upgradeLayout, AppCompatTextView upgradeTv, AppCompatTextView validityTv) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.algorithmVersion = algorithmVersion;
    this.arrowIcon = arrowIcon;
    this.arrowIcon2 = arrowIcon2;
    this.arrowIcon3 = arrowIcon3;
    this.clFace = clFace;
    this.contentLayout = contentLayout;
    this.detectionAreaSetLayout = detectionAreaSetLayout;
    this.detectionAreaSetTv = detectionAreaSetTv;
    this.extendedUseTv = extendedUseTv;
    this.layoutFace = layoutFace;
    this.layoutFacePush = layoutFacePush;
    this.llGesture = llGesture;
    this.nameIv = nameIv;
    this.nameTv = nameTv;
    this.networkErrorLayout = networkErrorLayout;
    this.noDataTopIv = noDataTopIv;
    this.openSwitchIv = openSwitchIv;
    this.openSwitchTv = openSwitchTv;
    this.rivFace = rivFace;
    this.sensitivitySetLayout = sensitivitySetLayout;
    this.sensitivitySetTv = sensitivitySetTv;
    this.stateTv = stateTv;
    this.titleInclude = titleInclude;
    this.tvFacePush = tvFacePush;
    this.tvFaceTips = tvFaceTips;
    this.tvTip = tvTip;
    this.uninstallAlgorithmTv = uninstallAlgorithmTv;
    this.upgradeIcon = upgradeIcon;
    this.upgradeLayout = upgradeLayout;
    this.upgradeTv = upgradeTv;
    this.validityTv = validityTv;
  }

  /**
   * Abstract because reacting to a change belongs to the concrete binding; the getter below just
   * returns the last stored value, false before any set.
   */
  public abstract void setSupportArea(boolean supportArea);

  public boolean getSupportArea() {
    return this.mSupportArea;
  }

  /**
   * Same pattern as supportArea: an abstract setter with a plain getter over mSupportSensitivity.
   */
  public abstract void setSupportSensitivity(boolean supportSensitivity);

  public boolean getSupportSensitivity() {
    return this.mSupportSensitivity;
  }

  /**
   * Same pattern again, over mSwitchOpen.
   */
  public abstract void setSwitchOpen(boolean switchOpen);

  public boolean getSwitchOpen() {
    return this.mSwitchOpen;
  }

  @NonNull
  public static ActivityIntelligentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set for the process.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntelligentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout params; attachToRoot decides whether the inflated
    // view is also added to it.
    return ViewDataBinding.<ActivityIntelligentSettingBinding>inflateInternal(inflater, R.layout.activity_intelligent_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntelligentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntelligentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIntelligentSettingBinding>inflateInternal(inflater, R.layout.activity_intelligent_setting, null, false, component);
  }

  public static ActivityIntelligentSettingBinding bind(@NonNull View view) {
    // view must be the root of activity_intelligent_setting; the layout id passed on names the
    // binding expected.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntelligentSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the lookup by this layout id yields this binding type.
    return (ActivityIntelligentSettingBinding)bind(component, view, R.layout.activity_intelligent_setting);
  }
}
