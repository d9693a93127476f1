/*
 * Keeps final references to the settings layout's views: section containers, input rows of two
 * custom types, protocol icons and labels, a scroll view, a send button and the nested title
 * binding. The class has only fields and a protected constructor. With no bindable variables,
 * nothing in it schedules a rebind; a subclass passes each view in, and other code reads the views
 * from the public fields.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.activity_gbt_setting (the GB/T 28181 settings screen): its fields, in the
 * order ActivityGbtSettingBindingImpl hands them over.
 */
public abstract class ActivityGbtSettingBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clCommunicationHeart;

  /**
   * The input rows are CameraGBTInputView, except clOnlinePsw and clOnlinePswAgain, which use the
   * separate CameraGBTPswInputView type; code that treats all rows alike must handle both types.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView clCommunicationHeartCycle;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView clCommunicationHeartMax;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView clCommunicationHeartVideoId;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView clCommunicationHeartVideoMax;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clGbtVersion;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clOnline;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView clOnlineExpiration;

  /**
   * Shares its type with clOnlinePswAgain; this class keeps no link between the two values.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTPswInputView clOnlinePsw;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTPswInputView clOnlinePswAgain;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSip;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView clSipLocalPort;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView clSipServerArea;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView clSipServerId;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView clSipServerIp;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView clSipServerPort;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView clSipUserAuthId;

  /**
   * A ConstraintLayout Group is not a parent: a visibility or elevation change on it is applied to
   * every view it references, and those views remain children of the ConstraintLayout.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group gbtGroup;

  /**
   * The TCP and UDP options each have an icon and a label field (imgvProtocolTcp with
   * tvProtocolTypeTcp, imgvProtocolUdp with tvProtocolTypeUdp); no selection state between them is
   * kept here.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgvProtocolTcp;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgvProtocolUdp;

  /**
   * A ScrollView accepts only one direct child, so its scrolling content sits inside a single
   * container.
   */
  @NonNull
  public final android.widget.ScrollView mScrollView;

  @NonNull
  public final android.widget.Button mSendBtn;

  @NonNull
  public final android.widget.RelativeLayout rlBtn;

  /**
   * A nested binding, not a View; its root and title views are reached through that binding's
   * fields.
   */
  @NonNull
  public final com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding rlTitle;

  @NonNull
  public final android.widget.RelativeLayout rlUseStatus;

  /**
   * tvNotnull and tvProtocolTypeNotnull are plain text views; nothing in this class shows or hides
   * them.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvNotnull;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvOnlineStatus;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvProtocolTypeNotnull;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvProtocolTypeTcp;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvProtocolTypeUdp;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvProtocolVersion;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitleOnlineStatus;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitleProtocolType;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitleProtocolVersion;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View vUseSwitch;

  /**
   * Parameters follow the alphabetical field order. Many neighbours share a type, such as
   * CameraGBTInputView or AppCompatTextView, so a swapped argument would still compile and would
   * store a view under the wrong name.
   */
  protected ActivityGbtSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clCommunicationHeart,
      com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView clCommunicationHeartCycle,
      com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView clCommunicationHeartMax,
      com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView clCommunicationHeartVideoId,
      com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView clCommunicationHeartVideoMax,
      androidx.constraintlayout.widget.ConstraintLayout clGbtVersion,
      androidx.constraintlayout.widget.ConstraintLayout clOnline,
      com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView clOnlineExpiration,
      com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTPswInputView clOnlinePsw,
      com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTPswInputView clOnlinePswAgain,
      androidx.constraintlayout.widget.ConstraintLayout clSip,
      com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView clSipLocalPort,
      com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView clSipServerArea,
      com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView clSipServerId,
      com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView clSipServerIp,
      com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView clSipServerPort,
      com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView clSipUserAuthId,
      androidx.constraintlayout.widget.Group gbtGroup,
      androidx.appcompat.widget.AppCompatImageView imgvProtocolTcp,
      androidx.appcompat.widget.AppCompatImageView imgvProtocolUdp,
      android.widget.ScrollView mScrollView,
      android.widget.Button mSendBtn,
      android.widget.RelativeLayout rlBtn,
      com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding rlTitle,
      android.widget.RelativeLayout rlUseStatus,
      androidx.appcompat.widget.AppCompatTextView tvNotnull,
      androidx.appcompat.widget.AppCompatTextView tvOnlineStatus,
      androidx.appcompat.widget.AppCompatTextView tvProtocolTypeNotnull,
      androidx.appcompat.widget.AppCompatTextView tvProtocolTypeTcp,
      androidx.appcompat.widget.AppCompatTextView tvProtocolTypeUdp,
      androidx.appcompat.widget.AppCompatTextView tvProtocolVersion,
      androidx.appcompat.widget.AppCompatTextView tvTitleOnlineStatus,
      androidx.appcompat.widget.AppCompatTextView tvTitleProtocolType,
      androidx.appcompat.widget.AppCompatTextView tvTitleProtocolVersion,
      android.view.View vUseSwitch) {
    // The base ViewDataBinding sizes its observer slots for observable fields from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    // The @NonNull marks are androidx lint hints, not runtime checks, so a null argument is stored
    // unchanged.
    this.clCommunicationHeart = clCommunicationHeart;
    this.clCommunicationHeartCycle = clCommunicationHeartCycle;
    this.clCommunicationHeartMax = clCommunicationHeartMax;
    this.clCommunicationHeartVideoId = clCommunicationHeartVideoId;
    this.clCommunicationHeartVideoMax = clCommunicationHeartVideoMax;
    this.clGbtVersion = clGbtVersion;
    this.clOnline = clOnline;
    this.clOnlineExpiration = clOnlineExpiration;
    this.clOnlinePsw = clOnlinePsw;
    this.clOnlinePswAgain = clOnlinePswAgain;
    this.clSip = clSip;
    this.clSipLocalPort = clSipLocalPort;
    this.clSipServerArea = clSipServerArea;
    this.clSipServerId = clSipServerId;
    this.clSipServerIp = clSipServerIp;
    this.clSipServerPort = clSipServerPort;
    this.clSipUserAuthId = clSipUserAuthId;
    this.gbtGroup = gbtGroup;
    this.imgvProtocolTcp = imgvProtocolTcp;
    this.imgvProtocolUdp = imgvProtocolUdp;
    this.mScrollView = mScrollView;
    this.mSendBtn = mSendBtn;
    this.rlBtn = rlBtn;
    this.rlTitle = rlTitle;
    this.rlUseStatus = rlUseStatus;
    this.tvNotnull = tvNotnull;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvProtocolTypeNotnull = tvProtocolTypeNotnull;
    this.tvProtocolTypeTcp = tvProtocolTypeTcp;
    this.tvProtocolTypeUdp = tvProtocolTypeUdp;
    this.tvProtocolVersion = tvProtocolVersion;
    this.tvTitleOnlineStatus = tvTitleOnlineStatus;
    this.tvTitleProtocolType = tvTitleProtocolType;
    this.tvTitleProtocolVersion = tvTitleProtocolVersion;
    this.vUseSwitch = vUseSwitch;
  }
}
