/*
 * Connects a GunBallCameraPlayerThreeActivity to the views of its inflated layout. The constructor
 * looks up each required view by resource id, stores it in a field of the activity, and attaches
 * click or touch listeners that forward to the activity's handler methods. The views that receive
 * a listener are also kept in private fields of this object, so unbind can detach those listeners
 * after it has nulled the activity's fields. Bind only after the activity's layout is in place,
 * and call unbind at most once, because a second call throws.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.view.MotionEvent;
import android.view.View;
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

import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Lives from construction to unbind. The target field being null marks a binding that has already
 * been cleared, and unbind relies on that to reject a repeated call.
 */
public class GunBallCameraPlayerThreeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind. The anonymous listeners do not read this field; they capture
     * the constructor's final parameter, so nulling it alone would not stop callbacks into the
     * activity.
     */
    private GunBallCameraPlayerThreeActivity target;

    /**
     * Second references to the 19 views that get a listener: 11 click listeners and 8 touch
     * listeners. They are needed because unbind nulls the activity's own fields before it detaches
     * listeners, and two of these views have no activity field at all.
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
    /**
     * playBtnView and returnBackView are never stored on the activity, so these two fields are the
     * only handles unbind has for removing their click listeners.
     */
    private View playBtnView;
    private View returnBackView;

    /**
     * Searches the whole window's decor view for every id, so the activity's content view must
     * already be set. Otherwise the first required lookup fails and construction throws.
     */
    public GunBallCameraPlayerThreeActivity_ViewBinding(GunBallCameraPlayerThreeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Ids are resolved against source. A missing id or a view of the wrong class aborts
     * construction with an exception, and any fields assigned before that point stay set on the
     * activity.
     */
    public GunBallCameraPlayerThreeActivity_ViewBinding(final GunBallCameraPlayerThreeActivity target, View source) {
        // Saved first so that unbind can later find the activity; everything below writes fields
        // on the target parameter directly.
        this.target = target;

        // findRequiredViewAsType both finds and type-checks the view. The quoted description goes
        // into the exception message, so it names the activity field rather than the id when a
        // lookup fails.
        target.title_portrait_rl = Utils.findRequiredViewAsType(source, R.id.title_portrait_rl, "field 'title_portrait_rl'", ConstraintLayout.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.mFrameLayoutDefinition = Utils.findRequiredViewAsType(source, R.id.fl_play_portrait_definition, "field 'mFrameLayoutDefinition'", FrameLayout.class);
        target.mButtonDefinition = Utils.findRequiredViewAsType(source, R.id.bt_play_portrait_definition, "field 'mButtonDefinition'", TextView.class);
        target.fullscreen_iv = Utils.findRequiredViewAsType(source, R.id.fullscreen_iv, "field 'fullscreen_iv'", ImageView.class);
        target.iv_screenshot = Utils.findRequiredViewAsType(source, R.id.iv_screenshot, "field 'iv_screenshot'", ImageView.class);
        target.fl_privacy_mode = Utils.findRequiredViewAsType(source, R.id.fl_privacy_mode, "field 'fl_privacy_mode'", FrameLayout.class);
        target.iv_privacy_mode = Utils.findRequiredViewAsType(source, R.id.iv_privacy_mode, "field 'iv_privacy_mode'", ImageView.class);
        // Both line_soft_monitor views are bound as ConfigurableFrameLayout, so the layout must
        // declare that class, or a subclass of it, for these ids.
        target.line_soft_monitor1 = Utils.findRequiredViewAsType(source, R.id.line_soft_monitor1, "field 'line_soft_monitor1'", ConfigurableFrameLayout.class);
        target.rl_monitor1 = Utils.findRequiredViewAsType(source, R.id.rl_monitor1, "field 'rl_monitor1'", RelativeLayout.class);
        target.line_soft_monitor2 = Utils.findRequiredViewAsType(source, R.id.line_soft_monitor2, "field 'line_soft_monitor2'", ConfigurableFrameLayout.class);
        target.title_landscape_rl = Utils.findRequiredViewAsType(source, R.id.title_landscape_rl, "field 'title_landscape_rl'", RelativeLayout.class);
        target.mPlayerLandController = Utils.findRequiredViewAsType(source, R.id.fl_play_land_control, "field 'mPlayerLandController'", RelativeLayout.class);
        target.mFrameLayoutStream = Utils.findRequiredViewAsType(source, R.id.fl_play_land_stream, "field 'mFrameLayoutStream'", FrameLayout.class);
        target.bt_play_land_stream = Utils.findRequiredViewAsType(source, R.id.bt_play_land_stream, "field 'bt_play_land_stream'", TextView.class);
        target.iv_landscape_shotscreen = Utils.findRequiredViewAsType(source, R.id.iv_landscape_shotscreen, "field 'iv_landscape_shotscreen'", ImageView.class);
        target.fl_iv_port_talks = Utils.findRequiredViewAsType(source, R.id.fl_iv_port_talks, "field 'fl_iv_port_talks'", FrameLayout.class);
        target.iv_landscape_cancel = Utils.findRequiredViewAsType(source, R.id.iv_landscape_cancel, "field 'iv_landscape_cancel'", ImageView.class);
        target.img_fenestrule = Utils.findRequiredViewAsType(source, R.id.img_fenestrule, "field 'img_fenestrule'", ImageView.class);
        target.flPtzControlland = Utils.findRequiredViewAsType(source, R.id.fl_ptz_land_control, "field 'flPtzControlland'", FrameLayout.class);
        // The view is first fetched untyped and then cast separately, so the untyped reference can
        // receive the listener and be kept for unbind. The description names both the field and
        // the handler method, so a failure reports both.
        View iv_ptz_land_control = Utils.findRequiredView(source, R.id.iv_ptz_land_control, "field 'iv_ptz_land_control' and method 'landPtz'");
        target.iv_ptz_land_control = Utils.castView(iv_ptz_land_control, R.id.iv_ptz_land_control, "field 'iv_ptz_land_control'", ImageView.class);
        ivPtzLandControlView = iv_ptz_land_control;
        // ButterKnife's debouncing listener drops a click while an earlier debounced click is
        // still waiting for its re-enable to run on the main thread. The guard is shared by every
        // debounced listener: if tx_set and share_iv are tapped within the same frame, only
        // toSetting runs.
        iv_ptz_land_control.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // No arguments are passed, so landPtz cannot tell which view was clicked; only
                // iv_ptz_land_control is wired to it.
                target.landPtz();
            }
        });
        target.rl_land_ptz_contorl = Utils.findRequiredViewAsType(source, R.id.rl_land_ptz_contorl, "field 'rl_land_ptz_contorl'", ConstraintLayout.class);
        // The directional controls use touch rather than click listeners, so the activity sees
        // every press, move and release event, and none of them is debounced.
        View iv_land_ptz_control_left = Utils.findRequiredView(source, R.id.iv_land_ptz_control_left, "field 'iv_land_ptz_control_left' and method 'ptzControlOperateTouch'");
        target.iv_land_ptz_control_left = Utils.castView(iv_land_ptz_control_left, R.id.iv_land_ptz_control_left, "field 'iv_land_ptz_control_left'", ImageView.class);
        ivLandPtzControlLeftView = iv_land_ptz_control_left;
        iv_land_ptz_control_left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The handler's boolean is returned to Android unchanged. Returning true on
                // ACTION_DOWN keeps the later events of that gesture, including the release,
                // flowing to this view; returning false there drops the rest of the gesture.
                return target.ptzControlOperateTouch(v, event);
            }
        });
        // All four landscape direction views share one handler, which receives the touched view as
        // v and is the only way it can tell the directions apart.
        View iv_land_ptz_control_right = Utils.findRequiredView(source, R.id.iv_land_ptz_control_right, "field 'iv_land_ptz_control_right' and method 'ptzControlOperateTouch'");
        target.iv_land_ptz_control_right = Utils.castView(iv_land_ptz_control_right, R.id.iv_land_ptz_control_right, "field 'iv_land_ptz_control_right'", ImageView.class);
        ivLandPtzControlRightView = iv_land_ptz_control_right;
        iv_land_ptz_control_right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.ptzControlOperateTouch(v, event);
            }
        });
        View iv_land_ptz_control_top = Utils.findRequiredView(source, R.id.iv_land_ptz_control_top, "field 'iv_land_ptz_control_top' and method 'ptzControlOperateTouch'");
        target.iv_land_ptz_control_top = Utils.castView(iv_land_ptz_control_top, R.id.iv_land_ptz_control_top, "field 'iv_land_ptz_control_top'", ImageView.class);
        ivLandPtzControlTopView = iv_land_ptz_control_top;
        iv_land_ptz_control_top.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.ptzControlOperateTouch(v, event);
            }
        });
        View iv_land_ptz_control_bottom = Utils.findRequiredView(source, R.id.iv_land_ptz_control_bottom, "field 'iv_land_ptz_control_bottom' and method 'ptzControlOperateTouch'");
        target.iv_land_ptz_control_bottom = Utils.castView(iv_land_ptz_control_bottom, R.id.iv_land_ptz_control_bottom, "field 'iv_land_ptz_control_bottom'", ImageView.class);
        ivLandPtzControlBottomView = iv_land_ptz_control_bottom;
        iv_land_ptz_control_bottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.ptzControlOperateTouch(v, event);
            }
        });
        target.rl_camera_play = Utils.findRequiredViewAsType(source, R.id.rl_camera_play, "field 'rl_camera_play'", RelativeLayout.class);
        target.ll_port_speak_new = Utils.findRequiredViewAsType(source, R.id.ll_port_speak_new, "field 'll_port_speak_new'", RelativeLayout.class);
        target.rl_card_record = Utils.findRequiredViewAsType(source, R.id.rl_card_record, "field 'rl_card_record'", RelativeLayout.class);
        target.rl_preset_position = Utils.findRequiredViewAsType(source, R.id.rl_preset_position, "field 'rl_preset_position'", RelativeLayout.class);
        // preset and cruiseSet below are plain no-argument handlers, so each one is tied to
        // exactly one view.
        View tx_preset_point = Utils.findRequiredView(source, R.id.tx_preset_point, "field 'tx_preset_point' and method 'preset'");
        target.tx_preset_point = Utils.castView(tx_preset_point, R.id.tx_preset_point, "field 'tx_preset_point'", TextView.class);
        txPresetPointView = tx_preset_point;
        tx_preset_point.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.preset();
            }
        });
        View tx_cruise_set = Utils.findRequiredView(source, R.id.tx_cruise_set, "field 'tx_cruise_set' and method 'cruiseSet'");
        target.tx_cruise_set = Utils.castView(tx_cruise_set, R.id.tx_cruise_set, "field 'tx_cruise_set'", TextView.class);
        txCruiseSetView = tx_cruise_set;
        tx_cruise_set.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cruiseSet();
            }
        });
        // Both SoftMonitor views must be instances of that class in the layout; the cast is
        // checked here, not at first use.
        target.mSoftMonitor2 = Utils.findRequiredViewAsType(source, R.id.soft_monitor2, "field 'mSoftMonitor2'", SoftMonitor.class);
        target.mSoftMonitor3 = Utils.findRequiredViewAsType(source, R.id.soft_monitor3, "field 'mSoftMonitor3'", SoftMonitor.class);
        target.tv_gun2_time = Utils.findRequiredViewAsType(source, R.id.tv_gun2_time, "field 'tv_gun2_time'", TextView.class);
        // Bound as a TextView and wired to playbackRecordBtnClick1. The description string is what
        // appears if the id is missing.
        View record_vertical_iv_new = Utils.findRequiredView(source, R.id.record_vertical_iv_new, "field 'record_vertical_iv_new' and method 'playbackRecordBtnClick1'");
        target.record_vertical_iv_new = Utils.castView(record_vertical_iv_new, R.id.record_vertical_iv_new, "field 'record_vertical_iv_new'", TextView.class);
        recordVerticalIvNewView = record_vertical_iv_new;
        record_vertical_iv_new.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.playbackRecordBtnClick1();
            }
        });
        target.rl_news = Utils.findRequiredViewAsType(source, R.id.rl_news, "field 'rl_news'", RelativeLayout.class);
        target.rl_cloud_storage = Utils.findRequiredViewAsType(source, R.id.rl_cloud_storage, "field 'rl_cloud_storage'", RelativeLayout.class);
        target.rl_ptz_icon = Utils.findRequiredViewAsType(source, R.id.rl_ptz_icon, "field 'rl_ptz_icon'", RelativeLayout.class);
        target.cruise_set_layout = Utils.findRequiredViewAsType(source, R.id.cruise_set_layout, "field 'cruise_set_layout'", LinearLayout.class);
        target.rl_ball_ptz_control = Utils.findRequiredViewAsType(source, R.id.rl_ball_ptz_control, "field 'rl_ball_ptz_control'", RelativeLayout.class);
        // A second set of four direction views is wired to the same ptzControlOperateTouch as the
        // landscape set, so eight views in total feed that one method, distinguished only by the
        // view argument.
        View img_ptz_top = Utils.findRequiredView(source, R.id.img_ptz_top, "field 'img_ptz_top' and method 'ptzControlOperateTouch'");
        target.img_ptz_top = Utils.castView(img_ptz_top, R.id.img_ptz_top, "field 'img_ptz_top'", ImageView.class);
        imgPtzTopView = img_ptz_top;
        img_ptz_top.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.ptzControlOperateTouch(v, event);
            }
        });
        View img_ptz_bottom = Utils.findRequiredView(source, R.id.img_ptz_bottom, "field 'img_ptz_bottom' and method 'ptzControlOperateTouch'");
        target.img_ptz_bottom = Utils.castView(img_ptz_bottom, R.id.img_ptz_bottom, "field 'img_ptz_bottom'", ImageView.class);
        imgPtzBottomView = img_ptz_bottom;
        img_ptz_bottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.ptzControlOperateTouch(v, event);
            }
        });
        // The left and right views follow the same pattern, and their listeners are stored so
        // unbind can remove them with setOnTouchListener, matching the kind of listener set.
        View img_ptz_left = Utils.findRequiredView(source, R.id.img_ptz_left, "field 'img_ptz_left' and method 'ptzControlOperateTouch'");
        target.img_ptz_left = Utils.castView(img_ptz_left, R.id.img_ptz_left, "field 'img_ptz_left'", ImageView.class);
        imgPtzLeftView = img_ptz_left;
        img_ptz_left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.ptzControlOperateTouch(v, event);
            }
        });
        View img_ptz_right = Utils.findRequiredView(source, R.id.img_ptz_right, "field 'img_ptz_right' and method 'ptzControlOperateTouch'");
        target.img_ptz_right = Utils.castView(img_ptz_right, R.id.img_ptz_right, "field 'img_ptz_right'", ImageView.class);
        imgPtzRightView = img_ptz_right;
        img_ptz_right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.ptzControlOperateTouch(v, event);
            }
        });
        target.tx_packageName = Utils.findRequiredViewAsType(source, R.id.tx_packageName, "field 'tx_packageName'", TextView.class);
        target.rl_monitor2 = Utils.findRequiredViewAsType(source, R.id.rl_monitor2, "field 'rl_monitor2'", RelativeLayout.class);
        target.img_fenestrule_hide1 = Utils.findRequiredViewAsType(source, R.id.img_fenestrule_hide1, "field 'img_fenestrule_hide1'", ImageView.class);
        target.img_fenestrule_hide2 = Utils.findRequiredViewAsType(source, R.id.img_fenestrule_hide2, "field 'img_fenestrule_hide2'", ImageView.class);
        target.layout_soft_monitor2 = Utils.findRequiredViewAsType(source, R.id.layout_soft_monitor2, "field 'layout_soft_monitor2'", FrameLayout.class);
        target.layout_soft_monitor3 = Utils.findRequiredViewAsType(source, R.id.layout_soft_monitor3, "field 'layout_soft_monitor3'", RelativeLayout.class);
        // view2 is bound with findRequiredView and no cast, so any View subclass in the layout
        // satisfies it. The activity field receives a plain View.
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        target.fl_fenentrule = Utils.findRequiredViewAsType(source, R.id.fl_fenentrule, "field 'fl_fenentrule'", FrameLayout.class);
        // The ids tv_rate1 to tv_rate3 map in order onto rateTv1 to rateTv3; the field names
        // differ from the ids, so the description strings carry the field names.
        target.rateTv1 = Utils.findRequiredViewAsType(source, R.id.tv_rate1, "field 'rateTv1'", TextView.class);
        target.rateTv2 = Utils.findRequiredViewAsType(source, R.id.tv_rate2, "field 'rateTv2'", TextView.class);
        target.rateTv3 = Utils.findRequiredViewAsType(source, R.id.tv_rate3, "field 'rateTv3'", TextView.class);
        target.lin_overexposure = Utils.findRequiredViewAsType(source, R.id.lin_overexposure, "field 'lin_overexposure'", LinearLayout.class);
        target.tv_close_overexposure = Utils.findRequiredViewAsType(source, R.id.tv_close_overexposure, "field 'tv_close_overexposure'", TextView.class);
        target.lin_gun_overexposure = Utils.findRequiredViewAsType(source, R.id.lin_gun_overexposure, "field 'lin_gun_overexposure'", LinearLayout.class);
        target.tv_gun_close_overexposure = Utils.findRequiredViewAsType(source, R.id.tv_gun_close_overexposure, "field 'tv_gun_close_overexposure'", TextView.class);
        // Only the text view tx_volume_control opens the volume handler; the volume panel and seek
        // bars bound further down get no listener here.
        View tx_volume_control = Utils.findRequiredView(source, R.id.tx_volume_control, "field 'tx_volume_control' and method 'setVolumeControl'");
        target.tx_volume_control = Utils.castView(tx_volume_control, R.id.tx_volume_control, "field 'tx_volume_control'", TextView.class);
        txVolumeControlView = tx_volume_control;
        tx_volume_control.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setVolumeControl();
            }
        });
        // The id setting_iv is stored in the activity field mSettingBtn, while the private copy
        // keeps an id-based name. The description uses the field name, so an error message names
        // mSettingBtn.
        View setting_iv = Utils.findRequiredView(source, R.id.setting_iv, "field 'mSettingBtn' and method 'toSetting'");
        target.mSettingBtn = Utils.castView(setting_iv, R.id.setting_iv, "field 'mSettingBtn'", ImageView.class);
        settingIvView = setting_iv;
        setting_iv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSetting();
            }
        });
        // A second view that runs toSetting. Because both listeners are debounced through the
        // shared guard, a near-simultaneous tap on setting_iv and tx_set runs toSetting once, not
        // twice.
        View tx_set = Utils.findRequiredView(source, R.id.tx_set, "field 'tx_set' and method 'toSetting'");
        target.tx_set = Utils.castView(tx_set, R.id.tx_set, "field 'tx_set'", TextView.class);
        txSetView = tx_set;
        tx_set.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSetting();
            }
        });
        // share_iv and tx_share form the same kind of pair for toShare: two views, one handler,
        // each with its own stored reference for unbind.
        View share_iv = Utils.findRequiredView(source, R.id.share_iv, "field 'mShareBtn' and method 'toShare'");
        target.mShareBtn = Utils.castView(share_iv, R.id.share_iv, "field 'mShareBtn'", ImageView.class);
        shareIvView = share_iv;
        share_iv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toShare();
            }
        });
        View tx_share = Utils.findRequiredView(source, R.id.tx_share, "field 'tx_share' and method 'toShare'");
        target.tx_share = Utils.castView(tx_share, R.id.tx_share, "field 'tx_share'", TextView.class);
        txShareView = tx_share;
        tx_share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toShare();
            }
        });
        // The views from rl_volume through img_close_volume are only looked up and type-checked;
        // this binding attaches no listener to them.
        target.rl_volume = Utils.findRequiredViewAsType(source, R.id.rl_volume, "field 'rl_volume'", RelativeLayout.class);
        // Both seek bars must be IndicatorSeekBar instances, and their value labels must be
        // AppCompatTextView, or the checked cast throws during construction.
        target.sb_radio = Utils.findRequiredViewAsType(source, R.id.sb_radio, "field 'sb_radio'", IndicatorSeekBar.class);
        target.tv_radio_value = Utils.findRequiredViewAsType(source, R.id.tv_radio_value, "field 'tv_radio_value'", AppCompatTextView.class);
        target.sb_speaker = Utils.findRequiredViewAsType(source, R.id.sb_speaker, "field 'sb_speaker'", IndicatorSeekBar.class);
        target.tv_speaker_value = Utils.findRequiredViewAsType(source, R.id.tv_speaker_value, "field 'tv_speaker_value'", AppCompatTextView.class);
        target.img_close_volume = Utils.findRequiredViewAsType(source, R.id.img_close_volume, "field 'img_close_volume'", AppCompatImageView.class);
        // Bound only for its click. The description mentions just the method, and no activity
        // field is written, so unbind reaches this view only through playBtnView.
        View play_btn = Utils.findRequiredView(source, R.id.play_btn, "method 'startPlayClick'");
        playBtnView = play_btn;
        play_btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startPlayClick();
            }
        });
        // return_back is handled like play_btn: no activity field, a debounced click into
        // returnBackClick, and a private reference kept for unbind.
        View return_back = Utils.findRequiredView(source, R.id.return_back, "method 'returnBackClick'");
        returnBackView = return_back;
        return_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.returnBackClick();
            }
        });
    }

    /**
     * Returns the activity to its unbound state: its view fields become null, and every listener
     * attached in the constructor is removed.
     */
    @Override
    public void unbind() {
        GunBallCameraPlayerThreeActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so even if a later line throws, a repeated call still
        // reports that the bindings were cleared.
        this.target = null;

        // After this block, activity code that reads these fields gets null, so any use after
        // unbind must check for it. Dropping the references also lets the activity stop holding
        // the views.
        target.title_portrait_rl = null;
        target.title_tv = null;
        target.mFrameLayoutDefinition = null;
        target.mButtonDefinition = null;
        target.fullscreen_iv = null;
        target.iv_screenshot = null;
        target.fl_privacy_mode = null;
        target.iv_privacy_mode = null;
        target.line_soft_monitor1 = null;
        target.rl_monitor1 = null;
        target.line_soft_monitor2 = null;
        target.title_landscape_rl = null;
        target.mPlayerLandController = null;
        target.mFrameLayoutStream = null;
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
        target.rl_card_record = null;
        target.rl_preset_position = null;
        target.tx_preset_point = null;
        target.tx_cruise_set = null;
        target.mSoftMonitor2 = null;
        target.mSoftMonitor3 = null;
        target.tv_gun2_time = null;
        target.record_vertical_iv_new = null;
        target.rl_news = null;
        target.rl_cloud_storage = null;
        target.rl_ptz_icon = null;
        target.cruise_set_layout = null;
        target.rl_ball_ptz_control = null;
        target.img_ptz_top = null;
        target.img_ptz_bottom = null;
        target.img_ptz_left = null;
        target.img_ptz_right = null;
        target.tx_packageName = null;
        target.rl_monitor2 = null;
        target.img_fenestrule_hide1 = null;
        target.img_fenestrule_hide2 = null;
        target.layout_soft_monitor2 = null;
        target.layout_soft_monitor3 = null;
        target.view2 = null;
        target.fl_fenentrule = null;
        target.rateTv1 = null;
        target.rateTv2 = null;
        target.rateTv3 = null;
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

        // Listeners are removed through the private copies because the activity fields above are
        // already null. Without this step the anonymous listeners, which hold the activity, would
        // still call its handlers.
        ivPtzLandControlView.setOnClickListener(null);
        ivPtzLandControlView = null;
        // Touch listeners are cleared with setOnTouchListener and click listeners with
        // setOnClickListener, matching how each view was wired; clearing the wrong kind would
        // leave the original listener in place.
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
        // The last two views are detached as well, and each private reference is nulled right
        // after its listener is removed, so the binding keeps no views once unbind returns.
        playBtnView.setOnClickListener(null);
        playBtnView = null;
        returnBackView.setOnClickListener(null);
        returnBackView = null;
    }
}
