/*
 * Declares the view handles and the bindable step number for the doorbell installation guide
 * screen, plus static factories that inflate or bind that layout. The title bar is held as a
 * nested binding rather than a plain view. Overloads without a component pass DataBindingUtil's
 * default component to the ones taking it, and all of them end in inflateInternal or bind on the
 * same layout resource. The step is read here through getStep, while the subclass implements
 * setStep and decides what a change updates.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityDoorbellInstallStepOneBinding extends ViewDataBinding {
  /**
   * Held as the nested binding of the included title layout, so that layout's own bindings and
   * lifecycle can be driven through this object.
   */
  @NonNull
  public final TitleIncludeWhiteBinding includeTitle;

  @NonNull
  public final AppCompatImageView ivDoorBellGuideFirstStep;

  @NonNull
  public final AppCompatImageView ivDoorBellGuideFourthStep;

  @NonNull
  public final AppCompatImageView ivDoorBellGuideSecondStep;

  @NonNull
  public final AppCompatImageView ivDoorBellGuideThirdStep;

  @NonNull
  public final AppCompatImageView ivDoorBellGuideThirdStep1;

  @NonNull
  public final AppCompatImageView ivDoorBellGuideThirdStep2;

  @NonNull
  public final AppCompatTextView nextStepTv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvSetting;

  @NonNull
  public final AppCompatTextView tvText1;

  @NonNull
  public final AppCompatTextView tvText2;

  /**
   * Current guide step; the subclass compares it with 1, 2 and 3 when choosing which step panel to
   * show.
   */
  @Bindable
  public int mStep;

  /**
   * Stores the resolved views once; the fields are final, so an instance never switches to another
   * layout's views.
   */
  public ActivityDoorbellInstallStepOneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleIncludeWhiteBinding includeTitle,
      AppCompatImageView ivDoorBellGuideFirstStep, AppCompatImageView ivDoorBellGuideFourthStep,
      AppCompatImageView ivDoorBellGuideSecondStep, AppCompatImageView ivDoorBellGuideThirdStep,
      AppCompatImageView ivDoorBellGuideThirdStep1, AppCompatImageView ivDoorBellGuideThirdStep2,
      AppCompatTextView nextStepTv, ScrollView scrollView, AppCompatTextView tvSetting,
      AppCompatTextView tvText1, AppCompatTextView tvText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.ivDoorBellGuideFirstStep = ivDoorBellGuideFirstStep;
    this.ivDoorBellGuideFourthStep = ivDoorBellGuideFourthStep;
    this.ivDoorBellGuideSecondStep = ivDoorBellGuideSecondStep;
    this.ivDoorBellGuideThirdStep = ivDoorBellGuideThirdStep;
    this.ivDoorBellGuideThirdStep1 = ivDoorBellGuideThirdStep1;
    this.ivDoorBellGuideThirdStep2 = ivDoorBellGuideThirdStep2;
    this.nextStepTv = nextStepTv;
    this.scrollView = scrollView;
    this.tvSetting = tvSetting;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
  }

  public abstract void setStep(int step);

  public int getStep() {
    return mStep;
  }

  /**
   * root and attachToRoot keep their usual LayoutInflater meaning, and the default binding
   * component is supplied.
   */
  @NonNull
  public static ActivityDoorbellInstallStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDoorbellInstallStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is detached until the
   * caller adds it.
   */
  @Deprecated
  @NonNull
  public static ActivityDoorbellInstallStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDoorbellInstallStepOneBinding>inflateInternal(inflater, R.layout.activity_doorbell_install_step_one, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDoorbellInstallStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDoorbellInstallStepOneBinding>inflateInternal(inflater, R.layout.activity_doorbell_install_step_one, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view inflated from activity_doorbell_install_step_one instead of creating a
   * new one.
   */
  public static ActivityDoorbellInstallStepOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoorbellInstallStepOneBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDoorbellInstallStepOneBinding)bind(component, view, R.layout.activity_doorbell_install_step_one);
  }
}
