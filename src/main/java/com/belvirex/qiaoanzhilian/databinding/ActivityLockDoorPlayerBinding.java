/*
 * Abstract data-binding base for the activity_lock_door_player layout; its implementing subclass
 * finds the layout's views, passes them to the constructor and decides how each variable change
 * reaches the views. The public final fields give callers typed access to those views without
 * findViewById, while the protected fields hold the values the layout's expressions read. Callers
 * change that state only through the abstract setters and read it back through the matching
 * getters. Instances come from the static inflate methods, which build a new view tree, or from
 * bind, which wraps a tree that was already inflated.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.lock.views.SlideVerView;

/**
 * Typed view holder for activity_lock_door_player: the lock's live view (two lenses), its controls, wake and offline states, and the values its expressions read.
 */
public abstract class ActivityLockDoorPlayerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView ball1NameTv;

  @NonNull
  public final AppCompatTextView ball2NameTv;

  @NonNull
  public final RelativeLayout cameraLayout;

  @NonNull
  public final AppCompatTextView doorStatusTv;

  @NonNull
  public final ConstraintLayout doorUnlockResult;

  @NonNull
  public final AppCompatImageView gifTrySwipe;

  @NonNull
  public final AppCompatImageView ivCapture;

  @NonNull
  public final AppCompatImageView ivPlayerThumb;

  @NonNull
  public final AppCompatImageView ivPlayerThumb2;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivReturnBack;

  @NonNull
  public final AppCompatImageView ivSound;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom1;

  @NonNull
  public final ConstraintLayout linLiveContent;

  @NonNull
  public final NestedScrollView linLiveContent1;

  @NonNull
  public final RelativeLayout linLiveContent2;

  @NonNull
  public final LinearLayoutCompat linOffLine;

  @NonNull
  public final LinearLayout linRecordTime;

  @NonNull
  public final LinearLayoutCompat linVideoController;

  @NonNull
  public final AppCompatTextView offLineHelpTv;

  @NonNull
  public final AppCompatTextView offlineTimeTv;

  @NonNull
  public final FrameLayout playBtnLayout;

  @NonNull
  public final LinearLayout playBtnLayoutBall;

  @NonNull
  public final LinearLayout playBtnLayoutGun;

  @NonNull
  public final LinearLayout recordVeiwLayout;

  @NonNull
  public final AppCompatTextView showVoiceGuide;

  @NonNull
  public final SlideVerView slideVer;

  /**
   * The layout holds two separate SoftMonitor views, so code that drives one must name softMonitor
   * or softMonitor2 explicitly.
   */
  @NonNull
  public final SoftMonitor softMonitor;

  @NonNull
  public final SoftMonitor softMonitor2;

  @NonNull
  public final LinearLayoutCompat titleLayout;

  /**
   * topView is typed as a plain View, so only base View methods are reachable without a cast.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final AppCompatTextView tvCameraType;

  @NonNull
  public final AppCompatTextView tvPlayBtn;

  @NonNull
  public final AppCompatTextView tvQuality;

  @NonNull
  public final AppCompatTextView tvRecordTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView unlockImg;

  @NonNull
  public final AppCompatTextView unlockTv;

  @NonNull
  public final AppCompatTextView wakeDeviceBtn;

  @NonNull
  public final AppCompatTextView wakeDeviceTv;

  @NonNull
  public final ProgressBar wakeProgressBar;

  /**
   * These fields start at Java defaults, false for the booleans and 0 for the two ints, and
   * nothing in this class writes them, so each getter reports that default until the implementing
   * setter stores a value.
   */
  protected boolean mSupportZoom;

  /**
   * No range is enforced here; the getter returns whatever int the implementing setter wrote.
   */
  protected int mMultipleMotorsType;

  protected boolean mIntercom;

  protected boolean mRecording;

  protected boolean mIsSleep;

  protected boolean mLiveEnable;

  protected boolean mLowPowerDevice;

  protected boolean mShowUnLockBtn;

  protected boolean mIsSelfDevice;

  protected boolean mIsShareHasVoicePermissions;

  protected boolean mIsOpenSound;

  protected boolean mShowDoorStatus;

  protected boolean mShowPauseUI;

  protected boolean mSupportVolume;

  protected boolean mShowMediaController;

  protected boolean mZoomResponse;

  protected boolean mVolumeSelected;

  protected boolean mShowUnLockResult;

  protected int mMultipleMotorsDoubleType;

  protected boolean mIsLocal;

  /**
   * Parameters follow the field order exactly, so the subclass must pass views in the same
   * sequence; two AppCompatTextView arguments swapped would compile but point each field at the
   * other view. _localFieldCount goes to ViewDataBinding, which sizes its tracking of observed
   * fields from it.
   */
  public ActivityLockDoorPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView ball1NameTv, AppCompatTextView ball2NameTv, RelativeLayout cameraLayout, AppCompatTextView doorStatusTv, ConstraintLayout doorUnlockResult, AppCompatImageView gifTrySwipe, AppCompatImageView ivCapture, AppCompatImageView ivPlayerThumb, AppCompatImageView ivPlayerThumb2, AppCompatImageView ivRecord, AppCompatImageView ivReturnBack, AppCompatImageView ivSound, AppCompatImageView ivVoiceIntercom1, ConstraintLayout linLiveContent, NestedScrollView linLiveContent1, RelativeLayout linLiveContent2, LinearLayoutCompat linOffLine, LinearLayout linRecordTime, LinearLayoutCompat linVideoController, AppCompatTextView offLineHelpTv, AppCompatTextView offlineTimeTv, FrameLayout playBtnLayout, LinearLayout playBtnLayoutBall, LinearLayout playBtnLayoutGun, LinearLayout recordVeiwLayout, AppCompatTextView showVoiceGuide, SlideVerView slideVer, SoftMonitor softMonitor, SoftMonitor softMonitor2, LinearLayoutCompat titleLayout, View topView, AppCompatTextView tvCameraType, AppCompatTextView tvPlayBtn, AppCompatTextView tvQuality, AppCompatTextView tvRecordTime, AppCompatTextView tvTitle, AppCompatImageView unlockImg, AppCompatTextView unlockTv, AppCompatTextView wakeDeviceBtn, AppCompatTextView wakeDeviceTv, ProgressBar wakeProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ball1NameTv = ball1NameTv;
    this.ball2NameTv = ball2NameTv;
    this.cameraLayout = cameraLayout;
    this.doorStatusTv = doorStatusTv;
    this.doorUnlockResult = doorUnlockResult;
    this.gifTrySwipe = gifTrySwipe;
    this.ivCapture = ivCapture;
    this.ivPlayerThumb = ivPlayerThumb;
    this.ivPlayerThumb2 = ivPlayerThumb2;
    this.ivRecord = ivRecord;
    this.ivReturnBack = ivReturnBack;
    this.ivSound = ivSound;
    this.ivVoiceIntercom1 = ivVoiceIntercom1;
    this.linLiveContent = linLiveContent;
    this.linLiveContent1 = linLiveContent1;
    this.linLiveContent2 = linLiveContent2;
    this.linOffLine = linOffLine;
    this.linRecordTime = linRecordTime;
    this.linVideoController = linVideoController;
    this.offLineHelpTv = offLineHelpTv;
    this.offlineTimeTv = offlineTimeTv;
    this.playBtnLayout = playBtnLayout;
    this.playBtnLayoutBall = playBtnLayoutBall;
    this.playBtnLayoutGun = playBtnLayoutGun;
    this.recordVeiwLayout = recordVeiwLayout;
    this.showVoiceGuide = showVoiceGuide;
    this.slideVer = slideVer;
    this.softMonitor = softMonitor;
    this.softMonitor2 = softMonitor2;
    this.titleLayout = titleLayout;
    this.topView = topView;
    this.tvCameraType = tvCameraType;
    this.tvPlayBtn = tvPlayBtn;
    this.tvQuality = tvQuality;
    this.tvRecordTime = tvRecordTime;
    this.tvTitle = tvTitle;
    this.unlockImg = unlockImg;
    this.unlockTv = unlockTv;
    this.wakeDeviceBtn = wakeDeviceBtn;
    this.wakeDeviceTv = wakeDeviceTv;
    this.wakeProgressBar = wakeProgressBar;
  }

  /**
   * Each setter is abstract, so storing the value and rebinding the affected views are left to the
   * implementing subclass; this class only declares the contract.
   */
  public abstract void setSupportZoom(boolean supportZoom);

  /**
   * Each getter just returns its protected field with no side effects, so it reflects only what
   * the last setter call stored.
   */
  public boolean getSupportZoom() {
    return mSupportZoom;
  }

  public abstract void setMultipleMotorsType(int multipleMotorsType);

  public int getMultipleMotorsType() {
    return mMultipleMotorsType;
  }

  public abstract void setIntercom(boolean intercom);

  public boolean getIntercom() {
    return mIntercom;
  }

  public abstract void setRecording(boolean recording);

  public boolean getRecording() {
    return mRecording;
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

  public abstract void setShowUnLockBtn(boolean showUnLockBtn);

  public boolean getShowUnLockBtn() {
    return mShowUnLockBtn;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  public abstract void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions);

  public boolean getIsShareHasVoicePermissions() {
    return mIsShareHasVoicePermissions;
  }

  public abstract void setIsOpenSound(boolean isOpenSound);

  public boolean getIsOpenSound() {
    return mIsOpenSound;
  }

  public abstract void setShowDoorStatus(boolean showDoorStatus);

  public boolean getShowDoorStatus() {
    return mShowDoorStatus;
  }

  public abstract void setShowPauseUI(boolean showPauseUI);

  public boolean getShowPauseUI() {
    return mShowPauseUI;
  }

  public abstract void setSupportVolume(boolean supportVolume);

  public boolean getSupportVolume() {
    return mSupportVolume;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  public abstract void setZoomResponse(boolean zoomResponse);

  public boolean getZoomResponse() {
    return mZoomResponse;
  }

  public abstract void setVolumeSelected(boolean volumeSelected);

  public boolean getVolumeSelected() {
    return mVolumeSelected;
  }

  public abstract void setShowUnLockResult(boolean showUnLockResult);

  public boolean getShowUnLockResult() {
    return mShowUnLockResult;
  }

  public abstract void setMultipleMotorsDoubleType(int multipleMotorsDoubleType);

  public int getMultipleMotorsDoubleType() {
    return mMultipleMotorsDoubleType;
  }

  public abstract void setIsLocal(boolean isLocal);

  public boolean getIsLocal() {
    return mIsLocal;
  }

  /**
   * Inflates R.layout.activity_lock_door_player through ViewDataBinding.inflateInternal with the
   * default DataBindingComponent; root and attachToRoot act as in LayoutInflater.inflate, so a
   * parent with attachToRoot false still supplies LayoutParams to the new root without adding it.
   */
  @NonNull
  public static ActivityLockDoorPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityLockDoorPlayerBinding>inflateInternal(inflater, R.layout.activity_lock_door_player, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLockDoorPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the tree is created detached, and the root's
    // layout_ attributes become LayoutParams only once it is added to a parent.
    return ViewDataBinding.<ActivityLockDoorPlayerBinding>inflateInternal(inflater, R.layout.activity_lock_door_player, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of a tree already inflated from activity_lock_door_player;
   * the binding is built over the existing views rather than inflating new ones.
   */
  public static ActivityLockDoorPlayerBinding bind(@NonNull View view) {
    return (ActivityLockDoorPlayerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_lock_door_player);
  }
}
