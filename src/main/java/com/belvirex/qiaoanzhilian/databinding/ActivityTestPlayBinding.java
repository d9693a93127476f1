/*
 * Declares the binding for the activity_test_play layout: three SoftMonitor views held in final
 * fields, plus a set of @Bindable state values. Every value is boolean except the int mZoomNum.
 * Each value has a public field, a getter that returns the field, and an abstract setter, so how a
 * change reaches the views is left to a concrete subclass. The inflate and bind overloads follow
 * the same pattern as the environment binding: those without a component fetch DataBindingUtil's
 * default component and forward to ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_test_play.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityTestPlayBinding extends ViewDataBinding {
  /**
   * The three monitors are the only view references this binding exposes; everything else it holds
   * is state.
   */
  @NonNull
  public final SoftMonitor softMonitor1;

  @NonNull
  public final SoftMonitor softMonitor2;

  @NonNull
  public final SoftMonitor softMonitor3;

  /**
   * Each field starts at its Java default (false, and 0 for mZoomNum) until a setter runs. The
   * fields are public, so assigning one directly changes what its getter returns but skips
   * whatever the subclass setter does.
   */
  @Bindable
  public boolean mBallFullScreen;

  @Bindable
  public boolean mFourCameraFullScreen;

  @Bindable
  public boolean mFourSelected;

  @Bindable
  public boolean mFullScreen;

  @Bindable
  public boolean mIntercom;

  @Bindable
  public boolean mIsCowelf;

  @Bindable
  public boolean mIsLocal;

  @Bindable
  public boolean mIsOpenSound;

  @Bindable
  public boolean mIsSelfDevice;

  @Bindable
  public boolean mIsShareHasVoicePermissions;

  @Bindable
  public boolean mIsShowZoom;

  @Bindable
  public boolean mIsSleep;

  @Bindable
  public boolean mLiveEnable;

  @Bindable
  public boolean mLowPowerDevice;

  @Bindable
  public boolean mPtzSelected;

  @Bindable
  public boolean mPtzShow;

  @Bindable
  public boolean mRecording;

  @Bindable
  public boolean mShowBitRate;

  @Bindable
  public boolean mShowMediaController;

  @Bindable
  public boolean mSmallPtzShow;

  @Bindable
  public boolean mSmallWindows;

  @Bindable
  public boolean mSupportVolume;

  @Bindable
  public boolean mSupportZoom;

  @Bindable
  public boolean mVolumeSelected;

  /**
   * The only int value. Its getter returns it unchanged, and no range is enforced in this class.
   */
  @Bindable
  public int mZoomNum;

  @Bindable
  public boolean mZoomResponse;

  /**
   * Hands the first three arguments to ViewDataBinding unchanged, then stores the monitors in the
   * order given. Passing two SoftMonitor arguments in the wrong order still compiles.
   */
  public ActivityTestPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SoftMonitor softMonitor1, SoftMonitor softMonitor2, SoftMonitor softMonitor3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.softMonitor1 = softMonitor1;
    this.softMonitor2 = softMonitor2;
    this.softMonitor3 = softMonitor3;
  }

  /**
   * Uses the default component. attachToRoot decides whether the views are added to root or only
   * take its layout parameters.
   */
  @NonNull
  public static ActivityTestPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTestPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestPlayBinding>inflateInternal(inflater, R.layout.activity_test_play, root, attachToRoot, component);
  }

  /**
   * Passes a null root and attachToRoot false through the component overload.
   */
  @NonNull
  public static ActivityTestPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTestPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTestPlayBinding>inflateInternal(inflater, R.layout.activity_test_play, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout, using the default component and casting the
   * result of ViewDataBinding.bind.
   */
  public static ActivityTestPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestPlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTestPlayBinding)bind(component, view, R.layout.activity_test_play);
  }

  /**
   * Setting the value is left to the subclass, while getBallFullScreen below only reads the field.
   * The same pairing repeats for every value down to zoomResponse.
   */
  public abstract void setBallFullScreen(boolean ballFullScreen);

  public boolean getBallFullScreen() {
    return mBallFullScreen;
  }

  public abstract void setFourCameraFullScreen(boolean fourCameraFullScreen);

  public boolean getFourCameraFullScreen() {
    return mFourCameraFullScreen;
  }

  public abstract void setFourSelected(boolean fourSelected);

  public boolean getFourSelected() {
    return mFourSelected;
  }

  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setIntercom(boolean intercom);

  public boolean getIntercom() {
    return mIntercom;
  }

  public abstract void setIsCowelf(boolean isCowelf);

  public boolean getIsCowelf() {
    return mIsCowelf;
  }

  public abstract void setIsLocal(boolean isLocal);

  public boolean getIsLocal() {
    return mIsLocal;
  }

  public abstract void setIsOpenSound(boolean isOpenSound);

  public boolean getIsOpenSound() {
    return mIsOpenSound;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  public abstract void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions);

  public boolean getIsShareHasVoicePermissions() {
    return mIsShareHasVoicePermissions;
  }

  public abstract void setIsShowZoom(boolean isShowZoom);

  public boolean getIsShowZoom() {
    return mIsShowZoom;
  }

  public abstract void setIsSleep(boolean isSleep);

  public boolean getIsSleep() {
    return mIsSleep;
  }

  public abstract void setLiveEnable(boolean liveEnable);

  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  public abstract void setLowPowerDevice(boolean lowPowerDevice);

  public boolean getLowPowerDevice() {
    return mLowPowerDevice;
  }

  public abstract void setPtzSelected(boolean ptzSelected);

  public boolean getPtzSelected() {
    return mPtzSelected;
  }

  public abstract void setPtzShow(boolean ptzShow);

  public boolean getPtzShow() {
    return mPtzShow;
  }

  public abstract void setRecording(boolean recording);

  public boolean getRecording() {
    return mRecording;
  }

  public abstract void setShowBitRate(boolean showBitRate);

  public boolean getShowBitRate() {
    return mShowBitRate;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  public abstract void setSmallPtzShow(boolean smallPtzShow);

  public boolean getSmallPtzShow() {
    return mSmallPtzShow;
  }

  public abstract void setSmallWindows(boolean smallWindows);

  public boolean getSmallWindows() {
    return mSmallWindows;
  }

  public abstract void setSupportVolume(boolean supportVolume);

  public boolean getSupportVolume() {
    return mSupportVolume;
  }

  public abstract void setSupportZoom(boolean supportZoom);

  public boolean getSupportZoom() {
    return mSupportZoom;
  }

  public abstract void setVolumeSelected(boolean volumeSelected);

  public boolean getVolumeSelected() {
    return mVolumeSelected;
  }

  /**
   * The only setter that takes an int, matching the type of mZoomNum.
   */
  public abstract void setZoomNum(int zoomNum);

  public int getZoomNum() {
    return mZoomNum;
  }

  /**
   * Last of the pairs. getZoomResponse reads mZoomResponse directly, so a value written to the
   * public field without this setter still shows up there.
   */
  public abstract void setZoomResponse(boolean zoomResponse);

  public boolean getZoomResponse() {
    return mZoomResponse;
  }
}
