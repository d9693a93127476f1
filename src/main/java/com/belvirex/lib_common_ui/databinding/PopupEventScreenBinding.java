/*
 * Holds typed references to every view of the event-type popup layout, plus the int variable
 * position, whose setter is implemented by PopupEventScreenBindingImpl. Callers get an instance
 * from inflate, which inflates popup_event_screen, or from bind, which wraps a view already
 * inflated from it. Both use the default binding component when none is passed. The subclass
 * writes mPosition and marks it dirty, and the next binding pass reads it back to choose which
 * text option looks selected.
 */
package com.belvirex.lib_common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.R;

/**
 * Binding for layout popup_event_screen. The event-type filter popup; the option whose event code equals the bound position is shown selected.
 */
public abstract class PopupEventScreenBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView linEventType1;

  @NonNull
  public final android.widget.TextView linEventType2;

  @NonNull
  public final android.widget.TextView linEventType3;

  @NonNull
  public final android.widget.TextView linEventType4;

  @NonNull
  public final android.widget.TextView linEventTypeFace;

  @NonNull
  public final android.widget.TextView linEventTypeMove;

  @NonNull
  public final android.widget.TextView linEventTypePackage;

  @NonNull
  public final android.widget.TextView linEventTypePerson;

  @NonNull
  public final android.widget.TextView linEventTypePet;

  /**
   * Scroll container around the options; no binding expression writes to it, it is only held for
   * the caller.
   */
  @NonNull
  public final android.widget.ScrollView scrollContent;

  /**
   * The binding sets no listener on this view, so any touch handling on it, such as closing the
   * popup, comes from the caller.
   */
  @NonNull
  public final android.view.View vTouchOutside;

  /**
   * Starts at the int default 0, which matches linEventTypeMove's code, so that option shows
   * selected until a caller sets another value.
   */
  protected int mPosition;

  /**
   * Receives views the subclass already looked up and stores them as final fields; the int is the
   * observed-field count handed straight to ViewDataBinding.
   */
  protected PopupEventScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView linEventType1, android.widget.TextView linEventType2, android.widget.TextView linEventType3, android.widget.TextView linEventType4, android.widget.TextView linEventTypeFace, android.widget.TextView linEventTypeMove, android.widget.TextView linEventTypePackage, android.widget.TextView linEventTypePerson, android.widget.TextView linEventTypePet, android.widget.ScrollView scrollContent, android.view.View vTouchOutside) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linEventType1 = linEventType1;
    this.linEventType2 = linEventType2;
    this.linEventType3 = linEventType3;
    this.linEventType4 = linEventType4;
    this.linEventTypeFace = linEventTypeFace;
    this.linEventTypeMove = linEventTypeMove;
    this.linEventTypePackage = linEventTypePackage;
    this.linEventTypePerson = linEventTypePerson;
    this.linEventTypePet = linEventTypePet;
    this.scrollContent = scrollContent;
    this.vTouchOutside = vTouchOutside;
  }

  /**
   * PopupEventScreenBindingImpl stores the value, marks it dirty and schedules a binding pass; the
   * views change only when that pass runs.
   */
  public abstract void setPosition(int position);

  /**
   * Returns the stored value even when the views have not yet been rebound to it.
   */
  public int getPosition() {
    return mPosition;
  }

  /**
   * Delegates with the default DataBindingComponent, so binding adapters that need a component get
   * the app-wide one.
   */
  @NonNull
  public static PopupEventScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates popup_event_screen and casts the result; root supplies layout params
   * even when attachToRoot is false.
   */
  @NonNull
  @Deprecated
  public static PopupEventScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupEventScreenBinding>inflateInternal(inflater, R.layout.popup_event_screen, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no container layout params until the caller adds it
   * somewhere.
   */
  @NonNull
  public static PopupEventScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view that was already inflated from popup_event_screen; the layout id is passed so the
   * matching binding is built for it.
   */
  public static PopupEventScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupEventScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupEventScreenBinding) bind(component, view, R.layout.popup_event_screen);
  }
}
