/*
 * Abstract data-binding base for activity_lock_intelligent_algorithm that exposes seven views from
 * that layout and declares no variables, so it has no setters and holds no state for expressions.
 * The implementing subclass locates the views and passes them to the constructor, and callers get
 * an instance from inflate or bind.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.belvirex.qiaoanzhilian.R;

/**
 * Typed view holder for activity_lock_intelligent_algorithm: the three detection rows and their switches.
 */
public abstract class ActivityLockIntelligentAlgorithmBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llChildDetection;

  @NonNull
  public final android.widget.LinearLayout llPackageDetection;

  @NonNull
  public final android.widget.LinearLayout llPeopleDetection;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat main;

  /**
   * The three v* fields are plain View, so code that needs a concrete widget's API must cast, and
   * a wrong cast fails only at run time.
   */
  @NonNull
  public final android.view.View vChildDetection;

  @NonNull
  public final android.view.View vPackageDetection;

  @NonNull
  public final android.view.View vPeopleDetection;

  /**
   * Arguments must arrive in field order; the three LinearLayout rows passed in the wrong order
   * would compile but point each field at a different row.
   */
  public ActivityLockIntelligentAlgorithmBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llChildDetection, android.widget.LinearLayout llPackageDetection, android.widget.LinearLayout llPeopleDetection, androidx.appcompat.widget.LinearLayoutCompat main, android.view.View vChildDetection, android.view.View vPackageDetection, android.view.View vPeopleDetection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llChildDetection = llChildDetection;
    this.llPackageDetection = llPackageDetection;
    this.llPeopleDetection = llPeopleDetection;
    this.main = main;
    this.vChildDetection = vChildDetection;
    this.vPackageDetection = vPackageDetection;
    this.vPeopleDetection = vPeopleDetection;
  }

  @NonNull
  public static ActivityLockIntelligentAlgorithmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityLockIntelligentAlgorithmBinding>inflateInternal(inflater, R.layout.activity_lock_intelligent_algorithm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLockIntelligentAlgorithmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot false, leaving the new
    // tree detached.
    return ViewDataBinding.<ActivityLockIntelligentAlgorithmBinding>inflateInternal(inflater, R.layout.activity_lock_intelligent_algorithm, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLockIntelligentAlgorithmBinding bind(@NonNull View view) {
    return (ActivityLockIntelligentAlgorithmBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_lock_intelligent_algorithm);
  }
}
