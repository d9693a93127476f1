/*
 * Binds thirty-four boolean flags of the camera live-view screen to the visibility, enabled state
 * and selected state of views in its layout. Each flag arrives through its own setter, or by
 * numeric id through setVariable. The setter stores the value, sets one bit in mDirtyFlags, fires
 * a property-change notice and asks for a rebind. executeBindings later takes and clears the dirty
 * words under the object lock and derives combined conditions, such as full-screen-and-not-local,
 * from the stored flags. It then pushes results, through ViewAdapter and CustomBindAdapter calls,
 * only to views whose inputs changed. invalidateAll sets one extra bit that every input mask in
 * executeBindings includes, so it forces a full pass, and the constructor calls it so the first
 * pass binds everything.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

/**
 * Holds the dirty-bit state and the binding pass for the layout; the view references it hands to
 * the superclass constructor come back as inherited fields such as ivCapture and linTitle, while
 * views only this class touches are kept in the private mboundView fields.
 */
public class ActivityCameraPlayerNewBindingImpl extends ActivityCameraPlayerNewBinding {

    /**
     * Null: no included-layout bindings are passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource id to the slot its view takes in the array that mapBindings fills, so
     * views with an id but no bound value still reach the superclass constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids get consecutive slots from 75 up to 179 in the order listed; the array size of 180
        // given to mapBindings must cover the highest slot, so a new entry here needs a larger
        // size too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_include, 75);
        sViewsWithIds.put(R.id.tv_title, 76);
        sViewsWithIds.put(R.id.iv_capacity, 77);
        sViewsWithIds.put(R.id.tv_capacity, 78);
        sViewsWithIds.put(R.id.return_back, 79);
        sViewsWithIds.put(R.id.lin_live_content, 80);
        sViewsWithIds.put(R.id.soft_monitor, 81);
        sViewsWithIds.put(R.id.iv_player_thumb, 82);
        sViewsWithIds.put(R.id.ptzPositionView, 83);
        sViewsWithIds.put(R.id.tv_quality_fake, 84);
        sViewsWithIds.put(R.id.four_picture_view, 85);
        sViewsWithIds.put(R.id.rl_ball_ptz_control, 86);
        sViewsWithIds.put(R.id.img_ptz_top, 87);
        sViewsWithIds.put(R.id.img_ptz_bottom, 88);
        sViewsWithIds.put(R.id.img_ptz_left, 89);
        sViewsWithIds.put(R.id.img_ptz_right, 90);
        sViewsWithIds.put(R.id.lin_record_time, 91);
        sViewsWithIds.put(R.id.tv_record_time, 92);
        sViewsWithIds.put(R.id.iv_close_full_screen, 93);
        sViewsWithIds.put(R.id.tv_title1, 94);
        sViewsWithIds.put(R.id.iv_capacity_land, 95);
        sViewsWithIds.put(R.id.tv_capacity_land, 96);
        sViewsWithIds.put(R.id.play_btn_layout, 97);
        sViewsWithIds.put(R.id.tv_play_btn, 98);
        sViewsWithIds.put(R.id.linOffLine, 99);
        sViewsWithIds.put(R.id.tv_show_update, 100);
        sViewsWithIds.put(R.id.offline_help_tv, 101);
        sViewsWithIds.put(R.id.lin_out_of_traffic, 102);
        sViewsWithIds.put(R.id.tv_out_load, 103);
        sViewsWithIds.put(R.id.tv_recharge_traffic, 104);
        sViewsWithIds.put(R.id.lin_overexposure, 105);
        sViewsWithIds.put(R.id.tv_close_overexposure, 106);
        sViewsWithIds.put(R.id.lin_live_unavailable, 107);
        sViewsWithIds.put(R.id.off_line_iv, 108);
        sViewsWithIds.put(R.id.off_line_hint_tv, 109);
        sViewsWithIds.put(R.id.wake_device_tv, 110);
        sViewsWithIds.put(R.id.wake_device_btn, 111);
        sViewsWithIds.put(R.id.wake_progressBar, 112);
        sViewsWithIds.put(R.id.frame_power_on_prompt, 113);
        sViewsWithIds.put(R.id.tv_power_on_prompt, 114);
        sViewsWithIds.put(R.id.tv_camera_switch_title, 115);
        sViewsWithIds.put(R.id.lin2, 116);
        sViewsWithIds.put(R.id.lin_live_menu, 117);
        sViewsWithIds.put(R.id.ll_radical_root, 118);
        sViewsWithIds.put(R.id.tv_cloude_title, 119);
        sViewsWithIds.put(R.id.tv_expire, 120);
        sViewsWithIds.put(R.id.tv_cloud_content, 121);
        sViewsWithIds.put(R.id.ll_expired_timer, 122);
        sViewsWithIds.put(R.id.tv_time_1, 123);
        sViewsWithIds.put(R.id.tv_time_2, 124);
        sViewsWithIds.put(R.id.tv_time_3, 125);
        sViewsWithIds.put(R.id.tv_time_4, 126);
        sViewsWithIds.put(R.id.tv_time_5, 127);
        sViewsWithIds.put(R.id.tv_time_6, 128);
        sViewsWithIds.put(R.id.tv_time_7, 129);
        sViewsWithIds.put(R.id.cl_renew_now, 130);
        sViewsWithIds.put(R.id.iv_renew_now, 131);
        sViewsWithIds.put(R.id.tv_renew_now, 132);
        sViewsWithIds.put(R.id.tv_renew, 133);
        sViewsWithIds.put(R.id.tv_ai_title, 134);
        sViewsWithIds.put(R.id.tv_ai_content, 135);
        sViewsWithIds.put(R.id.tv_ai_renew_now, 136);
        sViewsWithIds.put(R.id.rl_set_volume1, 137);
        sViewsWithIds.put(R.id.tv_radio, 138);
        sViewsWithIds.put(R.id.sb_radio, 139);
        sViewsWithIds.put(R.id.tv_radio_value, 140);
        sViewsWithIds.put(R.id.rl_set_volume2, 141);
        sViewsWithIds.put(R.id.tv_speaker, 142);
        sViewsWithIds.put(R.id.sb_speaker, 143);
        sViewsWithIds.put(R.id.tv_speaker_value, 144);
        sViewsWithIds.put(R.id.img_close_volume, 145);
        sViewsWithIds.put(R.id.zoom_rule_view, 146);
        sViewsWithIds.put(R.id.tx_zoom_set, 147);
        sViewsWithIds.put(R.id.fl_camera_switch, 148);
        sViewsWithIds.put(R.id.tv_camera_switch, 149);
        sViewsWithIds.put(R.id.lin_steer_image, 150);
        sViewsWithIds.put(R.id.tv_steer, 151);
        sViewsWithIds.put(R.id.iv_voice_intercom, 152);
        sViewsWithIds.put(R.id.tv_voice_intercom, 153);
        sViewsWithIds.put(R.id.lin_bottom_menu, 154);
        sViewsWithIds.put(R.id.lin_message, 155);
        sViewsWithIds.put(R.id.barrier_msg, 156);
        sViewsWithIds.put(R.id.iv_message, 157);
        sViewsWithIds.put(R.id.iv_message_activity, 158);
        sViewsWithIds.put(R.id.tv_message, 159);
        sViewsWithIds.put(R.id.lin_playback, 160);
        sViewsWithIds.put(R.id.s_barrier, 161);
        sViewsWithIds.put(R.id.iv_playback, 162);
        sViewsWithIds.put(R.id.iv_activity, 163);
        sViewsWithIds.put(R.id.tv_playback, 164);
        sViewsWithIds.put(R.id.lin_cloud_playback, 165);
        sViewsWithIds.put(R.id.barrier, 166);
        sViewsWithIds.put(R.id.iv_cloud_playback, 167);
        sViewsWithIds.put(R.id.iv_cloud_activity, 168);
        sViewsWithIds.put(R.id.tv_cloud_playback, 169);
        sViewsWithIds.put(R.id.lin_card_playback, 170);
        sViewsWithIds.put(R.id.iv_card_playback, 171);
        sViewsWithIds.put(R.id.tv_card_playback, 172);
        sViewsWithIds.put(R.id.lin_jidianqi1, 173);
        sViewsWithIds.put(R.id.img_jidianqi1, 174);
        sViewsWithIds.put(R.id.lin_jidianqi2, 175);
        sViewsWithIds.put(R.id.img_jidianqi2, 176);
        sViewsWithIds.put(R.id.lin_location_map, 177);
        sViewsWithIds.put(R.id.iv_location_map, 178);
        sViewsWithIds.put(R.id.tv_location_map, 179);
    }
    /**
     * Layout root from slot 0; like every mboundView field it is never handed to the superclass,
     * so this class is the only place it can be reached.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shown together with ivLandPtz and steeringWheelViewLand, only when fullScreen and ptzShow
     * are both true.
     */
    @NonNull
    private final android.view.View mboundView11;
    /**
     * Shown only outside full screen, the same rule as linTitle.
     */
    @NonNull
    private final android.view.View mboundView13;
    /**
     * Shown only in full screen, like mboundView16, 18, 22 and 27.
     */
    @NonNull
    private final android.view.View mboundView14;
    @NonNull
    private final android.view.View mboundView16;
    @NonNull
    private final android.view.View mboundView18;
    /**
     * Follows the landscape intercom condition: fullScreen and isShareHasVoicePermissions.
     */
    @NonNull
    private final android.view.View mboundView20;
    @NonNull
    private final android.view.View mboundView22;
    /**
     * Shown while isCowelf is true, together with mboundView32.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView25;
    /**
     * Shown only while recording is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView26;
    @NonNull
    private final android.view.View mboundView27;
    /**
     * Shown only when showMediaController and fullScreen are both true.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView29;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView32;
    /**
     * Shown only while isSleep is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView33;
    /**
     * Enabled only while liveEnable is true, like mboundView46, 51 and 52.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView45;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView46;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView51;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView52;
    /**
     * Enabled unless isShutdown is true, like mboundView71.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView70;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView71;
    /**
     * Shown only when isFourPictures and fullScreen hold and isLocal does not.
     */
    @NonNull
    private final android.view.View mboundView9;
    /**
     * Bits 0 to 33 each mark one setter that ran since the last pass, and bit 34 is the force-all
     * bit from invalidateAll; the initial -1 sets every bit, but the constructor's invalidateAll
     * overwrites it before any pass reads it.
     */
    private long mDirtyFlags = -1L;
    /**
     * Second dirty word: no setter here sets it and invalidateAll zeroes it, yet
     * hasPendingBindings and executeBindings still read it; executeBindings records branch
     * outcomes for fullScreen, showMediaController, showBanner and isShowBottomVoiceReply in its
     * local copy.
     */
    private long mDirtyFlags_1 = -1L ;

    /**
     * Fills a 180-slot view array from the inflated root, placing id-only views by sViewsWithIds,
     * then hands it to the private constructor.
     */
    public ActivityCameraPlayerNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before any field of this object is set, which is why it must be an
        // argument to this() rather than a statement.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 180, sIncludes, sViewsWithIds));
    }
    /**
     * Entries are passed by slot and cast to the widget type each slot holds; a view whose type
     * does not match its cast makes construction throw ClassCastException.
     */
    private ActivityCameraPlayerNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields; none are registered, which is why
        // onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (androidx.legacy.widget.Space) bindings[166]
            , (androidx.legacy.widget.Space) bindings[156]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[130]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[148]
            , (com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureView) bindings[85]
            , (android.widget.FrameLayout) bindings[113]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[145]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[174]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[176]
            , (android.widget.ImageView) bindings[88]
            , (android.widget.ImageView) bindings[89]
            , (android.widget.ImageView) bindings[90]
            , (android.widget.ImageView) bindings[87]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[163]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[77]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[95]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[171]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[93]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[168]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[167]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[178]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[157]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[158]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[162]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[82]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[67]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (android.widget.ImageView) bindings[56]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[131]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[152]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[64]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[73]
            , (android.widget.LinearLayout) bindings[116]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[154]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[170]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[165]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[173]
            , (android.widget.LinearLayout) bindings[175]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[117]
            , (android.widget.LinearLayout) bindings[107]
            , (android.widget.LinearLayout) bindings[177]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[155]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[99]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[102]
            , (android.widget.LinearLayout) bindings[105]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[160]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[91]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[60]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[150]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.LinearLayout) bindings[59]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[122]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[118]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[109]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[108]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[101]
            , (android.widget.FrameLayout) bindings[97]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView) bindings[83]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[79]
            , (android.widget.RelativeLayout) bindings[86]
            , (android.widget.RelativeLayout) bindings[137]
            , (android.widget.RelativeLayout) bindings[141]
            , (android.widget.RelativeLayout) bindings[58]
            , (androidx.legacy.widget.Space) bindings[161]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[139]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[143]
            , (com.belvirex.lib_common_ui.view.SmallNotifyView) bindings[62]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[81]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[57]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[75]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[135]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[136]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[134]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[149]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[115]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[96]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[172]
            , (android.widget.TextView) bindings[106]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[121]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[169]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[119]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[120]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[179]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[159]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[103]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[98]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[164]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[114]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[68]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[84]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[138]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[140]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[104]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[92]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[133]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[132]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[100]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[142]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[144]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[151]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[123]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[124]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[125]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[126]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[127]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[128]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[129]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[76]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[94]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[153]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[65]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (android.widget.TextView) bindings[147]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[111]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[110]
            , (android.widget.ProgressBar) bindings[112]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView) bindings[146]
            );
        // Resets to null the tag of every view this class binds a value to, inherited fields
        // first, then the private mboundView ones.
        this.capacityLayout.setTag(null);
        this.capacityLayoutLand.setTag(null);
        this.ivCapture.setTag(null);
        this.ivCapture1.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivFourPictures.setTag(null);
        this.ivFullScreen.setTag(null);
        this.ivLandPtz.setTag(null);
        this.ivMessageNotification.setTag(null);
        this.ivPreset.setTag(null);
        this.ivPrivacyHide.setTag(null);
        this.ivRadicalOpenCloudStorage.setTag(null);
        this.ivRecord.setTag(null);
        this.ivRecord1.setTag(null);
        this.ivReply.setTag(null);
        this.ivSound.setTag(null);
        this.ivSound1.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.ivVoiceReply.setTag(null);
        this.ivWorkingMode.setTag(null);
        this.linAiBg.setTag(null);
        this.linCapture.setTag(null);
        this.linCloudBg.setTag(null);
        this.linCruiseSet.setTag(null);
        this.linFullScreen.setTag(null);
        this.linPreset.setTag(null);
        this.linPrivacyHide.setTag(null);
        this.linRecord.setTag(null);
        this.linSound.setTag(null);
        this.linSteer.setTag(null);
        this.linTitle.setTag(null);
        this.linVideoCall.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linVoiceReply.setTag(null);
        this.linVolume.setTag(null);
        this.linWorkingMode.setTag(null);
        this.llBanner.setTag(null);
        this.llLivePause.setTag(null);
        // Each mboundView field takes its view from the slot that matches its number suffix, for
        // example mboundView11 from slot 11.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.view.View) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView20 = (android.view.View) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (android.view.View) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView25 = (androidx.appcompat.widget.AppCompatImageView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.view.View) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView29 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView32 = (androidx.appcompat.widget.AppCompatImageView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView45 = (androidx.appcompat.widget.AppCompatImageView) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (androidx.appcompat.widget.AppCompatTextView) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView51 = (androidx.appcompat.widget.AppCompatImageView) bindings[51];
        this.mboundView51.setTag(null);
        this.mboundView52 = (androidx.appcompat.widget.AppCompatTextView) bindings[52];
        this.mboundView52.setTag(null);
        this.mboundView70 = (androidx.appcompat.widget.AppCompatImageView) bindings[70];
        this.mboundView70.setTag(null);
        this.mboundView71 = (androidx.appcompat.widget.AppCompatTextView) bindings[71];
        this.mboundView71.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.rlVolume.setTag(null);
        this.smallNotifyView.setTag(null);
        this.steeringWheelView.setTag(null);
        this.steeringWheelViewLand.setTag(null);
        this.tv4gsignal.setTag(null);
        this.tv4gsignalLand.setTag(null);
        this.tvCapture.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvPreset.setTag(null);
        this.tvPrivacyHide.setTag(null);
        this.tvQuality.setTag(null);
        this.tvRecord.setTag(null);
        this.tvSound.setTag(null);
        this.tvVoiceReply.setTag(null);
        this.tvWorkingMode.setTag(null);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Queues the first pass with every binding check enabled, so all views get initial states
        // even if no setter is ever called.
        invalidateAll();
    }

    /**
     * Replaces both dirty words instead of OR-ing into them: only bit 34 remains. Pending setter
     * bits are dropped, which costs nothing, because every mask that tests setter bits in
     * executeBindings also contains 0x400000000, so the next pass recomputes and reapplies every
     * binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000000L;
                mDirtyFlags_1 = 0x0L;
        }
        // Flags are written before the rebind is requested, so the scheduled pass sees them.
        requestRebind();
    }

    /**
     * True while either dirty word has any bit set; after construction this holds until the first
     * executeBindings clears both words.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids as assigned by the generated BR class
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true unless the id matches none of the 34 handled ids, so a caller can tell
        // whether this binding owns the variable.
        boolean variableSet = true;
        if (8 == variableId) {
            // The (boolean) cast unboxes, so a null value throws NullPointerException and a
            // non-Boolean throws ClassCastException; the same holds in every branch below.
            setConfigShowFourPics((boolean) variable);
        }
        else if (136 == variableId) {
            setShowCloud((boolean) variable);
        }
        else if (86 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (58 == variableId) {
            setIsFourPictures((boolean) variable);
        }
        else if (168 == variableId) {
            setSmallPtzShow((boolean) variable);
        }
        else if (69 == variableId) {
            setIsOpenSound((boolean) variable);
        }
        else if (46 == variableId) {
            setIsCowelf((boolean) variable);
        }
        else if (24 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (39 == variableId) {
            setIs4gSignal((boolean) variable);
        }
        else if (78 == variableId) {
            setIsPrivacyEnable((boolean) variable);
        }
        else if (77 == variableId) {
            setIsPowerSupply((boolean) variable);
        }
        else if (157 == variableId) {
            setShowSmallNotify((boolean) variable);
        }
        else if (100 == variableId) {
            setIsVideoCall((boolean) variable);
        }
        else if (132 == variableId) {
            setShowBanner((boolean) variable);
        }
        else if (38 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (81 == variableId) {
            setIsReply((boolean) variable);
        }
        else if (87 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
        }
        else if (122 == variableId) {
            setPtzShow((boolean) variable);
        }
        else if (144 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (66 == variableId) {
            setIsMessageNotice((boolean) variable);
        }
        else if (199 == variableId) {
            setVolumeSelected((boolean) variable);
        }
        else if (153 == variableId) {
            setShowRadical((boolean) variable);
        }
        else if (124 == variableId) {
            setRecording((boolean) variable);
        }
        else if (96 == variableId) {
            setIsSleep((boolean) variable);
        }
        else if (104 == variableId) {
            setLiveEnable((boolean) variable);
        }
        else if (79 == variableId) {
            setIsPrivacyHide((boolean) variable);
        }
        else if (92 == variableId) {
            setIsShowLoading((boolean) variable);
        }
        else if (89 == variableId) {
            setIsShowBottomVoiceReply((boolean) variable);
        }
        else if (188 == variableId) {
            setSupportVolume((boolean) variable);
        }
        else if (59 == variableId) {
            setIsInSpiritDevice((boolean) variable);
        }
        else if (63 == variableId) {
            setIsLivePause((boolean) variable);
        }
        else if (64 == variableId) {
            setIsLocal((boolean) variable);
        }
        else if (95 == variableId) {
            setIsShutdown((boolean) variable);
        }
        else if (130 == variableId) {
            setShowAi((boolean) variable);
        }
        else {
            // An unknown id changes no state and is only reported back as not set.
            variableSet = false;
        }
            // Returns true even when the value equals the current one; the setter still marks the
            // flag dirty and schedules a pass.
            return variableSet;
    }

    /**
     * Bit 0x1, notifies id 8. Only ivFourPictures reads it, and only once isFourPictures,
     * fullScreen and not isLocal all hold; otherwise a change here leaves that view hidden.
     */
    @Override
    public void setConfigShowFourPics(boolean ConfigShowFourPics) {
        this.mConfigShowFourPics = ConfigShowFourPics;
        // The field write is outside the lock, but the flag is set under it; if executeBindings
        // has already swapped the flags out, this bit stays set and is picked up by the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to this setter, so listeners on that property
        // hear of the change.
        notifyPropertyChanged(8);
        // Only schedules a pass; the views change when executeBindings runs, not during this call.
        super.requestRebind();
    }
    /**
     * Bit 0x2, notifies id 136; directly shows or hides linCloudBg.
     */
    @Override
    public void setShowCloud(boolean showCloud) {
        this.mShowCloud = showCloud;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }
    /**
     * Bit 0x4, notifies id 86; shows ivDeviceSetting on its own, and tvDeviceShare only when
     * isLocal is also false.
     */
    @Override
    public void setIsSelfDevice(boolean isSelfDevice) {
        this.mIsSelfDevice = isSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    /**
     * Bit 0x8, notifies id 58; with fullScreen it forms fourPicturesFullScreen, which gates
     * ivFourPictures and mboundView9.
     */
    @Override
    public void setIsFourPictures(boolean isFourPictures) {
        this.mIsFourPictures = isFourPictures;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    /**
     * Bit 0x10, notifies id 168; only matters while ptzShow is true, where it picks linSteer
     * (true) over steeringWheelView (false).
     */
    @Override
    public void setSmallPtzShow(boolean smallPtzShow) {
        this.mSmallPtzShow = smallPtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }
    /**
     * Bit 0x20, notifies id 69; sets the selected state of ivSound1 and linSound.
     */
    @Override
    public void setIsOpenSound(boolean isOpenSound) {
        this.mIsOpenSound = isOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Bit 0x40, notifies id 46; shows or hides mboundView25 and mboundView32.
     */
    @Override
    public void setIsCowelf(boolean isCowelf) {
        this.mIsCowelf = isCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    /**
     * Bit 0x80, notifies id 24. Feeds the most derived values: the full-screen icon set, linTitle,
     * the landscape PTZ, intercom and 4G views, the controller views and the four-picture views.
     */
    @Override
    public void setFullScreen(boolean fullScreen) {
        this.mFullScreen = fullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Bit 0x100, notifies id 39; shows tv4gsignal with the controller on outside full screen, or
     * tv4gsignalLand in full screen.
     */
    @Override
    public void setIs4gSignal(boolean is4gSignal) {
        this.mIs4gSignal = is4gSignal;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Bit 0x200, notifies id 78; enables the three privacy-hide views.
     */
    @Override
    public void setIsPrivacyEnable(boolean isPrivacyEnable) {
        this.mIsPrivacyEnable = isPrivacyEnable;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    /**
     * Bit 0x400, notifies id 77; shows both capacity layouts together.
     */
    @Override
    public void setIsPowerSupply(boolean isPowerSupply) {
        this.mIsPowerSupply = isPowerSupply;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    /**
     * Bit 0x800, notifies id 157; shows or hides smallNotifyView.
     */
    @Override
    public void setShowSmallNotify(boolean showSmallNotify) {
        this.mShowSmallNotify = showSmallNotify;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }
    /**
     * Bit 0x1000, notifies id 100; linVideoCall is shown only when this is true and isLocal is
     * false.
     */
    @Override
    public void setIsVideoCall(boolean isVideoCall) {
        this.mIsVideoCall = isVideoCall;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }
    /**
     * Bit 0x2000, notifies id 132; llBanner is visible only when this is true and both showRadical
     * and isInSpiritDevice are false.
     */
    @Override
    public void setShowBanner(boolean showBanner) {
        this.mShowBanner = showBanner;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    /**
     * Bit 0x4000, notifies id 38; sets the selected state of ivVoiceIntercom1 and
     * linVoiceIntercom.
     */
    @Override
    public void setIntercom(boolean intercom) {
        this.mIntercom = intercom;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * Bit 0x8000, notifies id 81; has no effect unless isShowBottomVoiceReply is true, then
     * decides linVoiceReply visibility.
     */
    @Override
    public void setIsReply(boolean isReply) {
        this.mIsReply = isReply;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    /**
     * Bit 0x10000, notifies id 87; shows linVoiceIntercom, and in full screen also
     * ivVoiceIntercom1 and mboundView20.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = isShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    /**
     * Bit 0x20000, notifies id 122; turns on one of the two steering views and, in full screen,
     * the landscape PTZ views.
     */
    @Override
    public void setPtzShow(boolean ptzShow) {
        this.mPtzShow = ptzShow;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    /**
     * Bit 0x40000, notifies id 144; gates linVideoController, mboundView29 and tv4gsignal.
     */
    @Override
    public void setShowMediaController(boolean showMediaController) {
        this.mShowMediaController = showMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    /**
     * Bit 0x80000, notifies id 66; shows or hides ivMessageNotification.
     */
    @Override
    public void setIsMessageNotice(boolean isMessageNotice) {
        this.mIsMessageNotice = isMessageNotice;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    /**
     * Bit 0x100000, notifies id 199; marks linVolume selected and shows rlVolume.
     */
    @Override
    public void setVolumeSelected(boolean volumeSelected) {
        this.mVolumeSelected = volumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }
    /**
     * Bit 0x200000, notifies id 153; shows ivRadicalOpenCloudStorage and, when true, hides
     * llBanner.
     */
    @Override
    public void setShowRadical(boolean showRadical) {
        this.mShowRadical = showRadical;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }
    /**
     * Bit 0x400000, notifies id 124; selects ivRecord1 and linRecord and shows mboundView26.
     */
    @Override
    public void setRecording(boolean recording) {
        this.mRecording = recording;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    /**
     * Bit 0x800000, notifies id 96; shows or hides mboundView33.
     */
    @Override
    public void setIsSleep(boolean isSleep) {
        this.mIsSleep = isSleep;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    /**
     * Bit 0x1000000, notifies id 104; enables thirteen controls directly and, with isPrivacyHide
     * false, the capture, record and sound group.
     */
    @Override
    public void setLiveEnable(boolean liveEnable) {
        this.mLiveEnable = liveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    /**
     * Bit 0x2000000, notifies id 79; selects linPrivacyHide and, when true, disables the capture,
     * record and sound group.
     */
    @Override
    public void setIsPrivacyHide(boolean isPrivacyHide) {
        this.mIsPrivacyHide = isPrivacyHide;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    /**
     * Bit 0x4000000, notifies id 92; when true, hides linVideoController even if the controller is
     * on.
     */
    @Override
    public void setIsShowLoading(boolean isShowLoading) {
        this.mIsShowLoading = isShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    /**
     * Bit 0x8000000, notifies id 89; gates whether isReply can show linVoiceReply.
     */
    @Override
    public void setIsShowBottomVoiceReply(boolean isShowBottomVoiceReply) {
        this.mIsShowBottomVoiceReply = isShowBottomVoiceReply;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    /**
     * Bit 0x10000000, notifies id 188; shows or hides linVolume.
     */
    @Override
    public void setSupportVolume(boolean supportVolume) {
        this.mSupportVolume = supportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }
    /**
     * Bit 0x20000000, notifies id 59; when true, hides llBanner.
     */
    @Override
    public void setIsInSpiritDevice(boolean isInSpiritDevice) {
        this.mIsInSpiritDevice = isInSpiritDevice;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    /**
     * Bit 0x40000000, notifies id 63; shows or hides llLivePause.
     */
    @Override
    public void setIsLivePause(boolean isLivePause) {
        this.mIsLivePause = isLivePause;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    /**
     * Bit 0x80000000, notifies id 64; when true, hides tvDeviceShare, linVideoCall, ivFourPictures
     * and mboundView9.
     */
    @Override
    public void setIsLocal(boolean isLocal) {
        this.mIsLocal = isLocal;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * Bit 0x100000000, notifies id 95; when true, disables the preset, cruise, intercom and
     * quality views.
     */
    @Override
    public void setIsShutdown(boolean isShutdown) {
        this.mIsShutdown = isShutdown;
        synchronized(this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    /**
     * Bit 0x200000000, notifies id 130; shows or hides linAiBg.
     */
    @Override
    public void setShowAi(boolean showAi) {
        this.mShowAi = showAi;
        synchronized(this) {
            mDirtyFlags |= 0x200000000L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    /**
     * Always false: no observable fields were registered, so no field change can need a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs one pass: takes the dirty bits, records branch outcomes as extra bits, computes derived
     * flags, then touches only views whose masks intersect the taken bits.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Copies and zeroes both words in one locked step, so bits that setters add during this
        // pass survive for the next one rather than being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Each flag is read once into a local for the whole pass; these reads happen outside the
        // lock.
        boolean configShowFourPics = mConfigShowFourPics;
        boolean showCloud = mShowCloud;
        boolean isSelfDevice = mIsSelfDevice;
        boolean isFourPictures = mIsFourPictures;
        boolean smallPtzShow = mSmallPtzShow;
        boolean isOpenSound = mIsOpenSound;
        boolean isCowelf = mIsCowelf;
        boolean fullScreen = mFullScreen;
        boolean is4gSignal = mIs4gSignal;
        boolean isPrivacyEnable = mIsPrivacyEnable;
        boolean isPowerSupply = mIsPowerSupply;
        boolean showSmallNotify = mShowSmallNotify;
        boolean isVideoCall = mIsVideoCall;
        boolean showBanner = mShowBanner;
        boolean intercom = mIntercom;
        boolean isReply = mIsReply;
        boolean isShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean ptzShow = mPtzShow;
        boolean showMediaController = mShowMediaController;
        boolean isMessageNotice = mIsMessageNotice;
        boolean volumeSelected = mVolumeSelected;
        boolean showRadical = mShowRadical;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean liveEnable = mLiveEnable;
        boolean isPrivacyHide = mIsPrivacyHide;
        boolean isShowLoading = mIsShowLoading;
        boolean isShowBottomVoiceReply = mIsShowBottomVoiceReply;
        boolean supportVolume = mSupportVolume;
        boolean isInSpiritDevice = mIsInSpiritDevice;
        boolean isLivePause = mIsLivePause;
        boolean isLocal = mIsLocal;
        boolean isShutdown = mIsShutdown;
        boolean showAi = mShowAi;

        // An input mask joins the force-all bit 34 with the bits of the inputs a derived value
        // reads; 0x480000004 is invalidate, isLocal and isSelfDevice. Bits from 35 upward record
        // which branch a condition took, here bit 48 for true and bit 47 for false.
        if ((dirtyFlags & 0x480000004L) != 0) {
            if(isSelfDevice) {
                    dirtyFlags |= 0x1000000000000L;
            }
            else {
                    dirtyFlags |= 0x800000000000L;
            }
        }
        // 0x480000089 covers isLocal, fullScreen, isFourPictures and configShowFourPics; bit 46,
        // set for isFourPictures true, is one trigger of the fullScreen re-check further down.
        if ((dirtyFlags & 0x480000089L) != 0) {
            if(isFourPictures) {
                    dirtyFlags |= 0x400000000000L;
            }
            else {
                    dirtyFlags |= 0x200000000000L;
            }
        }

        // Starts false and is filled in only where its readers' inputs are dirty: just below for
        // fullScreen changes, and again later when showMediaController is true.
        boolean notFullScreen = false;
        // 0x400030180 means fullScreen, is4gSignal, isShareHasVoicePermissions or ptzShow changed;
        // each inner test narrows to the inputs of one landscape value and records fullScreen's
        // branch in its own marker.
        if ((dirtyFlags & 0x400030180L) != 0) {
            // Landscape intercom inputs: bit 40 for full screen, bit 39 otherwise.
            if((dirtyFlags & 0x400010080L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
            // Landscape PTZ inputs: bit 44 for full screen, bit 39 otherwise is not used here;
            // this pair is bit 44 and bit 43.
            if((dirtyFlags & 0x400020080L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000L;
                }
            }
            // Landscape 4G inputs: the outcome goes to the second word, 0x40 for full screen and
            // 0x20 otherwise.
            if((dirtyFlags & 0x400000180L) != 0) {
                if(fullScreen) {
                        dirtyFlags_1 |= 0x40L;
                }
                else {
                        dirtyFlags_1 |= 0x20L;
                }
            }
            // Computed here only when fullScreen itself is dirty, the same mask under which
            // linTitle and mboundView13 read it.
            if((dirtyFlags & 0x400000080L) != 0) {
                notFullScreen = !fullScreen;
            }
        }
        // isVideoCall with isLocal: bit 50 for true, which later allows notLocal to be computed;
        // bit 49 for false.
        if ((dirtyFlags & 0x480001000L) != 0) {
            if(isVideoCall) {
                    dirtyFlags |= 0x4000000000000L;
            }
            else {
                    dirtyFlags |= 0x2000000000000L;
            }
        }
        // 0x420202000 covers showBanner, showRadical and isInSpiritDevice; second-word bit 0x10,
        // for banner on, is what allows notShowRadical to be computed.
        if ((dirtyFlags & 0x420202000L) != 0) {
            if(showBanner) {
                    dirtyFlags_1 |= 0x10L;
            }
            else {
                    dirtyFlags_1 |= 0x8L;
            }
        }
        // ptzShow true sets bits 52 and 58, and bit 58 lets notSmallPtzShow be computed below;
        // false sets bits 51 and 57.
        if ((dirtyFlags & 0x400020010L) != 0) {
            if(ptzShow) {
                    dirtyFlags |= 0x10000000000000L;
                    dirtyFlags |= 0x400000000000000L;
            }
            else {
                    dirtyFlags |= 0x8000000000000L;
                    dirtyFlags |= 0x200000000000000L;
            }
        }
        // 0x404040180 covers showMediaController, isShowLoading, is4gSignal and fullScreen; the
        // three inner tests record showMediaController for the loading, 4G and full-screen
        // controller conditions.
        if ((dirtyFlags & 0x404040180L) != 0) {
            // Bit 54 for true lets notShowLoading be computed.
            if((dirtyFlags & 0x404040000L) != 0) {
                if(showMediaController) {
                        dirtyFlags |= 0x40000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000000L;
                }
            }
            // Bit 60 for true triggers the fullScreen re-check and the notFullScreen refill below.
            if((dirtyFlags & 0x400040180L) != 0) {
                if(showMediaController) {
                        dirtyFlags |= 0x1000000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000000L;
                }
            }
            // Second-word 0x4 for true also triggers that re-check.
            if((dirtyFlags & 0x400040080L) != 0) {
                if(showMediaController) {
                        dirtyFlags_1 |= 0x4L;
                }
                else {
                        dirtyFlags_1 |= 0x2L;
                }
            }
        }
        // liveEnable with isPrivacyHide: bit 42 for true lets notPrivacyHide be computed.
        if ((dirtyFlags & 0x403000000L) != 0) {
            if(liveEnable) {
                    dirtyFlags |= 0x40000000000L;
            }
            else {
                    dirtyFlags |= 0x20000000000L;
            }
        }
        // isShowBottomVoiceReply true is recorded in the second word as 0x1, false in the top bit
        // of the first word.
        if ((dirtyFlags & 0x408008000L) != 0) {
            if(isShowBottomVoiceReply) {
                    dirtyFlags_1 |= 0x1L;
            }
            else {
                    dirtyFlags |= 0x8000000000000000L;
            }
        }
        boolean notShutdown = false;
        // 0x500000000 is force-all plus isShutdown.
        if ((dirtyFlags & 0x500000000L) != 0) {
            notShutdown = !isShutdown;
        }
        // Runs when showMediaController or isFourPictures came out true (bits 60, 46 or
        // second-word 0x4). It marks the fullScreen branches again and, with bit 60, fills
        // notFullScreen, which the first block skips when only showMediaController changed.
        // Example: showMediaController set true with fullScreen false gives bit 60, notFullScreen
        // true and controllerNotFullScreen true.
        if ((dirtyFlags & 0x1000400000000000L) != 0 || (dirtyFlags_1 & 0x4L) != 0) {
            if((dirtyFlags & 0x400010080L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
            if((dirtyFlags & 0x400020080L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000L;
                }
            }
            if((dirtyFlags & 0x400000180L) != 0) {
                if(fullScreen) {
                        dirtyFlags_1 |= 0x40L;
                }
                else {
                        dirtyFlags_1 |= 0x20L;
                }
            }
            if((dirtyFlags & 0x1000000000000000L) != 0) {
                notFullScreen = !fullScreen;
            }
        }
        // Needed only with the banner on; with it off, bannerNotRadical is false whatever this
        // holds.
        boolean notShowRadical = false;
        if ((dirtyFlags_1 & 0x10L) != 0) {
            notShowRadical = !showRadical;
        }
        // Computed only when liveEnable is true (bit 42), the one case where the capture, record
        // and sound enable condition reads it.
        boolean notPrivacyHide = false;
        if ((dirtyFlags & 0x40000000000L) != 0) {
            notPrivacyHide = !isPrivacyHide;
        }
        // Read only when showMediaController is true (bit 54); otherwise controllerNotLoading is
        // false anyway.
        boolean notShowLoading = (dirtyFlags & 0x40000000000000L) != 0 ? !isShowLoading : false;
        // Filled when isSelfDevice or isVideoCall is true (bits 48 and 50), and again below when
        // four-picture full screen is on (bit 62).
        boolean notLocal = false;
        if ((dirtyFlags & 0x5000000000000L) != 0) {
            notLocal = !isLocal;
        }
        // capture, record and sound are enabled only while live and not privacy-hidden
        boolean liveEnableNotPrivacyHide = (dirtyFlags & 0x403000000L) != 0 && liveEnable ? notPrivacyHide : false;
        // True only when isFourPictures and fullScreen are both true; bit 62 then lets notLocal be
        // computed again, and bit 61 marks false.
        boolean fourPicturesFullScreen = false;
        if ((dirtyFlags & 0x480000089L) != 0) {
            fourPicturesFullScreen = isFourPictures ? fullScreen : false;
            if(fourPicturesFullScreen) {
                    dirtyFlags |= 0x4000000000000000L;
            }
            else {
                    dirtyFlags |= 0x2000000000000000L;
            }
        }
        // The leading mask test leaves the result false when none of its inputs changed, but the
        // matching view update is then skipped too, so that false is never applied. Example:
        // isSelfDevice true, isLocal false gives true and shows tvDeviceShare.
        boolean selfDeviceNotLocal = (dirtyFlags & 0x480000004L) != 0 && isSelfDevice ? notLocal : false;
        // Example: isVideoCall true with isLocal true gives notLocal false, so linVideoCall is
        // hidden whenever isLocal is true.
        boolean videoCallNotLocal = (dirtyFlags & 0x480001000L) != 0 && isVideoCall ? notLocal : false;
        // True when the controller is on and isShowLoading is false; drives linVideoController.
        boolean controllerNotLoading = (dirtyFlags & 0x404040000L) != 0 && showMediaController ? notShowLoading : false;
        // Bit 38 marks true and bit 37 false; the value gates show4gSignal.
        boolean controllerNotFullScreen = false;
        if ((dirtyFlags & 0x400040180L) != 0) {
            controllerNotFullScreen = showMediaController ? notFullScreen : false;
            if(controllerNotFullScreen) {
                    dirtyFlags |= 0x4000000000L;
            }
            else {
                    dirtyFlags |= 0x2000000000L;
            }
        }
        // isReply counts only when isShowBottomVoiceReply is true; drives linVoiceReply.
        boolean showVoiceReply = (dirtyFlags & 0x408008000L) != 0 && isShowBottomVoiceReply ? isReply : false;
        // Drives mboundView29, shown only with the controller on in full screen.
        boolean controllerFullScreen = (dirtyFlags & 0x400040080L) != 0 && showMediaController ? fullScreen : false;
        // True when the banner is on and showRadical is off; bit 56 then lets notInSpiritDevice be
        // computed, and bit 55 marks false.
        boolean bannerNotRadical = false;
        if ((dirtyFlags & 0x420202000L) != 0) {
            bannerNotRadical = showBanner ? notShowRadical : false;
            if(bannerNotRadical) {
                    dirtyFlags |= 0x100000000000000L;
            }
            else {
                    dirtyFlags |= 0x80000000000000L;
            }
        }
        // When the landscape PTZ branch saw full screen (bit 44) and ptzShow or smallPtzShow
        // changed, the ptzShow branch markers are set again from the current ptzShow.
        if ((dirtyFlags & 0x100000000000L) != 0 && (dirtyFlags & 0x400020010L) != 0) {
            if(ptzShow) {
                    dirtyFlags |= 0x10000000000000L;
                    dirtyFlags |= 0x400000000000000L;
            }
            else {
                    dirtyFlags |= 0x8000000000000L;
                    dirtyFlags |= 0x200000000000000L;
            }
        }
        // Read only when bannerNotRadical is true (bit 56); otherwise showBannerView is false
        // anyway.
        boolean notInSpiritDevice = (dirtyFlags & 0x100000000000000L) != 0 ? !isInSpiritDevice : false;
        // Covers a pass where only fullScreen or isFourPictures changed: the notLocal above needs
        // bit 48 or 50, which such a pass does not set.
        if ((dirtyFlags & 0x4000000000000000L) != 0) {
            notLocal = !isLocal;
        }
        // Portrait 4G indicator: controller on, not full screen and is4gSignal. Example:
        // controller on, fullScreen false, is4gSignal true gives true; in full screen it turns
        // false and showLand4gSignal takes over.
        boolean show4gSignal = (dirtyFlags & 0x400040180L) != 0 && controllerNotFullScreen ? is4gSignal : false;
        // Landscape intercom: full screen and isShareHasVoicePermissions; drives ivVoiceIntercom1
        // and mboundView20.
        boolean showLandIntercom = (dirtyFlags & 0x400010080L) != 0 && fullScreen ? isShareHasVoicePermissions : false;
        // Landscape PTZ: full screen and ptzShow; drives ivLandPtz, mboundView11 and
        // steeringWheelViewLand.
        boolean showLandPtz = (dirtyFlags & 0x400020080L) != 0 && fullScreen ? ptzShow : false;
        // Example: showBanner true, showRadical false, isInSpiritDevice false gives
        // notShowRadical, bannerNotRadical and notInSpiritDevice all true, so true here; either of
        // the other two flags turning true makes it false.
        boolean showBannerView = (dirtyFlags & 0x420202000L) != 0 && bannerNotRadical ? notInSpiritDevice : false;
        // Bit 36 marks true and bit 35 false.
        boolean fourPicturesNotLocal = false;
        if ((dirtyFlags & 0x480000089L) != 0) {
            fourPicturesNotLocal = fourPicturesFullScreen ? notLocal : false;
            if(fourPicturesNotLocal) {
                    dirtyFlags |= 0x1000000000L;
            }
            else {
                    dirtyFlags |= 0x800000000L;
            }
        }
        // Kept in a local so one test gates both this value and the tv4gsignalLand update.
        boolean land4gSignalDirty = (dirtyFlags & 0x400000180L) != 0;
        boolean showLand4gSignal = land4gSignalDirty && fullScreen ? is4gSignal : false;
        // 0x410000000000000 is bits 52 and 58 together; the second test needs bit 58, which is set
        // only when ptzShow is true.
        boolean notSmallPtzShow = (dirtyFlags & 0x410000000000000L) != 0 && (dirtyFlags & 0x400000000000000L) != 0
                ? !smallPtzShow : false;
        // Example: isFourPictures and fullScreen true, isLocal false, configShowFourPics true
        // gives fourPicturesFullScreen, notLocal and fourPicturesNotLocal all true, so true here;
        // with isLocal true it is false.
        boolean showFourPictures = (dirtyFlags & 0x480000089L) != 0 && fourPicturesNotLocal ? configShowFourPics : false;
        // At most one of the two is true: with ptzShow on, smallPtzShow picks linSteer when true
        // and steeringWheelView when false; with ptzShow off both are false.
        boolean showSmallSteer = false;
        boolean showLargeSteer = false;
        if ((dirtyFlags & 0x400020010L) != 0) {
            showSmallSteer = ptzShow ? smallPtzShow : false;
            showLargeSteer = ptzShow ? notSmallPtzShow : false;
        }

        // The portrait and landscape capacity layouts follow isPowerSupply together.
        if ((dirtyFlags & 0x400000400L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.capacityLayout, isPowerSupply);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.capacityLayoutLand, isPowerSupply);
        }
        // Nine views share one enabled state: the icon, container and label of capture, record and
        // sound.
        if ((dirtyFlags & 0x403000000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivCapture, liveEnableNotPrivacyHide);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivRecord, liveEnableNotPrivacyHide);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivSound, liveEnableNotPrivacyHide);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linCapture, liveEnableNotPrivacyHide);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linRecord, liveEnableNotPrivacyHide);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linSound, liveEnableNotPrivacyHide);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvCapture, liveEnableNotPrivacyHide);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvRecord, liveEnableNotPrivacyHide);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvSound, liveEnableNotPrivacyHide);
        }
        // In full screen the landscape icons and mboundView14, 16, 18, 22 and 27 appear while
        // linTitle and mboundView13 go; ivFullScreen also takes fullScreen as its selected state.
        if ((dirtyFlags & 0x400000080L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivCapture1, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivFullScreen, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivFullScreen, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivRecord1, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivSound1, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linTitle, notFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView13, notFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView14, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView16, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView18, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView22, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView27, fullScreen);
        }
        // Depends on isSelfDevice alone, unlike tvDeviceShare at the end, which also needs isLocal
        // false.
        if ((dirtyFlags & 0x400000004L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        }
        // Its mask includes configShowFourPics, which the mboundView9 update below does not read.
        if ((dirtyFlags & 0x480000089L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivFourPictures, showFourPictures);
        }
        // All three landscape PTZ views share one visibility.
        if ((dirtyFlags & 0x400020080L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivLandPtz, showLandPtz);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView11, showLandPtz);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.steeringWheelViewLand, showLandPtz);
        }
        if ((dirtyFlags & 0x400080000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivMessageNotification, isMessageNotice);
        }
        // All eight views are enabled unless isShutdown is true.
        if ((dirtyFlags & 0x500000000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivPreset, notShutdown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linCruiseSet, notShutdown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linPreset, notShutdown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, notShutdown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView70, notShutdown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView71, notShutdown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvPreset, notShutdown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvQuality, notShutdown);
        }
        // isPrivacyEnable sets the enabled state of the privacy-hide views; their selected state
        // comes from isPrivacyHide below.
        if ((dirtyFlags & 0x400000200L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivPrivacyHide, isPrivacyEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linPrivacyHide, isPrivacyEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvPrivacyHide, isPrivacyEnable);
        }
        if ((dirtyFlags & 0x400200000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivRadicalOpenCloudStorage, showRadical);
        }
        // recording marks both record controls selected and shows mboundView26.
        if ((dirtyFlags & 0x400400000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivRecord1, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linRecord, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView26, recording);
        }
        // These thirteen views follow liveEnable alone, without the privacy-hide condition that
        // the capture, record and sound group adds.
        if ((dirtyFlags & 0x401000000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivReply, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivVoiceReply, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivWorkingMode, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linFullScreen, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linVoiceReply, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linVolume, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linWorkingMode, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView45, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView46, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView51, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView52, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvVoiceReply, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvWorkingMode, liveEnable);
        }
        if ((dirtyFlags & 0x400000020L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivSound1, isOpenSound);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linSound, isOpenSound);
        }
        // intercom gives the selected state; linVoiceIntercom's visibility and enabled state come
        // from isShareHasVoicePermissions and isShutdown.
        if ((dirtyFlags & 0x400004000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
        }
        // ivVoiceIntercom1 takes its visibility here and its selected state from intercom above.
        if ((dirtyFlags & 0x400010080L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivVoiceIntercom1, showLandIntercom);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView20, showLandIntercom);
        }
        if ((dirtyFlags & 0x600000000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linAiBg, showAi);
        }
        if ((dirtyFlags & 0x400000002L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linCloudBg, showCloud);
        }
        // linPrivacyHide takes its selected state from isPrivacyHide and its enabled state from
        // isPrivacyEnable.
        if ((dirtyFlags & 0x402000000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linPrivacyHide, isPrivacyHide);
        }
        // The small and large steering views take complementary results from the same ptzShow
        // gate.
        if ((dirtyFlags & 0x400020010L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linSteer, showSmallSteer);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.steeringWheelView, showLargeSteer);
        }
        if ((dirtyFlags & 0x480001000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVideoCall, videoCallNotLocal);
        }
        // linVideoController is hidden while loading even when the controller is on.
        if ((dirtyFlags & 0x404040000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVideoController, controllerNotLoading);
        }
        if ((dirtyFlags & 0x400010000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVoiceIntercom, isShareHasVoicePermissions);
        }
        if ((dirtyFlags & 0x408008000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVoiceReply, showVoiceReply);
        }
        // volumeSelected marks linVolume selected and shows rlVolume; linVolume's own visibility
        // comes from supportVolume below and its enabled state from liveEnable.
        if ((dirtyFlags & 0x400100000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linVolume, volumeSelected);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rlVolume, volumeSelected);
        }
        if ((dirtyFlags & 0x410000000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVolume, supportVolume);
        }
        // Uses inVisible rather than the isVisible call the other visibility bindings here use.
        if ((dirtyFlags & 0x420202000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.inVisible(this.llBanner, showBannerView);
        }
        if ((dirtyFlags & 0x440000000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.llLivePause, isLivePause);
        }
        if ((dirtyFlags & 0x400000040L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView25, isCowelf);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView32, isCowelf);
        }
        // mboundView29 is the full-screen counterpart of the portrait controller row.
        if ((dirtyFlags & 0x400040080L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView29, controllerFullScreen);
        }
        if ((dirtyFlags & 0x400800000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView33, isSleep);
        }
        // The same four-picture condition as ivFourPictures minus configShowFourPics, so this mask
        // leaves out bit 0.
        if ((dirtyFlags & 0x480000088L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView9, fourPicturesNotLocal);
        }
        if ((dirtyFlags & 0x400000800L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.smallNotifyView, showSmallNotify);
        }
        // Shares the 0x400040180 mask with controllerNotFullScreen, so both are computed in the
        // same pass.
        if ((dirtyFlags & 0x400040180L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tv4gsignal, show4gSignal);
        }
        // Uses the local computed above, the same 0x400000180 test that set the fullScreen marker
        // in the second word.
        if (land4gSignalDirty) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tv4gsignalLand, showLand4gSignal);
        }
        // Hidden whenever isLocal is true, even for a self device.
        if ((dirtyFlags & 0x480000004L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvDeviceShare, selfDeviceNotLocal);
        }
    }
}
