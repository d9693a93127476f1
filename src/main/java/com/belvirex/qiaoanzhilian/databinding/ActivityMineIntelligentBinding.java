/*
 * Holds typed handles for the mine-intelligent layout: a plain error view, a RecyclerView, and
 * nested bindings for the shared fail page and the white title. The inflate and bind factories
 * fill in the default component when none is given and delegate to ViewDataBinding with
 * R.layout.activity_mine_intelligent.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.databinding.LoadFailPageBinding;
import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityMineIntelligentBinding extends ViewDataBinding {
  @NonNull
  public final View mineIntelligentErrorLayout;

  /**
   * These are bindings rather than views: reach their views through getRoot() or their own fields.
   */
  @NonNull
  public final LoadFailPageBinding networkErrorLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TitleIncludeWhiteBinding titleInclude;

  /**
   * Stores the handles exactly as passed; the concrete subclass supplies them from the mapped
   * slots.
   */
  public ActivityMineIntelligentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View mineIntelligentErrorLayout, LoadFailPageBinding networkErrorLayout,
      RecyclerView recycleView, TitleIncludeWhiteBinding titleInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mineIntelligentErrorLayout = mineIntelligentErrorLayout;
    this.networkErrorLayout = networkErrorLayout;
    this.recycleView = recycleView;
    this.titleInclude = titleInclude;
  }

  /**
   * The root and attachToRoot arguments behave as they do for LayoutInflater.inflate, using the
   * default component.
   */
  @NonNull
  public static ActivityMineIntelligentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMineIntelligentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null. The layout id chooses which binding inflateInternal builds.
   */
  @NonNull
  @Deprecated
  public static ActivityMineIntelligentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMineIntelligentBinding>inflateInternal(inflater, R.layout.activity_mine_intelligent, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMineIntelligentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned detached.
    return ViewDataBinding.<ActivityMineIntelligentBinding>inflateInternal(inflater, R.layout.activity_mine_intelligent, null, false, component);
  }

  public static ActivityMineIntelligentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of activity_mine_intelligent, or no matching binding is made.
   */
  @Deprecated
  public static ActivityMineIntelligentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMineIntelligentBinding)bind(component, view, R.layout.activity_mine_intelligent);
  }
}
