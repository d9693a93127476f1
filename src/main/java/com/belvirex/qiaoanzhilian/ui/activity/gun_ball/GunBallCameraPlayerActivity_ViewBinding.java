/*
 * Connects GunBallCameraPlayerActivity to its layout and relays user input from its views to its
 * handler methods. The constructor looks up each view by resource id and stores it in the
 * activity's fields. It attaches listeners that forward taps and touches to methods such as
 * landPtz, preset, toSetting and ptzControlOperateTouch. It also keeps its own reference to every
 * view that received a listener. unbind later clears the activity's fields and detaches those
 * listeners, so the binding must be built once the layout exists and unbound at most once.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object and call unbind when its
 * views are torn down, usually in onDestroy.
 */
public class GunBallCameraPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks this binding as already
   * released, which is what lets unbind reject a second call.
   */
  private GunBallCameraPlayerActivity target;

  /**
   * This and the other View fields below hold the 19 views that received a listener: 11 click
   * listeners and 8 touch listeners. They exist only so unbind can detach those listeners later,
   * because the activity has no field at all for two of these views (play_btn and return_back).
   */
  private View ivPtzLandControlView;

  private View ivLandPtzControlLeftView;

  private View ivLandPtzControlRightView;

  private View ivLandPtzControlTopView;

  private View ivLandPtzControlBottomView;

  private View txPresetPointView;

  private View txCruiseSetView;

  private View recordVerticalIvNewView;

  private View imgPtzTopView;

  private View imgPtzBottomView;

  private View imgPtzLeftView;

  private View imgPtzRightView;

  private View txVolumeControlView;

  private View settingIvView;

  private View txSetView;

  private View shareIvView;

  private View txShareView;

  private View playBtnView;

  private View returnBackView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. It must run after the activity has called setContentView, otherwise the required
   * lookups below fail.
   */
  public GunBallCameraPlayerActivity_ViewBinding(GunBallCameraPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in layout order, using the same local view for each view that also gets a listener. Any
   * id missing from source, or any view of an unexpected class, makes ButterKnife's Utils throw an
   * IllegalStateException. The message names the field or method given in the description string.
   * In that case the activity is left only partly bound.
   */
  public GunBallCameraPlayerActivity_ViewBinding(final GunBallCameraPlayerActivity target,
      View source) {
    this.target = target;

    // Temporary holder reused for each view that gets both a field and a listener. The view is
    // first found untyped, then cast for the field, and finally remembered here and given its
    // listener.
    View view;
    // findRequiredViewAsType combines lookup and cast in one call. These plain assignments give
    // the activity a field but attach no listener, so unbind only needs to null them.
    target.title_portrait_rl = Utils.findRequiredViewAsType(source, R.id.title_portrait_rl, "field 'title_portrait_rl'", ConstraintLayout.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line_hor = Utils.findRequiredView(source, R.id.view_line_hor, "field 'view_line_hor'");
    target.mFrameLayoutDefinition = Utils.findRequiredViewAsType(source, R.id.fl_play_portrait_definition, "field 'mFrameLayoutDefinition'", FrameLayout.class);
    target.mButtonDefinition = Utils.findRequiredViewAsType(source, R.id.bt_play_portrait_definition, "field 'mButtonDefinition'", Button.class);
    target.fullscreen_iv = Utils.findRequiredViewAsType(source, R.id.fullscreen_iv, "field 'fullscreen_iv'", ImageView.class);
    target.iv_screenshot = Utils.findRequiredViewAsType(source, R.id.iv_screenshot, "field 'iv_screenshot'", ImageView.class);
    target.fl_privacy_mode = Utils.findRequiredViewAsType(source, R.id.fl_privacy_mode, "field 'fl_privacy_mode'", FrameLayout.class);
    target.iv_privacy_mode = Utils.findRequiredViewAsType(source, R.id.iv_privacy_mode, "field 'iv_privacy_mode'", ImageView.class);
    target.line_soft_monitor1 = Utils.findRequiredViewAsType(source, R.id.line_soft_monitor1, "field 'line_soft_monitor1'", LinearLayout.class);
    target.line_soft_monitor2 = Utils.findRequiredViewAsType(source, R.id.line_soft_monitor2, "field 'line_soft_monitor2'", ConfigurableFrameLayout.class);
    target.title_landscape_rl = Utils.findRequiredViewAsType(source, R.id.title_landscape_rl, "field 'title_landscape_rl'", RelativeLayout.class);
    target.mPlayerLandController = Utils.findRequiredViewAsType(source, R.id.fl_play_land_control, "field 'mPlayerLandController'", RelativeLayout.class);
    target.mFrameLayoutStream = Utils.findRequiredViewAsType(source, R.id.fl_play_land_stream, "field 'mFrameLayoutStream'", FrameLayout.class);
    target.mSpeakingLandImgView = Utils.findRequiredViewAsType(source, R.id.intercom_land_iv, "field 'mSpeakingLandImgView'", ImageView.class);
    target.bt_play_land_stream = Utils.findRequiredViewAsType(source, R.id.bt_play_land_stream, "field 'bt_play_land_stream'", TextView.class);
    target.iv_landscape_shotscreen = Utils.findRequiredViewAsType(source, R.id.iv_landscape_shotscreen, "field 'iv_landscape_shotscreen'", ImageView.class);
    target.fl_iv_port_talks = Utils.findRequiredViewAsType(source, R.id.fl_iv_port_talks, "field 'fl_iv_port_talks'", FrameLayout.class);
    target.iv_landscape_cancel = Utils.findRequiredViewAsType(source, R.id.iv_landscape_cancel, "field 'iv_landscape_cancel'", ImageView.class);
    target.img_fenestrule = Utils.findRequiredViewAsType(source, R.id.img_fenestrule, "field 'img_fenestrule'", ImageView.class);
    target.flPtzControlland = Utils.findRequiredViewAsType(source, R.id.fl_ptz_land_control, "field 'flPtzControlland'", FrameLayout.class);
    // The description string names both the field and the handler. If the lookup fails, the
    // exception message points at whichever annotation needs this id.
    view = Utils.findRequiredView(source, R.id.iv_ptz_land_control, "field 'iv_ptz_land_control' and method 'landPtz'");
    // castView checks that the untyped view found above is an ImageView before storing it in the
    // activity's field. The raw reference is also kept in ivPtzLandControlView for unbind.
    target.iv_ptz_land_control = Utils.castView(view, R.id.iv_ptz_land_control, "field 'iv_ptz_land_control'", ImageView.class);
    ivPtzLandControlView = view;
    // DebouncingOnClickListener passes a click to doClick only when debouncing is enabled. In
    // ButterKnife that enabled flag is static and shared by all such listeners, so a second rapid
    // tap on any bound button can be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.landPtz();
      }
    });
    target.rl_land_ptz_contorl = Utils.findRequiredViewAsType(source, R.id.rl_land_ptz_contorl, "field 'rl_land_ptz_contorl'", ConstraintLayout.class);
    // The four landscape PTZ arrows, and later the four img_ptz arrows, all share
    // ptzControlOperateTouch. The handler receives the touched view as p0, so it must tell the
    // directions apart by that view (for example by its id).
    view = Utils.findRequiredView(source, R.id.iv_land_ptz_control_left, "field 'iv_land_ptz_control_left' and method 'ptzControlOperateTouch'");
    target.iv_land_ptz_control_left = Utils.castView(view, R.id.iv_land_ptz_control_left, "field 'iv_land_ptz_control_left'", ImageView.class);
    ivLandPtzControlLeftView = view;
    // Touch listeners are not debounced, so every DOWN, MOVE and UP event reaches the handler. The
    // handler's boolean is returned unchanged. Returning true consumes the event, and returning
    // false on ACTION_DOWN makes Android stop sending the rest of that gesture to this listener.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.ptzControlOperateTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_land_ptz_control_right, "field 'iv_land_ptz_control_right' and method 'ptzControlOperateTouch'");
    target.iv_land_ptz_control_right = Utils.castView(view, R.id.iv_land_ptz_control_right, "field 'iv_land_ptz_control_right'", ImageView.class);
    ivLandPtzControlRightView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.ptzControlOperateTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_land_ptz_control_top, "field 'iv_land_ptz_control_top' and method 'ptzControlOperateTouch'");
    target.iv_land_ptz_control_top = Utils.castView(view, R.id.iv_land_ptz_control_top, "field 'iv_land_ptz_control_top'", ImageView.class);
    ivLandPtzControlTopView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.ptzControlOperateTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_land_ptz_control_bottom, "field 'iv_land_ptz_control_bottom' and method 'ptzControlOperateTouch'");
    target.iv_land_ptz_control_bottom = Utils.castView(view, R.id.iv_land_ptz_control_bottom, "field 'iv_land_ptz_control_bottom'", ImageView.class);
    ivLandPtzControlBottomView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.ptzControlOperateTouch(p0, p1);
      }
    });
    target.rl_camera_play = Utils.findRequiredViewAsType(source, R.id.rl_camera_play, "field 'rl_camera_play'", RelativeLayout.class);
    target.ll_port_speak_new = Utils.findRequiredViewAsType(source, R.id.ll_port_speak_new, "field 'll_port_speak_new'", RelativeLayout.class);
    target.mSpeakingPortraitImgViewNew = Utils.findRequiredViewAsType(source, R.id.intercom_port_iv_new, "field 'mSpeakingPortraitImgViewNew'", ImageView.class);
    target.tv_port_talk_new = Utils.findRequiredViewAsType(source, R.id.tv_port_talk_new, "field 'tv_port_talk_new'", TextView.class);
    target.rl_card_record = Utils.findRequiredViewAsType(source, R.id.rl_card_record, "field 'rl_card_record'", RelativeLayout.class);
    target.rl_preset_position = Utils.findRequiredViewAsType(source, R.id.rl_preset_position, "field 'rl_preset_position'", RelativeLayout.class);
    // tx_preset_point and tx_cruise_set are wired separately, to preset and cruiseSet. Each tap
    // therefore runs only its own handler, still subject to the shared debounce.
    view = Utils.findRequiredView(source, R.id.tx_preset_point, "field 'tx_preset_point' and method 'preset'");
    target.tx_preset_point = Utils.castView(view, R.id.tx_preset_point, "field 'tx_preset_point'", TextView.class);
    txPresetPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preset();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_cruise_set, "field 'tx_cruise_set' and method 'cruiseSet'");
    target.tx_cruise_set = Utils.castView(view, R.id.tx_cruise_set, "field 'tx_cruise_set'", TextView.class);
    txCruiseSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cruiseSet();
      }
    });
    // record_vertical_iv_new is cast to TextView despite its iv-style id. If the layout declares
    // it as another class, castView throws here.
    view = Utils.findRequiredView(source, R.id.record_vertical_iv_new, "field 'record_vertical_iv_new' and method 'playbackRecordBtnClick1'");
    target.record_vertical_iv_new = Utils.castView(view, R.id.record_vertical_iv_new, "field 'record_vertical_iv_new'", TextView.class);
    recordVerticalIvNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playbackRecordBtnClick1();
      }
    });
    target.rl_news = Utils.findRequiredViewAsType(source, R.id.rl_news, "field 'rl_news'", RelativeLayout.class);
    target.rl_cloud_storage = Utils.findRequiredViewAsType(source, R.id.rl_cloud_storage, "field 'rl_cloud_storage'", RelativeLayout.class);
    target.rl_ptz_icon = Utils.findRequiredViewAsType(source, R.id.rl_ptz_icon, "field 'rl_ptz_icon'", RelativeLayout.class);
    target.rl_ball_ptz_control = Utils.findRequiredViewAsType(source, R.id.rl_ball_ptz_control, "field 'rl_ball_ptz_control'", RelativeLayout.class);
    // Second set of four PTZ arrows, bound in the same way as the landscape set above. Any change
    // to how ptzControlOperateTouch interprets p0 must handle all eight views.
    view = Utils.findRequiredView(source, R.id.img_ptz_top, "field 'img_ptz_top' and method 'ptzControlOperateTouch'");
    target.img_ptz_top = Utils.castView(view, R.id.img_ptz_top, "field 'img_ptz_top'", ImageView.class);
    imgPtzTopView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.ptzControlOperateTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ptz_bottom, "field 'img_ptz_bottom' and method 'ptzControlOperateTouch'");
    target.img_ptz_bottom = Utils.castView(view, R.id.img_ptz_bottom, "field 'img_ptz_bottom'", ImageView.class);
    imgPtzBottomView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.ptzControlOperateTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ptz_left, "field 'img_ptz_left' and method 'ptzControlOperateTouch'");
    target.img_ptz_left = Utils.castView(view, R.id.img_ptz_left, "field 'img_ptz_left'", ImageView.class);
    imgPtzLeftView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.ptzControlOperateTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ptz_right, "field 'img_ptz_right' and method 'ptzControlOperateTouch'");
    target.img_ptz_right = Utils.castView(view, R.id.img_ptz_right, "field 'img_ptz_right'", ImageView.class);
    imgPtzRightView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.ptzControlOperateTouch(p0, p1);
      }
    });
    target.tx_packageName = Utils.findRequiredViewAsType(source, R.id.tx_packageName, "field 'tx_packageName'", TextView.class);
    target.rl_monitor2 = Utils.findRequiredViewAsType(source, R.id.rl_monitor2, "field 'rl_monitor2'", RelativeLayout.class);
    target.img_fenestrule_hide1 = Utils.findRequiredViewAsType(source, R.id.img_fenestrule_hide1, "field 'img_fenestrule_hide1'", ImageView.class);
    target.linkageView = Utils.findRequiredViewAsType(source, R.id.linkage_view, "field 'linkageView'", LinkageView.class);
    target.lin_overexposure = Utils.findRequiredViewAsType(source, R.id.lin_overexposure, "field 'lin_overexposure'", LinearLayout.class);
    target.tv_close_overexposure = Utils.findRequiredViewAsType(source, R.id.tv_close_overexposure, "field 'tv_close_overexposure'", TextView.class);
    target.lin_gun_overexposure = Utils.findRequiredViewAsType(source, R.id.lin_gun_overexposure, "field 'lin_gun_overexposure'", LinearLayout.class);
    target.tv_gun_close_overexposure = Utils.findRequiredViewAsType(source, R.id.tv_gun_close_overexposure, "field 'tv_gun_close_overexposure'", TextView.class);
    // Only the tx_volume_control view gets a handler here. The volume panel views bound just after
    // it (rl_volume, the two IndicatorSeekBars, their value labels and img_close_volume) get
    // fields only, so any listeners on them must be attached by the activity itself.
    view = Utils.findRequiredView(source, R.id.tx_volume_control, "field 'tx_volume_control' and method 'setVolumeControl'");
    target.tx_volume_control = Utils.castView(view, R.id.tx_volume_control, "field 'tx_volume_control'", TextView.class);
    txVolumeControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setVolumeControl();
      }
    });
    // The descriptor says mSettingBtn, which differs from the setting_iv id. Error messages about
    // this id therefore mention the field name, not the id.
    view = Utils.findRequiredView(source, R.id.setting_iv, "field 'mSettingBtn' and method 'toSetting'");
    target.mSettingBtn = Utils.castView(view, R.id.setting_iv, "field 'mSettingBtn'", ImageView.class);
    settingIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetting();
      }
    });
    // tx_set also calls toSetting, so the icon and the text label open settings through the same
    // method. Each view has its own listener instance and its own field here, so each must be
    // detached separately.
    view = Utils.findRequiredView(source, R.id.tx_set, "field 'tx_set' and method 'toSetting'");
    target.tx_set = Utils.castView(view, R.id.tx_set, "field 'tx_set'", TextView.class);
    txSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetting();
      }
    });
    // Same two-view pattern as settings: share_iv and tx_share both call toShare.
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'mShareBtn' and method 'toShare'");
    target.mShareBtn = Utils.castView(view, R.id.share_iv, "field 'mShareBtn'", ImageView.class);
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_share, "field 'tx_share' and method 'toShare'");
    target.tx_share = Utils.castView(view, R.id.tx_share, "field 'tx_share'", TextView.class);
    txShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShare();
      }
    });
    target.rl_volume = Utils.findRequiredViewAsType(source, R.id.rl_volume, "field 'rl_volume'", RelativeLayout.class);
    target.sb_radio = Utils.findRequiredViewAsType(source, R.id.sb_radio, "field 'sb_radio'", IndicatorSeekBar.class);
    target.tv_radio_value = Utils.findRequiredViewAsType(source, R.id.tv_radio_value, "field 'tv_radio_value'", AppCompatTextView.class);
    target.sb_speaker = Utils.findRequiredViewAsType(source, R.id.sb_speaker, "field 'sb_speaker'", IndicatorSeekBar.class);
    target.tv_speaker_value = Utils.findRequiredViewAsType(source, R.id.tv_speaker_value, "field 'tv_speaker_value'", AppCompatTextView.class);
    target.img_close_volume = Utils.findRequiredViewAsType(source, R.id.img_close_volume, "field 'img_close_volume'", AppCompatImageView.class);
    // play_btn is bound for its click only, so the activity has no field for it. playBtnView is
    // the only reference that lets unbind remove this listener.
    view = Utils.findRequiredView(source, R.id.play_btn, "method 'startPlayClick'");
    playBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPlayClick();
      }
    });
    // return_back also has no activity field. Its lookup still requires the id to exist, so a
    // layout without it fails construction.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'returnBackClick'");
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBackClick();
      }
    });
  }

  /**
   * Releases the binding in two stages. It first nulls every activity field, then removes each
   * listener and drops the view reference this object holds.
   */
  @Override
  public void unbind() {
    // Copied into a local so that this.target can be cleared before the fields are reset. The
    // local keeps the activity reachable for the assignments below.
    GunBallCameraPlayerActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    // Callers must therefore invoke unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // Nulls every field assigned in the constructor, including the views that also have listeners.
    // This stops the activity from pointing at views of a torn-down layout. Code in the activity
    // that runs after unbind must expect these fields to be null.
    target.title_portrait_rl = null;
    target.title_tv = null;
    target.view_line = null;
    target.view_line_hor = null;
    target.mFrameLayoutDefinition = null;
    target.mButtonDefinition = null;
    target.fullscreen_iv = null;
    target.iv_screenshot = null;
    target.fl_privacy_mode = null;
    target.iv_privacy_mode = null;
    target.line_soft_monitor1 = null;
    target.line_soft_monitor2 = null;
    target.title_landscape_rl = null;
    target.mPlayerLandController = null;
    target.mFrameLayoutStream = null;
    target.mSpeakingLandImgView = null;
    target.bt_play_land_stream = null;
    target.iv_landscape_shotscreen = null;
    target.fl_iv_port_talks = null;
    target.iv_landscape_cancel = null;
    target.img_fenestrule = null;
    target.flPtzControlland = null;
    target.iv_ptz_land_control = null;
    target.rl_land_ptz_contorl = null;
    target.iv_land_ptz_control_left = null;
    target.iv_land_ptz_control_right = null;
    target.iv_land_ptz_control_top = null;
    target.iv_land_ptz_control_bottom = null;
    target.rl_camera_play = null;
    target.ll_port_speak_new = null;
    target.mSpeakingPortraitImgViewNew = null;
    target.tv_port_talk_new = null;
    target.rl_card_record = null;
    target.rl_preset_position = null;
    target.tx_preset_point = null;
    target.tx_cruise_set = null;
    target.record_vertical_iv_new = null;
    target.rl_news = null;
    target.rl_cloud_storage = null;
    target.rl_ptz_icon = null;
    target.rl_ball_ptz_control = null;
    target.img_ptz_top = null;
    target.img_ptz_bottom = null;
    target.img_ptz_left = null;
    target.img_ptz_right = null;
    target.tx_packageName = null;
    target.rl_monitor2 = null;
    target.img_fenestrule_hide1 = null;
    target.linkageView = null;
    target.lin_overexposure = null;
    target.tv_close_overexposure = null;
    target.lin_gun_overexposure = null;
    target.tv_gun_close_overexposure = null;
    target.tx_volume_control = null;
    target.mSettingBtn = null;
    target.tx_set = null;
    target.mShareBtn = null;
    target.tx_share = null;
    target.rl_volume = null;
    target.sb_radio = null;
    target.tv_radio_value = null;
    target.sb_speaker = null;
    target.tv_speaker_value = null;
    target.img_close_volume = null;

    // Each listener is an anonymous class that captured target, so removing it cuts the link from
    // the view back to the activity. Each null store then drops this object's own reference. These
    // calls assume the constructor finished. After a failed constructor, a still-null field here
    // would throw a NullPointerException.
    ivPtzLandControlView.setOnClickListener(null);
    ivPtzLandControlView = null;
    // Touch-bound views are cleared with setOnTouchListener(null) and click-bound views with
    // setOnClickListener(null), matching how each was wired. Clearing the wrong kind would leave
    // the captured listener in place.
    ivLandPtzControlLeftView.setOnTouchListener(null);
    ivLandPtzControlLeftView = null;
    ivLandPtzControlRightView.setOnTouchListener(null);
    ivLandPtzControlRightView = null;
    ivLandPtzControlTopView.setOnTouchListener(null);
    ivLandPtzControlTopView = null;
    ivLandPtzControlBottomView.setOnTouchListener(null);
    ivLandPtzControlBottomView = null;
    txPresetPointView.setOnClickListener(null);
    txPresetPointView = null;
    txCruiseSetView.setOnClickListener(null);
    txCruiseSetView = null;
    recordVerticalIvNewView.setOnClickListener(null);
    recordVerticalIvNewView = null;
    imgPtzTopView.setOnTouchListener(null);
    imgPtzTopView = null;
    imgPtzBottomView.setOnTouchListener(null);
    imgPtzBottomView = null;
    imgPtzLeftView.setOnTouchListener(null);
    imgPtzLeftView = null;
    imgPtzRightView.setOnTouchListener(null);
    imgPtzRightView = null;
    txVolumeControlView.setOnClickListener(null);
    txVolumeControlView = null;
    settingIvView.setOnClickListener(null);
    settingIvView = null;
    txSetView.setOnClickListener(null);
    txSetView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    txShareView.setOnClickListener(null);
    txShareView = null;
    // The last two entries are the views that have no activity field. Their listeners can only be
    // removed through the references kept in this object.
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
  }
}
