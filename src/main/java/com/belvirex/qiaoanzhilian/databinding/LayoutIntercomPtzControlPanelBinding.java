/*
 * Declares the view references and four bindable flags for the intercom and PTZ control panel
 * layout. It also provides static factories that either inflate that layout or attach to a view
 * already inflated from it. The concrete setters are left to a subclass, which stores each flag,
 * schedules a rebind and pushes the new state into the views. The getters here just return the
 * stored field.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView;

public abstract class LayoutIntercomPtzControlPanelBinding extends ViewDataBinding {
  /**
   * These references are filled once by the constructor from the mapped view array and are final,
   * so they stay fixed for the life of the binding.
   */
  @NonNull
  public final AppCompatImageView ivVoiceIntercom;

  @NonNull
  public final LinearLayout linSteer;

  @NonNull
  public final AppCompatImageView linSteerImage;

  @NonNull
  public final LinearLayout linVideoCall;

  @NonNull
  public final LinearLayout linVoiceIntercom;

  @NonNull
  public final SteeringWheelView ptzWheelView;

  @NonNull
  public final AppCompatTextView tvCameraSwitch;

  @NonNull
  public final AppCompatTextView tvSteer;

  @NonNull
  public final AppCompatTextView tvVoiceIntercom;

  @NonNull
  public final TextView tvWipers;

  @NonNull
  public final AppCompatTextView tvZoomSet;

  /**
   * Read by getLiveEnable. Setting it through setLiveEnable schedules a rebind, whereas writing
   * the public field directly updates no view.
   */
  @Bindable
  public boolean mLiveEnable;

  @Bindable
  public boolean mShowPtz;

  @Bindable
  public boolean mSmallPtz;

  @Bindable
  public boolean mSupportPtz;

  /**
   * The view arguments must arrive in the same order the subclass casts them from its mapped
   * array, or a field would hold the wrong view.
   */
  public LayoutIntercomPtzControlPanelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivVoiceIntercom, LinearLayout linSteer,
      AppCompatImageView linSteerImage, LinearLayout linVideoCall, LinearLayout linVoiceIntercom,
      SteeringWheelView ptzWheelView, AppCompatTextView tvCameraSwitch, AppCompatTextView tvSteer,
      AppCompatTextView tvVoiceIntercom, TextView tvWipers, AppCompatTextView tvZoomSet) {
    // _localFieldCount is the number of observable fields the base class tracks; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVoiceIntercom = ivVoiceIntercom;
    this.linSteer = linSteer;
    this.linSteerImage = linSteerImage;
    this.linVideoCall = linVideoCall;
    this.linVoiceIntercom = linVoiceIntercom;
    this.ptzWheelView = ptzWheelView;
    this.tvCameraSwitch = tvCameraSwitch;
    this.tvSteer = tvSteer;
    this.tvVoiceIntercom = tvVoiceIntercom;
    this.tvWipers = tvWipers;
    this.tvZoomSet = tvZoomSet;
  }

  public abstract void setLiveEnable(boolean liveEnable);

  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  public abstract void setShowPtz(boolean showPtz);

  public boolean getShowPtz() {
    return mShowPtz;
  }

  public abstract void setSmallPtz(boolean smallPtz);

  public boolean getSmallPtz() {
    return mSmallPtz;
  }

  public abstract void setSupportPtz(boolean supportPtz);

  public boolean getSupportPtz() {
    return mSupportPtz;
  }

  @NonNull
  public static LayoutIntercomPtzControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component. Passing a null root with attachToRoot false
    // yields a detached view tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutIntercomPtzControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIntercomPtzControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The component is typed Object and forwarded unchanged to inflateInternal, which builds the
    // binding for this layout id.
    return ViewDataBinding.<LayoutIntercomPtzControlPanelBinding>inflateInternal(inflater, R.layout.layout_intercom_ptz_control_panel, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LayoutIntercomPtzControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutIntercomPtzControlPanelBinding>inflateInternal(inflater, R.layout.layout_intercom_ptz_control_panel, root, attachToRoot, component);
  }

  /**
   * Expects a view that was inflated from layout_intercom_ptz_control_panel, and uses the default
   * component.
   */
  public static LayoutIntercomPtzControlPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutIntercomPtzControlPanelBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutIntercomPtzControlPanelBinding)bind(component, view, R.layout.layout_intercom_ptz_control_panel);
  }
}
