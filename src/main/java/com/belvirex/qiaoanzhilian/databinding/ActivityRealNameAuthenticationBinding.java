/*
 * Abstract binding base for activity_real_name_authentication that holds four views and one
 * included title binding, with no variables. ActivityRealNameAuthenticationBindingImpl supplies
 * the concrete views, and the static inflate and bind methods build or wrap the tree and return
 * this base type.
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

/** Base binding for R.layout.activity_real_name_authentication: the SIM (ICCID) real-name screen; views only. */
public abstract class ActivityRealNameAuthenticationBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView goLoadingIv;

  @NonNull
  public final android.widget.FrameLayout goLoadingLayout;

  /**
   * titleLayout is a nested binding for the included title, not a View; its views are reached
   * through its own fields and its root through getRoot().
   */
  @NonNull
  public final com.belvirex.lib_common_ui.databinding.TitleLayoutWhiteBinding titleLayout;

  @NonNull
  public final android.widget.TextView tvCopy;

  @NonNull
  public final android.widget.TextView tvIccid;

  /**
   * Protected, so only a subclass can build it; ActivityRealNameAuthenticationBindingImpl passes
   * its mapped slots in this parameter order.
   */
  protected ActivityRealNameAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView goLoadingIv,
      android.widget.FrameLayout goLoadingLayout,
      com.belvirex.lib_common_ui.databinding.TitleLayoutWhiteBinding titleLayout,
      android.widget.TextView tvCopy,
      android.widget.TextView tvIccid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goLoadingIv = goLoadingIv;
    this.goLoadingLayout = goLoadingLayout;
    this.titleLayout = titleLayout;
    this.tvCopy = tvCopy;
    this.tvIccid = tvIccid;
  }

  @NonNull
  public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (ActivityRealNameAuthenticationBinding)ViewDataBinding.<ActivityRealNameAuthenticationBinding>inflateInternal(inflater, R.layout.activity_real_name_authentication, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument inflate with a null parent and attachToRoot false, so both
    // paths share one inflation route.
    return inflate(inflater, null, false);
  }

  public static ActivityRealNameAuthenticationBinding bind(@NonNull View view) {
    // The view is expected to be the root of an already inflated activity_real_name_authentication
    // tree.
    return (ActivityRealNameAuthenticationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_real_name_authentication);
  }
}
