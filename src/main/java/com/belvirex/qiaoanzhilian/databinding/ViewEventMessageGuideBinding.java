/*
 * Provides typed access to the views of the view_event_message_guide layout, namely four guide
 * images, a content container, a content text and a next text, plus three String variables:
 * confirm, content and type. Static bind and inflate overloads create an instance from an existing
 * view or by inflating the layout, and the short forms pass DataBindingUtil's default component to
 * the long ones. Each variable has a public @Bindable field, a getter that returns that field and
 * an abstract setter. The getters return whatever was last assigned and null before that.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * Abstract because the three setters are left to a layout-specific subclass; the view fields are
 * final and set once in the constructor.
 */
public abstract class ViewEventMessageGuideBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgGuide1;

  @NonNull
  public final AppCompatImageView imgGuide2;

  @NonNull
  public final AppCompatImageView imgGuide3;

  @NonNull
  public final AppCompatImageView imgGuide4;

  @NonNull
  public final LinearLayout llGuideContent;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvNext;

  @Bindable
  public String mConfirm;

  /**
   * Backing field for content; it is null until assigned.
   */
  @Bindable
  public String mContent;

  /**
   * Backing field for type; it is null until assigned.
   */
  @Bindable
  public String mType;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed slots. The seven view arguments are
   * stored unchanged in their final fields.
   */
  public ViewEventMessageGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgGuide1, AppCompatImageView imgGuide2, AppCompatImageView imgGuide3,
      AppCompatImageView imgGuide4, LinearLayout llGuideContent, AppCompatTextView tvContent,
      AppCompatTextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgGuide1 = imgGuide1;
    this.imgGuide2 = imgGuide2;
    this.imgGuide3 = imgGuide3;
    this.imgGuide4 = imgGuide4;
    this.llGuideContent = llGuideContent;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
  }

  @Deprecated
  public static ViewEventMessageGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the inherited bind, which checks the view against
    // R.layout.view_event_message_guide.
    return (ViewEventMessageGuideBinding)bind(component, view, R.layout.view_event_message_guide);
  }

  @Deprecated
  @NonNull
  public static ViewEventMessageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params. With true, the inflated view is
    // added to root.
    return ViewDataBinding.<ViewEventMessageGuideBinding>inflateInternal(inflater, R.layout.view_event_message_guide, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewEventMessageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return ViewDataBinding.<ViewEventMessageGuideBinding>inflateInternal(inflater, R.layout.view_event_message_guide, null, false, component);
  }

  public static ViewEventMessageGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEventMessageGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEventMessageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Abstract setter for confirm, left to the subclass. Null is accepted.
   */
  public abstract void setConfirm(@Nullable String confirm);

  @Nullable
  public String getConfirm() {
    return mConfirm;
  }

  /**
   * Abstract setter for content, left to the subclass. Null is accepted.
   */
  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  /**
   * Abstract setter for type, left to the subclass. Null is accepted.
   */
  public abstract void setType(@Nullable String type);

  @Nullable
  public String getType() {
    return mType;
  }
}
