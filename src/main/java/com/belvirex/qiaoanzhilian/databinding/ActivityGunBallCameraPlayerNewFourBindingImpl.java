/*
 * Turns fifty-one display variables of a camera live-view screen into the visibility, selected
 * state and enabled state of the views of one inflated layout; forty-seven of the variables are
 * booleans and four are ints. Every setter except setMultipleMotorsType stores its value, sets
 * that variable's own bit in mDirtyFlags under the object lock and asks for a rebind. setVariable
 * reaches the same setters through a numeric id, and invalidateAll sets a single bit that every
 * view update tests. executeBindings then takes and zeroes all three flag words together. It
 * expands the changed bits into branch bits held in local copies, so that each combined condition
 * is evaluated only when one of its inputs changed and only as far as its result needs. Finally it
 * passes the results to ViewAdapter and CustomBindAdapter for each view whose mask was hit; the
 * constructor must run mapBindings first, since the views it casts out of that slot array are the
 * only targets those updates write to.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

/**
 * Extends the layout's binding class: the superclass constructor receives the views it exposes as
 * fields (bottomFunctionLayout, ivPtz, zoomLayout and the rest used below through this), while
 * this class keeps the remaining bound views privately, owns the three dirty-flag words, and
 * supplies the setters and executeBindings that compute every view state from the stored
 * variables.
 */
public class ActivityGunBallCameraPlayerNewFourBindingImpl extends ActivityGunBallCameraPlayerNewFourBinding  {

    /**
     * Left null, so mapBindings is given no included-layout descriptions to resolve while filling
     * the slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to the slot of the binding array where mapBindings stores that view.
        // These slots run from 92 to 186, directly after slots 0 to 91, which mapBindings fills
        // from the binding tags the views carry; the array size of 187 in the public constructor
        // therefore has to stay one past the highest slot listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.camera_scroll_layout, 92);
        sViewsWithIds.put(R.id.camera_layout, 93);
        sViewsWithIds.put(R.id.lin_live_content, 94);
        sViewsWithIds.put(R.id.soft_monitor, 95);
        sViewsWithIds.put(R.id.ball_name_tv, 96);
        sViewsWithIds.put(R.id.iv_player_thumb, 97);
        sViewsWithIds.put(R.id.img_ptz_top, 98);
        sViewsWithIds.put(R.id.img_ptz_bottom, 99);
        sViewsWithIds.put(R.id.img_ptz_left, 100);
        sViewsWithIds.put(R.id.img_ptz_right, 101);
        sViewsWithIds.put(R.id.zoom_multiple_tv, 102);
        sViewsWithIds.put(R.id.zoom_seekBar, 103);
        sViewsWithIds.put(R.id.zoom_seekBar_land, 104);
        sViewsWithIds.put(R.id.zoom_icon_tv_land, 105);
        sViewsWithIds.put(R.id.zoom_tv, 106);
        sViewsWithIds.put(R.id.tv_rate1, 107);
        sViewsWithIds.put(R.id.overexposure_konw_tv, 108);
        sViewsWithIds.put(R.id.play_btn_layout_ball, 109);
        sViewsWithIds.put(R.id.ptzPositionView, 110);
        sViewsWithIds.put(R.id.lin_live_content2, 111);
        sViewsWithIds.put(R.id.lin_live_content2_gun1, 112);
        sViewsWithIds.put(R.id.soft_monitor2, 113);
        sViewsWithIds.put(R.id.gun1_name_tv, 114);
        sViewsWithIds.put(R.id.iv_player_thumb2, 115);
        sViewsWithIds.put(R.id.overexposure_konw_gun_tv, 116);
        sViewsWithIds.put(R.id.tv_rate2, 117);
        sViewsWithIds.put(R.id.lin_live_content2_gun2, 118);
        sViewsWithIds.put(R.id.soft_monitor3, 119);
        sViewsWithIds.put(R.id.gun2_name_tv, 120);
        sViewsWithIds.put(R.id.iv_player_thumb3, 121);
        sViewsWithIds.put(R.id.overexposure_konw_gun_tv2, 122);
        sViewsWithIds.put(R.id.tv_rate3, 123);
        sViewsWithIds.put(R.id.linkage_view, 124);
        sViewsWithIds.put(R.id.play_btn_layout_gun, 125);
        sViewsWithIds.put(R.id.tv_quality_fake, 126);
        sViewsWithIds.put(R.id.camera_total_layout, 127);
        sViewsWithIds.put(R.id.four_picture_view, 128);
        sViewsWithIds.put(R.id.lin_record_time, 129);
        sViewsWithIds.put(R.id.tv_record_time, 130);
        sViewsWithIds.put(R.id.iv_close_full_screen, 131);
        sViewsWithIds.put(R.id.tv_title1, 132);
        sViewsWithIds.put(R.id.capacity_layout_land, 133);
        sViewsWithIds.put(R.id.iv_capacity_land, 134);
        sViewsWithIds.put(R.id.tv_capacity_land, 135);
        sViewsWithIds.put(R.id.play_btn_layout, 136);
        sViewsWithIds.put(R.id.tv_play_btn, 137);
        sViewsWithIds.put(R.id.wake_device_tv, 138);
        sViewsWithIds.put(R.id.wake_device_btn, 139);
        sViewsWithIds.put(R.id.wake_progressBar, 140);
        sViewsWithIds.put(R.id.linOffLine, 141);
        sViewsWithIds.put(R.id.offline_time_tv, 142);
        sViewsWithIds.put(R.id.offLine_help_tv, 143);
        sViewsWithIds.put(R.id.tv_title, 144);
        sViewsWithIds.put(R.id.capacity_layout, 145);
        sViewsWithIds.put(R.id.iv_capacity, 146);
        sViewsWithIds.put(R.id.tv_capacity, 147);
        sViewsWithIds.put(R.id.return_back, 148);
        sViewsWithIds.put(R.id.horizontalScrollView, 149);
        sViewsWithIds.put(R.id.barrier_msg_2, 150);
        sViewsWithIds.put(R.id.vt_message_iv, 151);
        sViewsWithIds.put(R.id.vtxiv, 152);
        sViewsWithIds.put(R.id.iv_voice_intercom2, 153);
        sViewsWithIds.put(R.id.tv_voice_intercom2, 154);
        sViewsWithIds.put(R.id.indicator_layout, 155);
        sViewsWithIds.put(R.id.indicator, 156);
        sViewsWithIds.put(R.id.close_iv, 157);
        sViewsWithIds.put(R.id.rl_set_volume1, 158);
        sViewsWithIds.put(R.id.tv_radio, 159);
        sViewsWithIds.put(R.id.sb_radio, 160);
        sViewsWithIds.put(R.id.tv_radio_value, 161);
        sViewsWithIds.put(R.id.rl_set_volume2, 162);
        sViewsWithIds.put(R.id.tv_speaker, 163);
        sViewsWithIds.put(R.id.sb_speaker, 164);
        sViewsWithIds.put(R.id.tv_speaker_value, 165);
        sViewsWithIds.put(R.id.lin_live_menu, 166);
        sViewsWithIds.put(R.id.iv_voice_intercom, 167);
        sViewsWithIds.put(R.id.tv_voice_intercom, 168);
        sViewsWithIds.put(R.id.lin_live_menu_bottom, 169);
        sViewsWithIds.put(R.id.barrier_msg, 170);
        sViewsWithIds.put(R.id.iv_message, 171);
        sViewsWithIds.put(R.id.tv_message, 172);
        sViewsWithIds.put(R.id.barrier, 173);
        sViewsWithIds.put(R.id.iv_cloud_playback, 174);
        sViewsWithIds.put(R.id.tv_cloud_playback, 175);
        sViewsWithIds.put(R.id.iv_card_playback, 176);
        sViewsWithIds.put(R.id.tv_card_playback, 177);
        sViewsWithIds.put(R.id.iv_preset, 178);
        sViewsWithIds.put(R.id.tv_preset, 179);
        sViewsWithIds.put(R.id.video_move_guide_layout, 180);
        sViewsWithIds.put(R.id.guide_iv, 181);
        sViewsWithIds.put(R.id.guide_tv1, 182);
        sViewsWithIds.put(R.id.tvGuideKnow, 183);
        sViewsWithIds.put(R.id.zoom_guide_icon, 184);
        sViewsWithIds.put(R.id.zoom_guide_icon_2, 185);
        sViewsWithIds.put(R.id.zoom_know_tv, 186);
    }
    /**
     * Root of the layout, read from slot 0; it only has its tag cleared and is never written by
     * executeBindings, unlike the other mboundView fields below, which are targets of visibility,
     * selection or enable calls there.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView23;
    @NonNull
    private final android.widget.LinearLayout mboundView25;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView26;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView33;
    /**
     * Plain View slots such as this one only ever receive isVisible calls; in executeBindings
     * mboundView34 follows the condition fullScreen, not local and not a low-power device.
     */
    @NonNull
    private final android.view.View mboundView34;
    @NonNull
    private final android.view.View mboundView36;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView38;
    @NonNull
    private final android.view.View mboundView40;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView41;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView42;
    @NonNull
    private final android.view.View mboundView44;
    @NonNull
    private final android.view.View mboundView46;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView47;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView54;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView56;
    /**
     * Bound to supportCardBack for visibility and to the shared controls flag for enabling, the
     * same pairing linCardPlayback gets.
     */
    @NonNull
    private final com.belvirex.lib_common_ui.view.VerticalTextImgView mboundView58;
    @NonNull
    private final android.widget.LinearLayout mboundView59;
    @NonNull
    private final com.belvirex.lib_common_ui.view.VerticalTextImgView mboundView61;
    @NonNull
    private final com.belvirex.lib_common_ui.view.VerticalTextImgView mboundView62;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView67;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView70;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView73;
    @NonNull
    private final android.widget.LinearLayout mboundView75;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView76;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView77;
    @NonNull
    private final android.widget.LinearLayout mboundView78;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView79;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView80;

    /**
     * Used when the layout is inflated: mapBindings walks root once and places each tagged view at
     * its tag's slot and each view listed in sViewsWithIds at its mapped slot, in an array of 187
     * entries that the private constructor then unpacks.
     */
    public ActivityGunBallCameraPlayerNewFourBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 187, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type in the exact order of the superclass constructor's
     * parameters, so a layout whose view at some slot has another class fails here with
     * ClassCastException. The 0 passed first tells the superclass there are no observable fields
     * to watch, which is why onFieldChange has nothing to handle.
     */
    private ActivityGunBallCameraPlayerNewFourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[96]
            , (androidx.legacy.widget.Space) bindings[173]
            , (androidx.legacy.widget.Space) bindings[170]
            , (androidx.legacy.widget.Space) bindings[150]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.RelativeLayout) bindings[93]
            , (android.widget.ScrollView) bindings[92]
            , (android.widget.RelativeLayout) bindings[127]
            , (android.widget.LinearLayout) bindings[145]
            , (android.widget.LinearLayout) bindings[133]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[157]
            , (com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureView) bindings[128]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[181]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[182]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[114]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[120]
            , (android.widget.HorizontalScrollView) bindings[149]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[99]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[100]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[101]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[98]
            , (android.view.View) bindings[156]
            , (android.widget.LinearLayout) bindings[155]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[146]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[134]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[176]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[131]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[86]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[174]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[171]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[84]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[97]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[115]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[121]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[178]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[167]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[153]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[87]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[85]
            , (android.widget.LinearLayout) bindings[89]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[94]
            , (android.widget.RelativeLayout) bindings[111]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[112]
            , (android.widget.RelativeLayout) bindings[118]
            , (android.widget.LinearLayout) bindings[166]
            , (android.widget.LinearLayout) bindings[169]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[83]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[141]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[88]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[129]
            , (android.widget.LinearLayout) bindings[66]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[32]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.LinearLayout) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
            , (com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView) bindings[124]
            , (android.widget.LinearLayout) bindings[30]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[143]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[142]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[116]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[122]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[108]
            , (android.widget.FrameLayout) bindings[136]
            , (android.widget.LinearLayout) bindings[109]
            , (android.widget.LinearLayout) bindings[125]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView) bindings[110]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[148]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[158]
            , (android.widget.RelativeLayout) bindings[162]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[160]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[164]
            , (android.widget.LinearLayout) bindings[29]
            , (com.belvirex.lib_common_ui.view.SmallNotifyView) bindings[90]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[95]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[113]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[119]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[81]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[63]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[147]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[135]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[177]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[175]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[183]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[172]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[137]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[179]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[126]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[159]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[161]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[107]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[117]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[123]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[130]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[68]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[163]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[165]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[144]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[132]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[168]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[154]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[180]
            , (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[151]
            , (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[152]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[139]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[138]
            , (android.widget.ProgressBar) bindings[140]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[184]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[185]
            , (android.widget.RelativeLayout) bindings[91]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[105]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[186]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[102]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[103]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[104]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[106]
            );
        // Clears the binding tags the views carried from inflation; this has to come after
        // mapBindings, because those tags are how the views were located in the first place.
        this.bottomFunctionLayout.setTag(null);
        this.changeUiIv.setTag(null);
        this.clBottom.setTag(null);
        this.imgCowelf.setTag(null);
        this.ivCloudActivity.setTag(null);
        this.ivCloudActivity2.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivMessageActivity.setTag(null);
        this.ivMessageActivity2.setTag(null);
        this.ivMessageNotification.setTag(null);
        this.ivPtz.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.linCapture.setTag(null);
        this.linCardPlayback.setTag(null);
        this.linCloudPlayback.setTag(null);
        this.linCruiseSet.setTag(null);
        this.linLiveContent2Configurable.setTag(null);
        this.linMessage.setTag(null);
        this.linOverexposure.setTag(null);
        this.linOverexposureGun.setTag(null);
        this.linOverexposureGun2.setTag(null);
        this.linPreset.setTag(null);
        this.linRecord.setTag(null);
        this.linSound.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linVoiceIntercom2.setTag(null);
        this.linVolume.setTag(null);
        this.llLivePause.setTag(null);
        // The private views are read out of their slots here; each field's number equals its slot
        // index, so a slot that shifts in the layout must be renumbered in both the field and this
        // read.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView23 = (androidx.appcompat.widget.AppCompatImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView33 = (androidx.appcompat.widget.AppCompatImageView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.view.View) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView36 = (android.view.View) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView38 = (androidx.appcompat.widget.AppCompatImageView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView40 = (android.view.View) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (androidx.appcompat.widget.AppCompatImageView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (androidx.appcompat.widget.AppCompatImageView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView44 = (android.view.View) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView46 = (android.view.View) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView47 = (androidx.appcompat.widget.AppCompatImageView) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView54 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[54];
        this.mboundView54.setTag(null);
        this.mboundView56 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[56];
        this.mboundView56.setTag(null);
        this.mboundView58 = (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[58];
        this.mboundView58.setTag(null);
        this.mboundView59 = (android.widget.LinearLayout) bindings[59];
        this.mboundView59.setTag(null);
        this.mboundView61 = (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[61];
        this.mboundView61.setTag(null);
        this.mboundView62 = (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[62];
        this.mboundView62.setTag(null);
        this.mboundView67 = (androidx.appcompat.widget.AppCompatImageView) bindings[67];
        this.mboundView67.setTag(null);
        this.mboundView70 = (androidx.appcompat.widget.AppCompatImageView) bindings[70];
        this.mboundView70.setTag(null);
        this.mboundView73 = (androidx.appcompat.widget.AppCompatImageView) bindings[73];
        this.mboundView73.setTag(null);
        this.mboundView75 = (android.widget.LinearLayout) bindings[75];
        this.mboundView75.setTag(null);
        this.mboundView76 = (androidx.appcompat.widget.AppCompatImageView) bindings[76];
        this.mboundView76.setTag(null);
        this.mboundView77 = (androidx.appcompat.widget.AppCompatTextView) bindings[77];
        this.mboundView77.setTag(null);
        this.mboundView78 = (android.widget.LinearLayout) bindings[78];
        this.mboundView78.setTag(null);
        this.mboundView79 = (androidx.appcompat.widget.AppCompatImageView) bindings[79];
        this.mboundView79.setTag(null);
        this.mboundView80 = (androidx.appcompat.widget.AppCompatTextView) bindings[80];
        this.mboundView80.setTag(null);
        this.multipleMotorsSelected1.setTag(null);
        this.multipleMotorsSelected2.setTag(null);
        this.multipleMotorsSelected3.setTag(null);
        this.rlBallPtzControl.setTag(null);
        this.sleepLayout.setTag(null);
        this.smallNotifyView.setTag(null);
        this.smallWindowIcon.setTag(null);
        this.smallWindowIv.setTag(null);
        this.steeringWheelView.setTag(null);
        this.steeringWheelView2.setTag(null);
        this.steeringWheelViewLand.setTag(null);
        this.titleInclude.setTag(null);
        this.tv4gsignal.setTag(null);
        this.tv4gsignalLand.setTag(null);
        this.tvCapture.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvQuality.setTag(null);
        this.tvQuality2.setTag(null);
        this.tvRecord.setTag(null);
        this.tvSound.setTag(null);
        this.tvVolume.setTag(null);
        this.txBitRate.setTag(null);
        this.txBitRateLand.setTag(null);
        this.zoomEndTv.setTag(null);
        this.zoomEndTvLand.setTag(null);
        this.zoomGuideLayout.setTag(null);
        this.zoomIconLayoutLand.setTag(null);
        this.zoomLayout.setTag(null);
        this.zoomLayoutLand.setTag(null);
        this.zoomLayoutPort.setTag(null);
        this.zoomMultipleLayout.setTag(null);
        this.zoomStartTv.setTag(null);
        this.zoomStartTvLand.setTag(null);
        // Records this binding on the root view, so code that holds only the root can reach this
        // object again.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views reflect whatever the
        // variables hold at that moment even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 51, which every view update's mask in executeBindings contains, so
                // the next pass rewrites each view. Assigning instead of OR-ing drops any pending
                // setter bits without losing anything, because bit 51 already forces every update
                // they could have caused. The other two words are zeroed since only
                // executeBindings ever fills them, and then only in local copies.
                mDirtyFlags = 0x8000000000000L;
                mDirtyFlags_1 = 0x0L;
                mDirtyFlags_2 = 0x0L;
        }
        // Schedules a binding pass rather than running one now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from the moment a setter or invalidateAll sets a bit until executeBindings
        // takes and zeroes the words. setMultipleMotorsType sets no bit, so calling only that
        // setter leaves this false.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
            if (mDirtyFlags_2 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a variable by its numeric id to the matching typed setter and returns false
        // for an id this layout does not declare, so a caller can offer the same id to several
        // bindings. The casts unbox the Object, so passing null or a value of the wrong wrapper
        // type throws instead of returning false.
        boolean variableSet = true;
        if (129 == variableId) {
            setShowAICornerMarker((boolean) variable);
        }
        else if (189 == variableId) {
            setSupportZoom((boolean) variable);
        }
        else if (33 == variableId) {
            setHasPromotion((boolean) variable);
        }
        else if (8 == variableId) {
            setConfigShowFourPics((boolean) variable);
        }
        else if (142 == variableId) {
            setShowLinOffLine((boolean) variable);
        }
        else if (23 == variableId) {
            setFourSelected((boolean) variable);
        }
        else if (201 == variableId) {
            setZoomGuideVisible((boolean) variable);
        }
        else if (86 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (28 == variableId) {
            setGunIsHide((boolean) variable);
        }
        else if (168 == variableId) {
            setSmallPtzShow((boolean) variable);
        }
        else if (69 == variableId) {
            setIsOpenSound((boolean) variable);
        }
        else if (1 == variableId) {
            setBallFullScreen((boolean) variable);
        }
        else if (7 == variableId) {
            setClickPreset((boolean) variable);
        }
        else if (46 == variableId) {
            setIsCowelf((boolean) variable);
        }
        else if (68 == variableId) {
            setIsOneAndTwoMode((boolean) variable);
        }
        else if (177 == variableId) {
            setSupportCruiseSet((boolean) variable);
        }
        else if (24 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (39 == variableId) {
            setIs4gSignal((boolean) variable);
        }
        else if (121 == variableId) {
            setPtzSelected((boolean) variable);
        }
        else if (176 == variableId) {
            setSupportCloudBack((boolean) variable);
        }
        else if (157 == variableId) {
            setShowSmallNotify((boolean) variable);
        }
        else if (175 == variableId) {
            setSupportCardBack((boolean) variable);
        }
        else if (91 == variableId) {
            // One of the four int variables (with ids 109, 108 and 202); the cast is to int, so an
            // Integer must be passed here, while the other ids expect a Boolean.
            setIsShowFullScreen((int) variable);
        }
        else if (26 == variableId) {
            setGun2Overexposure((boolean) variable);
        }
        else if (181 == variableId) {
            setSupportMessage((boolean) variable);
        }
        else if (109 == variableId) {
            setMultipleMotorsType((int) variable);
        }
        else if (38 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (159 == variableId) {
            setShowTitlePopWindow((boolean) variable);
        }
        else if (183 == variableId) {
            setSupportPreset((boolean) variable);
        }
        else if (87 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
        }
        else if (25 == variableId) {
            setGun1Overexposure((boolean) variable);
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
        else if (108 == variableId) {
            setMultipleMotorsDoubleType((int) variable);
        }
        else if (94 == variableId) {
            setIsShowZoom((boolean) variable);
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
        else if (106 == variableId) {
            setLowPowerDevice((boolean) variable);
        }
        else if (134 == variableId) {
            setShowBitRate((boolean) variable);
        }
        else if (92 == variableId) {
            setIsShowLoading((boolean) variable);
        }
        else if (2 == variableId) {
            setBallOverexposure((boolean) variable);
        }
        else if (22 == variableId) {
            setFourCameraFullScreen((boolean) variable);
        }
        else if (188 == variableId) {
            setSupportVolume((boolean) variable);
        }
        else if (203 == variableId) {
            setZoomResponse((boolean) variable);
        }
        else if (123 == variableId) {
            setPtzShow2((boolean) variable);
        }
        else if (202 == variableId) {
            setZoomNum((int) variable);
        }
        else if (63 == variableId) {
            setIsLivePause((boolean) variable);
        }
        else if (64 == variableId) {
            setIsLocal((boolean) variable);
        }
        else {
            // Reached for any id not listed above; nothing is stored and no rebind is requested.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowAICornerMarker(boolean ShowAICornerMarker) {
        this.mShowAICornerMarker = ShowAICornerMarker;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    @Override
    public void setSupportZoom(boolean SupportZoom) {
        this.mSupportZoom = SupportZoom;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(189);
        super.requestRebind();
    }
    @Override
    public void setHasPromotion(boolean HasPromotion) {
        this.mHasPromotion = HasPromotion;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setConfigShowFourPics(boolean ConfigShowFourPics) {
        this.mConfigShowFourPics = ConfigShowFourPics;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setShowLinOffLine(boolean ShowLinOffLine) {
        this.mShowLinOffLine = ShowLinOffLine;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    @Override
    public void setFourSelected(boolean FourSelected) {
        this.mFourSelected = FourSelected;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setZoomGuideVisible(boolean ZoomGuideVisible) {
        this.mZoomGuideVisible = ZoomGuideVisible;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(201);
        super.requestRebind();
    }
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setGunIsHide(boolean GunIsHide) {
        this.mGunIsHide = GunIsHide;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setSmallPtzShow(boolean SmallPtzShow) {
        this.mSmallPtzShow = SmallPtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setClickPreset(boolean ClickPreset) {
        this.mClickPreset = ClickPreset;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setIsOneAndTwoMode(boolean IsOneAndTwoMode) {
        this.mIsOneAndTwoMode = IsOneAndTwoMode;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setSupportCruiseSet(boolean SupportCruiseSet) {
        this.mSupportCruiseSet = SupportCruiseSet;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setIs4gSignal(boolean Is4gSignal) {
        this.mIs4gSignal = Is4gSignal;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
    @Override
    public void setSupportCloudBack(boolean SupportCloudBack) {
        this.mSupportCloudBack = SupportCloudBack;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
    @Override
    public void setShowSmallNotify(boolean ShowSmallNotify) {
        this.mShowSmallNotify = ShowSmallNotify;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }
    @Override
    public void setSupportCardBack(boolean SupportCardBack) {
        this.mSupportCardBack = SupportCardBack;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
    @Override
    public void setIsShowFullScreen(int IsShowFullScreen) {
        this.mIsShowFullScreen = IsShowFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    @Override
    public void setGun2Overexposure(boolean Gun2Overexposure) {
        this.mGun2Overexposure = Gun2Overexposure;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setSupportMessage(boolean SupportMessage) {
        this.mSupportMessage = SupportMessage;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    @Override
    public void setMultipleMotorsType(int MultipleMotorsType) {
        this.mMultipleMotorsType = MultipleMotorsType;
    }
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setShowTitlePopWindow(boolean ShowTitlePopWindow) {
        this.mShowTitlePopWindow = ShowTitlePopWindow;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }
    @Override
    public void setSupportPreset(boolean SupportPreset) {
        this.mSupportPreset = SupportPreset;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setGun1Overexposure(boolean Gun1Overexposure) {
        this.mGun1Overexposure = Gun1Overexposure;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    @Override
    public void setIsMessageNotice(boolean IsMessageNotice) {
        this.mIsMessageNotice = IsMessageNotice;
        synchronized(this) {
            mDirtyFlags |= 0x200000000L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x400000000L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }
    @Override
    public void setMultipleMotorsDoubleType(int MultipleMotorsDoubleType) {
        this.mMultipleMotorsDoubleType = MultipleMotorsDoubleType;
        synchronized(this) {
            mDirtyFlags |= 0x800000000L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    @Override
    public void setIsShowZoom(boolean IsShowZoom) {
        this.mIsShowZoom = IsShowZoom;
        synchronized(this) {
            mDirtyFlags |= 0x1000000000L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x2000000000L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x4000000000L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x8000000000L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    @Override
    public void setLowPowerDevice(boolean LowPowerDevice) {
        this.mLowPowerDevice = LowPowerDevice;
        synchronized(this) {
            mDirtyFlags |= 0x10000000000L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    @Override
    public void setShowBitRate(boolean ShowBitRate) {
        this.mShowBitRate = ShowBitRate;
        synchronized(this) {
            mDirtyFlags |= 0x20000000000L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    @Override
    public void setIsShowLoading(boolean IsShowLoading) {
        this.mIsShowLoading = IsShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x40000000000L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setBallOverexposure(boolean BallOverexposure) {
        this.mBallOverexposure = BallOverexposure;
        synchronized(this) {
            mDirtyFlags |= 0x80000000000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setFourCameraFullScreen(boolean FourCameraFullScreen) {
        this.mFourCameraFullScreen = FourCameraFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x100000000000L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x200000000000L;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }
    @Override
    public void setZoomResponse(boolean ZoomResponse) {
        this.mZoomResponse = ZoomResponse;
        synchronized(this) {
            mDirtyFlags |= 0x400000000000L;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }
    @Override
    public void setPtzShow2(boolean PtzShow2) {
        this.mPtzShow2 = PtzShow2;
        synchronized(this) {
            mDirtyFlags |= 0x800000000000L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    @Override
    public void setZoomNum(int ZoomNum) {
        this.mZoomNum = ZoomNum;
        synchronized(this) {
            mDirtyFlags |= 0x1000000000000L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }
    @Override
    public void setIsLivePause(boolean IsLivePause) {
        this.mIsLivePause = IsLivePause;
        synchronized(this) {
            mDirtyFlags |= 0x2000000000000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x4000000000000L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // First resolves which derived expressions are dirty, then pushes the computed values to the views.
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        long dirtyFlags_2 = 0;
        // Takes all pending bits and zeroes the stored words in one locked step, so a setter
        // running while this pass computes sets its bit in the fresh words and is handled by the
        // next pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
            dirtyFlags_2 = mDirtyFlags_2;
            mDirtyFlags_2 = 0;
        }
        // Copies every variable into a local. Several of these locals, such as mSupportZoom,
        // showTitlePopWindow, showLinOffLine, zoomResponse and isOneAndTwoMode, are later narrowed
        // in place to hold combined results, which only works because the fields themselves stay
        // unchanged for the next pass.
        boolean showAICornerMarker = mShowAICornerMarker;
        boolean mSupportZoom = this.mSupportZoom;
        boolean hasPromotion = mHasPromotion;
        boolean configShowFourPics = mConfigShowFourPics;
        boolean showLinOffLine = mShowLinOffLine;
        boolean fourSelected = mFourSelected;
        boolean zoomGuideVisible = mZoomGuideVisible;
        boolean isSelfDevice = mIsSelfDevice;
        boolean gunIsHide = mGunIsHide;
        boolean smallPtzShow = mSmallPtzShow;
        boolean isOpenSound = mIsOpenSound;
        boolean ballFullScreen = mBallFullScreen;
        boolean clickPreset = mClickPreset;
        boolean isCowelf = mIsCowelf;
        boolean isOneAndTwoMode = mIsOneAndTwoMode;
        boolean supportCruiseSet = mSupportCruiseSet;
        boolean fullScreen = mFullScreen;
        boolean is4gSignal = mIs4gSignal;
        boolean ptzSelected = mPtzSelected;
        boolean supportCloudBack = mSupportCloudBack;
        boolean showSmallNotify = mShowSmallNotify;
        boolean supportCardBack = mSupportCardBack;
        int mIsShowFullScreen = this.mIsShowFullScreen;
        boolean gun2Overexposure = mGun2Overexposure;
        boolean supportMessage = mSupportMessage;
        boolean intercom = mIntercom;
        boolean showTitlePopWindow = mShowTitlePopWindow;
        boolean supportPreset = mSupportPreset;
        boolean isShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean gun1Overexposure = mGun1Overexposure;
        boolean ptzShow = mPtzShow;
        boolean showMediaController = mShowMediaController;
        boolean isMessageNotice = mIsMessageNotice;
        boolean volumeSelected = mVolumeSelected;
        int mMultipleMotorsDoubleType = this.mMultipleMotorsDoubleType;
        boolean isShowZoom = mIsShowZoom;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean liveEnable = mLiveEnable;
        boolean lowPowerDevice = mLowPowerDevice;
        boolean showBitRate = mShowBitRate;
        boolean isShowLoading = mIsShowLoading;
        boolean ballOverexposure = mBallOverexposure;
        boolean fourCameraFullScreen = mFourCameraFullScreen;
        boolean supportVolume = mSupportVolume;
        boolean zoomResponse = mZoomResponse;
        boolean ptzShow2 = mPtzShow2;
        int mZoomNum = this.mZoomNum;
        boolean isLivePause = mIsLivePause;
        boolean isLocal = mIsLocal;

        // From here to the view writes, a test on a raw-bit mask decides whether a derived
        // condition must be recomputed, and the constant written into a local word records which
        // branch that condition took, as in this pair where 33554432 marks supportZoom true and
        // 16777216 marks it false. Later steps test these branch bits to learn whether an operand
        // is needed at all: the supportZoom true bit, for one, later re-runs the fullScreen block,
        // because only then do the zoom conditions depend on fullScreen.
        long dirtyZoomLand = dirtyFlags & 0x8401000010822L;
        if (dirtyZoomLand != 0L) {
            if (dirtyZoomLand != 0L) {
                dirtyFlags_1 |= mSupportZoom ? 33554432L : 16777216L;
            }
            if ((dirtyFlags & 0x8400000010002L) != 0L) {
                if (mSupportZoom) {
                    dirtyFlags_1 |= 0x2000000000000000L;
                } else {
                    dirtyFlags_1 |= 0x1000000000000000L;
                }
            }
        }
        long dirtyFourSelected = dirtyFlags & 0x8100000000020L;
        if (dirtyFourSelected != 0L && dirtyFourSelected != 0L) {
            // The true branch bit 0x200 in mDirtyFlags_2 is what later allows
            // notFourCameraFullScreen to be computed, since that value only matters when
            // fourSelected holds.
            if (fourSelected) {
                dirtyFlags_2 |= 0x200L;
            } else {
                dirtyFlags_2 |= 0x100L;
            }
        }
        long dirtySelfDevice = dirtyFlags & 0xc000000000080L;
        if (dirtySelfDevice != 0L && dirtySelfDevice != 0L) {
            // The true branch bit 2147483648 in mDirtyFlags_1 later requests !isLocal, because
            // tvDeviceShare only consults isLocal when isSelfDevice is true.
            dirtyFlags_1 |= isSelfDevice ? 2147483648L : 1073741824L;
        }
        // Stays false unless the ptzShow, smallPtzShow and screen-mode checks near the end assign
        // it.
        boolean steeringWheelVisible = false;
        boolean gunShown;
        if ((dirtyFlags & 0x8000000000100L) != 0L) {
            // With gunIsHide false, gunShown is true, which shows linLiveContent2Configurable and
            // selects both small-window views.
            gunShown = !gunIsHide;
        } else {
            gunShown = false;
        }
        long dirtyBallFullScreen = dirtyFlags & 0x8000080040820L;
        if (dirtyBallFullScreen != 0L && dirtyBallFullScreen != 0L) {
            // The false branch bit 4096 later requests the fourSelected branch, because when
            // ballFullScreen is false the ptz condition falls back to fourSelected.
            dirtyFlags_1 |= ballFullScreen ? 8192L : 4096L;
        }
        long dirtyClickPreset = dirtyFlags & 0x8000000001010L;
        boolean notClickPreset;
        if (dirtyClickPreset != 0L) {
            notClickPreset = !clickPreset;
            if (dirtyClickPreset != 0L) {
                // The true branch bit 0x800 in mDirtyFlags_1 requests !showLinOffLine, which
                // zoomLayoutPort needs only when clickPreset is false.
                dirtyFlags_1 |= notClickPreset ? 2048L : 1024L;
            }
        } else {
            notClickPreset = false;
        }
        long dirtyOneAndTwoMode = dirtyFlags & 0x8000000014000L;
        boolean notOneAndTwoMode;
        if (dirtyOneAndTwoMode != 0L) {
            // Computed up front whenever fullScreen or isOneAndTwoMode changed, since the
            // overexposure, steering-wheel and bottom-bar conditions all combine it; the same
            // negation is repeated further down for passes in which only a dependent variable,
            // such as ballOverexposure, changed.
            notOneAndTwoMode = !isOneAndTwoMode;
            if (dirtyOneAndTwoMode != 0L) {
                dirtyFlags_2 |= notOneAndTwoMode ? 2048L : 1024L;
            }
        } else {
            notOneAndTwoMode = false;
        }
        boolean notFullScreen;
        // fullScreen feeds more conditions than any other variable, so this block records its
        // branch for every condition whose mask changed and computes notFullScreen when one of
        // them needs the negation. Identical blocks recur further down, guarded by branch bits
        // found later, so a pass started by some other variable still computes notFullScreen once
        // a condition turns out to need it.
        if ((dirtyFlags & 0xc238c20534028L) != 0L) {
            if ((dirtyFlags_1 & 2L) != 0L) {
                if (fullScreen) {
                    dirtyFlags |= 0x2000000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000000L;
                }
            }
            if ((dirtyFlags & 0x8000020010000L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x200L;
                } else {
                    dirtyFlags_1 |= 0x100L;
                }
            }
            long bitRateMask = dirtyFlags & 0x8028000010000L;
            if (bitRateMask != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x20000L;
                } else {
                    dirtyFlags_1 |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x8000000410020L) != 0L) {
                dirtyFlags_1 |= fullScreen ? 140737488355328L : 70368744177664L;
            }
            long signalMask = dirtyFlags & 0x8000000030000L;
            if (signalMask != 0L) {
                if (fullScreen) {
                    dirtyFlags_2 |= 0x200000000L;
                } else {
                    dirtyFlags_2 |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0xc010000010008L) != 0L) {
                dirtyFlags_2 |= fullScreen ? 137438953472L : 68719476736L;
            }
            if ((dirtyFlags & 0x8228c00134000L) != 0L) {
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x8000000014000L) != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 134217728L : 67108864L;
                }
                if (bitRateMask != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x200000000L;
                    } else {
                        dirtyFlags_1 |= 0x100000000L;
                    }
                }
                if (signalMask != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 549755813888L : 274877906944L;
                }
                if ((dirtyFlags & 0x8000400010000L) != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x2000000000000L;
                    } else {
                        dirtyFlags_1 |= 0x1000000000000L;
                    }
                }
                if ((dirtyFlags & 0x8000800010000L) != 0L) {
                    if (notFullScreen) {
                        // Outside full screen this requests the three motor-type comparisons
                        // through one bit in mDirtyFlags_1 and two in mDirtyFlags_2; in full
                        // screen the opposite bits are set, so the comparisons are skipped and the
                        // motor markers end up false.
                        dirtyFlags_1 |= 0x8000000000000000L;
                        dirtyFlags_2 = dirtyFlags_2 | 0x80L | 0x200000L;
                    } else {
                        dirtyFlags_1 |= 0x4000000000000000L;
                        dirtyFlags_2 = dirtyFlags_2 | 0x40L | 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x8200000010000L) != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_2 |= 0x20000L;
                    } else {
                        dirtyFlags_2 |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x8000000110000L) != 0L) {
                    dirtyFlags_2 |= notFullScreen ? 536870912L : 268435456L;
                }
            } else {
                notFullScreen = false;
            }
        } else {
            // No condition read from notFullScreen is dirty when this branch is taken, so the
            // false placeholder is never written to a view from here.
            notFullScreen = false;
        }
        long dirtyGun2Overexposure = dirtyFlags & 0x8000000814000L;
        if (dirtyGun2Overexposure != 0L && dirtyGun2Overexposure != 0L) {
            dirtyFlags_1 |= gun2Overexposure ? 536870912L : 268435456L;
        }
        long dirtySupportPreset = dirtyFlags & 0x8000010400000L;
        if (dirtySupportPreset != 0L && dirtySupportPreset != 0L) {
            if (supportPreset) {
                dirtyFlags_1 |= 0x80000000000000L;
            } else {
                dirtyFlags_1 |= 0x40000000000000L;
            }
        }
        long dirtyGun1Overexposure = dirtyFlags & 0x8000040014000L;
        if (dirtyGun1Overexposure != 0L && dirtyGun1Overexposure != 0L) {
            dirtyFlags_1 |= gun1Overexposure ? 35184372088832L : 17592186044416L;
        }
        long dirtyPtzShow = dirtyFlags & 0x8000080400200L;
        if (dirtyPtzShow != 0L && dirtyPtzShow != 0L) {
            dirtyFlags_2 |= ptzShow ? 32L : 16L;
        }
        if ((dirtyFlags & 0x8048108414010L) != 0L) {
            if ((dirtyFlags & 0x8040100014000L) != 0L) {
                // The true bit 576460752303423488 in mDirtyFlags_1 later requests !isShowLoading,
                // which the media-controller conditions need only when showMediaController is
                // true.
                dirtyFlags_1 |= showMediaController ? 576460752303423488L : 288230376151711744L;
            }
            if ((dirtyFlags & 0x8040100414000L) != 0L) {
                dirtyFlags_2 |= showMediaController ? 8192L : 4096L;
            }
            if ((dirtyFlags & 0x8000100010000L) != 0L) {
                dirtyFlags_2 |= showMediaController ? 33554432L : 16777216L;
            }
            if ((dirtyFlags & 0x8008108010010L) != 0L) {
                dirtyFlags_2 |= showMediaController ? 134217728L : 67108864L;
            }
        }
        long dirtyShowZoom = dirtyFlags & 0x8401000010002L;
        if (dirtyShowZoom != 0L && dirtyShowZoom != 0L) {
            dirtyFlags_1 |= isShowZoom ? 2251799813685248L : 1125899906842624L;
        }
        long dirtyLiveEnable = dirtyFlags & 0x8008000000040L;
        if (dirtyLiveEnable != 0L && dirtyLiveEnable != 0L) {
            if (liveEnable) {
                dirtyFlags_2 |= 2L;
            } else {
                dirtyFlags_2 |= 1L;
            }
        }
        long dirtyBallOverexposure = dirtyFlags & 0x8080000014000L;
        if (dirtyBallOverexposure != 0L && dirtyBallOverexposure != 0L) {
            dirtyFlags_1 |= ballOverexposure ? 8L : 4L;
        }
        long dirtyPtzShow2 = dirtyFlags & 0x8800000014000L;
        if (dirtyPtzShow2 != 0L && dirtyPtzShow2 != 0L) {
            if (ptzShow2) {
                dirtyFlags |= 0x80000000000000L;
            } else {
                dirtyFlags |= 0x40000000000000L;
            }
        }
        boolean zoomNotMin;
        boolean zoomNotMax;
        // zoomNum is compared against the range ends 1 and 10: with 1 the start labels get false
        // and the end labels true, with 10 the reverse, and with 5 all four get true.
        if ((dirtyFlags & 0x9000000000000L) != 0L) {
            if (mZoomNum != 1) {
                zoomNotMin = true;
            } else {
                zoomNotMin = false;
            }
            if (mZoomNum != 10) {
                zoomNotMax = true;
            } else {
                zoomNotMax = false;
            }
        } else {
            zoomNotMax = false;
            zoomNotMin = false;
        }
        boolean notShowLinOffLine;
        if ((dirtyFlags_1 & 0x800L) != 0L) {
            notShowLinOffLine = !showLinOffLine;
        } else {
            notShowLinOffLine = false;
        }
        // Recomputes notOneAndTwoMode when a branch found above shows it is needed, for instance
        // the ballOverexposure true bit 0x8 or the ptzShow2 true bit, even if neither fullScreen
        // nor isOneAndTwoMode changed in this pass.
        if ((dirtyFlags & 0x80000000000000L) != 0L || (dirtyFlags_1 & 0x200020000008L) != 0L) {
            notOneAndTwoMode = !isOneAndTwoMode;
            if ((dirtyFlags & 0x8000000014000L) != 0L) {
                dirtyFlags_2 |= notOneAndTwoMode ? 2048L : 1024L;
            }
        }
        // Same fullScreen expansion as above, re-run when the supportZoom true bit or a
        // media-controller branch shows that notFullScreen or the fullScreen branches are needed.
        if ((dirtyFlags_1 & 0x2000000002000000L) != 0L || (dirtyFlags_2 & 0x2002000L) != 0L) {
            if ((dirtyFlags_1 & 2L) != 0L) {
                if (fullScreen) {
                    dirtyFlags |= 0x2000000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000000L;
                }
            }
            if ((dirtyFlags & 0x8000020010000L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x200L;
                } else {
                    dirtyFlags_1 |= 0x100L;
                }
            }
            long bitRateMask = dirtyFlags & 0x8028000010000L;
            if (bitRateMask != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x20000L;
                } else {
                    dirtyFlags_1 |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x8000000410020L) != 0L) {
                dirtyFlags_1 |= fullScreen ? 140737488355328L : 70368744177664L;
            }
            long signalMask = dirtyFlags & 0x8000000030000L;
            if (signalMask != 0L) {
                if (fullScreen) {
                    dirtyFlags_2 |= 0x200000000L;
                } else {
                    dirtyFlags_2 |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0xc010000010008L) != 0L) {
                dirtyFlags_2 |= fullScreen ? 137438953472L : 68719476736L;
            }
            if ((dirtyFlags_1 & 0x2000000000000000L) != 0L || (dirtyFlags_2 & 0x2000L) != 0L) {
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x8000000014000L) != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 134217728L : 67108864L;
                }
                if (bitRateMask != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x200000000L;
                    } else {
                        dirtyFlags_1 |= 0x100000000L;
                    }
                }
                if (signalMask != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 549755813888L : 274877906944L;
                }
                if ((dirtyFlags & 0x8000400010000L) != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x2000000000000L;
                    } else {
                        dirtyFlags_1 |= 0x1000000000000L;
                    }
                }
                if ((dirtyFlags & 0x8000800010000L) != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x8000000000000000L;
                        dirtyFlags_2 = dirtyFlags_2 | 0x80L | 0x200000L;
                    } else {
                        dirtyFlags_1 |= 0x4000000000000000L;
                        dirtyFlags_2 = dirtyFlags_2 | 0x40L | 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x8200000010000L) != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_2 |= 0x20000L;
                    } else {
                        dirtyFlags_2 |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x8000000110000L) != 0L) {
                    dirtyFlags_2 |= notFullScreen ? 536870912L : 268435456L;
                }
            }
        }
        // Requested by the supportPreset true bit, since the preset entries combine supportPreset
        // with the screen mode. The zero and non-zero outcomes are recorded, so that the later
        // 0-or-1 test only compares against 1 when the value was not already 0.
        long dirtyShowFullScreenZero = dirtyFlags_1 & 0x80000000000000L;
        boolean showFullScreenZero;
        if (dirtyShowFullScreenZero != 0L) {
            if (mIsShowFullScreen == 0) {
                showFullScreenZero = true;
            } else {
                showFullScreenZero = false;
            }
            if (dirtyShowFullScreenZero != 0L || (dirtyFlags_2 & 0x800000000L) != 0L) {
                if (showFullScreenZero) {
                    dirtyFlags_2 |= 0x2000000000000L;
                } else {
                    dirtyFlags_2 |= 0x1000000000000L;
                }
            }
        } else {
            showFullScreenZero = false;
        }
        boolean notShowLoading;
        // Requested by the showMediaController true bit; with showMediaController false the
        // loading state is never read.
        if ((dirtyFlags_1 & 0x800000000000000L) != 0L) {
            notShowLoading = !isShowLoading;
        } else {
            notShowLoading = false;
        }
        boolean notLocal;
        // Requested by the isSelfDevice true bit.
        if ((dirtyFlags_1 & 0x80000000L) != 0L) {
            notLocal = !isLocal;
        } else {
            notLocal = false;
        }
        long dirtyPtzShow2Visible = dirtyFlags & 0x8800000014000L;
        boolean ptzShow2NotOneAndTwo;
        // ptzShow2 and notOneAndTwoMode combined; the true branch bit is one of those that later
        // re-run the fullScreen block, because steeringWheelView2 also needs notFullScreen.
        if (dirtyPtzShow2Visible != 0L) {
            if (ptzShow2) {
                ptzShow2NotOneAndTwo = notOneAndTwoMode;
            } else {
                ptzShow2NotOneAndTwo = false;
            }
            if (dirtyPtzShow2Visible != 0L) {
                dirtyFlags_1 |= ptzShow2NotOneAndTwo ? 9007199254740992L : 4503599627370496L;
            }
        } else {
            ptzShow2NotOneAndTwo = false;
        }
        long dirtyBallOverexposureVisible = dirtyFlags & 0x8080000014000L;
        boolean ballOverexposureNotOneAndTwo;
        // Example: ballOverexposure true and isOneAndTwoMode false give true here, and with
        // fullScreen false linOverexposure is shown; isOneAndTwoMode true hides it whatever the
        // other two are.
        if (dirtyBallOverexposureVisible != 0L) {
            if (ballOverexposure) {
                ballOverexposureNotOneAndTwo = notOneAndTwoMode;
            } else {
                ballOverexposureNotOneAndTwo = false;
            }
            if (dirtyBallOverexposureVisible != 0L) {
                dirtyFlags_1 |= ballOverexposureNotOneAndTwo ? 8388608L : 4194304L;
            }
        } else {
            ballOverexposureNotOneAndTwo = false;
        }
        // Finishes zoomLayoutPort's value as !clickPreset and !showLinOffLine; clickPreset true or
        // an untouched mask gives false.
        if ((dirtyFlags & 0x8000000001010L) == 0L || !notClickPreset) {
            notShowLinOffLine = false;
        }
        long dirtyZoomFullScreen = dirtyFlags & 0x8401000010822L;
        boolean supportZoomFullScreen;
        // supportZoom and fullScreen together, the first step of the landscape zoom conditions.
        if (dirtyZoomFullScreen != 0L) {
            if (mSupportZoom) {
                supportZoomFullScreen = fullScreen;
            } else {
                supportZoomFullScreen = false;
            }
            if (dirtyZoomFullScreen != 0L) {
                if (supportZoomFullScreen) {
                    dirtyFlags_1 |= 0x800000000L;
                } else {
                    dirtyFlags_1 |= 0x400000000L;
                }
            }
        } else {
            supportZoomFullScreen = false;
        }
        long dirtyGun2Visible = dirtyFlags & 0x8000000814000L;
        boolean gun2OverexposureNotOneAndTwo;
        // gun2Overexposure combined with notOneAndTwoMode, the first step of linOverexposureGun2's
        // condition.
        if (dirtyGun2Visible != 0L) {
            if (gun2Overexposure) {
                gun2OverexposureNotOneAndTwo = notOneAndTwoMode;
            } else {
                gun2OverexposureNotOneAndTwo = false;
            }
            if (dirtyGun2Visible != 0L) {
                dirtyFlags_2 |= gun2OverexposureNotOneAndTwo ? 32768L : 16384L;
            }
        } else {
            gun2OverexposureNotOneAndTwo = false;
        }
        // The && binds before ?:, so the value is notLocal only when the mask is dirty and
        // isSelfDevice holds. Example: isSelfDevice true with isLocal false shows tvDeviceShare,
        // while isLocal true hides it.
        boolean deviceShareVisible = (dirtyFlags & 0xc000000000080L) != 0L && isSelfDevice ? notLocal : false;
        long dirtyGun1Visible = dirtyFlags & 0x8000040014000L;
        boolean gun1OverexposureNotOneAndTwo;
        // gun1Overexposure combined with notOneAndTwoMode, the first step of linOverexposureGun's
        // condition.
        if (dirtyGun1Visible != 0L) {
            if (gun1Overexposure) {
                gun1OverexposureNotOneAndTwo = notOneAndTwoMode;
            } else {
                gun1OverexposureNotOneAndTwo = false;
            }
            if (dirtyGun1Visible != 0L) {
                dirtyFlags_1 |= gun1OverexposureNotOneAndTwo ? 137438953472L : 68719476736L;
            }
        } else {
            gun1OverexposureNotOneAndTwo = false;
        }
        long dirtyMediaController = dirtyFlags & 0x8040100014000L;
        boolean mediaControllerNotLoading;
        // showMediaController and !isShowLoading; its true bit 2 in mDirtyFlags_1 later decides
        // whether linVideoController needs fullScreen or notOneAndTwoMode.
        if (dirtyMediaController != 0L) {
            if (showMediaController) {
                mediaControllerNotLoading = notShowLoading;
            } else {
                mediaControllerNotLoading = false;
            }
            if (dirtyMediaController != 0L) {
                if (mediaControllerNotLoading) {
                    dirtyFlags_1 |= 2L;
                } else {
                    dirtyFlags_1 |= 1L;
                }
            }
        } else {
            mediaControllerNotLoading = false;
        }
        long dirtyZoomMultiple = dirtyFlags & 0x8400000010002L;
        boolean supportZoomNotFullScreen;
        // Uses supportZoom before the later narrowing by isShowZoom, which is why
        // zoomMultipleLayout does not depend on isShowZoom.
        if (dirtyZoomMultiple != 0L) {
            if (mSupportZoom) {
                supportZoomNotFullScreen = notFullScreen;
            } else {
                supportZoomNotFullScreen = false;
            }
            if (dirtyZoomMultiple != 0L) {
                dirtyFlags_1 |= supportZoomNotFullScreen ? 524288L : 262144L;
            }
        } else {
            supportZoomNotFullScreen = false;
        }
        boolean mediaControllerNotFullScreen;
        // showMediaController and notFullScreen, shared by tvQuality2, mboundView23 and
        // changeUiIv.
        if ((dirtyFlags & 0x8040100414000L) != 0L) {
            if (showMediaController) {
                mediaControllerNotFullScreen = notFullScreen;
            } else {
                mediaControllerNotFullScreen = false;
            }
            if (dirtyMediaController != 0L) {
                dirtyFlags_2 |= mediaControllerNotFullScreen ? 8L : 4L;
            }
            if ((dirtyFlags & 0x8000100414000L) != 0L) {
                dirtyFlags_2 |= mediaControllerNotFullScreen ? 140737488355328L : 70368744177664L;
            }
        } else {
            mediaControllerNotFullScreen = false;
        }
        // Gives mboundView26 showMediaController and fullScreen.
        boolean mediaControllerFullScreen = (dirtyFlags & 0x8000100010000L) != 0L && showMediaController ? fullScreen : false;
        long dirtyTitlePopWindow = dirtyFlags & 0x8008108010010L;
        // Turns the local into showMediaController OR showTitlePopWindow, the first link of the
        // titleInclude OR-chain.
        if (dirtyTitlePopWindow != 0L) {
            if (showMediaController) {
                showTitlePopWindow = true;
            }
            if (dirtyTitlePopWindow != 0L) {
                dirtyFlags_2 |= showTitlePopWindow ? 9007199254740992L : 4503599627370496L;
            }
        } else {
            showTitlePopWindow = false;
        }
        if ((dirtyFlags_2 & 0x800000000008L) != 0L && (dirtyFlags_2 & 8L) != 0L) {
            notOneAndTwoMode = !isOneAndTwoMode;
            if ((dirtyFlags & 0x8000000014000L) != 0L) {
                dirtyFlags_2 |= notOneAndTwoMode ? 2048L : 1024L;
            }
        }
        // Same fullScreen expansion again, re-run when one of the overexposure or ptzShow2 true
        // branches shows that notFullScreen is needed.
        if ((dirtyFlags_1 & 0x20002000800002L) != 0L || (dirtyFlags_2 & 0x8000L) != 0L) {
            if ((dirtyFlags_1 & 2L) != 0L) {
                if (fullScreen) {
                    dirtyFlags |= 0x2000000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000000L;
                }
            }
            if ((dirtyFlags & 0x8000020010000L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x200L;
                } else {
                    dirtyFlags_1 |= 0x100L;
                }
            }
            long bitRateMask = dirtyFlags & 0x8028000010000L;
            if (bitRateMask != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x20000L;
                } else {
                    dirtyFlags_1 |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x8000000410020L) != 0L) {
                dirtyFlags_1 |= fullScreen ? 140737488355328L : 70368744177664L;
            }
            long signalMask = dirtyFlags & 0x8000000030000L;
            if (signalMask != 0L) {
                if (fullScreen) {
                    dirtyFlags_2 |= 0x200000000L;
                } else {
                    dirtyFlags_2 |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0xc010000010008L) != 0L) {
                dirtyFlags_2 |= fullScreen ? 137438953472L : 68719476736L;
            }
            if ((dirtyFlags_1 & 0x20002000800000L) != 0L || (dirtyFlags_2 & 0x8000L) != 0L) {
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x8000000014000L) != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 134217728L : 67108864L;
                }
                if (bitRateMask != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x200000000L;
                    } else {
                        dirtyFlags_1 |= 0x100000000L;
                    }
                }
                if (signalMask != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 549755813888L : 274877906944L;
                }
                if ((dirtyFlags & 0x8000400010000L) != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x2000000000000L;
                    } else {
                        dirtyFlags_1 |= 0x1000000000000L;
                    }
                }
                if ((dirtyFlags & 0x8000800010000L) != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x8000000000000000L;
                        dirtyFlags_2 = dirtyFlags_2 | 0x80L | 0x200000L;
                    } else {
                        dirtyFlags_1 |= 0x4000000000000000L;
                        dirtyFlags_2 = dirtyFlags_2 | 0x40L | 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x8200000010000L) != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_2 |= 0x20000L;
                    } else {
                        dirtyFlags_2 |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x8000000110000L) != 0L) {
                    dirtyFlags_2 |= notFullScreen ? 536870912L : 268435456L;
                }
            }
        }
        // zoomMultipleLayout's value: supportZoom, not full screen and zoomResponse. Example:
        // supportZoom true, fullScreen false and zoomResponse true give true; fullScreen true
        // gives false.
        boolean zoomMultipleVisible = (dirtyFlags & 0x8400000010002L) != 0L && supportZoomNotFullScreen ? zoomResponse : false;
        // linOverexposure's value: ballOverexposure, not one-and-two mode, and not full screen.
        boolean overexposureVisible = (dirtyFlags & 0x8080000014000L) != 0L && ballOverexposureNotOneAndTwo ? notFullScreen : false;
        long dirtyZoomLandResponse = dirtyFlags & 0x8401000010822L;
        boolean zoomLandResponse;
        // supportZoom, fullScreen and zoomResponse together; its true bit 32 requests
        // !fourSelected for the landscape zoom views.
        if (dirtyZoomLandResponse != 0L) {
            if (supportZoomFullScreen) {
                zoomLandResponse = zoomResponse;
            } else {
                zoomLandResponse = false;
            }
            if (dirtyZoomLandResponse != 0L) {
                dirtyFlags_1 |= zoomLandResponse ? 32L : 16L;
            }
        } else {
            zoomLandResponse = false;
        }
        boolean overexposureGunVisible = (dirtyFlags & 0x8000040014000L) != 0L && gun1OverexposureNotOneAndTwo ? notFullScreen : false;
        // steeringWheelView2's value: ptzShow2, not one-and-two mode, and not full screen.
        boolean steeringWheel2Visible = (dirtyFlags & 0x8800000014000L) != 0L && ptzShow2NotOneAndTwo ? notFullScreen : false;
        long dirtyMediaControllerPort = dirtyFlags & 0x8040100014000L;
        boolean mediaControllerPortNotOneAndTwo;
        // showMediaController, not full screen and not one-and-two mode; its true bit 0x80
        // requests !isShowLoading for changeUiIv.
        if (dirtyMediaControllerPort != 0L) {
            if (mediaControllerNotFullScreen) {
                mediaControllerPortNotOneAndTwo = notOneAndTwoMode;
            } else {
                mediaControllerPortNotOneAndTwo = false;
            }
            if (dirtyMediaControllerPort != 0L) {
                if (mediaControllerPortNotOneAndTwo) {
                    dirtyFlags_1 |= 0x80L;
                } else {
                    dirtyFlags_1 |= 0x40L;
                }
            }
        } else {
            mediaControllerPortNotOneAndTwo = false;
        }
        boolean overexposureGun2Visible = (dirtyFlags & 0x8000000814000L) != 0L && gun2OverexposureNotOneAndTwo ? notFullScreen : false;
        // tvQuality2's value: showMediaController, not full screen, and one-and-two mode; its true
        // bit requests the mode-0 comparison used by mboundView23.
        long dirtyQuality2 = dirtyFlags & 0x8000100414000L;
        boolean quality2Visible;
        if (dirtyQuality2 != 0L) {
            if (mediaControllerNotFullScreen) {
                quality2Visible = isOneAndTwoMode;
            } else {
                quality2Visible = false;
            }
            if (dirtyQuality2 != 0L) {
                dirtyFlags |= quality2Visible ? 576460752303423488L : 288230376151711744L;
            }
        } else {
            quality2Visible = false;
        }
        // Extends the OR-chain with showLinOffLine; its false bit requests !liveEnable as the last
        // alternative.
        long dirtyLinOffLine = dirtyFlags & 0x8008108010010L;
        if (dirtyLinOffLine != 0L) {
            if (showTitlePopWindow) {
                showLinOffLine = true;
            }
            if (dirtyLinOffLine != 0L) {
                dirtyFlags_2 |= showLinOffLine ? 524288L : 262144L;
            }
        } else {
            showLinOffLine = false;
        }
        boolean notFourSelected;
        // Requested by the landscape-zoom true bit, because !fourSelected is needed only when the
        // other zoom conditions already hold.
        if ((dirtyFlags_1 & 0x20L) != 0L) {
            if ((dirtyFlags & 0x8100000000020L) != 0L) {
                if (fourSelected) {
                    dirtyFlags_2 |= 0x200L;
                } else {
                    dirtyFlags_2 |= 0x100L;
                }
            }
            notFourSelected = !fourSelected;
        } else {
            notFourSelected = false;
        }
        // Requested by tvQuality2's true bit, because mboundView23 adds the mode-0 test on top of
        // that condition.
        if ((dirtyFlags & 0x800000000000000L) != 0L) {
            if (mIsShowFullScreen == 0) {
                showFullScreenZero = true;
            } else {
                showFullScreenZero = false;
            }
            if ((dirtyFlags_1 & 0x80000000000000L) != 0L || (dirtyFlags_2 & 0x800000000L) != 0L) {
                if (showFullScreenZero) {
                    dirtyFlags_2 |= 0x2000000000000L;
                } else {
                    dirtyFlags_2 |= 0x1000000000000L;
                }
            }
        }
        boolean notLiveEnable;
        if ((dirtyFlags_2 & 0x40000L) != 0L) {
            if ((dirtyFlags & 0x8008000000040L) != 0L) {
                if (liveEnable) {
                    dirtyFlags_2 |= 2L;
                } else {
                    dirtyFlags_2 |= 1L;
                }
            }
            notLiveEnable = !liveEnable;
        } else {
            notLiveEnable = false;
        }
        if ((dirtyFlags_1 & 0x80L) != 0L) {
            notShowLoading = !isShowLoading;
        }
        // mboundView23's value: showMediaController, not full screen, one-and-two mode, and screen
        // mode 0. Example: those inputs with mode 1 give false.
        boolean boundView23Visible = (dirtyFlags & 0x8000100414000L) != 0L && quality2Visible ? showFullScreenZero : false;
        long dirtyZoomLandNotFour = dirtyFlags & 0x8401000010822L;
        boolean zoomLandNotFour;
        // Landscape zoom condition without fourSelected; it is shared by zoomIconLayoutLand and
        // zoomLayoutLand.
        if (dirtyZoomLandNotFour != 0L) {
            if (zoomLandResponse) {
                zoomLandNotFour = notFourSelected;
            } else {
                zoomLandNotFour = false;
            }
            if ((dirtyFlags & 0x8400000010822L) != 0L) {
                dirtyFlags_2 |= zoomLandNotFour ? 8388608L : 4194304L;
            }
            if (dirtyZoomLandNotFour != 0L) {
                dirtyFlags_2 |= zoomLandNotFour ? 8796093022208L : 4398046511104L;
            }
        } else {
            zoomLandNotFour = false;
        }
        // Finishes changeUiIv's value: showMediaController, not full screen, not one-and-two mode,
        // and not loading.
        if ((dirtyFlags & 0x8040100014000L) == 0L || !mediaControllerPortNotOneAndTwo) {
            notShowLoading = false;
        }
        // Ends the OR-chain: showMediaController, showTitlePopWindow, showLinOffLine or
        // !liveEnable.
        if (dirtyLinOffLine != 0L) {
            if (showLinOffLine) {
                notLiveEnable = true;
            }
            if (dirtyLinOffLine != 0L) {
                dirtyFlags_2 |= notLiveEnable ? 2147483648L : 1073741824L;
            }
        } else {
            notLiveEnable = false;
        }
        if ((dirtyFlags_2 & 0x800000L) != 0L && (dirtyFlags & 0x8000080040820L) != 0L) {
            dirtyFlags_1 |= ballFullScreen ? 8192L : 4096L;
        }
        // Same fullScreen expansion, re-run when the title chain's true bit shows that
        // titleInclude needs notFullScreen.
        if ((dirtyFlags_2 & 0x80000000L) != 0L) {
            if ((dirtyFlags_1 & 2L) != 0L) {
                if (fullScreen) {
                    dirtyFlags |= 0x2000000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000000L;
                }
            }
            if ((dirtyFlags & 0x8000020010000L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x200L;
                } else {
                    dirtyFlags_1 |= 0x100L;
                }
            }
            long bitRateMask = dirtyFlags & 0x8028000010000L;
            if (bitRateMask != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x20000L;
                } else {
                    dirtyFlags_1 |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x8000000410020L) != 0L) {
                dirtyFlags_1 |= fullScreen ? 140737488355328L : 70368744177664L;
            }
            long signalMask = dirtyFlags & 0x8000000030000L;
            if (signalMask != 0L) {
                if (fullScreen) {
                    dirtyFlags_2 |= 0x200000000L;
                } else {
                    dirtyFlags_2 |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0xc010000010008L) != 0L) {
                dirtyFlags_2 |= fullScreen ? 137438953472L : 68719476736L;
            }
            notFullScreen = !fullScreen;
            if ((dirtyFlags & 0x8000000014000L) != 0L) {
                dirtyFlags_1 |= notFullScreen ? 134217728L : 67108864L;
            }
            if (bitRateMask != 0L) {
                if (notFullScreen) {
                    dirtyFlags_1 |= 0x200000000L;
                } else {
                    dirtyFlags_1 |= 0x100000000L;
                }
            }
            if (signalMask != 0L) {
                dirtyFlags_1 |= notFullScreen ? 549755813888L : 274877906944L;
            }
            if ((dirtyFlags & 0x8000400010000L) != 0L) {
                if (notFullScreen) {
                    dirtyFlags_1 |= 0x2000000000000L;
                } else {
                    dirtyFlags_1 |= 0x1000000000000L;
                }
            }
            if ((dirtyFlags & 0x8000800010000L) != 0L) {
                if (notFullScreen) {
                    dirtyFlags_1 |= 0x8000000000000000L;
                    dirtyFlags_2 = dirtyFlags_2 | 0x80L | 0x200000L;
                } else {
                    dirtyFlags_1 |= 0x4000000000000000L;
                    dirtyFlags_2 = dirtyFlags_2 | 0x40L | 0x100000L;
                }
            }
            if ((dirtyFlags & 0x8200000010000L) != 0L) {
                if (notFullScreen) {
                    dirtyFlags_2 |= 0x20000L;
                } else {
                    dirtyFlags_2 |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x8000000110000L) != 0L) {
                dirtyFlags_2 |= notFullScreen ? 536870912L : 268435456L;
            }
        }
        if ((dirtyFlags_2 & 0x80000000000L) != 0L && (dirtyFlags & 0x8401000010002L) != 0L) {
            dirtyFlags_1 |= isShowZoom ? 2251799813685248L : 1125899906842624L;
        }
        // zoomIconLayoutLand's value: the landscape zoom condition and ballFullScreen, without
        // isShowZoom.
        boolean zoomIconLandVisible = (dirtyFlags & 0x8400000010822L) != 0L && zoomLandNotFour ? ballFullScreen : false;
        // titleInclude's value. Example: every input of the chain false with liveEnable false and
        // fullScreen false gives true; liveEnable true then gives false.
        boolean titleVisible = (dirtyFlags & 0x8008108010010L) != 0L && notLiveEnable ? notFullScreen : false;
        long dirtyZoomLandShowZoom = dirtyFlags & 0x8401000010822L;
        boolean zoomLandShowZoom;
        // Adds isShowZoom, which only zoomLayoutLand requires.
        if (dirtyZoomLandShowZoom != 0L) {
            if (zoomLandNotFour) {
                zoomLandShowZoom = isShowZoom;
            } else {
                zoomLandShowZoom = false;
            }
            if (dirtyZoomLandShowZoom != 0L) {
                dirtyFlags_1 |= zoomLandShowZoom ? 8796093022208L : 4398046511104L;
            }
        } else {
            zoomLandShowZoom = false;
        }
        if ((dirtyFlags_1 & 0x80000000000L) != 0L && (dirtyFlags & 0x8000080040820L) != 0L) {
            dirtyFlags_1 |= ballFullScreen ? 8192L : 4096L;
        }
        // Narrows the local mSupportZoom to supportZoom and isShowZoom; the zoomPortVisible
        // condition below reads this narrowed value, not the field.
        long dirtyZoomSupported = dirtyFlags & 0x8401000010002L;
        if (dirtyZoomSupported != 0L) {
            if (!isShowZoom) {
                mSupportZoom = false;
            }
            if (dirtyZoomSupported != 0L) {
                dirtyFlags_2 |= mSupportZoom ? 2251799813685248L : 1125899906842624L;
            }
        } else {
            mSupportZoom = false;
        }
        boolean zoomLayoutLandVisible = dirtyZoomLandShowZoom != 0L && zoomLandShowZoom ? ballFullScreen : false;
        if ((dirtyFlags_1 & 0x1000L) != 0L && (dirtyFlags & 0x8100000000020L) != 0L) {
            if (fourSelected) {
                dirtyFlags_2 |= 0x200L;
            } else {
                dirtyFlags_2 |= 0x100L;
            }
        }
        // Last repeat of the fullScreen expansion, re-run when a branch bit found after the
        // previous repeats shows that notFullScreen is still needed.
        if ((dirtyFlags_2 & 0x8000000000000L) != 0L) {
            if ((dirtyFlags_1 & 2L) != 0L) {
                if (fullScreen) {
                    dirtyFlags |= 0x2000000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000000L;
                }
            }
            if ((dirtyFlags & 0x8000020010000L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x200L;
                } else {
                    dirtyFlags_1 |= 0x100L;
                }
            }
            long bitRateMask = dirtyFlags & 0x8028000010000L;
            if (bitRateMask != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x20000L;
                } else {
                    dirtyFlags_1 |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x8000000410020L) != 0L) {
                dirtyFlags_1 |= fullScreen ? 140737488355328L : 70368744177664L;
            }
            long signalMask = dirtyFlags & 0x8000000030000L;
            if (signalMask != 0L) {
                if (fullScreen) {
                    dirtyFlags_2 |= 0x200000000L;
                } else {
                    dirtyFlags_2 |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0xc010000010008L) != 0L) {
                dirtyFlags_2 |= fullScreen ? 137438953472L : 68719476736L;
            }
            notFullScreen = !fullScreen;
            if ((dirtyFlags & 0x8000000014000L) != 0L) {
                dirtyFlags_1 |= notFullScreen ? 134217728L : 67108864L;
            }
            if (bitRateMask != 0L) {
                if (notFullScreen) {
                    dirtyFlags_1 |= 0x200000000L;
                } else {
                    dirtyFlags_1 |= 0x100000000L;
                }
            }
            if (signalMask != 0L) {
                dirtyFlags_1 |= notFullScreen ? 549755813888L : 274877906944L;
            }
            if ((dirtyFlags & 0x8000400010000L) != 0L) {
                if (notFullScreen) {
                    dirtyFlags_1 |= 0x2000000000000L;
                } else {
                    dirtyFlags_1 |= 0x1000000000000L;
                }
            }
            if ((dirtyFlags & 0x8000800010000L) != 0L) {
                if (notFullScreen) {
                    dirtyFlags_1 |= 0x8000000000000000L;
                    dirtyFlags_2 = dirtyFlags_2 | 0x80L | 0x200000L;
                } else {
                    dirtyFlags_1 |= 0x4000000000000000L;
                    dirtyFlags_2 = dirtyFlags_2 | 0x40L | 0x100000L;
                }
            }
            if ((dirtyFlags & 0x8200000010000L) != 0L) {
                if (notFullScreen) {
                    dirtyFlags_2 |= 0x20000L;
                } else {
                    dirtyFlags_2 |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x8000000110000L) != 0L) {
                dirtyFlags_2 |= notFullScreen ? 536870912L : 268435456L;
            }
        }
        long dirtyBallOrFour = dirtyFlags & 0x8000080040820L;
        boolean ballOrFourSelected;
        // ballFullScreen or fourSelected; fourSelected is consulted only on the false branch.
        if (dirtyBallOrFour != 0L) {
            if (ballFullScreen) {
                ballOrFourSelected = true;
            } else {
                ballOrFourSelected = fourSelected;
            }
            if (dirtyBallOrFour != 0L) {
                if (ballOrFourSelected) {
                    dirtyFlags_1 |= 0x200000L;
                } else {
                    dirtyFlags_1 |= 0x100000L;
                }
            }
        } else {
            ballOrFourSelected = false;
        }
        long dirtyZoomPort = dirtyFlags & 0x8401000010002L;
        boolean zoomPortVisible;
        // supportZoom, isShowZoom and not full screen, the portrait zoom condition; its value
        // later cuts zoomResponse for zoomLayout.
        if (dirtyZoomPort != 0L) {
            if (mSupportZoom) {
                zoomPortVisible = notFullScreen;
            } else {
                zoomPortVisible = false;
            }
            if (dirtyZoomPort != 0L) {
                dirtyFlags_1 |= zoomPortVisible ? 32768L : 16384L;
            }
        } else {
            zoomPortVisible = false;
        }
        if ((dirtyFlags_1 & 0x800000000000L) != 0L) {
            if ((dirtyFlags & 0x8100000000020L) != 0L) {
                if (fourSelected) {
                    dirtyFlags_2 |= 0x200L;
                } else {
                    dirtyFlags_2 |= 0x100L;
                }
            }
            notFourSelected = !fourSelected;
        }
        long dirtyNotFullScreenBit = dirtyFlags & 0x1000000000000000L;
        if ((dirtyNotFullScreenBit != 0L || (dirtyFlags_1 & 0x8000000L) != 0L) && dirtyNotFullScreenBit != 0L) {
            notOneAndTwoMode = !isOneAndTwoMode;
            if ((dirtyFlags & 0x8000000014000L) != 0L) {
                dirtyFlags_2 |= notOneAndTwoMode ? 2048L : 1024L;
            }
        }
        if ((dirtyFlags_1 & 0x200000L) != 0L && (dirtyFlags & 0x8000080400200L) != 0L) {
            dirtyFlags_2 |= ptzShow ? 32L : 16L;
        }
        // Compares multipleMotorsDoubleType with 1, 2 and 3, each only when its requesting bit was
        // set, so outside these bits all three markers stay false.
        long dirtyMotorsType1 = dirtyFlags_1 & 0x8000000000000000L;
        boolean motorsType1;
        boolean motorsType3;
        boolean motorsType2;
        if (dirtyMotorsType1 == 0L && (dirtyFlags_2 & 0x200080L) == 0L) {
            motorsType1 = false;
            motorsType2 = false;
            motorsType3 = false;
        } else {
            if ((dirtyFlags_2 & 0x200000L) != 0L && mMultipleMotorsDoubleType == 3) {
                motorsType3 = true;
            } else {
                motorsType3 = false;
            }
            if ((dirtyFlags_2 & 0x80L) != 0L && mMultipleMotorsDoubleType == 2) {
                motorsType2 = true;
            } else {
                motorsType2 = false;
            }
            if (dirtyMotorsType1 != 0L) {
                motorsType1 = mMultipleMotorsDoubleType == 1;
            } else {
                motorsType1 = false;
            }
        }
        if ((dirtyFlags_2 & 0x2000000000L) != 0L) {
            notLocal = !isLocal;
        }
        // The ?: nests right: with the controller bit set, fullScreen gives true, otherwise
        // notOneAndTwoMode decides. Example: isOneAndTwoMode true and fullScreen false hide
        // linVideoController.
        boolean videoControllerVisible = (dirtyFlags_1 & 2L) != 0L ? fullScreen ? true : notOneAndTwoMode : false;
        boolean voiceIntercomLandVisible;
        // ivVoiceIntercom1 and mboundView40 are shown in full screen only, and only with voice
        // permission.
        if ((dirtyFlags & 0x8000020010000L) != 0L && fullScreen) {
            voiceIntercomLandVisible = isShareHasVoicePermissions;
        } else {
            voiceIntercomLandVisible = false;
        }
        // Narrows zoomResponse so zoomLayout requires the portrait zoom condition as well.
        if (dirtyZoomPort == 0L || !zoomPortVisible) {
            zoomResponse = false;
        }
        long dirtyBitRateLand = dirtyFlags & 0x8028000010000L;
        boolean bitRateFullScreen;
        // bitRateFullScreen is showBitRate in full screen, and showBitRate itself is cut to the
        // non-full-screen case, so at most one of the two bit-rate views can qualify.
        if (dirtyBitRateLand != 0L) {
            if (fullScreen) {
                bitRateFullScreen = showBitRate;
            } else {
                bitRateFullScreen = false;
            }
            if (!notFullScreen) {
                showBitRate = false;
            }
            if (dirtyBitRateLand != 0L) {
                if (bitRateFullScreen) {
                    dirtyFlags |= 0x8000000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000000L;
                }
            }
            if ((dirtyFlags & 0x8028000010000L) != 0L) {
                dirtyFlags_1 |= showBitRate ? 144115188075855872L : 72057594037927936L;
            }
        } else {
            showBitRate = false;
            bitRateFullScreen = false;
        }
        long dirtyPtzVisible = dirtyFlags & 0x8000080040820L;
        boolean ptzVisible;
        // The ptz condition for ivPtz, mboundView36 and steeringWheelViewLand: ballFullScreen or
        // fourSelected, plus ptzShow.
        if (dirtyPtzVisible != 0L) {
            if (ballOrFourSelected) {
                ptzVisible = ptzShow;
            } else {
                ptzVisible = false;
            }
            if (dirtyPtzVisible != 0L) {
                dirtyFlags_2 |= ptzVisible ? 2199023255552L : 1099511627776L;
            }
        } else {
            ptzVisible = false;
        }
        // Finishes clBottom's value as isOneAndTwoMode and not full screen.
        if ((dirtyFlags & 0x8000000014000L) == 0L || !notFullScreen) {
            isOneAndTwoMode = false;
        }
        boolean signalPortVisible;
        // Splits is4gSignal: signalPortVisible for tv4gsignal outside full screen, and the
        // narrowed is4gSignal for tv4gsignalLand inside it.
        if ((dirtyFlags & 0x8000000030000L) != 0L) {
            if (notFullScreen) {
                signalPortVisible = is4gSignal;
            } else {
                signalPortVisible = false;
            }
            if (!fullScreen) {
                is4gSignal = false;
            }
        } else {
            signalPortVisible = false;
            is4gSignal = false;
        }
        long dirtySmallWindow = dirtyFlags & 0x8000000410020L;
        // Narrows notFourSelected to !fourSelected in full screen, the first part of the
        // small-window condition.
        if (dirtySmallWindow != 0L) {
            if (!fullScreen) {
                notFourSelected = false;
            }
            if (dirtySmallWindow != 0L) {
                dirtyFlags_2 |= notFourSelected ? 549755813888L : 274877906944L;
            }
        } else {
            notFourSelected = false;
        }
        // linVolume's value: not full screen and volumeSelected.
        boolean volumeVisible = (dirtyFlags & 0x8000400010000L) != 0L && notFullScreen ? volumeSelected : false;
        // In full screen all three motor markers are forced false, whatever
        // multipleMotorsDoubleType holds.
        if ((dirtyFlags & 0x8000800010000L) != 0L) {
            if (!notFullScreen) {
                motorsType1 = false;
            }
            if (!notFullScreen) {
                motorsType2 = false;
            }
            if (!notFullScreen) {
                motorsType3 = false;
            }
        } else {
            motorsType1 = false;
            motorsType2 = false;
            motorsType3 = false;
        }
        boolean supportVolumePort;
        // mboundView44 and tvVolume share this value: not full screen and supportVolume.
        if ((dirtyFlags & 0x8200000010000L) != 0L && notFullScreen) {
            supportVolumePort = supportVolume;
        } else {
            supportVolumePort = false;
        }
        // Narrows showSmallNotify to the non-full-screen case for smallNotifyView.
        if ((dirtyFlags & 0x8000000110000L) == 0L || !notFullScreen) {
            showSmallNotify = false;
        }
        long dirtyNotLocal = dirtyFlags & 0xc010000010008L;
        // Narrows notLocal to full screen; its true bit then requests !lowPowerDevice.
        if (dirtyNotLocal != 0L) {
            if (!fullScreen) {
                notLocal = false;
            }
            if (dirtyNotLocal != 0L) {
                dirtyFlags |= notLocal ? 9007199254740992L : 4503599627370496L;
            }
        } else {
            notLocal = false;
        }
        // Drops linVideoController's value unless showMediaController holds and loading is off.
        if ((dirtyFlags & 0x8040100014000L) == 0L || !mediaControllerNotLoading) {
            videoControllerVisible = false;
        }
        boolean notSmallPtzShow;
        if ((dirtyFlags_2 & 0x20L) != 0L) {
            notSmallPtzShow = !smallPtzShow;
        } else {
            notSmallPtzShow = false;
        }
        if ((dirtyFlags_2 & 0x8000000000L) != 0L) {
            if (mIsShowFullScreen == 0) {
                showFullScreenZero = true;
            } else {
                showFullScreenZero = false;
            }
            if ((dirtyFlags_1 & 0x80000000000000L) != 0L || (dirtyFlags_2 & 0x800000000L) != 0L) {
                if (showFullScreenZero) {
                    dirtyFlags_2 |= 0x2000000000000L;
                } else {
                    dirtyFlags_2 |= 0x1000000000000L;
                }
            }
        }
        // Finishes bottomFunctionLayout's value as not full screen and not one-and-two mode;
        // notFullScreen is not read again except by that write.
        if ((dirtyFlags & 0x8000000014000L) == 0L || !notOneAndTwoMode) {
            notFullScreen = false;
        }
        if (((dirtyFlags & 0x8000000000000000L) != 0L || (dirtyFlags_1 & 0x200000000000000L) != 0L)
                && (dirtyFlags & 0x8008000000040L) != 0L) {
            if (liveEnable) {
                dirtyFlags_2 |= 2L;
            } else {
                dirtyFlags_2 |= 1L;
            }
        }
        boolean notLowPower;
        if ((dirtyFlags & 0x20000000000000L) != 0L) {
            notLowPower = !lowPowerDevice;
        } else {
            notLowPower = false;
        }
        // mboundView33's selected state: fourSelected and not fourCameraFullScreen, where the
        // fourSelected part is applied just below.
        boolean notFourCameraFullScreen = (dirtyFlags_2 & 0x200L) != 0L ? !fourCameraFullScreen : false;
        long dirtyLowPower = dirtyFlags & 0xc010000010008L;
        if (dirtyLowPower != 0L) {
            // mboundView34's value becomes full screen, not local and not low power.
            if (!notLocal) {
                notLowPower = false;
            }
            if (dirtyLowPower != 0L) {
                dirtyFlags |= notLowPower ? 144115188075855872L : 72057594037927936L;
            }
        } else {
            notLowPower = false;
        }
        long dirtyBitRate = dirtyFlags & 0x8028000010000L;
        boolean bitRateLandVisible;
        boolean bitRateVisible;
        if (dirtyBitRate != 0L) {
            // Both bit-rate views also need liveEnable; with liveEnable false both get false
            // whatever showBitRate is.
            bitRateLandVisible = bitRateFullScreen ? liveEnable : false;
            bitRateVisible = showBitRate ? liveEnable : false;
        } else {
            bitRateVisible = false;
            bitRateLandVisible = false;
        }
        long dirtySteeringWheel = dirtyFlags & 0x8000080400200L;
        if (dirtySteeringWheel != 0L) {
            // Combines ptzShow and !smallPtzShow; the true bit then requests the screen-mode
            // comparison for steeringWheelView.
            if (!ptzShow) {
                notSmallPtzShow = false;
            }
            if (dirtySteeringWheel != 0L) {
                if (notSmallPtzShow) {
                    dirtyFlags_2 |= 0x800000000L;
                } else {
                    dirtyFlags_2 |= 0x400000000L;
                }
            }
        } else {
            notSmallPtzShow = false;
        }
        long dirtyFourCamera = dirtyFlags & 0x8100000000020L;
        if (dirtyFourCamera == 0L || !fourSelected) {
            notFourCameraFullScreen = false;
        }
        long dirtySmallWindowVisible = dirtyFlags & 0x8000000410020L;
        boolean smallWindowVisible;
        // The small-window views need full screen, fourSelected false, and screen mode 0.
        if (dirtySmallWindowVisible != 0L && notFourSelected) {
            smallWindowVisible = showFullScreenZero;
        } else {
            smallWindowVisible = false;
        }
        long dirtySteeringWheelLand = dirtyFlags & 0x8000080040820L;
        // steeringWheelViewLand's value: the ptz condition and ptzSelected. Example: fourSelected,
        // ptzShow and ptzSelected true show it even with ballFullScreen false.
        boolean steeringWheelLandVisible = dirtySteeringWheelLand != 0L && ptzVisible ? ptzSelected : false;
        // Requested only by the liveEnable true bit, since controlsEnabled is already false when
        // liveEnable is false.
        boolean notZoomGuideVisible = (dirtyFlags_2 & 2L) != 0L ? !zoomGuideVisible : false;
        long dirtyShowFullScreenMode = dirtyFlags_2 & 0x800000000L;
        if (dirtyShowFullScreenMode != 0L) {
            if (mIsShowFullScreen == 0) {
                showFullScreenZero = true;
            } else {
                showFullScreenZero = false;
            }
            if ((dirtyFlags_1 & 0x80000000000000L) != 0L || dirtyShowFullScreenMode != 0L) {
                if (showFullScreenZero) {
                    dirtyFlags_2 |= 0x2000000000000L;
                } else {
                    dirtyFlags_2 |= 0x1000000000000L;
                }
            }
        }
        long dirtyConfigFourPics = dirtyFlags & 0xc010000010008L;
        // mboundView33's visibility: configShowFourPics plus full screen, not local and not low
        // power.
        if (dirtyConfigFourPics == 0L || !notLowPower) {
            configShowFourPics = false;
        }
        long dirtyControlsEnabled = dirtyFlags & 0x8008000000040L;
        boolean controlsEnabled;
        if (dirtyControlsEnabled != 0L) {
            // Example: liveEnable true with zoomGuideVisible false enables the controls; setting
            // zoomGuideVisible true disables them.
            controlsEnabled = !liveEnable ? false : notZoomGuideVisible;
        } else {
            controlsEnabled = false;
        }
        boolean showFullScreenZeroOrOne;
        // Screen mode 1 is tested only when the zero test already failed.
        if ((dirtyFlags_2 & 0x1000000000000L) != 0L && mIsShowFullScreen == 1) {
            showFullScreenZeroOrOne = true;
        } else {
            showFullScreenZeroOrOne = false;
        }
        // Finishes the 0-or-1 test; its outcome bits then request the comparison with 4 for the
        // steering wheel.
        if ((dirtyFlags_1 & 0x80000000000000L) == 0L && (dirtyFlags_2 & 0x800000000L) == 0L) {
            showFullScreenZeroOrOne = false;
        } else {
            if (showFullScreenZero) {
                showFullScreenZeroOrOne = true;
            }
            if ((dirtyFlags_2 & 0x800000000L) != 0L) {
                dirtyFlags_2 |= showFullScreenZeroOrOne ? 35184372088832L : 17592186044416L;
            }
        }
        long dirtyPresetVisible = dirtyFlags & 0x8000010400000L;
        boolean presetVisible;
        // The preset entries need supportPreset and screen mode 0 or 1; mode 4 hides them.
        if (dirtyPresetVisible != 0L && supportPreset) {
            presetVisible = showFullScreenZeroOrOne;
        } else {
            presetVisible = false;
        }
        // Screen mode 4 joins 0 and 1, and mode 5 is checked next only when none of those matched.
        int showFullScreenMatched = (dirtyFlags_2 & 0x100000000000L) != 0L && mIsShowFullScreen == 4 ? 1 : 0;
        long dirtyFullScreenMode = dirtyFlags_2 & 0x800000000L;
        if (dirtyFullScreenMode != 0L) {
            if (showFullScreenZeroOrOne) {
                showFullScreenMatched = 1;
            }
            if (dirtyFullScreenMode != 0L) {
                dirtyFlags_1 |= showFullScreenMatched != 0 ? 2199023255552L : 1099511627776L;
            }
        } else {
            showFullScreenMatched = 0;
        }
        boolean fullScreenModeMatches = dirtyFullScreenMode != 0L ? showFullScreenMatched != 0 ? true : (dirtyFlags_1 & 0x10000000000L) != 0L && mIsShowFullScreen == 5
                : false;
        // steeringWheelView's value: ptzShow, smallPtzShow false, and screen mode 0, 1, 4 or 5;
        // mode 2 hides it.
        if (dirtySteeringWheel != 0L && notSmallPtzShow) {
            steeringWheelVisible = fullScreenModeMatches;
        }
        // The write phase begins: each block runs when its mask, made of the raw bits its values
        // depend on plus bit 51, was hit, so unchanged views are not touched.
        if ((dirtyFlags & 0x8000000014000L) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.bottomFunctionLayout, notFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.clBottom, isOneAndTwoMode);
        }
        if (dirtyControlsEnabled != 0L) {
            // Every control in this list gets the same controlsEnabled value, so all of them are
            // enabled or disabled together.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.changeUiIv, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivPtz, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivVoiceIntercom1, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linCapture, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linPreset, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linRecord, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linSound, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linVoiceIntercom2, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView23, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView33, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView38, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView41, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView42, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView59, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView61, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView67, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView70, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView73, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView75, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView76, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView77, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView78, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView79, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView80, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvCapture, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvQuality, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvRecord, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvSound, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvVolume, controlsEnabled);
        }
        if ((0x8040100014000L & dirtyFlags) != 0L) {
            // changeUiIv and linVideoController share a mask but get different values: changeUiIv
            // also requires not full screen and not one-and-two mode.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.changeUiIv, notShowLoading);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVideoController, videoControllerVisible);
        }
        if ((0x8000000002000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.imgCowelf, isCowelf);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, isCowelf);
        }
        if ((0x8000000000004L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivCloudActivity, hasPromotion);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivCloudActivity2, hasPromotion);
        }
        if ((0x8000000000080L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        }
        if ((0x8000000000001L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivMessageActivity, showAICornerMarker);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivMessageActivity2, showAICornerMarker);
        }
        if ((0x8000200000000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivMessageNotification, isMessageNotice);
        }
        if ((0x8000000040000L & dirtyFlags) != 0L) {
            // Selection follows ptzSelected on its own, separate from ivPtz's visibility, which
            // follows the ptz condition.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivPtz, ptzSelected);
        }
        if ((0x8000080000820L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivPtz, ptzVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView36, ptzVisible);
        }
        if ((0x8000004000000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linVoiceIntercom2, intercom);
        }
        if ((0x8000020010000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivVoiceIntercom1, voiceIntercomLandVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView40, voiceIntercomLandVisible);
        }
        if ((0x8000000200000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linCardPlayback, supportCardBack);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView58, supportCardBack);
        }
        if ((0x8000000080000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linCloudPlayback, supportCloudBack);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView56, supportCloudBack);
        }
        if ((0x8000000008000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linCruiseSet, supportCruiseSet);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView62, supportCruiseSet);
        }
        if ((0x8000000000100L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linLiveContent2Configurable, gunShown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.smallWindowIcon, gunShown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.smallWindowIv, gunShown);
        }
        if ((0x8000001000000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linMessage, supportMessage);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView54, supportMessage);
        }
        if ((0x8080000014000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linOverexposure, overexposureVisible);
        }
        if ((0x8000040014000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linOverexposureGun, overexposureGunVisible);
        }
        if ((0x8000000814000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linOverexposureGun2, overexposureGun2Visible);
        }
        if (dirtyPresetVisible != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linPreset, presetVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView61, presetVisible);
        }
        if ((0x8002000000000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linRecord, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView25, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView42, recording);
        }
        if ((0x8000000000400L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linSound, isOpenSound);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView38, isOpenSound);
        }
        if ((0x8000020000000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVoiceIntercom, isShareHasVoicePermissions);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVoiceIntercom2, isShareHasVoicePermissions);
        }
        if ((0x8000400010000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVolume, volumeVisible);
        }
        // isLivePause's bit together with bit 51 forms this mask.
        if ((0xa000000000000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.llLivePause, isLivePause);
        }
        if ((0x8000100414000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView23, boundView23Visible);
        }
        if ((0x8000100010000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView26, mediaControllerFullScreen);
        }
        if (dirtyFourCamera != 0L) {
            // mboundView33 receives selection and visibility from two different masks, so either
            // one can change without rewriting the other.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView33, notFourCameraFullScreen);
        }
        if (dirtyConfigFourPics != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView33, configShowFourPics);
        }
        if ((0xc010000010000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView34, notLowPower);
        }
        if ((0x8200000010000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView44, supportVolumePort);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvVolume, supportVolumePort);
        }
        // smallWindowIcon and smallWindowIv get visibility here, while their selected state comes
        // from gunShown.
        if (dirtySmallWindowVisible != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView46, smallWindowVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.smallWindowIcon, smallWindowVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.smallWindowIv, smallWindowVisible);
        }
        if ((0x8000000010000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView47, fullScreen);
        }
        if ((0x8000080000000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView59, ptzShow);
        }
        if ((0x8800000000000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView59, ptzShow2);
        }
        if ((0x8000400000000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView75, volumeSelected);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.tvVolume, volumeSelected);
        }
        if ((0x8200000000000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView75, supportVolume);
        }
        if ((0x8000800010000L & dirtyFlags) != 0L) {
            // Outside full screen, at most one of the three markers is true at a time, matching
            // the value 1, 2 or 3.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.multipleMotorsSelected1, motorsType1);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.multipleMotorsSelected2, motorsType2);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.multipleMotorsSelected3, motorsType3);
        }
        if ((0x8000000001000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rlBallPtzControl, clickPreset);
        }
        if ((0x8004000000000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.sleepLayout, isSleep);
        }
        if ((0x8000000110000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.smallNotifyView, showSmallNotify);
        }
        if (dirtySteeringWheel != 0L) {
            // steeringWheelView and steeringWheelViewLand use separate masks: the first depends on
            // smallPtzShow and the screen mode, the second on ptzSelected, ballFullScreen and
            // fourSelected.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.steeringWheelView, steeringWheelVisible);
        }
        if ((0x8800000014000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.steeringWheelView2, steeringWheel2Visible);
        }
        if (dirtySteeringWheelLand != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.steeringWheelViewLand, steeringWheelLandVisible);
        }
        if ((0x8008108010010L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.titleInclude, titleVisible);
        }
        if ((0x8000000030000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tv4gsignal, signalPortVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tv4gsignalLand, is4gSignal);
        }
        if ((0xc000000000080L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvDeviceShare, deviceShareVisible);
        }
        if ((0x8000100014000L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvQuality2, quality2Visible);
        }
        if (dirtyBitRate != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.txBitRate, bitRateVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.txBitRateLand, bitRateLandVisible);
        }
        if ((0x9000000000000L & dirtyFlags) != 0L) {
            // The start and end labels are decided separately, so both are shown for any zoomNum
            // between the ends.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.zoomEndTv, zoomNotMax);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.zoomEndTvLand, zoomNotMax);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.zoomStartTv, zoomNotMin);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.zoomStartTvLand, zoomNotMin);
        }
        if ((0x8000000000040L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.zoomGuideLayout, zoomGuideVisible);
        }
        if ((0x8400000010822L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.zoomIconLayoutLand, zoomIconLandVisible);
        }
        if ((0x8401000010002L & dirtyFlags) != 0L) {
            // zoomLayout and zoomMultipleLayout differ only in isShowZoom, which only zoomLayout
            // requires.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.zoomLayout, zoomResponse);
        }
        if ((0x8401000010822L & dirtyFlags) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.zoomLayoutLand, zoomLayoutLandVisible);
        }
        if ((0x8000000001010L & dirtyFlags) != 0L) {
            // zoomLayoutPort is shown only while clickPreset and showLinOffLine are both false.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.zoomLayoutPort, notShowLinOffLine);
        }
        if ((dirtyFlags & 0x8400000010002L) != 0L) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.zoomMultipleLayout, zoomMultipleVisible);
        }
    }

    /**
     * All bits start set, but the constructor's invalidateAll replaces these values before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
    private  long mDirtyFlags_2 = 0xffffffffffffffffL;
}
