/*
 * Declares the typed view holder for the video call play screen: each public final field holds one
 * view from R.layout.activity_video_call_play, and six Bindable booleans hold the state that
 * decides how those views are shown, selected and enabled. A subclass implements the six setters,
 * and the getters here only read the backing fields back. The static inflate and bind methods are
 * the entry points. Each of them reaches ViewDataBinding with the activity_video_call_play layout,
 * and uses DataBindingUtil's default component when the caller gives none.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView;

public abstract class ActivityVideoCallPlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClosePtz;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final LinearLayout linCamera;

  @NonNull
  public final LinearLayout linHangUp;

  @NonNull
  public final LinearLayoutCompat linOutOfTraffic;

  @NonNull
  public final LinearLayout linPtzControl;

  @NonNull
  public final RelativeLayout linSoft;

  @NonNull
  public final LinearLayout linSound;

  @NonNull
  public final LinearLayout linSwitchCamera;

  @NonNull
  public final LinearLayout linVoiceIntercom;

  @NonNull
  public final SteeringWheelView steeringWheelView;

  @NonNull
  public final SurfaceView surfaceview;

  @NonNull
  public final AppCompatTextView surfaceviewText;

  @NonNull
  public final TextView tvCameraStates;

  @NonNull
  public final TextView tvMicrophoneStates;

  @NonNull
  public final AppCompatTextView tvOutLoad;

  @NonNull
  public final AppCompatTextView tvRechargeTraffic;

  @NonNull
  public final TextView tvSpeakerStates;

  @NonNull
  public final SoftMonitor videoCallSoftMonitor;

  /**
   * Backing field returned by getIsOpenSound; it is public, so writing it directly bypasses
   * setIsOpenSound.
   */
  @Bindable
  public boolean mIsOpenSound;

  @Bindable
  public boolean mIntercom;

  @Bindable
  public boolean mIsCamera;

  @Bindable
  public boolean mLiveEnable;

  @Bindable
  public boolean mOutOffTraffic;

  @Bindable
  public boolean mIsShowPtz;

  /**
   * Views arrive already looked up and are only stored here, so a subclass's super call must pass
   * them in exactly this parameter order or views land in the wrong fields.
   */
  public ActivityVideoCallPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClosePtz, LinearLayout linBottom, LinearLayout linCamera, LinearLayout linHangUp,
      LinearLayoutCompat linOutOfTraffic, LinearLayout linPtzControl, RelativeLayout linSoft,
      LinearLayout linSound, LinearLayout linSwitchCamera, LinearLayout linVoiceIntercom,
      SteeringWheelView steeringWheelView, SurfaceView surfaceview,
      AppCompatTextView surfaceviewText, TextView tvCameraStates, TextView tvMicrophoneStates,
      AppCompatTextView tvOutLoad, AppCompatTextView tvRechargeTraffic, TextView tvSpeakerStates,
      SoftMonitor videoCallSoftMonitor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClosePtz = imgClosePtz;
    this.linBottom = linBottom;
    this.linCamera = linCamera;
    this.linHangUp = linHangUp;
    this.linOutOfTraffic = linOutOfTraffic;
    this.linPtzControl = linPtzControl;
    this.linSoft = linSoft;
    this.linSound = linSound;
    this.linSwitchCamera = linSwitchCamera;
    this.linVoiceIntercom = linVoiceIntercom;
    this.steeringWheelView = steeringWheelView;
    this.surfaceview = surfaceview;
    this.surfaceviewText = surfaceviewText;
    this.tvCameraStates = tvCameraStates;
    this.tvMicrophoneStates = tvMicrophoneStates;
    this.tvOutLoad = tvOutLoad;
    this.tvRechargeTraffic = tvRechargeTraffic;
    this.tvSpeakerStates = tvSpeakerStates;
    this.videoCallSoftMonitor = videoCallSoftMonitor;
  }

  /**
   * Abstract so the implementing binding can record its own change state; getIsOpenSound reports
   * only mIsOpenSound, so the implementation has to write that field for the getter to stay
   * current.
   */
  public abstract void setIsOpenSound(boolean isOpenSound);

  public boolean getIsOpenSound() {
    return this.mIsOpenSound;
  }

  public abstract void setIntercom(boolean intercom);

  public boolean getIntercom() {
    return this.mIntercom;
  }

  public abstract void setIsCamera(boolean isCamera);

  public boolean getIsCamera() {
    return this.mIsCamera;
  }

  public abstract void setLiveEnable(boolean liveEnable);

  public boolean getLiveEnable() {
    return this.mLiveEnable;
  }

  public abstract void setOutOffTraffic(boolean outOffTraffic);

  public boolean getOutOffTraffic() {
    return this.mOutOffTraffic;
  }

  /**
   * Same pattern as the other five setters: the implementation is responsible for storing the
   * value that getIsShowPtz returns.
   */
  public abstract void setIsShowPtz(boolean isShowPtz);

  public boolean getIsShowPtz() {
    return this.mIsShowPtz;
  }

  /**
   * Fills in DataBindingUtil's default component and delegates to the four-argument overload.
   */
  @NonNull
  public static ActivityVideoCallPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, by way of the two-argument overload.
   */
  @NonNull
  public static ActivityVideoCallPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static ActivityVideoCallPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoCallPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the next overload, and both fix the layout id, so callers
    // always get this layout.
    return ViewDataBinding.<ActivityVideoCallPlayBinding>inflateInternal(inflater, R.layout.activity_video_call_play, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVideoCallPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the returned root is detached and the caller must
    // place it in a hierarchy itself.
    return ViewDataBinding.<ActivityVideoCallPlayBinding>inflateInternal(inflater, R.layout.activity_video_call_play, null, false, component);
  }

  @Deprecated
  public static ActivityVideoCallPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_video_call_play.
    return (ActivityVideoCallPlayBinding)bind(component, view, R.layout.activity_video_call_play);
  }
}
