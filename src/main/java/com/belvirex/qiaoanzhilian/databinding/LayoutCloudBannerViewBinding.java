/*
 * Declares the typed handle for the cloud banner layout. It holds a final reference to each view
 * that has an id in that layout, plus three bindable booleans that select which banner panels are
 * shown. The static inflate and bind factories pass the layout resource to the data binding
 * library, which returns an instance of a concrete subclass. That subclass implements the abstract
 * setters, and its rebind pass reads the m-prefixed fields back. Callers get an instance from a
 * factory and then call the setters; the getters only return the last stored value.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class LayoutCloudBannerViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRenewNow;

  @NonNull
  public final AppCompatImageView ivRenewNow;

  @NonNull
  public final ConstraintLayout linAiAudioTranscription;

  @NonNull
  public final ConstraintLayout linAiBg;

  @NonNull
  public final ConstraintLayout linCloudBg;

  @NonNull
  public final LinearLayout llExpiredTimer;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvAiAudioTranscriptionBuy;

  @NonNull
  public final AppCompatTextView tvAiAudioTranscriptionContent;

  @NonNull
  public final AppCompatTextView tvAiAudioTranscriptionTitle;

  @NonNull
  public final AppCompatTextView tvAiContent;

  @NonNull
  public final AppCompatTextView tvAiRenewNow;

  @NonNull
  public final AppCompatTextView tvAiTitle;

  @NonNull
  public final AppCompatTextView tvCloudContent;

  @NonNull
  public final AppCompatTextView tvCloudeTitle;

  @NonNull
  public final AppCompatTextView tvExpire;

  @NonNull
  public final AppCompatTextView tvRenew;

  @NonNull
  public final AppCompatTextView tvRenewNow;

  @NonNull
  public final AppCompatTextView tvTime1;

  @NonNull
  public final AppCompatTextView tvTime2;

  @NonNull
  public final AppCompatTextView tvTime3;

  @NonNull
  public final AppCompatTextView tvTime4;

  @NonNull
  public final AppCompatTextView tvTime5;

  @NonNull
  public final AppCompatTextView tvTime6;

  @NonNull
  public final AppCompatTextView tvTime7;

  /**
   * Written by the concrete setter and read by getShowCloud and by the rebind pass. Like the other
   * two flags, it is false until a setter runs.
   */
  @Bindable
  public boolean mShowCloud;

  @Bindable
  public boolean mShowAiAudio;

  @Bindable
  public boolean mShowAi;

  /**
   * Receives each view already located by the subclass and keeps it in a final field. Many
   * parameters share a type, so swapped arguments would still compile: the subclass must pass
   * views in exactly this order.
   */
  public LayoutCloudBannerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRenewNow, AppCompatImageView ivRenewNow,
      ConstraintLayout linAiAudioTranscription, ConstraintLayout linAiBg,
      ConstraintLayout linCloudBg, LinearLayout llExpiredTimer, HorizontalScrollView scrollView,
      AppCompatTextView tvAiAudioTranscriptionBuy, AppCompatTextView tvAiAudioTranscriptionContent,
      AppCompatTextView tvAiAudioTranscriptionTitle, AppCompatTextView tvAiContent,
      AppCompatTextView tvAiRenewNow, AppCompatTextView tvAiTitle,
      AppCompatTextView tvCloudContent, AppCompatTextView tvCloudeTitle,
      AppCompatTextView tvExpire, AppCompatTextView tvRenew, AppCompatTextView tvRenewNow,
      AppCompatTextView tvTime1, AppCompatTextView tvTime2, AppCompatTextView tvTime3,
      AppCompatTextView tvTime4, AppCompatTextView tvTime5, AppCompatTextView tvTime6,
      AppCompatTextView tvTime7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRenewNow = clRenewNow;
    this.ivRenewNow = ivRenewNow;
    this.linAiAudioTranscription = linAiAudioTranscription;
    this.linAiBg = linAiBg;
    this.linCloudBg = linCloudBg;
    this.llExpiredTimer = llExpiredTimer;
    this.scrollView = scrollView;
    this.tvAiAudioTranscriptionBuy = tvAiAudioTranscriptionBuy;
    this.tvAiAudioTranscriptionContent = tvAiAudioTranscriptionContent;
    this.tvAiAudioTranscriptionTitle = tvAiAudioTranscriptionTitle;
    this.tvAiContent = tvAiContent;
    this.tvAiRenewNow = tvAiRenewNow;
    this.tvAiTitle = tvAiTitle;
    this.tvCloudContent = tvCloudContent;
    this.tvCloudeTitle = tvCloudeTitle;
    this.tvExpire = tvExpire;
    this.tvRenew = tvRenew;
    this.tvRenewNow = tvRenewNow;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTime4 = tvTime4;
    this.tvTime5 = tvTime5;
    this.tvTime6 = tvTime6;
    this.tvTime7 = tvTime7;
  }

  /**
   * Abstract so that the concrete binding can store the value, mark it dirty and schedule a
   * rebind. Assigning the public field directly skips all of that.
   */
  public abstract void setShowCloud(boolean showCloud);

  public boolean getShowCloud() {
    return this.mShowCloud;
  }

  public abstract void setShowAiAudio(boolean showAiAudio);

  public boolean getShowAiAudio() {
    return this.mShowAiAudio;
  }

  public abstract void setShowAi(boolean showAi);

  public boolean getShowAi() {
    return this.mShowAi;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot false, root only supplies layout
   * params and the view is not added to it.
   */
  @NonNull
  public static LayoutCloudBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that lets the caller supply the binding component explicitly instead of the
   * default one.
   */
  @NonNull
  @Deprecated
  public static LayoutCloudBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCloudBannerViewBinding>inflateInternal(inflater, R.layout.layout_cloud_banner_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no container layout params until it is added to
   * one.
   */
  @NonNull
  public static LayoutCloudBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCloudBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCloudBannerViewBinding>inflateInternal(inflater, R.layout.layout_cloud_banner_view, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating a new one; the view is expected to
   * be the root of layout_cloud_banner_view.
   */
  public static LayoutCloudBannerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCloudBannerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The downcast depends on the library picking the binding class from the layout id passed
    // here.
    return (LayoutCloudBannerViewBinding)bind(component, view, R.layout.layout_cloud_banner_view);
  }
}
