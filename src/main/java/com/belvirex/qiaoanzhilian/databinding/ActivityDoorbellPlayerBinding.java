/*
 * Declares the binding for activity_doorbell_player. It holds 75 final references to the layout's
 * parts that have ids, 74 views and the binding of one included layout, together with twelve
 * boolean layout variables and a LifecycleOwner, each kept in a @Bindable protected field.
 * Subclasses fill the views through the single constructor, which takes them positionally, and
 * implement the abstract setters; the getters here read the fields directly. The static inflate
 * and bind methods come in two sets: three current ones that supply DataBindingUtil's default
 * component and delegate, and three deprecated ones that take the component explicitly and do the
 * actual work.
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

import com.belvirex.qiaoanzhilian.R;

/**
 * Binding for R.layout.activity_doorbell_player: its views with ids (in name order, as ActivityDoorbellPlayerBindingImpl passes them) and its
 * layout variables; the Impl sets the variables and rebinds.
 */
public abstract class ActivityDoorbellPlayerBinding extends ViewDataBinding {
  /**
   * All 75 fields are final and assigned once, in the constructor, from the parameter of the same
   * name; a view cannot be replaced after construction.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView appCompatImageView4;

  /**
   * Declared as a LinearLayout rather than an image or text view, so only ViewGroup and
   * LinearLayout methods apply to it.
   */
  @NonNull
  public final android.widget.LinearLayout capacityLayoutLand;

  /**
   * The imageView fields keep the layout's numbering as it stands: 3, 4, 5, 7 and 8, with no 6.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView4;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView5;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView7;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView8;

  /**
   * The one field that holds a binding instead of a View; the included layout's views are reached
   * through this binding's own fields.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding include30DaysCombo;

  /**
   * A plain android.widget.ImageView, unlike the AppCompatImageView type of the other image
   * fields, so AppCompat-only methods are not available on it.
   */
  @NonNull
  public final android.widget.ImageView ivCapacity;

  /**
   * Shares the Land suffix with capacityLayoutLand and tvCapacityLand; each of the three is a
   * separate view with its own id.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapacityLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapture;

  /**
   * A separate view from ivCapture; the same holds for ivRecord1, ivSound1, ivVoiceIntercom1 and
   * tvTitle1, so a change made to one of a pair leaves the other as it was.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapture1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivDeviceSetting;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMessageNotification;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlayerThumb;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRecord;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRecord1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSound;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSound1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom1;

  /**
   * The lin prefix does not fix the type: these fields are LinearLayout, LinearLayoutCompat or
   * ConstraintLayout, so check the declared type before calling layout-specific methods.
   */
  @NonNull
  public final android.widget.LinearLayout linCapture;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linCloudPlayBack;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linLiveContent;

  @NonNull
  public final android.widget.LinearLayout linLiveMenu;

  @NonNull
  public final android.widget.LinearLayout linLiveUnavailable;

  /**
   * A LinearLayoutCompat from AppCompat, not android.widget.LinearLayout; the same goes for
   * linTitle and linVideoController.
   */
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linOffLine;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linQuickReply;

  @NonNull
  public final android.widget.LinearLayout linRecord;

  @NonNull
  public final android.widget.LinearLayout linRecordTime;

  @NonNull
  public final android.widget.LinearLayout linSound;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linSounder;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linTitle;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linVideoController;

  @NonNull
  public final android.widget.LinearLayout linVoiceIntercom;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linWorkModel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView offLineHelpTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView offLineHintTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView offLineIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView offlineTimeTv;

  /**
   * A FrameLayout, the only field of that type here.
   */
  @NonNull
  public final android.widget.FrameLayout playBtnLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView returnBack;

  /**
   * Typed as SoftMonitor from the com.belvirex.p2p.view package, the only field here whose view
   * class comes from that package.
   */
  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor;

  /**
   * textview1 to textview6 are six separate AppCompatTextView fields, told apart only by their
   * numbers.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textview1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textview2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textview3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textview4;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textview5;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textview6;

  /**
   * A ConstraintLayout view despite its name; unlike include30DaysCombo it is not a binding, so it
   * offers no fields for inner views.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleInclude;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapacity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapacityLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapture;

  /**
   * An AppCompatImageView despite the tv prefix, so text methods such as setText are not available
   * on it.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView tvDeviceShare;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlayBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvQuality;

  /**
   * tvQuality, tvQualityFake and tvQualityHorizontal are three distinct AppCompatTextViews, and
   * each must be updated on its own.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvQualityFake;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvQualityHorizontal;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecord;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecordTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSound;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSounder;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVoiceIntercom;

  /**
   * The three mask fields are plain android.view.View, so only base View methods such as
   * setVisibility apply.
   */
  @NonNull
  public final android.view.View vLiveUnavailableMask1;

  @NonNull
  public final android.view.View vLiveUnavailableMask2;

  @NonNull
  public final android.view.View vLiveUnavailableMask3;

  /**
   * An AppCompatTextView, not a Button; it can still take a click listener, as any View can.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView wakeDeviceBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView wakeDeviceTv;

  /**
   * The only ProgressBar among the fields.
   */
  @NonNull
  public final android.widget.ProgressBar wakeProgressBar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView workModelTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView workModelTv3;

  @Bindable
  protected boolean mIntercom;

  @Bindable
  protected boolean mRecording;

  @Bindable
  protected boolean mIsSleep;

  @Bindable
  protected boolean mLiveEnable;

  @Bindable
  protected boolean mIsShowLoading;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mIsShareHasVoicePermissions;

  @Bindable
  protected boolean mIsOpenSound;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mIsCowelf;

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mIsMessageNotice;

  /**
   * The only non-boolean variable; it has a getter here but, unlike the twelve booleans, no
   * abstract setter.
   */
  @Bindable
  protected androidx.lifecycle.LifecycleOwner mLifecycleOwner;

  /**
   * Takes the 75 parts positionally, in the same order as the fields; many neighbouring parameters
   * share a type, with long runs of AppCompatImageView and AppCompatTextView, so passing two in
   * swapped order still compiles and binds the wrong view to each field.
   */
  protected ActivityDoorbellPlayerBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.appcompat.widget.AppCompatImageView appCompatImageView4,
      android.widget.LinearLayout capacityLayoutLand,
      androidx.appcompat.widget.AppCompatImageView imageView3,
      androidx.appcompat.widget.AppCompatImageView imageView4,
      androidx.appcompat.widget.AppCompatImageView imageView5,
      androidx.appcompat.widget.AppCompatImageView imageView7,
      androidx.appcompat.widget.AppCompatImageView imageView8,
      com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding include30DaysCombo,
      android.widget.ImageView ivCapacity,
      androidx.appcompat.widget.AppCompatImageView ivCapacityLand,
      androidx.appcompat.widget.AppCompatImageView ivCapture,
      androidx.appcompat.widget.AppCompatImageView ivCapture1,
      androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivDeviceSetting,
      androidx.appcompat.widget.AppCompatImageView ivFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivMessageNotification,
      androidx.appcompat.widget.AppCompatImageView ivPlayerThumb,
      androidx.appcompat.widget.AppCompatImageView ivRecord,
      androidx.appcompat.widget.AppCompatImageView ivRecord1,
      androidx.appcompat.widget.AppCompatImageView ivSound,
      androidx.appcompat.widget.AppCompatImageView ivSound1,
      androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom,
      androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom1,
      android.widget.LinearLayout linCapture,
      androidx.constraintlayout.widget.ConstraintLayout linCloudPlayBack,
      androidx.constraintlayout.widget.ConstraintLayout linLiveContent,
      android.widget.LinearLayout linLiveMenu,
      android.widget.LinearLayout linLiveUnavailable,
      androidx.appcompat.widget.LinearLayoutCompat linOffLine,
      androidx.constraintlayout.widget.ConstraintLayout linQuickReply,
      android.widget.LinearLayout linRecord,
      android.widget.LinearLayout linRecordTime,
      android.widget.LinearLayout linSound,
      androidx.constraintlayout.widget.ConstraintLayout linSounder,
      androidx.appcompat.widget.LinearLayoutCompat linTitle,
      androidx.appcompat.widget.LinearLayoutCompat linVideoController,
      android.widget.LinearLayout linVoiceIntercom,
      androidx.constraintlayout.widget.ConstraintLayout linWorkModel,
      androidx.appcompat.widget.AppCompatTextView offLineHelpTv,
      androidx.appcompat.widget.AppCompatTextView offLineHintTv,
      androidx.appcompat.widget.AppCompatImageView offLineIv,
      androidx.appcompat.widget.AppCompatTextView offlineTimeTv,
      android.widget.FrameLayout playBtnLayout,
      androidx.appcompat.widget.AppCompatImageView returnBack,
      com.belvirex.p2p.view.SoftMonitor softMonitor,
      androidx.appcompat.widget.AppCompatTextView textview1,
      androidx.appcompat.widget.AppCompatTextView textview2,
      androidx.appcompat.widget.AppCompatTextView textview3,
      androidx.appcompat.widget.AppCompatTextView textview4,
      androidx.appcompat.widget.AppCompatTextView textview5,
      androidx.appcompat.widget.AppCompatTextView textview6,
      androidx.constraintlayout.widget.ConstraintLayout titleInclude,
      androidx.appcompat.widget.AppCompatTextView tvCapacity,
      androidx.appcompat.widget.AppCompatTextView tvCapacityLand,
      androidx.appcompat.widget.AppCompatTextView tvCapture,
      androidx.appcompat.widget.AppCompatImageView tvDeviceShare,
      androidx.appcompat.widget.AppCompatTextView tvPlayBtn,
      androidx.appcompat.widget.AppCompatTextView tvQuality,
      androidx.appcompat.widget.AppCompatTextView tvQualityFake,
      androidx.appcompat.widget.AppCompatTextView tvQualityHorizontal,
      androidx.appcompat.widget.AppCompatTextView tvRecord,
      androidx.appcompat.widget.AppCompatTextView tvRecordTime,
      androidx.appcompat.widget.AppCompatTextView tvSound,
      androidx.appcompat.widget.AppCompatTextView tvSounder,
      androidx.appcompat.widget.AppCompatTextView tvTitle,
      androidx.appcompat.widget.AppCompatTextView tvTitle1,
      androidx.appcompat.widget.AppCompatTextView tvVoiceIntercom,
      android.view.View vLiveUnavailableMask1,
      android.view.View vLiveUnavailableMask2,
      android.view.View vLiveUnavailableMask3,
      androidx.appcompat.widget.AppCompatTextView wakeDeviceBtn,
      androidx.appcompat.widget.AppCompatTextView wakeDeviceTv,
      android.widget.ProgressBar wakeProgressBar,
      androidx.appcompat.widget.AppCompatTextView workModelTv,
      androidx.appcompat.widget.AppCompatTextView workModelTv3) {
    // localFieldCount is passed through to ViewDataBinding, which reserves that many slots for
    // observed fields.
    super(bindingComponent, root, localFieldCount);
    this.appCompatImageView4 = appCompatImageView4;
    this.capacityLayoutLand = capacityLayoutLand;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    // Stores the nested binding as given; the constructor does nothing else with it.
    this.include30DaysCombo = include30DaysCombo;
    this.ivCapacity = ivCapacity;
    this.ivCapacityLand = ivCapacityLand;
    this.ivCapture = ivCapture;
    this.ivCapture1 = ivCapture1;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivFullScreen = ivFullScreen;
    this.ivMessageNotification = ivMessageNotification;
    this.ivPlayerThumb = ivPlayerThumb;
    this.ivRecord = ivRecord;
    this.ivRecord1 = ivRecord1;
    this.ivSound = ivSound;
    this.ivSound1 = ivSound1;
    this.ivVoiceIntercom = ivVoiceIntercom;
    this.ivVoiceIntercom1 = ivVoiceIntercom1;
    this.linCapture = linCapture;
    this.linCloudPlayBack = linCloudPlayBack;
    this.linLiveContent = linLiveContent;
    this.linLiveMenu = linLiveMenu;
    this.linLiveUnavailable = linLiveUnavailable;
    this.linOffLine = linOffLine;
    this.linQuickReply = linQuickReply;
    this.linRecord = linRecord;
    this.linRecordTime = linRecordTime;
    this.linSound = linSound;
    this.linSounder = linSounder;
    this.linTitle = linTitle;
    this.linVideoController = linVideoController;
    this.linVoiceIntercom = linVoiceIntercom;
    this.linWorkModel = linWorkModel;
    this.offLineHelpTv = offLineHelpTv;
    this.offLineHintTv = offLineHintTv;
    this.offLineIv = offLineIv;
    this.offlineTimeTv = offlineTimeTv;
    this.playBtnLayout = playBtnLayout;
    this.returnBack = returnBack;
    this.softMonitor = softMonitor;
    this.textview1 = textview1;
    this.textview2 = textview2;
    this.textview3 = textview3;
    this.textview4 = textview4;
    this.textview5 = textview5;
    this.textview6 = textview6;
    this.titleInclude = titleInclude;
    this.tvCapacity = tvCapacity;
    this.tvCapacityLand = tvCapacityLand;
    this.tvCapture = tvCapture;
    this.tvDeviceShare = tvDeviceShare;
    this.tvPlayBtn = tvPlayBtn;
    this.tvQuality = tvQuality;
    this.tvQualityFake = tvQualityFake;
    this.tvQualityHorizontal = tvQualityHorizontal;
    this.tvRecord = tvRecord;
    this.tvRecordTime = tvRecordTime;
    this.tvSound = tvSound;
    this.tvSounder = tvSounder;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvVoiceIntercom = tvVoiceIntercom;
    this.vLiveUnavailableMask1 = vLiveUnavailableMask1;
    this.vLiveUnavailableMask2 = vLiveUnavailableMask2;
    this.vLiveUnavailableMask3 = vLiveUnavailableMask3;
    this.wakeDeviceBtn = wakeDeviceBtn;
    this.wakeDeviceTv = wakeDeviceTv;
    this.wakeProgressBar = wakeProgressBar;
    this.workModelTv = workModelTv;
    this.workModelTv3 = workModelTv3;
  }

  /**
   * Abstract, like the other eleven boolean setters, so the subclass decides what storing a new
   * value does; callers should use the setter rather than write mIntercom, which would bypass that
   * logic.
   */
  public abstract void setIntercom(boolean intercom);

  /**
   * Reads the field directly and returns the last value stored in it, or false if nothing has been
   * stored yet.
   */
  public boolean getIntercom() {
    return this.mIntercom;
  }

  public abstract void setRecording(boolean recording);

  /**
   * Like every getter here, it has no logic and no locking; it returns whatever value the field
   * holds at call time.
   */
  public boolean getRecording() {
    return this.mRecording;
  }

  /**
   * Nothing here compares the old and new values; what a call with an unchanged value does is up
   * to the subclass.
   */
  public abstract void setIsSleep(boolean isSleep);

  public boolean getIsSleep() {
    return this.mIsSleep;
  }

  public abstract void setLiveEnable(boolean liveEnable);

  public boolean getLiveEnable() {
    return this.mLiveEnable;
  }

  public abstract void setIsShowLoading(boolean isShowLoading);

  public boolean getIsShowLoading() {
    return this.mIsShowLoading;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return this.mIsSelfDevice;
  }

  public abstract void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions);

  public boolean getIsShareHasVoicePermissions() {
    return this.mIsShareHasVoicePermissions;
  }

  public abstract void setIsOpenSound(boolean isOpenSound);

  public boolean getIsOpenSound() {
    return this.mIsOpenSound;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return this.mShowMediaController;
  }

  public abstract void setIsCowelf(boolean isCowelf);

  public boolean getIsCowelf() {
    return this.mIsCowelf;
  }

  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return this.mFullScreen;
  }

  public abstract void setIsMessageNotice(boolean isMessageNotice);

  public boolean getIsMessageNotice() {
    return this.mIsMessageNotice;
  }

  /**
   * Returns the mLifecycleOwner field declared here; no setter for it is declared in this class,
   * so it stays null unless a subclass assigns the protected field.
   */
  public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
    return this.mLifecycleOwner;
  }

  /**
   * Current entry point for inflating with a parent: it supplies DataBindingUtil's default
   * component and delegates to the deprecated four-argument overload, which does the work.
   */
  @NonNull
  public static ActivityDoorbellPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, again through the default component.
   */
  @NonNull
  public static ActivityDoorbellPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that is already inflated, using the default component; the lookup goes by
   * R.layout.activity_doorbell_player.
   */
  public static ActivityDoorbellPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component explicitly; component may be null, as its annotation allows, and
   * is handed to inflateInternal unchanged.
   */
  @Deprecated
  @NonNull
  public static ActivityDoorbellPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument fixes the return type, so no cast is needed here, unlike in bind.
    return ViewDataBinding.<ActivityDoorbellPlayerBinding>inflateInternal(inflater, R.layout.activity_doorbell_player, root, attachToRoot, component);
  }

  /**
   * Two-argument form of the explicit-component inflate: no parent, not attached.
   */
  @Deprecated
  @NonNull
  public static ActivityDoorbellPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityDoorbellPlayerBinding>inflateInternal(inflater, R.layout.activity_doorbell_player, null, false, component);
  }

  @Deprecated
  public static ActivityDoorbellPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this type.
    return (ActivityDoorbellPlayerBinding) bind(component, view, R.layout.activity_doorbell_player);
  }
}
