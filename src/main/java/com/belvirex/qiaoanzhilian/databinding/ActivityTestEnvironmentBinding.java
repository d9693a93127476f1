/*
 * Holds direct references to the views of the activity_test_environment layout, so an activity can
 * reach them without looking each one up by id. A concrete subclass maps the inflated views and
 * hands them to the constructor, which stores each one in a final field that never changes
 * afterwards. Callers get an instance in one of two ways: by inflating the layout through an
 * inflate overload, or by wrapping an already inflated view with bind. The overloads without a
 * component argument fetch DataBindingUtil's default component and forward to the ones that take
 * one, so both routes end in ViewDataBinding helpers.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.TitleBar;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.weight.NonScrollableRecyclerView;

public abstract class ActivityTestEnvironmentBinding extends ViewDataBinding {
  /**
   * One of two NonScrollableRecyclerView fields. The ad-prefixed fields (etAdPath, tvAdHeader,
   * tvAdAdd and so on) repeat the main set, such as etMainPath, tvHeader and tvAdd, field for
   * field.
   */
  @NonNull
  public final NonScrollableRecyclerView adRlvHeader;

  @NonNull
  public final AppCompatImageView btnTLog;

  @NonNull
  public final ConstraintLayout clAdService;

  @NonNull
  public final ConstraintLayout clMainService;

  @NonNull
  public final AppCompatEditText etAdPath;

  @NonNull
  public final AppCompatEditText etMainPath;

  @NonNull
  public final AppCompatImageView ivHttpEncrypt;

  @NonNull
  public final AppCompatImageView ivRtcDump;

  /**
   * Declared as a text view even though its prefix matches the image views around it, so callers
   * must treat it as an AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView ivRtcRestart;

  @NonNull
  public final AppCompatImageView ivRtcTest;

  @NonNull
  public final AppCompatImageView ivSwitch;

  /**
   * Typed as plain View, so only View methods are reachable through this field without a cast. The
   * same holds for line1, line2, rtcBottom and viewEnable.
   */
  @NonNull
  public final View layoutRtc;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final AppCompatImageView nakedFlowIv;

  @NonNull
  public final RelativeLayout nakedFlowRl;

  @NonNull
  public final NonScrollableRecyclerView rlvHeader;

  @NonNull
  public final View rtcBottom;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RelativeLayout tutkLogLayout;

  @NonNull
  public final AppCompatTextView tvAdAdd;

  @NonNull
  public final AppCompatTextView tvAdEdit;

  @NonNull
  public final AppCompatTextView tvAdEnvironmentName;

  @NonNull
  public final AppCompatTextView tvAdHeader;

  @NonNull
  public final AppCompatTextView tvAdPath;

  @NonNull
  public final AppCompatTextView tvAdSwitch;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvEnvironmentName;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvHttpEncrypt;

  @NonNull
  public final AppCompatTextView tvMainPath;

  @NonNull
  public final AppCompatTextView tvRtcDump;

  @NonNull
  public final AppCompatTextView tvRtcTest;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvSwitch;

  @NonNull
  public final View viewEnable;

  /**
   * Takes the superclass arguments, then one view per field in alphabetical field order. A
   * subclass must pass the views in exactly this order, because swapping two arguments of the same
   * type, such as two AppCompatTextView ones, compiles without error and binds the wrong view.
   */
  public ActivityTestEnvironmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NonScrollableRecyclerView adRlvHeader, AppCompatImageView btnTLog,
      ConstraintLayout clAdService, ConstraintLayout clMainService, AppCompatEditText etAdPath,
      AppCompatEditText etMainPath, AppCompatImageView ivHttpEncrypt,
      AppCompatImageView ivRtcDump, AppCompatTextView ivRtcRestart, AppCompatImageView ivRtcTest,
      AppCompatImageView ivSwitch, View layoutRtc, View line1, View line2,
      AppCompatImageView nakedFlowIv, RelativeLayout nakedFlowRl,
      NonScrollableRecyclerView rlvHeader, View rtcBottom, TitleBar titleBar,
      RelativeLayout tutkLogLayout, AppCompatTextView tvAdAdd, AppCompatTextView tvAdEdit,
      AppCompatTextView tvAdEnvironmentName, AppCompatTextView tvAdHeader,
      AppCompatTextView tvAdPath, AppCompatTextView tvAdSwitch, AppCompatTextView tvAdd,
      AppCompatTextView tvEdit, AppCompatTextView tvEnvironmentName,
      AppCompatTextView tvHeader, AppCompatTextView tvHttpEncrypt,
      AppCompatTextView tvMainPath, AppCompatTextView tvRtcDump, AppCompatTextView tvRtcTest,
      AppCompatTextView tvSave, AppCompatTextView tvSwitch, View viewEnable) {
    // Java requires the superclass call first. ViewDataBinding keeps the root view and the
    // component from it before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.adRlvHeader = adRlvHeader;
    this.btnTLog = btnTLog;
    this.clAdService = clAdService;
    this.clMainService = clMainService;
    this.etAdPath = etAdPath;
    this.etMainPath = etMainPath;
    this.ivHttpEncrypt = ivHttpEncrypt;
    this.ivRtcDump = ivRtcDump;
    this.ivRtcRestart = ivRtcRestart;
    this.ivRtcTest = ivRtcTest;
    this.ivSwitch = ivSwitch;
    this.layoutRtc = layoutRtc;
    this.line1 = line1;
    this.line2 = line2;
    this.nakedFlowIv = nakedFlowIv;
    this.nakedFlowRl = nakedFlowRl;
    this.rlvHeader = rlvHeader;
    this.rtcBottom = rtcBottom;
    this.titleBar = titleBar;
    this.tutkLogLayout = tutkLogLayout;
    this.tvAdAdd = tvAdAdd;
    this.tvAdEdit = tvAdEdit;
    this.tvAdEnvironmentName = tvAdEnvironmentName;
    this.tvAdHeader = tvAdHeader;
    this.tvAdPath = tvAdPath;
    this.tvAdSwitch = tvAdSwitch;
    this.tvAdd = tvAdd;
    this.tvEdit = tvEdit;
    this.tvEnvironmentName = tvEnvironmentName;
    this.tvHeader = tvHeader;
    this.tvHttpEncrypt = tvHttpEncrypt;
    this.tvMainPath = tvMainPath;
    this.tvRtcDump = tvRtcDump;
    this.tvRtcTest = tvRtcTest;
    this.tvSave = tvSave;
    this.tvSwitch = tvSwitch;
    this.viewEnable = viewEnable;
  }

  /**
   * Uses the default component. With attachToRoot true the inflated views are also added to root;
   * the binding is returned either way.
   */
  @NonNull
  public static ActivityTestEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. The component given here goes unchanged to inflateInternal together with
   * this layout's id.
   */
  @Deprecated
  @NonNull
  public static ActivityTestEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestEnvironmentBinding>inflateInternal(inflater, R.layout.activity_test_environment, root, attachToRoot, component);
  }

  /**
   * For use without a parent: the layout is inflated with a null root and attachToRoot false
   * through the two-argument overload.
   */
  @NonNull
  public static ActivityTestEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTestEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTestEnvironmentBinding>inflateInternal(inflater, R.layout.activity_test_environment, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one, using the default
   * component.
   */
  public static ActivityTestEnvironmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout's id and casts the result to this type.
   */
  @Deprecated
  public static ActivityTestEnvironmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTestEnvironmentBinding)bind(component, view, R.layout.activity_test_environment);
  }
}
