/*
 * Declares the typed view holder for the activity_intelligent_details layout. It exposes a content
 * LinearLayout, an icon, a name text, a question icon, a package usage details text and a
 * RecyclerView. It also exposes three included-layout bindings: the title, the error page and the
 * network failure page. It declares no bindable variables, and its static factories inflate or
 * bind that layout id through ViewDataBinding, using the default binding component when none is
 * given.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.databinding.LoadFailPageBinding;
import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityIntelligentDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * This is the binding of an included layout rather than a View. The concrete subclass observes
   * it as a local field and forwards invalidation, pending checks and the lifecycle owner to it.
   */
  @NonNull
  public final ErrorCommonPageLayoutBinding errorCommonLayout;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final AppCompatTextView intelligentNameTv;

  /**
   * A second included binding, this one from the common UI library, shown alongside the app's own
   * error page binding above.
   */
  @NonNull
  public final LoadFailPageBinding networkErrorLayout;

  @NonNull
  public final AppCompatTextView packageUsageDetailsTv;

  @NonNull
  public final AppCompatImageView questionIv;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TitleIncludeWhiteBinding titleInclude;

  /**
   * Stores each reference after super runs; the subclass passes 3 as the local field count, one
   * per included binding.
   */
  public ActivityIntelligentDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLayout,
      ErrorCommonPageLayoutBinding errorCommonLayout, AppCompatImageView iconIv,
      AppCompatTextView intelligentNameTv, LoadFailPageBinding networkErrorLayout,
      AppCompatTextView packageUsageDetailsTv, AppCompatImageView questionIv,
      RecyclerView recycleView, TitleIncludeWhiteBinding titleInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.errorCommonLayout = errorCommonLayout;
    this.iconIv = iconIv;
    this.intelligentNameTv = intelligentNameTv;
    this.networkErrorLayout = networkErrorLayout;
    this.packageUsageDetailsTv = packageUsageDetailsTv;
    this.questionIv = questionIv;
    this.recycleView = recycleView;
    this.titleInclude = titleInclude;
  }

  @NonNull
  public static ActivityIntelligentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIntelligentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntelligentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id; attachToRoot chooses between adding the tree to root and using root
    // only for layout parameters.
    return ViewDataBinding.<ActivityIntelligentDetailsBinding>inflateInternal(inflater, R.layout.activity_intelligent_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityIntelligentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller places the returned root view.
    return ViewDataBinding.<ActivityIntelligentDetailsBinding>inflateInternal(inflater, R.layout.activity_intelligent_details, null, false, component);
  }

  public static ActivityIntelligentDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntelligentDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_intelligent_details.
    return (ActivityIntelligentDetailsBinding)bind(component, view, R.layout.activity_intelligent_details);
  }
}
