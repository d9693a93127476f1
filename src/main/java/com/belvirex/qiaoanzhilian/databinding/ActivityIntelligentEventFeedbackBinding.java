/*
 * Declares the typed binding for the activity_intelligent_event_feedback layout: one final public
 * reference per view with an id, set once in the constructor, plus static factories. The inflate
 * overloads inflate that layout and return its binding, and bind wraps a view that is already
 * inflated; both defer to ViewDataBinding. No bindable variables are declared, so callers only
 * read the view references.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.NotContainsEmojiEditText;
import com.belvirex.lib_common_ui.view.TitleBar;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.weight.NonScrollableRecyclerView;

public abstract class ActivityIntelligentEventFeedbackBinding extends ViewDataBinding {

  @NonNull
  public final NotContainsEmojiEditText etDescription;

  @NonNull
  public final AppCompatImageView ivAiSel;

  @NonNull
  public final AppCompatImageView ivAlgorithmicSel;

  @NonNull
  public final NonScrollableRecyclerView rvMedia;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View topBg;

  @NonNull
  public final AppCompatTextView tvAiProblem;

  @NonNull
  public final AppCompatTextView tvAlgorithmicProblem;

  @NonNull
  public final AppCompatTextView tvFontCount;

  @NonNull
  public final AppCompatTextView tvImagesCount;

  @NonNull
  public final AppCompatTextView tvPicture;

  @NonNull
  public final AppCompatTextView tvProblemDescription;

  @NonNull
  public final AppCompatTextView tvProblemType;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final View viewBgDescription;

  @NonNull
  public final View viewBgPicture;

  @NonNull
  public final View viewCenterSpace;

  @NonNull
  public final View viewPictureBottom;

  @NonNull
  public final View viewTopSpace;

  /**
   * Parameters are in alphabetical field order, and the subclass's casts must follow that order.
   * If they don't, a view lands in the wrong field or the cast fails.
   */
  public ActivityIntelligentEventFeedbackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NotContainsEmojiEditText etDescription, AppCompatImageView ivAiSel,
      AppCompatImageView ivAlgorithmicSel, NonScrollableRecyclerView rvMedia, TitleBar titleBar,
      View topBg, AppCompatTextView tvAiProblem, AppCompatTextView tvAlgorithmicProblem,
      AppCompatTextView tvFontCount, AppCompatTextView tvImagesCount, AppCompatTextView tvPicture,
      AppCompatTextView tvProblemDescription, AppCompatTextView tvProblemType,
      AppCompatTextView tvSubmit, View viewBgDescription, View viewBgPicture, View viewCenterSpace,
      View viewPictureBottom, View viewTopSpace) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etDescription = etDescription;
    this.ivAiSel = ivAiSel;
    this.ivAlgorithmicSel = ivAlgorithmicSel;
    this.rvMedia = rvMedia;
    this.titleBar = titleBar;
    this.topBg = topBg;
    this.tvAiProblem = tvAiProblem;
    this.tvAlgorithmicProblem = tvAlgorithmicProblem;
    this.tvFontCount = tvFontCount;
    this.tvImagesCount = tvImagesCount;
    this.tvPicture = tvPicture;
    this.tvProblemDescription = tvProblemDescription;
    this.tvProblemType = tvProblemType;
    this.tvSubmit = tvSubmit;
    this.viewBgDescription = viewBgDescription;
    this.viewBgPicture = viewBgPicture;
    this.viewCenterSpace = viewCenterSpace;
    this.viewPictureBottom = viewPictureBottom;
    this.viewTopSpace = viewTopSpace;
  }

  @NonNull
  public static ActivityIntelligentEventFeedbackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntelligentEventFeedbackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When root is given, it supplies layout params; attachToRoot decides whether the inflated
    // view is also added to it.
    return ViewDataBinding.<ActivityIntelligentEventFeedbackBinding>inflateInternal(inflater, R.layout.activity_intelligent_event_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntelligentEventFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntelligentEventFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIntelligentEventFeedbackBinding>inflateInternal(inflater, R.layout.activity_intelligent_event_feedback, null, false, component);
  }

  public static ActivityIntelligentEventFeedbackBinding bind(@NonNull View view) {
    // view must be the root of activity_intelligent_event_feedback; the layout id passed on names
    // the binding expected.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntelligentEventFeedbackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the lookup by this layout id yields this binding type.
    return (ActivityIntelligentEventFeedbackBinding)bind(component, view, R.layout.activity_intelligent_event_feedback);
  }
}
