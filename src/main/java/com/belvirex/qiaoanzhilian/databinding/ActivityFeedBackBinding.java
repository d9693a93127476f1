/*
 * Exposes the activity_feed_back layout as typed, final view fields, with the title area held as a
 * nested TitleIncludeWhiteBinding instead of individual views. No binding variables are declared,
 * so this class gives access to views but has no values to push into them. Instances come from
 * inflate, which inflates the layout through ViewDataBinding, or from bind on a root that is
 * already inflated. In both paths a subclass constructor passes every view to the constructor
 * here.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.weight.NonScrollableRecyclerView;

/**
 * Every field is assigned once in the constructor and is final, so it refers to the same view for
 * the life of the binding.
 */
public abstract class ActivityFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final Button btnToOpen;

  @NonNull
  public final RelativeLayout cacheOpenLayout;

  /**
   * The only editable text view among the fields. Its content has to be read from the widget,
   * since no binding variable mirrors it.
   */
  @NonNull
  public final AppCompatEditText describeET;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgTimeArrow;

  @NonNull
  public final AppCompatImageView imgTypeArrow;

  @NonNull
  public final AppCompatImageView imgTypeDeviceArrow;

  @NonNull
  public final AppCompatImageView mSelectImgV;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlDescribe;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final RelativeLayout rlLog;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final RelativeLayout rlTimeSelect;

  @NonNull
  public final RelativeLayout rlType;

  @NonNull
  public final RelativeLayout rlTypeAdviceSelect;

  @NonNull
  public final RelativeLayout rlTypeDevice;

  @NonNull
  public final RelativeLayout rlTypeSelect;

  /**
   * Typed as the app's NonScrollableRecyclerView, so callers get that subclass without a cast.
   */
  @NonNull
  public final NonScrollableRecyclerView rvMedia;

  /**
   * A child binding for an included layout, not a View. Its views are reached through
   * titleLayout's own fields, and its root through its getRoot.
   */
  @NonNull
  public final TitleIncludeWhiteBinding titleLayout;

  @NonNull
  public final AppCompatTextView tvDescribe;

  @NonNull
  public final AppCompatTextView tvDescribeCount;

  @NonNull
  public final AppCompatTextView tvDescribeTotal;

  @NonNull
  public final AppCompatTextView tvImage;

  @NonNull
  public final AppCompatTextView tvLog;

  @NonNull
  public final AppCompatTextView tvLogDescribe;

  @NonNull
  public final AppCompatTextView tvMediaCount;

  @NonNull
  public final AppCompatTextView tvMediaTotal;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTimeSelect;

  @NonNull
  public final AppCompatTextView tvType;

  @NonNull
  public final AppCompatTextView tvTypeDevice;

  @NonNull
  public final AppCompatTextView tvTypeDeviceSelect;

  @NonNull
  public final AppCompatTextView tvTypeSelect;

  @NonNull
  public final AppCompatTextView tvWarn;

  /**
   * Parameter order must match the argument order the subclass uses. Many parameters share
   * AppCompatTextView, RelativeLayout or AppCompatImageView, so a misordered argument compiles and
   * silently points a field at the wrong view.
   */
  public ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCommit, Button btnToOpen, RelativeLayout cacheOpenLayout,
      AppCompatEditText describeET, AppCompatImageView imgClose, AppCompatImageView imgTimeArrow,
      AppCompatImageView imgTypeArrow, AppCompatImageView imgTypeDeviceArrow,
      AppCompatImageView mSelectImgV, RelativeLayout rlBottom, RelativeLayout rlDescribe,
      RelativeLayout rlImage, RelativeLayout rlLog, RelativeLayout rlTime,
      RelativeLayout rlTimeSelect, RelativeLayout rlType, RelativeLayout rlTypeAdviceSelect,
      RelativeLayout rlTypeDevice, RelativeLayout rlTypeSelect, NonScrollableRecyclerView rvMedia,
      TitleIncludeWhiteBinding titleLayout, AppCompatTextView tvDescribe,
      AppCompatTextView tvDescribeCount, AppCompatTextView tvDescribeTotal,
      AppCompatTextView tvImage, AppCompatTextView tvLog, AppCompatTextView tvLogDescribe,
      AppCompatTextView tvMediaCount, AppCompatTextView tvMediaTotal, AppCompatTextView tvTime,
      AppCompatTextView tvTimeSelect, AppCompatTextView tvType, AppCompatTextView tvTypeDevice,
      AppCompatTextView tvTypeDeviceSelect, AppCompatTextView tvTypeSelect,
      AppCompatTextView tvWarn) {
    // Registers the component, root and local field count with ViewDataBinding. This runs before
    // any view field is assigned, so the fields are still null while the superclass constructor
    // runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.btnToOpen = btnToOpen;
    this.cacheOpenLayout = cacheOpenLayout;
    this.describeET = describeET;
    this.imgClose = imgClose;
    this.imgTimeArrow = imgTimeArrow;
    this.imgTypeArrow = imgTypeArrow;
    this.imgTypeDeviceArrow = imgTypeDeviceArrow;
    this.mSelectImgV = mSelectImgV;
    this.rlBottom = rlBottom;
    this.rlDescribe = rlDescribe;
    this.rlImage = rlImage;
    this.rlLog = rlLog;
    this.rlTime = rlTime;
    this.rlTimeSelect = rlTimeSelect;
    this.rlType = rlType;
    this.rlTypeAdviceSelect = rlTypeAdviceSelect;
    this.rlTypeDevice = rlTypeDevice;
    this.rlTypeSelect = rlTypeSelect;
    this.rvMedia = rvMedia;
    this.titleLayout = titleLayout;
    this.tvDescribe = tvDescribe;
    this.tvDescribeCount = tvDescribeCount;
    this.tvDescribeTotal = tvDescribeTotal;
    this.tvImage = tvImage;
    this.tvLog = tvLog;
    this.tvLogDescribe = tvLogDescribe;
    this.tvMediaCount = tvMediaCount;
    this.tvMediaTotal = tvMediaTotal;
    this.tvTime = tvTime;
    this.tvTimeSelect = tvTimeSelect;
    this.tvType = tvType;
    this.tvTypeDevice = tvTypeDevice;
    this.tvTypeDeviceSelect = tvTypeDeviceSelect;
    this.tvTypeSelect = tvTypeSelect;
    this.tvWarn = tvWarn;
  }

  /**
   * Uses the default DataBindingComponent. A non-null root with attachToRoot false only lends its
   * layout parameters, while true also adds the inflated view to root.
   */
  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the overload that inflates with no parent, so the result is detached.
   */
  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end here or in the next one. inflateInternal inflates activity_feed_back
   * and returns the binding for its root view.
   */
  @Deprecated
  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedBackBinding>inflateInternal(inflater, R.layout.activity_feed_back, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is detached and carries
   * no parent layout parameters.
   */
  @Deprecated
  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedBackBinding>inflateInternal(inflater, R.layout.activity_feed_back, null, false, component);
  }

  /**
   * For a view already inflated from activity_feed_back, using the default component.
   */
  public static ActivityFeedBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedBackBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the view can be matched to it before a binding is created. The
    // cast then narrows the general ViewDataBinding result to this type.
    return (ActivityFeedBackBinding)bind(component, view, R.layout.activity_feed_back);
  }
}
