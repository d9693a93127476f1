/*
 * Binds 52 screen-state variables (three int, the rest boolean) to the visibility, enabled state
 * and selected state of a layout that holds three SoftMonitor video views and their control bars.
 * Each setter stores its value, sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears all pending bits under the lock and derives combined
 * conditions such as showMediaController && !fullScreen, recording in scratch bits which branch of
 * each condition will be read. Finally it applies each result through ViewAdapter or
 * CustomBindAdapter, but only for views whose setter bits are dirty.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * Holds the typed views of the inflated layout plus four long words of pending-change state. In
 * mDirtyFlags, bits 0 to 51 each belong to one setter and bit 52 is the refresh-everything bit set
 * by invalidateAll. Bits above 52, and every bit of the other three words, are only set in the
 * local copies inside executeBindings, where they mark chosen branches. The variable values
 * themselves live in the m-prefixed fields inherited from the base class, which every setter
 * writes.
 */
public class ActivityGunBallCameraPlayerNewThreeBindingImpl extends ActivityGunBallCameraPlayerNewThreeBinding  {

    /**
     * Null tells mapBindings there are no included layout bindings to create, so every slot in the
     * array holds a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the array that mapBindings fills. A view listed here is found
     * by its id and lands at the given slot; the slots below 112 are filled through the binding
     * tags on the views that executeBindings updates.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run upward from 112 without gaps, and each must equal the index the private
        // constructor casts from. For example, camera_scroll_layout at 112 is read back there as a
        // ScrollView, and camera_layout at 113 as a RelativeLayout.
        sViewsWithIds.put(R.id.camera_scroll_layout, 112);
        sViewsWithIds.put(R.id.camera_layout, 113);
        sViewsWithIds.put(R.id.lin_live_content, 114);
        sViewsWithIds.put(R.id.soft_monitor, 115);
        sViewsWithIds.put(R.id.iv_player_thumb, 116);
        sViewsWithIds.put(R.id.img_ptz_top, 117);
        sViewsWithIds.put(R.id.img_ptz_bottom, 118);
        sViewsWithIds.put(R.id.img_ptz_left, 119);
        sViewsWithIds.put(R.id.img_ptz_right, 120);
        sViewsWithIds.put(R.id.zoom_multiple_tv, 121);
        sViewsWithIds.put(R.id.zoom_seekBar, 122);
        sViewsWithIds.put(R.id.zoom_seekBar_land, 123);
        sViewsWithIds.put(R.id.zoom_icon_tv_land, 124);
        sViewsWithIds.put(R.id.zoom_tv, 125);
        sViewsWithIds.put(R.id.tv_rate1, 126);
        sViewsWithIds.put(R.id.overexposure_konw_tv, 127);
        sViewsWithIds.put(R.id.play_btn_layout_ball, 128);
        sViewsWithIds.put(R.id.ptzPositionView, 129);
        sViewsWithIds.put(R.id.lin_live_content2, 130);
        sViewsWithIds.put(R.id.lin_live_content2_gun1, 131);
        sViewsWithIds.put(R.id.soft_monitor2, 132);
        sViewsWithIds.put(R.id.iv_player_thumb2, 133);
        sViewsWithIds.put(R.id.overexposure_konw_gun_tv, 134);
        sViewsWithIds.put(R.id.tv_rate2, 135);
        sViewsWithIds.put(R.id.lin_live_content2_gun2, 136);
        sViewsWithIds.put(R.id.soft_monitor3, 137);
        sViewsWithIds.put(R.id.iv_player_thumb3, 138);
        sViewsWithIds.put(R.id.overexposure_konw_gun_tv2, 139);
        sViewsWithIds.put(R.id.tv_rate3, 140);
        sViewsWithIds.put(R.id.linkage_view, 141);
        sViewsWithIds.put(R.id.play_btn_layout_gun, 142);
        sViewsWithIds.put(R.id.tv_quality_fake, 143);
        sViewsWithIds.put(R.id.camera_total_layout, 144);
        sViewsWithIds.put(R.id.four_picture_view, 145);
        sViewsWithIds.put(R.id.lin_record_time, 146);
        sViewsWithIds.put(R.id.tv_record_time, 147);
        sViewsWithIds.put(R.id.iv_close_full_screen, 148);
        sViewsWithIds.put(R.id.tv_title1, 149);
        sViewsWithIds.put(R.id.capacity_layout_land, 150);
        sViewsWithIds.put(R.id.iv_capacity_land, 151);
        sViewsWithIds.put(R.id.tv_capacity_land, 152);
        sViewsWithIds.put(R.id.play_btn_layout, 153);
        sViewsWithIds.put(R.id.tv_play_btn, 154);
        sViewsWithIds.put(R.id.wake_device_tv, 155);
        sViewsWithIds.put(R.id.wake_device_btn, 156);
        sViewsWithIds.put(R.id.wake_progressBar, 157);
        sViewsWithIds.put(R.id.linOffLine, 158);
        sViewsWithIds.put(R.id.offline_time_tv, 159);
        sViewsWithIds.put(R.id.offLine_help_tv, 160);
        sViewsWithIds.put(R.id.frame_power_on_prompt, 161);
        sViewsWithIds.put(R.id.tv_power_on_prompt, 162);
        sViewsWithIds.put(R.id.tv_camera_switch_title, 163);
        sViewsWithIds.put(R.id.tv_title, 164);
        sViewsWithIds.put(R.id.capacity_layout, 165);
        sViewsWithIds.put(R.id.iv_capacity, 166);
        sViewsWithIds.put(R.id.tv_capacity, 167);
        sViewsWithIds.put(R.id.return_back, 168);
        sViewsWithIds.put(R.id.horizontalScrollView, 169);
        sViewsWithIds.put(R.id.barrier_msg_2, 170);
        sViewsWithIds.put(R.id.vt_message_iv, 171);
        sViewsWithIds.put(R.id.vtxiv, 172);
        sViewsWithIds.put(R.id.iv_camera_switch_1, 173);
        sViewsWithIds.put(R.id.tv_camera_switch_1, 174);
        sViewsWithIds.put(R.id.indicator_layout, 175);
        sViewsWithIds.put(R.id.indicator, 176);
        sViewsWithIds.put(R.id.close_iv, 177);
        sViewsWithIds.put(R.id.rl_set_volume1, 178);
        sViewsWithIds.put(R.id.tv_radio, 179);
        sViewsWithIds.put(R.id.sb_radio, 180);
        sViewsWithIds.put(R.id.tv_radio_value, 181);
        sViewsWithIds.put(R.id.rl_set_volume2, 182);
        sViewsWithIds.put(R.id.tv_speaker, 183);
        sViewsWithIds.put(R.id.sb_speaker, 184);
        sViewsWithIds.put(R.id.tv_speaker_value, 185);
        sViewsWithIds.put(R.id.lin_live_menu, 186);
        sViewsWithIds.put(R.id.tv_camera_switch, 187);
        sViewsWithIds.put(R.id.iv_voice_intercom, 188);
        sViewsWithIds.put(R.id.tv_voice_intercom, 189);
        sViewsWithIds.put(R.id.lin_live_menu_bottom, 190);
        sViewsWithIds.put(R.id.barrier_msg, 191);
        sViewsWithIds.put(R.id.iv_message, 192);
        sViewsWithIds.put(R.id.tv_message, 193);
        sViewsWithIds.put(R.id.barrier, 194);
        sViewsWithIds.put(R.id.iv_cloud_playback, 195);
        sViewsWithIds.put(R.id.tv_cloud_playback, 196);
        sViewsWithIds.put(R.id.iv_card_playback, 197);
        sViewsWithIds.put(R.id.tv_card_playback, 198);
        sViewsWithIds.put(R.id.video_move_guide_layout, 199);
        sViewsWithIds.put(R.id.guide_iv, 200);
        sViewsWithIds.put(R.id.guide_tv1, 201);
        sViewsWithIds.put(R.id.tvGuideKnow, 202);
        sViewsWithIds.put(R.id.zoom_guide_icon, 203);
        // zoom_know_tv takes slot 204, the highest one, which is why the public constructor asks
        // mapBindings for 205 slots. Adding an id after it also means raising that count, or the
        // slot would fall outside the array.
        sViewsWithIds.put(R.id.zoom_know_tv, 204);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The mboundViewN fields hold views that executeBindings updates but that have no field in the
     * base class. N is the slot they are read from, so mboundView106 comes from bindings[106]. All
     * are final and assigned once in the private constructor.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView106;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView107;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView111;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView26;
    @NonNull
    private final android.widget.LinearLayout mboundView28;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView29;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView36;
    @NonNull
    private final android.view.View mboundView37;
    @NonNull
    private final android.view.View mboundView39;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView41;
    @NonNull
    private final android.view.View mboundView43;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView44;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView45;
    @NonNull
    private final android.view.View mboundView47;
    @NonNull
    private final android.view.View mboundView49;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView50;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView58;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView60;
    @NonNull
    private final com.belvirex.lib_common_ui.view.VerticalTextImgView mboundView62;
    @NonNull
    private final android.widget.LinearLayout mboundView63;
    @NonNull
    private final android.widget.LinearLayout mboundView68;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView69;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView70;
    @NonNull
    private final android.widget.LinearLayout mboundView71;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView72;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView73;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView78;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView81;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView84;
    @NonNull
    private final android.widget.LinearLayout mboundView86;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView87;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView88;
    @NonNull
    private final android.widget.LinearLayout mboundView89;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView90;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView91;

    /**
     * Starts with every bit set, but the constructor ends with invalidateAll, which overwrites all
     * four words. From then on, only setters (bits 0 to 51) and invalidateAll (bit 52) put bits in
     * this word.
     */
    private long mDirtyFlags = -1L;
    /**
     * The three extra words only ever receive zero outside executeBindings: setters never touch
     * them, and the pass sets branch bits only in its locals. So hasPendingBindings is in effect
     * decided by mDirtyFlags.
     */
    private long mDirtyFlags_1 = -1L;
    private long mDirtyFlags_2 = -1L;
    private long mDirtyFlags_3 = -1L;
    /**
     * Entry point at inflation. mapBindings walks the view tree under root and returns a
     * 205-element array, with slot 0 holding the root and slots 112 to 204 coming from
     * sViewsWithIds. The private constructor then casts each slot to its view type.
     */
    public ActivityGunBallCameraPlayerNewThreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 205, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the typed views to the base class and keeps the views the base class has no parameter
     * for in mboundView fields. It then clears binding tags, registers itself on the root and
     * schedules the first full pass, in that order.
     */
    private ActivityGunBallCameraPlayerNewThreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding listens to, so no field listener
        // is ever attached and onFieldChange never has work. Each cast below must match the actual
        // class of the view in that slot; a mismatch throws ClassCastException during inflation
        // instead of failing later.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.legacy.widget.Space) bindings[194]
            , (androidx.legacy.widget.Space) bindings[191]
            , (androidx.legacy.widget.Space) bindings[170]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.RelativeLayout) bindings[113]
            , (android.widget.ScrollView) bindings[112]
            , (android.widget.RelativeLayout) bindings[144]
            , (android.widget.LinearLayout) bindings[165]
            , (android.widget.LinearLayout) bindings[150]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[76]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[177]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[94]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[92]
            , (com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureView) bindings[145]
            , (android.widget.FrameLayout) bindings[161]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[200]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[201]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.HorizontalScrollView) bindings[169]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[118]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[119]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[120]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[117]
            , (android.view.View) bindings[176]
            , (android.widget.LinearLayout) bindings[175]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[173]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[166]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[151]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[197]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[148]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[61]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[100]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[195]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[192]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[98]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[116]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[133]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[138]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[103]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[188]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[65]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[101]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[99]
            , (android.widget.LinearLayout) bindings[105]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[114]
            , (android.widget.RelativeLayout) bindings[130]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[131]
            , (android.widget.RelativeLayout) bindings[136]
            , (android.widget.LinearLayout) bindings[186]
            , (android.widget.LinearLayout) bindings[190]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[97]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[158]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[102]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.LinearLayout) bindings[146]
            , (android.widget.LinearLayout) bindings[77]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[35]
            , (android.widget.LinearLayout) bindings[96]
            , (android.widget.LinearLayout) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[75]
            , (com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView) bindings[141]
            , (android.widget.LinearLayout) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[160]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[159]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[134]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[139]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[127]
            , (android.widget.FrameLayout) bindings[153]
            , (android.widget.LinearLayout) bindings[128]
            , (android.widget.LinearLayout) bindings[142]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView) bindings[129]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[168]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[178]
            , (android.widget.RelativeLayout) bindings[182]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[180]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[184]
            , (android.widget.LinearLayout) bindings[32]
            , (com.belvirex.lib_common_ui.view.SmallNotifyView) bindings[108]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[115]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[132]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[137]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[95]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[74]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (com.belvirex.lib_common_ui.view.StrokeTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[187]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[174]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[163]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[167]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[152]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[198]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[196]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[202]
            , (com.belvirex.lib_common_ui.view.StrokeTextView) bindings[21]
            , (com.belvirex.lib_common_ui.view.StrokeTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[193]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[154]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[162]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[104]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[143]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[179]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[181]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[126]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[135]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[140]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[85]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[147]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[79]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[183]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[185]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[164]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[149]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[189]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
            , (android.widget.TextView) bindings[93]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[199]
            , (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[171]
            , (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[172]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[156]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[155]
            , (android.widget.ProgressBar) bindings[157]
            , (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[57]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[203]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[110]
            , (android.widget.RelativeLayout) bindings[109]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[124]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[204]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[121]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[122]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[123]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[125]
            );
        // mapBindings located these bound views through their tags. Once the fields hold the
        // views, the tags are set to null so they no longer carry that marker and can be used for
        // other purposes.
        this.ballNameTv.setTag(null);
        this.bottomFunctionLayout.setTag(null);
        this.changeUiIv.setTag(null);
        this.clBottom.setTag(null);
        this.flCameraSwitch.setTag(null);
        this.flWipers.setTag(null);
        this.gun1NameTv.setTag(null);
        this.gun2NameTv.setTag(null);
        this.imgCowelf.setTag(null);
        this.ivCloudActivity.setTag(null);
        this.ivCloudActivity2.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivMessageActivity.setTag(null);
        this.ivMessageActivity2.setTag(null);
        this.ivMessageNotification.setTag(null);
        this.ivPreset.setTag(null);
        this.ivPtz.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.ivVoiceIntercom2.setTag(null);
        this.linCameraSwitch1.setTag(null);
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
        // Slot 0 is the layout root. It and the other mboundView views are read here from their
        // slots because the base constructor takes no parameter for them.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView106 = (androidx.appcompat.widget.AppCompatImageView) bindings[106];
        this.mboundView106.setTag(null);
        this.mboundView107 = (androidx.appcompat.widget.AppCompatTextView) bindings[107];
        this.mboundView107.setTag(null);
        this.mboundView111 = (androidx.appcompat.widget.AppCompatTextView) bindings[111];
        this.mboundView111.setTag(null);
        this.mboundView26 = (androidx.appcompat.widget.AppCompatImageView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView28 = (android.widget.LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView36 = (androidx.appcompat.widget.AppCompatImageView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.view.View) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView39 = (android.view.View) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView41 = (androidx.appcompat.widget.AppCompatImageView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView43 = (android.view.View) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (androidx.appcompat.widget.AppCompatImageView) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView45 = (androidx.appcompat.widget.AppCompatImageView) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView47 = (android.view.View) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView49 = (android.view.View) bindings[49];
        this.mboundView49.setTag(null);
        this.mboundView50 = (androidx.appcompat.widget.AppCompatImageView) bindings[50];
        this.mboundView50.setTag(null);
        this.mboundView58 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[58];
        this.mboundView58.setTag(null);
        this.mboundView60 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[60];
        this.mboundView60.setTag(null);
        this.mboundView62 = (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[62];
        this.mboundView62.setTag(null);
        this.mboundView63 = (android.widget.LinearLayout) bindings[63];
        this.mboundView63.setTag(null);
        this.mboundView68 = (android.widget.LinearLayout) bindings[68];
        this.mboundView68.setTag(null);
        this.mboundView69 = (androidx.appcompat.widget.AppCompatImageView) bindings[69];
        this.mboundView69.setTag(null);
        this.mboundView70 = (androidx.appcompat.widget.AppCompatTextView) bindings[70];
        this.mboundView70.setTag(null);
        this.mboundView71 = (android.widget.LinearLayout) bindings[71];
        this.mboundView71.setTag(null);
        this.mboundView72 = (androidx.appcompat.widget.AppCompatImageView) bindings[72];
        this.mboundView72.setTag(null);
        this.mboundView73 = (androidx.appcompat.widget.AppCompatTextView) bindings[73];
        this.mboundView73.setTag(null);
        this.mboundView78 = (androidx.appcompat.widget.AppCompatImageView) bindings[78];
        this.mboundView78.setTag(null);
        this.mboundView81 = (androidx.appcompat.widget.AppCompatImageView) bindings[81];
        this.mboundView81.setTag(null);
        this.mboundView84 = (androidx.appcompat.widget.AppCompatImageView) bindings[84];
        this.mboundView84.setTag(null);
        this.mboundView86 = (android.widget.LinearLayout) bindings[86];
        this.mboundView86.setTag(null);
        this.mboundView87 = (androidx.appcompat.widget.AppCompatImageView) bindings[87];
        this.mboundView87.setTag(null);
        this.mboundView88 = (androidx.appcompat.widget.AppCompatTextView) bindings[88];
        this.mboundView88.setTag(null);
        this.mboundView89 = (android.widget.LinearLayout) bindings[89];
        this.mboundView89.setTag(null);
        this.mboundView90 = (androidx.appcompat.widget.AppCompatImageView) bindings[90];
        this.mboundView90.setTag(null);
        this.mboundView91 = (androidx.appcompat.widget.AppCompatTextView) bindings[91];
        this.mboundView91.setTag(null);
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
        this.tvBallTime.setTag(null);
        this.tvCapture.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvGun1Time.setTag(null);
        this.tvGun2Time.setTag(null);
        this.tvPreset.setTag(null);
        this.tvQuality.setTag(null);
        this.tvQuality2.setTag(null);
        this.tvRecord.setTag(null);
        this.tvSound.setTag(null);
        this.tvVoiceIntercom2.setTag(null);
        this.tvVolume.setTag(null);
        this.tvWipers.setTag(null);
        this.txBitRate.setTag(null);
        this.txBitRateLand.setTag(null);
        this.wipers2.setTag(null);
        this.zoomEndTv.setTag(null);
        this.zoomEndTvLand.setTag(null);
        this.zoomGuideIcon2.setTag(null);
        this.zoomGuideLayout.setTag(null);
        this.zoomIconLayoutLand.setTag(null);
        this.zoomLayout.setTag(null);
        this.zoomLayoutLand.setTag(null);
        this.zoomLayoutPort.setTag(null);
        this.zoomMultipleLayout.setTag(null);
        this.zoomStartTv.setTag(null);
        this.zoomStartTvLand.setTag(null);
        // Stores this binding on the root view so the data binding runtime can return this
        // instance when asked for the binding of that view.
        setRootTag(root);
        // Forces the first pass to set every bound view from the current field values, since bit
        // 52 is part of every mask that guards a view update.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the four words, because bit 52 alone is enough: it is part of
     * every mask that tests setter bits, and the branch-marker words are rebuilt during the pass.
     * For example, a pending bit 17 from setFullScreen is dropped here, yet every view that
     * depends on fullScreen is still refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000000000000L;
                mDirtyFlags_1 = 0x0L;
                mDirtyFlags_2 = 0x0L;
                mDirtyFlags_3 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Reports true while any word holds a bit. Because executeBindings zeroes all four words under
     * the same lock at its start, this turns false as soon as a pass has taken the changes, even
     * before the views are touched.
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
            if (mDirtyFlags_2 != 0) {
                return true;
            }
            if (mDirtyFlags_3 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable id to its typed setter. The casts unbox, so a null value throws
     * NullPointerException and a value of another wrapper type throws ClassCastException; neither
     * is ignored. For example, id 27 with Integer 2 calls setGun2Pos(2), after which only
     * tvGun2Time is shown. An unknown id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        else if (27 == variableId) {
            setGun2Pos((int) variable);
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
            // Ids 27, 91 and 202 are the int variables; every other id expects a Boolean.
            setIsShowFullScreen((int) variable);
        }
        else if (26 == variableId) {
            setGun2Overexposure((boolean) variable);
        }
        else if (181 == variableId) {
            setSupportMessage((boolean) variable);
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
        else if (40 == variableId) {
            setIs5xZomm((boolean) variable);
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
        else if (95 == variableId) {
            setIsShutdown((boolean) variable);
        }
        else {
            // No setter matched, so no field or bit changes, and the caller learns the id is not a
            // variable of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same three steps: store the field, set its own bit in mDirtyFlags
     * under the lock, then notify listeners for its id and request a rebind. Bits only accumulate,
     * so several setter calls made before the next pass are applied together in one
     * executeBindings. This setter owns bit 0, which drives only the visibility of
     * ivMessageActivity and ivMessageActivity2.
     */
    @Override
    public void setShowAICornerMarker(boolean ShowAICornerMarker) {
        this.mShowAICornerMarker = ShowAICornerMarker;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 129 is the same id setVariable maps to this setter, so property listeners hear the
        // change under the variable's id.
        notifyPropertyChanged(129);
        // Schedules executeBindings rather than running it, which is how several setter calls get
        // merged into one pass.
        super.requestRebind();
    }
    /**
     * Bit 1. supportZoom heads four zoom conditions: zoomLayout needs it with isShowZoom,
     * !fullScreen and zoomResponse; zoomMultipleLayout needs it with !fullScreen and zoomResponse.
     * The two landscape zoom views need it with fullScreen, zoomResponse, !fourSelected and
     * ballFullScreen.
     */
    @Override
    public void setSupportZoom(boolean SupportZoom) {
        this.mSupportZoom = SupportZoom;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(189);
        super.requestRebind();
    }
    /**
     * Bit 2. hasPromotion is shown unchanged on ivCloudActivity and ivCloudActivity2 and feeds
     * nothing else.
     */
    @Override
    public void setHasPromotion(boolean HasPromotion) {
        this.mHasPromotion = HasPromotion;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Bit 3. configShowFourPics only affects mboundView36's visibility, and only together with
     * fullScreen, !isLocal and !lowPowerDevice; in portrait it is always hidden.
     */
    @Override
    public void setConfigShowFourPics(boolean ConfigShowFourPics) {
        this.mConfigShowFourPics = ConfigShowFourPics;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 4. Any int is accepted, but only 0, 1 and 2 show a label (tvBallTime, tvGun1Time and
     * tvGun2Time respectively); other values hide all three.
     */
    @Override
    public void setGun2Pos(int gun2Pos) {
        this.mGun2Pos = gun2Pos;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Bit 5. showLinOffLine is one term of the OR that shows titleInclude, so setting it true
     * shows the title whatever the other inputs are.
     */
    @Override
    public void setShowLinOffLine(boolean ShowLinOffLine) {
        this.mShowLinOffLine = ShowLinOffLine;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    /**
     * Bit 6. fourSelected feeds the ptz visibility of ivPtz and mboundView39 as the alternative to
     * ballFullScreen. It also feeds steeringWheelViewLand, the selected state of mboundView36, the
     * small-window views and the two landscape zoom views, where it appears negated.
     */
    @Override
    public void setFourSelected(boolean FourSelected) {
        this.mFourSelected = FourSelected;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Bit 7. zoomGuideVisible shows zoomGuideLayout directly. Its negation is also part of
     * controlEnable and presetEnable, so while the guide is visible those control groups are
     * disabled.
     */
    @Override
    public void setZoomGuideVisible(boolean ZoomGuideVisible) {
        this.mZoomGuideVisible = ZoomGuideVisible;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(201);
        super.requestRebind();
    }
    /**
     * Bit 8. isSelfDevice shows ivDeviceSetting directly and tvDeviceShare together with !isLocal.
     */
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    /**
     * Bit 9. The inverse, gunShown, makes linLiveContent2Configurable visible and marks
     * smallWindowIcon and smallWindowIv as selected.
     */
    @Override
    public void setGunIsHide(boolean GunIsHide) {
        this.mGunIsHide = GunIsHide;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * Bit 10. smallPtzShow only matters through steeringWheelView, which shows when ptzShow is
     * true, smallPtzShow is false and isShowFullScreen is 0 or 1.
     */
    @Override
    public void setSmallPtzShow(boolean SmallPtzShow) {
        this.mSmallPtzShow = SmallPtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }
    /**
     * Bit 11. isOpenSound sets the selected state of linSound and mboundView41 and affects nothing
     * else.
     */
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Bit 12. ballFullScreen is the first term of ballFullScreen || fourSelected, which gates the
     * ptz views. It is also the last term of both landscape zoom conditions.
     */
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 13. clickPreset shows rlBallPtzControl, and its negation is applied to zoomLayoutPort,
     * so the two views always receive opposite values.
     */
    @Override
    public void setClickPreset(boolean ClickPreset) {
        this.mClickPreset = ClickPreset;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 14. isCowelf is applied unchanged to the visibility of imgCowelf and mboundView3.
     */
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    /**
     * Bit 15. isOneAndTwoMode splits the bottom area: clBottom shows when it is true and not full
     * screen, while bottomFunctionLayout, mboundView111 and zoomGuideIcon2 show when it is false
     * and not full screen. It also enters the overexposure rows, steeringWheelView2, the video
     * controller, tvQuality2 and mboundView26.
     */
    @Override
    public void setIsOneAndTwoMode(boolean IsOneAndTwoMode) {
        this.mIsOneAndTwoMode = IsOneAndTwoMode;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    /**
     * Bit 16. supportCruiseSet shows linCruiseSet and mboundView71. Their enabled state is set
     * separately by the shutdown and preset groups.
     */
    @Override
    public void setSupportCruiseSet(boolean SupportCruiseSet) {
        this.mSupportCruiseSet = SupportCruiseSet;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    /**
     * Bit 17. fullScreen takes part in more conditions than any other variable: the portrait views
     * use !fullScreen and the landscape or overlay views use fullScreen. That is why
     * executeBindings repeats its fullScreen bookkeeping at several points.
     */
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Bit 18. is4gSignal shows tv4gsignal when showMediaController is true and not full screen,
     * and shows tv4gsignalLand when full screen.
     */
    @Override
    public void setIs4gSignal(boolean Is4gSignal) {
        this.mIs4gSignal = Is4gSignal;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Bit 19. ptzSelected sets ivPtz's selected state directly, and is the last term of
     * steeringWheelViewLand's visibility after the ptz visibility condition.
     */
    @Override
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
    /**
     * Bit 20. supportCloudBack is applied unchanged to the visibility of linCloudPlayback and
     * mboundView60.
     */
    @Override
    public void setSupportCloudBack(boolean SupportCloudBack) {
        this.mSupportCloudBack = SupportCloudBack;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
    /**
     * Bit 21. The local copy is narrowed to showSmallNotify && !fullScreen before it reaches
     * smallNotifyView, so the notice never shows in full screen.
     */
    @Override
    public void setShowSmallNotify(boolean ShowSmallNotify) {
        this.mShowSmallNotify = ShowSmallNotify;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }
    /**
     * Bit 22. supportCardBack is applied unchanged to the visibility of linCardPlayback and
     * mboundView62.
     */
    @Override
    public void setSupportCardBack(boolean SupportCardBack) {
        this.mSupportCardBack = SupportCardBack;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
    /**
     * Bit 23. Any int is accepted; the code only tests for 0 and 1. Value 0 allows the
     * small-window views and mboundView26. Values 0 and 1 both allow steeringWheelView and the
     * preset row; any other value, such as 2, hides all of them.
     */
    @Override
    public void setIsShowFullScreen(int IsShowFullScreen) {
        this.mIsShowFullScreen = IsShowFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    /**
     * Bit 24. Shows linOverexposureGun2 only together with !isOneAndTwoMode and !fullScreen.
     */
    @Override
    public void setGun2Overexposure(boolean Gun2Overexposure) {
        this.mGun2Overexposure = Gun2Overexposure;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * Bit 25. supportMessage is applied unchanged to the visibility of linMessage and
     * mboundView58.
     */
    @Override
    public void setSupportMessage(boolean SupportMessage) {
        this.mSupportMessage = SupportMessage;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    /**
     * Bit 26. intercom sets the selected state of ivVoiceIntercom1, linVoiceIntercom and
     * linVoiceIntercom2.
     */
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * Bit 27. Like showLinOffLine, this is one term of the title OR, so true always shows
     * titleInclude.
     */
    @Override
    public void setShowTitlePopWindow(boolean ShowTitlePopWindow) {
        this.mShowTitlePopWindow = ShowTitlePopWindow;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }
    /**
     * Bit 28. supportPreset gates the visibility of linPreset and mboundView68, together with
     * isShowFullScreen being 0 or 1.
     */
    @Override
    public void setSupportPreset(boolean SupportPreset) {
        this.mSupportPreset = SupportPreset;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }
    /**
     * Bit 29. Shows linVoiceIntercom and linVoiceIntercom2 directly, and ivVoiceIntercom1 and
     * mboundView43 only in full screen.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    /**
     * Bit 30. Shows linOverexposureGun only together with !isOneAndTwoMode and !fullScreen.
     */
    @Override
    public void setGun1Overexposure(boolean Gun1Overexposure) {
        this.mGun1Overexposure = Gun1Overexposure;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Bit 31. is5xZomm changes which zoomNum hides zoomEndTv and zoomEndTvLand: 5 when it is true,
     * 10 when it is false.
     */
    @Override
    public void setIs5xZomm(boolean Is5xZomm) {
        this.mIs5xZomm = Is5xZomm;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    /**
     * Bit 32. ptzShow shows mboundView63 directly and is also required by ivPtz, mboundView39,
     * steeringWheelView and steeringWheelViewLand.
     */
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    /**
     * Bit 33. showMediaController shows the three name labels directly. It heads the conditions
     * for mboundView29, tv4gsignal, the title, linVideoController, changeUiIv, tvQuality2 and
     * mboundView26.
     */
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x200000000L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    /**
     * Bit 34. isMessageNotice is applied unchanged to the visibility of ivMessageNotification.
     */
    @Override
    public void setIsMessageNotice(boolean IsMessageNotice) {
        this.mIsMessageNotice = IsMessageNotice;
        synchronized(this) {
            mDirtyFlags |= 0x400000000L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    /**
     * Bit 35. volumeSelected marks mboundView86 and tvVolume as selected, disables flCameraSwitch
     * while true, and shows linVolume when not full screen.
     */
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x800000000L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }
    /**
     * Bit 36. isShowZoom is required by zoomLayout and zoomLayoutLand but not by
     * zoomMultipleLayout or zoomIconLayoutLand.
     */
    @Override
    public void setIsShowZoom(boolean IsShowZoom) {
        this.mIsShowZoom = IsShowZoom;
        synchronized(this) {
            mDirtyFlags |= 0x1000000000L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    /**
     * Bit 37. recording selects linRecord and mboundView45 and shows mboundView28.
     */
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x2000000000L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    /**
     * Bit 38. isSleep is applied unchanged to the visibility of sleepLayout.
     */
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x4000000000L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    /**
     * Bit 39. liveEnable gates both enable groups and wipers2. It is also the last term of the
     * bit-rate labels, linVideoController, changeUiIv, tvQuality2 and mboundView26, and its
     * negation is one term of the title OR.
     */
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x8000000000L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    /**
     * Bit 40. Its negation, combined with fullScreen and !isLocal, shows mboundView37 and lets
     * configShowFourPics show mboundView36.
     */
    @Override
    public void setLowPowerDevice(boolean LowPowerDevice) {
        this.mLowPowerDevice = LowPowerDevice;
        synchronized(this) {
            mDirtyFlags |= 0x10000000000L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    /**
     * Bit 41. showBitRate shows txBitRate in portrait and txBitRateLand in full screen, both only
     * while liveEnable is true.
     */
    @Override
    public void setShowBitRate(boolean ShowBitRate) {
        this.mShowBitRate = ShowBitRate;
        synchronized(this) {
            mDirtyFlags |= 0x20000000000L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    /**
     * Bit 42. While isShowLoading is true, linVideoController and changeUiIv are hidden.
     */
    @Override
    public void setIsShowLoading(boolean IsShowLoading) {
        this.mIsShowLoading = IsShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x40000000000L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    /**
     * Bit 43. Shows linOverexposure only together with !isOneAndTwoMode and !fullScreen.
     */
    @Override
    public void setBallOverexposure(boolean BallOverexposure) {
        this.mBallOverexposure = BallOverexposure;
        synchronized(this) {
            mDirtyFlags |= 0x80000000000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 44. Its negation sets mboundView36's selected state, and only while fourSelected is
     * true; otherwise that view is deselected.
     */
    @Override
    public void setFourCameraFullScreen(boolean FourCameraFullScreen) {
        this.mFourCameraFullScreen = FourCameraFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x100000000000L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 45. supportVolume shows mboundView86 directly, and mboundView47 and tvVolume only when
     * not full screen.
     */
    @Override
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x200000000000L;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }
    /**
     * Bit 46. zoomResponse is required by all four zoom layouts, each combined with its own
     * supportZoom, fullScreen and isShowZoom terms.
     */
    @Override
    public void setZoomResponse(boolean ZoomResponse) {
        this.mZoomResponse = ZoomResponse;
        synchronized(this) {
            mDirtyFlags |= 0x400000000000L;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }
    /**
     * Bit 47. ptzShow2 selects mboundView63 and shows steeringWheelView2 when !isOneAndTwoMode and
     * !fullScreen.
     */
    @Override
    public void setPtzShow2(boolean PtzShow2) {
        this.mPtzShow2 = PtzShow2;
        synchronized(this) {
            mDirtyFlags |= 0x800000000000L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    /**
     * Bit 48. Any int is accepted; only 1, 5 and 10 change the output. Value 1 hides both start
     * labels; 5 or 10 can hide the end labels, depending on is5xZomm.
     */
    @Override
    public void setZoomNum(int ZoomNum) {
        this.mZoomNum = ZoomNum;
        synchronized(this) {
            mDirtyFlags |= 0x1000000000000L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }
    /**
     * Bit 49. isLivePause is applied unchanged to the visibility of llLivePause.
     */
    @Override
    public void setIsLivePause(boolean IsLivePause) {
        this.mIsLivePause = IsLivePause;
        synchronized(this) {
            mDirtyFlags |= 0x2000000000000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    /**
     * Bit 50. isLocal hides tvDeviceShare and, in full screen, hides mboundView37 and
     * mboundView36.
     */
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x4000000000000L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * Bit 51. isShutdown disables the shutdown group, selects linCameraSwitch1, disables the
     * preset group, and hides linVideoController and changeUiIv.
     */
    @Override
    public void setIsShutdown(boolean IsShutdown) {
        this.mIsShutdown = IsShutdown;
        synchronized(this) {
            mDirtyFlags |= 0x8000000000000L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs one rebind pass in three stages: take the pending bits, derive every view's condition
     * in dependency order, then apply only the conditions whose setter bits are dirty. For each a
     * ? b : false it records in a scratch bit which branch a took, and later steps test that bit
     * before computing b. Because a branch found late can still need a sub-value such as
     * !fullScreen, several bookkeeping blocks recur further down. Locals are narrowed in place, so
     * reordering steps can change which value a view receives.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        long dirtyFlags_2 = 0;
        long dirtyFlags_3 = 0;
        // Copies and zeroes all four words in one locked step. A setter that runs after this point
        // sets its bit again and requests another pass, so its change is applied by the next call
        // rather than dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
            dirtyFlags_2 = mDirtyFlags_2;
            mDirtyFlags_2 = 0;
            dirtyFlags_3 = mDirtyFlags_3;
            mDirtyFlags_3 = 0;
        }
        // Each field is read once into a local. Many of these locals are later overwritten with
        // narrowed results (notFullScreen, showBitRate, zoomResponse, is5xZomm, isOneAndTwoMode
        // and others), which changes only this pass's copies, never the fields.
        boolean showAICornerMarker = mShowAICornerMarker;
        boolean supportZoom = mSupportZoom;
        boolean hasPromotion = mHasPromotion;
        boolean configShowFourPics = mConfigShowFourPics;
        int gun2Pos = mGun2Pos;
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
        int isShowFullScreen = mIsShowFullScreen;
        boolean gun2Overexposure = mGun2Overexposure;
        boolean supportMessage = mSupportMessage;
        boolean intercom = mIntercom;
        boolean showTitlePopWindow = mShowTitlePopWindow;
        boolean supportPreset = mSupportPreset;
        boolean isShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean gun1Overexposure = mGun1Overexposure;
        boolean is5xZomm = mIs5xZomm;
        boolean ptzShow = mPtzShow;
        boolean showMediaController = mShowMediaController;
        boolean isMessageNotice = mIsMessageNotice;
        boolean volumeSelected = mVolumeSelected;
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
        int zoomNum = mZoomNum;
        boolean isLivePause = mIsLivePause;
        boolean isLocal = mIsLocal;
        boolean isShutdown = mIsShutdown;
        // The mask covers bits 1, 6, 12, 17, 36, 46 and 52, the inputs of the zoom conditions that
        // start with supportZoom. A true supportZoom sets bit 34 of dirtyFlags_1 (17179869184 is
        // 1L << 34), which later re-enters the fullScreen bookkeeping, because only then do those
        // conditions read fullScreen.
        long supportZoomMask = dirtyFlags & 0x10401000021042L;
        if (supportZoomMask != 0L) {
            if (supportZoomMask != 0L) {
                dirtyFlags_1 |= supportZoom ? 17179869184L : 8589934592L;
            }
            // This narrower mask (supportZoom, fullScreen, zoomResponse and bit 52) is the
            // portrait zoom condition. True sets bit 14 of dirtyFlags_2 (16384), which later asks
            // for notFullScreen.
            if ((dirtyFlags & 0x10400000020002L) != 0L) {
                dirtyFlags_2 |= supportZoom ? 16384L : 8192L;
            }
        }
        // Starts as supportZoom and is narrowed to supportZoom && isShowZoom further down, so any
        // read before that narrowing sees supportZoom alone.
        boolean zoomEnabled = supportZoom;
        // Constant false used as the value of presetEnable when live is off or the device is shut
        // down.
        boolean disabled = false;
        boolean gun2PosIs0;
        boolean gun2PosIs1;
        boolean gun2PosIs2;
        // Only a dirty gun2Pos or bit 52 computes these. With gun2Pos 1, only gun2PosIs1 is true,
        // so only tvGun1Time shows; 3 or -1 leaves all three false.
        if ((dirtyFlags & 0x10000000000010L) != 0L) {
            gun2PosIs0 = gun2Pos == 0;
            gun2PosIs1 = gun2Pos == 1;
            gun2PosIs2 = gun2Pos == 2;
        } else {
            gun2PosIs2 = false;
            gun2PosIs0 = false;
            gun2PosIs1 = false;
        }
        // fourSelected true sets bit 24 of dirtyFlags_2, which later allows !fourCameraFullScreen
        // to be read for mboundView36; false sets bit 23.
        long fourSelectedMask = dirtyFlags & 0x10100000000040L;
        if (fourSelectedMask != 0L) {
            if (fourSelected) {
                dirtyFlags_2 |= 0x1000000L;
            } else {
                dirtyFlags_2 |= 0x800000L;
            }
        }
        // The mask covers isSelfDevice, isLocal and bit 52. True sets bit 44 of dirtyFlags_1
        // (17592186044416 is 1L << 44), the signal that !isLocal must be computed for
        // tvDeviceShare.
        long selfDeviceMask = dirtyFlags & 0x14000000000100L;
        if (selfDeviceMask != 0L) {
            dirtyFlags_1 |= isSelfDevice ? 17592186044416L : 8796093022208L;
        }
        boolean gunShown;
        // gunShown drives both the visibility of linLiveContent2Configurable and the selected
        // state of the two small-window views.
        if ((dirtyFlags & 0x10000000000200L) != 0L) {
            gunShown = !gunIsHide;
        } else {
            gunShown = false;
        }
        // The ptz conditions read ballFullScreen first. True sets bit 16 of dirtyFlags_1 and ends
        // the OR; false sets bit 15, which later asks for fourSelected to finish ballFullScreen ||
        // fourSelected.
        long ballFullScreenMask = dirtyFlags & 0x10000100081040L;
        if (ballFullScreenMask != 0L) {
            if (ballFullScreen) {
                dirtyFlags_1 |= 0x10000L;
            } else {
                dirtyFlags_1 |= 0x8000L;
            }
        }
        boolean notClickPreset;
        // notClickPreset is the value zoomLayoutPort receives, opposite to rlBallPtzControl's.
        if ((dirtyFlags & 0x10000000002000L) != 0L) {
            notClickPreset = !clickPreset;
        } else {
            notClickPreset = false;
        }
        // The mask covers isOneAndTwoMode, fullScreen and bit 52. The negation is computed here
        // and recorded as bit 26 (true) or bit 25 of dirtyFlags_2.
        long oneAndTwoModeMask = dirtyFlags & 0x10000000028000L;
        boolean notOneAndTwoMode;
        if (oneAndTwoModeMask != 0L) {
            notOneAndTwoMode = !isOneAndTwoMode;
            if (oneAndTwoModeMask != 0L) {
                if (notOneAndTwoMode) {
                    dirtyFlags_2 |= 0x4000000L;
                } else {
                    dirtyFlags_2 |= 0x2000000L;
                }
            }
        } else {
            notOneAndTwoMode = false;
        }
        boolean notFullScreen;
        // The mask gathers every setter whose condition combines directly with fullScreen, plus
        // fullScreen itself (bit 17). Each sub-mask below records which way fullScreen points for
        // one consumer; for example, bit 0 of dirtyFlags_2 is set when fullScreen is true for the
        // small-window condition. Any consumer whose bits are clean leaves its branch bits unset.
        if ((dirtyFlags & 0x14238820a68048L) != 0L) {
            if ((dirtyFlags_1 & 0x4000000L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 4L;
                } else {
                    dirtyFlags_1 |= 2L;
                }
            }
            if ((dirtyFlags & 0x10000020020000L) != 0L) {
                dirtyFlags_1 |= fullScreen ? 16384L : 8192L;
            }
            long fullScreenBitRateMask = dirtyFlags & 0x10028000020000L;
            if (fullScreenBitRateMask != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x400000L;
                } else {
                    dirtyFlags_1 |= 0x200000L;
                }
            }
            // The small-window inputs are fourSelected, fullScreen, isShowFullScreen and bit 52.
            // fullScreen true sets bit 0 of dirtyFlags_2, the later cue to compute !fourSelected.
            // False sets bit 63 of dirtyFlags_1.
            if ((dirtyFlags & 0x10000000820040L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_2 |= 1L;
                } else {
                    dirtyFlags_1 |= 0x8000000000000000L;
                }
            }
            if ((dirtyFlags & 0x10000000060000L) != 0L) {
                dirtyFlags_2 |= fullScreen ? 4398046511104L : 2199023255552L;
            }
            if ((dirtyFlags & 0x14010000020008L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_2 |= 0x400000000000L;
                } else {
                    dirtyFlags_2 |= 0x200000000000L;
                }
            }
            // notFullScreen is computed here only when a setter that combines directly with it
            // changed. Otherwise it stays false until a later repeat of this bookkeeping,
            // triggered by a branch bit, assigns it.
            if ((dirtyFlags & 0x10228800228000L) != 0L) {
                notFullScreen = !fullScreen;
                if (oneAndTwoModeMask != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 274877906944L : 137438953472L;
                }
                if (fullScreenBitRateMask != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 281474976710656L : 140737488355328L;
                }
                if ((dirtyFlags & 0x10000800020000L) != 0L) {
                    dirtyFlags_2 |= notFullScreen ? 16L : 8L;
                }
                if ((dirtyFlags & 0x10200000020000L) != 0L) {
                    dirtyFlags_2 |= notFullScreen ? 17179869184L : 8589934592L;
                }
                if ((dirtyFlags & 0x10000000220000L) != 0L) {
                    dirtyFlags_2 |= notFullScreen ? 1099511627776L : 549755813888L;
                }
            } else {
                notFullScreen = false;
            }
        } else {
            notFullScreen = false;
        }
        // gun2Overexposure true sets bit 40 of dirtyFlags_1 (1099511627776 is 1L << 40). That bit
        // is one trigger for recomputing notOneAndTwoMode, which linOverexposureGun2 needs next.
        long gun2OverexposureMask = dirtyFlags & 0x10000001028000L;
        if (gun2OverexposureMask != 0L) {
            dirtyFlags_1 |= gun2Overexposure ? 1099511627776L : 549755813888L;
        }
        // supportPreset true sets bit 10 of dirtyFlags_2 (0x400), which makes the next stage
        // compute isShowFullScreen == 0 for the preset row.
        long supportPresetMask = dirtyFlags & 0x10000010800000L;
        if (supportPresetMask != 0L) {
            if (supportPreset) {
                dirtyFlags_2 |= 0x400L;
            } else {
                dirtyFlags_2 |= 0x200L;
            }
        }
        // gun1Overexposure true sets bit 62 of dirtyFlags_1 (4611686018427387904 is 1L << 62),
        // another trigger for recomputing notOneAndTwoMode.
        long gun1OverexposureMask = dirtyFlags & 0x10000040028000L;
        if (gun1OverexposureMask != 0L) {
            dirtyFlags_1 |= gun1Overexposure ? 4611686018427387904L : 2305843009213693952L;
        }
        // ptzShow true sets bit 22 of dirtyFlags_2, which later allows !smallPtzShow to be
        // computed for steeringWheelView.
        long ptzShowMask = dirtyFlags & 0x10000100800400L;
        if (ptzShowMask != 0L) {
            if (ptzShow) {
                dirtyFlags_2 |= 0x400000L;
            } else {
                dirtyFlags_2 |= 0x200000L;
            }
        }
        // The mask covers every input of the conditions that begin with showMediaController. True
        // sets bit 26 of dirtyFlags_1 and bit 28 of dirtyFlags_2. Both pull in the fullScreen
        // bookkeeping, because each such condition next reads fullScreen or its negation.
        long mediaControllerMask = dirtyFlags & 0x18048208868020L;
        if (mediaControllerMask != 0L) {
            // Bit 26 of dirtyFlags_1 is set only for the video-controller inputs; it later decides
            // whether fullScreen || !isOneAndTwoMode must be built.
            if ((dirtyFlags & 0x18048200028000L) != 0L) {
                if (showMediaController) {
                    dirtyFlags_1 |= 0x4000000L;
                } else {
                    dirtyFlags_1 |= 0x2000000L;
                }
            }
            if (mediaControllerMask != 0L) {
                dirtyFlags_2 |= showMediaController ? 268435456L : 134217728L;
            }
            if ((dirtyFlags & 0x10000200020000L) != 0L) {
                dirtyFlags_2 |= showMediaController ? 274877906944L : 137438953472L;
            }
        }
        // notVolumeSelected becomes flCameraSwitch's enabled state, so the camera switch is
        // disabled while volume is selected.
        boolean notVolumeSelected;
        if ((dirtyFlags & 0x10000800000000L) != 0L) {
            notVolumeSelected = !volumeSelected;
        } else {
            notVolumeSelected = false;
        }
        // isShowZoom's branch is recorded as bit 6 (true) or bit 5 of dirtyFlags_2; the isShowZoom
        // value itself is read by the zoom narrowing further down.
        long showZoomMask = dirtyFlags & 0x10401000020002L;
        if (showZoomMask != 0L) {
            dirtyFlags_2 |= isShowZoom ? 64L : 32L;
        }
        // liveEnable sits at the head of both enable conditions. True sets bits 16 and 18 of
        // dirtyFlags_2, which later let !isShutdown and !zoomGuideVisible be computed; false
        // leaves both conditions false.
        long liveEnableMask = dirtyFlags & 0x18008000000080L;
        if (liveEnableMask != 0L) {
            if (liveEnableMask != 0L) {
                if (liveEnable) {
                    dirtyFlags_2 |= 0x10000L;
                } else {
                    dirtyFlags_2 |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x10008000000080L) != 0L) {
                if (liveEnable) {
                    dirtyFlags_2 |= 0x40000L;
                } else {
                    dirtyFlags_2 |= 0x20000L;
                }
            }
        }
        // ballOverexposure true sets bit 6 of dirtyFlags_1 (64), one of the triggers for
        // recomputing notOneAndTwoMode.
        long ballOverexposureMask = dirtyFlags & 0x10080000028000L;
        if (ballOverexposureMask != 0L) {
            dirtyFlags_1 |= ballOverexposure ? 64L : 32L;
        }
        // ptzShow2's branch bits go into the local dirtyFlags itself, at bit 56 (true) or bit 55,
        // above bit 52, where no setter writes.
        long ptzShow2Mask = dirtyFlags & 0x10800000028000L;
        if (ptzShow2Mask != 0L) {
            if (ptzShow2) {
                dirtyFlags |= 0x100000000000000L;
            } else {
                dirtyFlags |= 0x80000000000000L;
            }
        }
        // The mask covers is5xZomm, zoomNum and bit 52. zoomNotOne drives zoomStartTv. zoomNotTen
        // starts the zoomEndTv condition, setting bit 42 of dirtyFlags_1 when zoomNum is not 10
        // and bit 41 when it is.
        long zoomNumMask = dirtyFlags & 0x11000080000000L;
        boolean zoomNotOne;
        boolean zoomNotTen;
        if (zoomNumMask != 0L) {
            if ((dirtyFlags & 0x11000000000000L) != 0L) {
                zoomNotOne = zoomNum != 1;
            } else {
                zoomNotOne = false;
            }
            zoomNotTen = zoomNum != 10;
            if (zoomNumMask != 0L) {
                dirtyFlags_1 |= zoomNotTen ? 4398046511104L : 2199023255552L;
            }
        } else {
            zoomNotTen = false;
            zoomNotOne = false;
        }
        boolean notShutdown;
        // Bits 51 and 52: isShutdown itself or a full refresh. The shutdown-group enabled state
        // falls back to this negation.
        if ((dirtyFlags & 0x18000000000000L) != 0L) {
            notShutdown = !isShutdown;
        } else {
            notShutdown = false;
        }
        // Recomputes notOneAndTwoMode when a condition of the form X && !isOneAndTwoMode took its
        // true branch: bit 56 of dirtyFlags for ptzShow2, or bits 62, 40 and 6 of dirtyFlags_1 for
        // gun1Overexposure, gun2Overexposure and ballOverexposure. Without it, a pass where only
        // ballOverexposure changed to true would read notOneAndTwoMode as false and hide
        // linOverexposure.
        if ((dirtyFlags & 0x100000000000000L) != 0L || (dirtyFlags_1 & 0x4000010000000040L) != 0L) {
            notOneAndTwoMode = !isOneAndTwoMode;
            if ((dirtyFlags & 0x10000000028000L) != 0L) {
                if (notOneAndTwoMode) {
                    dirtyFlags_2 |= 0x4000000L;
                } else {
                    dirtyFlags_2 |= 0x2000000L;
                }
            }
        }
        // Repeats the fullScreen bookkeeping because a zoom or media-controller condition has just
        // been found to need it. The triggers are bits 26 and 34 of dirtyFlags_1
        // (showMediaController or supportZoom true) and bits 14, 28 and 38 of dirtyFlags_2.
        if ((dirtyFlags_1 & 0x404000000L) != 0L || (dirtyFlags_2 & 0x4010004000L) != 0L) {
            if ((dirtyFlags_1 & 0x4000000L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 4L;
                } else {
                    dirtyFlags_1 |= 2L;
                }
            }
            if ((dirtyFlags & 0x10000020020000L) != 0L) {
                dirtyFlags_1 |= fullScreen ? 16384L : 8192L;
            }
            long fullScreenBitRateMask = dirtyFlags & 0x10028000020000L;
            if (fullScreenBitRateMask != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x400000L;
                } else {
                    dirtyFlags_1 |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x10000000820040L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_2 |= 1L;
                } else {
                    dirtyFlags_1 |= 0x8000000000000000L;
                }
            }
            if ((dirtyFlags & 0x10000000060000L) != 0L) {
                dirtyFlags_2 |= fullScreen ? 4398046511104L : 2199023255552L;
            }
            if ((dirtyFlags & 0x14010000020008L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_2 |= 0x400000000000L;
                } else {
                    dirtyFlags_2 |= 0x200000000000L;
                }
            }
            // notFullScreen is needed here only when the supportZoom condition (bit 14) or the
            // media-controller condition (bit 28) reached its fullScreen step.
            if ((dirtyFlags_2 & 0x10004000L) != 0L) {
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x10000000028000L) != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 274877906944L : 137438953472L;
                }
                if (fullScreenBitRateMask != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 281474976710656L : 140737488355328L;
                }
                if ((dirtyFlags & 0x10000800020000L) != 0L) {
                    dirtyFlags_2 |= notFullScreen ? 16L : 8L;
                }
                if ((dirtyFlags & 0x10200000020000L) != 0L) {
                    dirtyFlags_2 |= notFullScreen ? 17179869184L : 8589934592L;
                }
                if ((dirtyFlags & 0x10000000220000L) != 0L) {
                    dirtyFlags_2 |= notFullScreen ? 1099511627776L : 549755813888L;
                }
            }
        }
        // Bit 10 of dirtyFlags_2 means supportPreset is true, so the preset row needs
        // isShowFullScreen == 0. The result is recorded as bit 62 (true) or bit 61 of
        // dirtyFlags_2.
        long presetFlagMask = dirtyFlags_2 & 0x400L;
        boolean showFullScreenIs0;
        if (presetFlagMask != 0L) {
            showFullScreenIs0 = isShowFullScreen == 0;
            if ((dirtyFlags_1 & 0x100000000000000L) != 0L || presetFlagMask != 0L) {
                dirtyFlags_2 |= showFullScreenIs0 ? 4611686018427387904L : 2305843009213693952L;
            }
        } else {
            showFullScreenIs0 = false;
        }
        // Computed only when bit 42 of dirtyFlags_1 says zoomNum is not 10; otherwise the
        // zoomEndTv condition can skip is5xZomm at this step.
        boolean not5xZoom;
        if ((dirtyFlags_1 & 0x40000000000L) != 0L) {
            not5xZoom = !is5xZomm;
        } else {
            not5xZoom = false;
        }
        // Computed only when bit 44 of dirtyFlags_1 says isSelfDevice is true, because
        // tvDeviceShare needs both.
        boolean notLocal;
        if ((dirtyFlags_1 & 0x100000000000L) != 0L) {
            notLocal = !isLocal;
        } else {
            notLocal = false;
        }
        // ptzShow2 && !isOneAndTwoMode. True sets bit 8 of dirtyFlags_2 (256), so the next
        // fullScreen repeat supplies !fullScreen for steeringWheelView2.
        long ptzShow2VisibleMask = dirtyFlags & 0x10800000028000L;
        boolean ptzShow2NotOneAndTwo;
        if (ptzShow2VisibleMask != 0L) {
            if (ptzShow2) {
                ptzShow2NotOneAndTwo = notOneAndTwoMode;
            } else {
                ptzShow2NotOneAndTwo = false;
            }
            if (ptzShow2VisibleMask != 0L) {
                dirtyFlags_2 |= ptzShow2NotOneAndTwo ? 256L : 128L;
            }
        } else {
            ptzShow2NotOneAndTwo = false;
        }
        // ballOverexposure && !isOneAndTwoMode. True sets bit 32 of dirtyFlags_1 (4294967296),
        // asking for !fullScreen next.
        long ballOverexposureVisibleMask = dirtyFlags & 0x10080000028000L;
        boolean ballOverexposureNotOneAndTwo;
        if (ballOverexposureVisibleMask != 0L) {
            if (ballOverexposure) {
                ballOverexposureNotOneAndTwo = notOneAndTwoMode;
            } else {
                ballOverexposureNotOneAndTwo = false;
            }
            if (ballOverexposureVisibleMask != 0L) {
                dirtyFlags_1 |= ballOverexposureNotOneAndTwo ? 4294967296L : 2147483648L;
            }
        } else {
            ballOverexposureNotOneAndTwo = false;
        }
        // supportZoom && fullScreen, the landscape half of the zoom conditions. True sets bit 52
        // of dirtyFlags_1 (4503599627370496 is 1L << 52); false sets bit 51.
        long zoomFullScreenMask = dirtyFlags & 0x10401000021042L;
        boolean zoomFullScreen;
        if (zoomFullScreenMask != 0L) {
            if (zoomEnabled) {
                zoomFullScreen = fullScreen;
            } else {
                zoomFullScreen = false;
            }
            if (zoomFullScreenMask != 0L) {
                dirtyFlags_1 |= zoomFullScreen ? 4503599627370496L : 2251799813685248L;
            }
        } else {
            zoomFullScreen = false;
        }
        // gun2Overexposure && !isOneAndTwoMode. True sets bit 32 of dirtyFlags_2 (4294967296).
        long gun2OverexposureVisibleMask = dirtyFlags & 0x10000001028000L;
        boolean gun2OverexposureNotOneAndTwo;
        if (gun2OverexposureVisibleMask != 0L) {
            if (gun2Overexposure) {
                gun2OverexposureNotOneAndTwo = notOneAndTwoMode;
            } else {
                gun2OverexposureNotOneAndTwo = false;
            }
            if (gun2OverexposureVisibleMask != 0L) {
                dirtyFlags_2 |= gun2OverexposureNotOneAndTwo ? 4294967296L : 2147483648L;
            }
        } else {
            gun2OverexposureNotOneAndTwo = false;
        }
        // Narrows not5xZoom to zoomNum != 10 && !is5xZomm. True sets bit 36 of dirtyFlags_1; false
        // sets bit 35, which later asks whether zoomNum is 5.
        if (zoomNumMask != 0L) {
            if (!zoomNotTen) {
                not5xZoom = false;
            }
            if (zoomNumMask != 0L) {
                dirtyFlags_1 |= not5xZoom ? 68719476736L : 34359738368L;
            }
        } else {
            not5xZoom = false;
        }
        // && binds tighter than ?:, so this reads (mask dirty && isSelfDevice) ? notLocal : false.
        // With isSelfDevice true and isLocal false, the result is true and tvDeviceShare shows.
        boolean selfDeviceNotLocal = (dirtyFlags & 0x14000000000100L) != 0L && isSelfDevice ? notLocal : false;
        // gun1Overexposure && !isOneAndTwoMode. True sets bit 54 of dirtyFlags_1
        // (18014398509481984 is 1L << 54).
        long gun1OverexposureVisibleMask = dirtyFlags & 0x10000040028000L;
        boolean gun1OverexposureNotOneAndTwo;
        if (gun1OverexposureVisibleMask != 0L) {
            if (gun1Overexposure) {
                gun1OverexposureNotOneAndTwo = notOneAndTwoMode;
            } else {
                gun1OverexposureNotOneAndTwo = false;
            }
            if (gun1OverexposureVisibleMask != 0L) {
                dirtyFlags_1 |= gun1OverexposureNotOneAndTwo ? 18014398509481984L : 9007199254740992L;
            }
        } else {
            gun1OverexposureNotOneAndTwo = false;
        }
        // supportZoom && !fullScreen, the portrait half of the zoom conditions. True sets bit 28
        // of dirtyFlags_1 (268435456).
        long zoomNotFullScreenMask = dirtyFlags & 0x10400000020002L;
        boolean zoomNotFullScreen;
        if (zoomNotFullScreenMask != 0L) {
            if (zoomEnabled) {
                zoomNotFullScreen = notFullScreen;
            } else {
                zoomNotFullScreen = false;
            }
            if (zoomNotFullScreenMask != 0L) {
                dirtyFlags_1 |= zoomNotFullScreen ? 268435456L : 134217728L;
            }
        } else {
            zoomNotFullScreen = false;
        }
        // mediaControllerNotFullScreen, meaning showMediaController && !fullScreen, feeds four
        // consumers, each with its own branch bits: the 4G label, the title, the video controller
        // and the one-and-two bottom controls.
        boolean mediaControllerNotFullScreen;
        if ((dirtyFlags & 0x18048208868020L) != 0L) {
            if (showMediaController) {
                mediaControllerNotFullScreen = notFullScreen;
            } else {
                mediaControllerNotFullScreen = false;
            }
            if ((dirtyFlags & 0x10000200060000L) != 0L) {
                dirtyFlags |= mediaControllerNotFullScreen ? 1152921504606846976L : 576460752303423488L;
            }
            if ((dirtyFlags & 0x10008208020020L) != 0L) {
                dirtyFlags_1 |= mediaControllerNotFullScreen ? 4096L : 2048L;
            }
            if ((dirtyFlags & 0x18048200028000L) != 0L) {
                dirtyFlags_2 |= mediaControllerNotFullScreen ? 1048576L : 524288L;
            }
            if ((dirtyFlags & 0x10008200828000L) != 0L) {
                if (mediaControllerNotFullScreen) {
                    dirtyFlags_2 |= 0x100000000000000L;
                } else {
                    dirtyFlags_2 |= 0x80000000000000L;
                }
            }
        } else {
            mediaControllerNotFullScreen = false;
        }
        // showMediaController && fullScreen, applied to mboundView29, so that view only appears in
        // full screen while the media controller is shown.
        boolean mediaControllerFullScreen = (dirtyFlags & 0x10000200020000L) != 0L && showMediaController ? fullScreen : false;
        // Recomputes notOneAndTwoMode once bit 20 of dirtyFlags_2 shows that the controller
        // condition reached it with mediaControllerNotFullScreen true.
        if ((dirtyFlags_2 & 0x100000000100000L) != 0L && (dirtyFlags_2 & 0x100000L) != 0L) {
            notOneAndTwoMode = !isOneAndTwoMode;
            if ((dirtyFlags & 0x10000000028000L) != 0L) {
                if (notOneAndTwoMode) {
                    dirtyFlags_2 |= 0x4000000L;
                } else {
                    dirtyFlags_2 |= 0x2000000L;
                }
            }
        }
        // Repeats the fullScreen bookkeeping because an overexposure or ptzShow2 condition reached
        // its final !fullScreen step. The triggers are bits 32 and 54 of dirtyFlags_1, or bits 8
        // and 32 of dirtyFlags_2.
        if ((dirtyFlags_1 & 0x40000100000000L) != 0L || (dirtyFlags_2 & 0x100000100L) != 0L) {
            if ((dirtyFlags_1 & 0x4000000L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 4L;
                } else {
                    dirtyFlags_1 |= 2L;
                }
            }
            if ((dirtyFlags & 0x10000020020000L) != 0L) {
                dirtyFlags_1 |= fullScreen ? 16384L : 8192L;
            }
            long fullScreenBitRateMask = dirtyFlags & 0x10028000020000L;
            if (fullScreenBitRateMask != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x400000L;
                } else {
                    dirtyFlags_1 |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x10000000820040L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_2 |= 1L;
                } else {
                    dirtyFlags_1 |= 0x8000000000000000L;
                }
            }
            if ((dirtyFlags & 0x10000000060000L) != 0L) {
                dirtyFlags_2 |= fullScreen ? 4398046511104L : 2199023255552L;
            }
            if ((dirtyFlags & 0x14010000020008L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_2 |= 0x400000000000L;
                } else {
                    dirtyFlags_2 |= 0x200000000000L;
                }
            }
            notFullScreen = !fullScreen;
            if ((dirtyFlags & 0x10000000028000L) != 0L) {
                dirtyFlags_1 |= notFullScreen ? 274877906944L : 137438953472L;
            }
            if (fullScreenBitRateMask != 0L) {
                dirtyFlags_1 |= notFullScreen ? 281474976710656L : 140737488355328L;
            }
            if ((dirtyFlags & 0x10000800020000L) != 0L) {
                dirtyFlags_2 |= notFullScreen ? 16L : 8L;
            }
            if ((dirtyFlags & 0x10200000020000L) != 0L) {
                dirtyFlags_2 |= notFullScreen ? 17179869184L : 8589934592L;
            }
            if ((dirtyFlags & 0x10000000220000L) != 0L) {
                dirtyFlags_2 |= notFullScreen ? 1099511627776L : 549755813888L;
            }
        }
        // Bit 35 of dirtyFlags_1 means not5xZoom was false, that is, zoomNum is 10 or is5xZomm is
        // true; only then does zoomNum != 5 matter.
        long zoomNotFiveMask = dirtyFlags_1 & 0x800000000L;
        boolean zoomNotFive;
        if (zoomNotFiveMask != 0L) {
            zoomNotFive = zoomNum != 5;
            if (zoomNotFiveMask != 0L) {
                dirtyFlags_1 |= zoomNotFive ? 1125899906842624L : 562949953421312L;
            }
        } else {
            zoomNotFive = false;
        }
        // showMediaController && !fullScreen && is4gSignal for tv4gsignal, read before is4gSignal
        // is narrowed for the landscape label.
        boolean signal4gVisible = (dirtyFlags & 0x10000200060000L) != 0L ? mediaControllerNotFullScreen ? is4gSignal : false : false;
        // Builds the title condition as an OR. mediaControllerNotFullScreen forces the local
        // showTitlePopWindow to true, and the result is recorded as bit 30 (true) or bit 29 of
        // dirtyFlags_2.
        long titlePopMask = dirtyFlags & 0x10008208020020L;
        if (titlePopMask != 0L) {
            if (mediaControllerNotFullScreen) {
                showTitlePopWindow = true;
            }
            if (titlePopMask != 0L) {
                dirtyFlags_2 |= showTitlePopWindow ? 1073741824L : 536870912L;
            }
        } else {
            showTitlePopWindow = false;
        }
        // supportZoom && !fullScreen && zoomResponse for zoomMultipleLayout. It must read
        // zoomResponse before that local is narrowed for zoomLayout further down.
        boolean zoomMultipleVisible = (dirtyFlags & 0x10400000020002L) != 0L ? zoomNotFullScreen ? zoomResponse : false : false;
        // ballOverexposure && !isOneAndTwoMode && !fullScreen, for linOverexposure.
        boolean ballOverexposureVisible = (dirtyFlags & 0x10080000028000L) != 0L ? ballOverexposureNotOneAndTwo ? notFullScreen : false : false;
        long zoomResponseMask = dirtyFlags & 0x10401000021042L;
        boolean zoomFullScreenResponse;
        // supportZoom && fullScreen && zoomResponse. True sets bit 8 of dirtyFlags_1, the cue to
        // compute !fourSelected for the landscape zoom views.
        if (zoomResponseMask != 0L) {
            if (zoomFullScreen) {
                zoomFullScreenResponse = zoomResponse;
            } else {
                zoomFullScreenResponse = false;
            }
            if (zoomResponseMask != 0L) {
                dirtyFlags_1 |= zoomFullScreenResponse ? 256L : 128L;
            }
        } else {
            zoomFullScreenResponse = false;
        }
        // gun1Overexposure && !isOneAndTwoMode && !fullScreen, for linOverexposureGun.
        boolean gun1OverexposureVisible = (dirtyFlags & 0x10000040028000L) != 0L && gun1OverexposureNotOneAndTwo ? notFullScreen : false;
        // ptzShow2 && !isOneAndTwoMode && !fullScreen, for steeringWheelView2.
        boolean steeringWheel2Visible = (dirtyFlags & 0x10800000028000L) != 0L && ptzShow2NotOneAndTwo ? notFullScreen : false;
        // showMediaController && !fullScreen && !isOneAndTwoMode, the base of changeUiIv's
        // visibility. True sets bit 10 of dirtyFlags_1 so that !isShowLoading is computed next.
        long mediaControllerModeMask = dirtyFlags & 0x18048200028000L;
        boolean controllerNotOneAndTwo;
        if (mediaControllerModeMask != 0L) {
            if (mediaControllerNotFullScreen) {
                controllerNotOneAndTwo = notOneAndTwoMode;
            } else {
                controllerNotOneAndTwo = false;
            }
            if (mediaControllerModeMask != 0L) {
                if (controllerNotOneAndTwo) {
                    dirtyFlags_1 |= 0x400L;
                } else {
                    dirtyFlags_1 |= 0x200L;
                }
            }
        } else {
            controllerNotOneAndTwo = false;
        }
        // gun2Overexposure && !isOneAndTwoMode && !fullScreen, for linOverexposureGun2.
        boolean gun2OverexposureVisible = (dirtyFlags & 0x10000001028000L) != 0L && gun2OverexposureNotOneAndTwo ? notFullScreen : false;
        // showMediaController && !fullScreen && isOneAndTwoMode, used by tvQuality2 and
        // mboundView26. True sets bit 62 of dirtyFlags and bit 58 of dirtyFlags_1.
        long oneAndTwoControllerMask = dirtyFlags & 0x10008200828000L;
        boolean controllerOneAndTwo;
        if (oneAndTwoControllerMask != 0L) {
            if (mediaControllerNotFullScreen) {
                controllerOneAndTwo = isOneAndTwoMode;
            } else {
                controllerOneAndTwo = false;
            }
            if (oneAndTwoControllerMask != 0L) {
                dirtyFlags |= controllerOneAndTwo ? 4611686018427387904L : 2305843009213693952L;
            }
            if ((dirtyFlags & 0x10008200028000L) != 0L) {
                dirtyFlags_1 |= controllerOneAndTwo ? 288230376151711744L : 144115188075855872L;
            }
        } else {
            controllerOneAndTwo = false;
        }
        // Bit 8 of dirtyFlags_1 (zoomFullScreenResponse true) is the only trigger at this point
        // for computing !fourSelected.
        boolean notFourSelected;
        if ((dirtyFlags_1 & 0x100L) != 0L) {
            if ((dirtyFlags & 0x10100000000040L) != 0L) {
                if (fourSelected) {
                    dirtyFlags_2 |= 0x1000000L;
                } else {
                    dirtyFlags_2 |= 0x800000L;
                }
            }
            notFourSelected = !fourSelected;
        } else {
            notFourSelected = false;
        }
        // Bit 62 of dirtyFlags means controllerOneAndTwo was true, so mboundView26 now needs
        // isShowFullScreen == 0.
        if ((dirtyFlags & 0x4000000000000000L) != 0L) {
            showFullScreenIs0 = isShowFullScreen == 0;
            if ((dirtyFlags_1 & 0x100000000000000L) != 0L || (dirtyFlags_2 & 0x400L) != 0L) {
                dirtyFlags_2 |= showFullScreenIs0 ? 4611686018427387904L : 2305843009213693952L;
            }
        }
        // Bit 58 of dirtyFlags_1 (controllerOneAndTwo true) means tvQuality2 reads liveEnable, so
        // its branch bits are filled in here.
        if ((dirtyFlags_1 & 0x400000000000000L) != 0L) {
            if ((dirtyFlags & 0x18008000000080L) != 0L) {
                if (liveEnable) {
                    dirtyFlags_2 |= 0x10000L;
                } else {
                    dirtyFlags_2 |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x10008000000080L) != 0L) {
                if (liveEnable) {
                    dirtyFlags_2 |= 0x40000L;
                } else {
                    dirtyFlags_2 |= 0x20000L;
                }
            }
        }
        // Bit 10 of dirtyFlags_1 means the controller condition reached its loading step.
        boolean notLoading;
        if ((dirtyFlags_1 & 0x400L) != 0L) {
            notLoading = !isShowLoading;
        } else {
            notLoading = false;
        }
        // controllerOneAndTwo && isShowFullScreen == 0. True sets bit 0 of dirtyFlags_1 so that
        // the liveEnable branch bits are filled in for mboundView26.
        long qualityMask = dirtyFlags & 0x10008200828000L;
        boolean controllerOneAndTwoFullMode;
        if (qualityMask != 0L) {
            if (controllerOneAndTwo) {
                controllerOneAndTwoFullMode = showFullScreenIs0;
            } else {
                controllerOneAndTwoFullMode = false;
            }
            if (qualityMask != 0L) {
                if (controllerOneAndTwoFullMode) {
                    dirtyFlags_1 |= 1L;
                } else {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
        } else {
            controllerOneAndTwoFullMode = false;
        }
        // (supportZoom && fullScreen && zoomResponse) && !fourSelected, shared by both landscape
        // zoom views. True sets bits 36 and 54 of dirtyFlags_2, asking for ballFullScreen and
        // isShowZoom.
        long zoomLandMask = dirtyFlags & 0x10401000021042L;
        boolean zoomLandNotFourSelected;
        if (zoomLandMask != 0L) {
            if (zoomFullScreenResponse) {
                zoomLandNotFourSelected = notFourSelected;
            } else {
                zoomLandNotFourSelected = false;
            }
            if ((dirtyFlags & 0x10400000021042L) != 0L) {
                dirtyFlags_2 |= zoomLandNotFourSelected ? 68719476736L : 34359738368L;
            }
            if (zoomLandMask != 0L) {
                dirtyFlags_2 |= zoomLandNotFourSelected ? 18014398509481984L : 9007199254740992L;
            }
        } else {
            zoomLandNotFourSelected = false;
        }
        // controllerNotOneAndTwo && !isShowLoading. True sets bit 48 of dirtyFlags_2, asking for
        // !isShutdown.
        long videoControllerMask = dirtyFlags & 0x18048200028000L;
        boolean controllerNotLoading;
        if (videoControllerMask != 0L) {
            if (controllerNotOneAndTwo) {
                controllerNotLoading = notLoading;
            } else {
                controllerNotLoading = false;
            }
            if (videoControllerMask != 0L) {
                dirtyFlags_2 |= controllerNotLoading ? 281474976710656L : 140737488355328L;
            }
        } else {
            controllerNotLoading = false;
        }
        // First half of turning is5xZomm into the zoomEndTv condition: it keeps its value only
        // when bit 35 is set and zoomNum is not 5.
        if ((dirtyFlags_1 & 0x800000000L) == 0L || !zoomNotFive) {
            is5xZomm = false;
        }
        // showMediaController && !fullScreen && isOneAndTwoMode && liveEnable, for tvQuality2.
        boolean qualityVisible = (dirtyFlags & 0x10008200028000L) != 0L && controllerOneAndTwo ? liveEnable : false;
        // Continues the title OR: a true showTitlePopWindow (already ORed with
        // mediaControllerNotFullScreen) forces showLinOffLine true. A false result sets bit 45 of
        // dirtyFlags_1, asking for !liveEnable.
        long titleMask = dirtyFlags & 0x10008208020020L;
        if (titleMask != 0L) {
            if (showTitlePopWindow) {
                showLinOffLine = true;
            }
            if (titleMask != 0L) {
                if (showLinOffLine) {
                    dirtyFlags_1 |= 0x400000000000L;
                } else {
                    dirtyFlags_1 |= 0x200000000000L;
                }
            }
        } else {
            showLinOffLine = false;
        }
        // Second half: is5xZomm becomes not5xZoom ? true : (zoomNum != 5 && is5xZomm). With
        // is5xZomm false, zoomNum 4 shows zoomEndTv and 10 hides it; with is5xZomm true, zoomNum 3
        // shows it and 5 hides it.
        if ((dirtyFlags & 0x11000080000000L) != 0L) {
            if (not5xZoom) {
                is5xZomm = true;
            }
        } else {
            is5xZomm = false;
        }
        // Bit 36 of dirtyFlags_2 marks zoomLandNotFourSelected true, so the ballFullScreen branch
        // bits are recorded for zoomIconLayoutLand.
        if ((dirtyFlags_2 & 0x1000000000L) != 0L && (dirtyFlags & 0x10000100081040L) != 0L) {
            if (ballFullScreen) {
                dirtyFlags_1 |= 0x10000L;
            } else {
                dirtyFlags_1 |= 0x8000L;
            }
        }
        // Bit 54 of dirtyFlags_2 marks the same condition true for zoomLayoutLand, which next
        // reads isShowZoom.
        if ((dirtyFlags_2 & 0x40000000000000L) != 0L && (dirtyFlags & 0x10401000020002L) != 0L) {
            dirtyFlags_2 |= isShowZoom ? 64L : 32L;
        }
        boolean notLiveEnable;
        // Bit 0 of dirtyFlags_1 (controllerOneAndTwoFullMode true) or bit 45 (title OR still
        // false) means liveEnable is read next. Under bit 45, the title also needs !liveEnable.
        if ((dirtyFlags_1 & 0x200000000001L) != 0L) {
            if ((dirtyFlags & 0x18008000000080L) != 0L) {
                if (liveEnable) {
                    dirtyFlags_2 |= 0x10000L;
                } else {
                    dirtyFlags_2 |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x10008000000080L) != 0L) {
                if (liveEnable) {
                    dirtyFlags_2 |= 0x40000L;
                } else {
                    dirtyFlags_2 |= 0x20000L;
                }
            }
            long liveDisabledMask = dirtyFlags_1 & 0x200000000000L;
            if (liveDisabledMask != 0L) {
                notLiveEnable = !liveEnable;
                if (liveDisabledMask != 0L) {
                    if (notLiveEnable) {
                        dirtyFlags_1 |= 0x1000000L;
                    } else {
                        dirtyFlags_1 |= 0x800000L;
                    }
                }
            } else {
                notLiveEnable = false;
            }
        } else {
            notLiveEnable = false;
        }
        // Bit 48 of dirtyFlags_2 means the controller condition reached its shutdown step.
        if ((dirtyFlags_2 & 0x1000000000000L) != 0L) {
            notShutdown = !isShutdown;
        }
        // showMediaController && !fullScreen && isOneAndTwoMode && isShowFullScreen == 0 &&
        // liveEnable, for mboundView26.
        boolean changeIconVisible = (dirtyFlags & 0x10008200828000L) != 0L && controllerOneAndTwoFullMode ? liveEnable : false;
        // supportZoom && fullScreen && zoomResponse && !fourSelected && ballFullScreen, for
        // zoomIconLayoutLand; unlike zoomLayoutLand, it ignores isShowZoom.
        boolean zoomIconLandVisible = (dirtyFlags & 0x10400000021042L) != 0L && zoomLandNotFourSelected ? ballFullScreen : false;
        // controllerNotLoading && !isShutdown. True sets bit 58 of dirtyFlags_2 so the liveEnable
        // branch bits are filled in for changeUiIv.
        boolean controllerRunning;
        if (videoControllerMask != 0L) {
            if (controllerNotLoading) {
                controllerRunning = notShutdown;
            } else {
                controllerRunning = false;
            }
            if (videoControllerMask != 0L) {
                dirtyFlags_2 |= controllerRunning ? 288230376151711744L : 144115188075855872L;
            }
        } else {
            controllerRunning = false;
        }
        boolean zoomLandShowZoom;
        // Adds isShowZoom to the landscape condition. True sets bit 60 of dirtyFlags_1, asking for
        // ballFullScreen.
        if (zoomLandMask != 0L) {
            if (zoomLandNotFourSelected) {
                zoomLandShowZoom = isShowZoom;
            } else {
                zoomLandShowZoom = false;
            }
            if (zoomLandMask != 0L) {
                dirtyFlags_1 |= zoomLandShowZoom ? 1152921504606846976L : 576460752303423488L;
            }
        } else {
            zoomLandShowZoom = false;
        }
        // Bit 60 of dirtyFlags_1 means zoomLayoutLand reached its ballFullScreen step.
        if ((dirtyFlags_1 & 0x1000000000000000L) != 0L && (dirtyFlags & 0x10000100081040L) != 0L) {
            if (ballFullScreen) {
                dirtyFlags_1 |= 0x10000L;
            } else {
                dirtyFlags_1 |= 0x8000L;
            }
        }
        // Repeats the fullScreen bookkeeping for the title: bit 24 of dirtyFlags_1 marks
        // !liveEnable true, after which the title needs !fullScreen.
        if ((dirtyFlags_1 & 0x1000000L) != 0L) {
            if ((dirtyFlags_1 & 0x4000000L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 4L;
                } else {
                    dirtyFlags_1 |= 2L;
                }
            }
            if ((dirtyFlags & 0x10000020020000L) != 0L) {
                dirtyFlags_1 |= fullScreen ? 16384L : 8192L;
            }
            long fullScreenBitRateMask = dirtyFlags & 0x10028000020000L;
            if (fullScreenBitRateMask != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x400000L;
                } else {
                    dirtyFlags_1 |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x10000000820040L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_2 |= 1L;
                } else {
                    dirtyFlags_1 |= 0x8000000000000000L;
                }
            }
            if ((dirtyFlags & 0x10000000060000L) != 0L) {
                dirtyFlags_2 |= fullScreen ? 4398046511104L : 2199023255552L;
            }
            if ((dirtyFlags & 0x14010000020008L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_2 |= 0x400000000000L;
                } else {
                    dirtyFlags_2 |= 0x200000000000L;
                }
            }
            notFullScreen = !fullScreen;
            if ((dirtyFlags & 0x10000000028000L) != 0L) {
                dirtyFlags_1 |= notFullScreen ? 274877906944L : 137438953472L;
            }
            if (fullScreenBitRateMask != 0L) {
                dirtyFlags_1 |= notFullScreen ? 281474976710656L : 140737488355328L;
            }
            if ((dirtyFlags & 0x10000800020000L) != 0L) {
                dirtyFlags_2 |= notFullScreen ? 16L : 8L;
            }
            if ((dirtyFlags & 0x10200000020000L) != 0L) {
                dirtyFlags_2 |= notFullScreen ? 17179869184L : 8589934592L;
            }
            if ((dirtyFlags & 0x10000000220000L) != 0L) {
                dirtyFlags_2 |= notFullScreen ? 1099511627776L : 549755813888L;
            }
        }
        // Narrows zoomEnabled to supportZoom && isShowZoom. True sets bit 0 of dirtyFlags_3, the
        // only bit that word ever receives.
        long showZoomEnabledMask = dirtyFlags & 0x10401000020002L;
        if (showZoomEnabledMask != 0L) {
            if (!isShowZoom) {
                zoomEnabled = false;
            }
            if (showZoomEnabledMask != 0L) {
                if (zoomEnabled) {
                    dirtyFlags_3 |= 1L;
                } else {
                    dirtyFlags_2 |= 0x8000000000000000L;
                }
            }
        } else {
            zoomEnabled = false;
        }
        // Bit 58 of dirtyFlags_2 (controllerRunning true) means changeUiIv reads liveEnable next.
        if ((dirtyFlags_2 & 0x400000000000000L) != 0L) {
            if ((dirtyFlags & 0x18008000000080L) != 0L) {
                if (liveEnable) {
                    dirtyFlags_2 |= 0x10000L;
                } else {
                    dirtyFlags_2 |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x10008000000080L) != 0L) {
                if (liveEnable) {
                    dirtyFlags_2 |= 0x40000L;
                } else {
                    dirtyFlags_2 |= 0x20000L;
                }
            }
        }
        // The (!liveEnable && !fullScreen) term of the title OR; the OR is completed just below.
        // For example, with every flag false, liveEnable false and fullScreen false, titleInclude
        // is visible. With liveEnable and fullScreen true and the three OR flags false, it is
        // hidden.
        boolean titleVisible = (dirtyFlags_1 & 0x200000000000L) != 0L && notLiveEnable ? notFullScreen : false;
        boolean zoomLayoutLandVisible;
        // supportZoom && fullScreen && zoomResponse && !fourSelected && isShowZoom &&
        // ballFullScreen, for zoomLayoutLand.
        if (zoomLandMask != 0L && zoomLandShowZoom) {
            zoomLayoutLandVisible = ballFullScreen;
        } else {
            zoomLayoutLandVisible = false;
        }
        // showMediaController && !fullScreen && !isOneAndTwoMode && !isShowLoading && !isShutdown
        // && liveEnable, for changeUiIv's visibility. A single true isShowLoading is enough to
        // hide it.
        boolean changeUiVisible = videoControllerMask != 0L && controllerRunning ? liveEnable : false;
        // Completes the title OR: titleVisible is mediaControllerNotFullScreen ||
        // showTitlePopWindow || showLinOffLine || (!liveEnable && !fullScreen).
        if (titleMask != 0L) {
            if (showLinOffLine) {
                titleVisible = true;
            }
        } else {
            titleVisible = false;
        }
        // Bit 15 of dirtyFlags_1 (ballFullScreen false) means ballFullScreen || fourSelected must
        // now read fourSelected.
        if ((dirtyFlags_1 & 0x8000L) != 0L && (dirtyFlags & 0x10100000000040L) != 0L) {
            if (fourSelected) {
                dirtyFlags_2 |= 0x1000000L;
            } else {
                dirtyFlags_2 |= 0x800000L;
            }
        }
        // Repeats the fullScreen bookkeeping once bit 0 of dirtyFlags_3 shows that supportZoom &&
        // isShowZoom is true, because zoomLayout next needs !fullScreen.
        if ((dirtyFlags_3 & 1L) != 0L) {
            if ((dirtyFlags_1 & 0x4000000L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 4L;
                } else {
                    dirtyFlags_1 |= 2L;
                }
            }
            if ((dirtyFlags & 0x10000020020000L) != 0L) {
                dirtyFlags_1 |= fullScreen ? 16384L : 8192L;
            }
            long fullScreenBitRateMask = dirtyFlags & 0x10028000020000L;
            if (fullScreenBitRateMask != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x400000L;
                } else {
                    dirtyFlags_1 |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x10000000820040L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_2 |= 1L;
                } else {
                    dirtyFlags_1 |= 0x8000000000000000L;
                }
            }
            if ((dirtyFlags & 0x10000000060000L) != 0L) {
                dirtyFlags_2 |= fullScreen ? 4398046511104L : 2199023255552L;
            }
            if ((dirtyFlags & 0x14010000020008L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_2 |= 0x400000000000L;
                } else {
                    dirtyFlags_2 |= 0x200000000000L;
                }
            }
            notFullScreen = !fullScreen;
            if ((dirtyFlags & 0x10000000028000L) != 0L) {
                dirtyFlags_1 |= notFullScreen ? 274877906944L : 137438953472L;
            }
            if (fullScreenBitRateMask != 0L) {
                dirtyFlags_1 |= notFullScreen ? 281474976710656L : 140737488355328L;
            }
            if ((dirtyFlags & 0x10000800020000L) != 0L) {
                dirtyFlags_2 |= notFullScreen ? 16L : 8L;
            }
            if ((dirtyFlags & 0x10200000020000L) != 0L) {
                dirtyFlags_2 |= notFullScreen ? 17179869184L : 8589934592L;
            }
            if ((dirtyFlags & 0x10000000220000L) != 0L) {
                dirtyFlags_2 |= notFullScreen ? 1099511627776L : 549755813888L;
            }
        }
        // ballFullScreen || fourSelected, the first part of the ptz visibility. True sets bit 30
        // of dirtyFlags_1, asking for ptzShow.
        long ptzVisibleMask = dirtyFlags & 0x10000100081040L;
        boolean ballOrFourSelected;
        if (ptzVisibleMask != 0L) {
            if (ballFullScreen) {
                ballOrFourSelected = true;
            } else {
                ballOrFourSelected = fourSelected;
            }
            if (ptzVisibleMask != 0L) {
                dirtyFlags_1 |= ballOrFourSelected ? 1073741824L : 536870912L;
            }
        } else {
            ballOrFourSelected = false;
        }
        // supportZoom && isShowZoom && !fullScreen. True sets bit 18 of dirtyFlags_1.
        boolean zoomEnabledNotFullScreen;
        if (showZoomEnabledMask != 0L) {
            if (zoomEnabled) {
                zoomEnabledNotFullScreen = notFullScreen;
            } else {
                zoomEnabledNotFullScreen = false;
            }
            if (showZoomEnabledMask != 0L) {
                if (zoomEnabledNotFullScreen) {
                    dirtyFlags_1 |= 0x40000L;
                } else {
                    dirtyFlags_1 |= 0x20000L;
                }
            }
        } else {
            zoomEnabledNotFullScreen = false;
        }
        // Bit 0 of dirtyFlags_2 (fullScreen true for the small window) is the second trigger for
        // computing !fourSelected.
        if ((dirtyFlags_2 & 1L) != 0L) {
            if ((dirtyFlags & 0x10100000000040L) != 0L) {
                if (fourSelected) {
                    dirtyFlags_2 |= 0x1000000L;
                } else {
                    dirtyFlags_2 |= 0x800000L;
                }
            }
            notFourSelected = !fourSelected;
        }
        // Bit 1 of dirtyFlags_1 (fullScreen false while showMediaController is true) means
        // fullScreen || !isOneAndTwoMode must read isOneAndTwoMode.
        if ((dirtyFlags_1 & 0x4000000002L) != 0L && (dirtyFlags_1 & 2L) != 0L) {
            notOneAndTwoMode = !isOneAndTwoMode;
            if ((dirtyFlags & 0x10000000028000L) != 0L) {
                if (notOneAndTwoMode) {
                    dirtyFlags_2 |= 0x4000000L;
                } else {
                    dirtyFlags_2 |= 0x2000000L;
                }
            }
        }
        // Bit 30 of dirtyFlags_1 means the ptz visibility reached its ptzShow step.
        if ((dirtyFlags_1 & 0x40000000L) != 0L && (dirtyFlags & 0x10000100800400L) != 0L) {
            if (ptzShow) {
                dirtyFlags_2 |= 0x400000L;
            } else {
                dirtyFlags_2 |= 0x200000L;
            }
        }
        // Bit 46 of dirtyFlags_2 (fullScreen true for the four-picture condition) means that
        // condition needs !isLocal, recomputed here because the earlier value was tied to
        // isSelfDevice.
        if ((dirtyFlags_2 & 0x400000000000L) != 0L) {
            notLocal = !isLocal;
        }
        boolean fullScreenOrNotOneAndTwo;
        // fullScreen || !isOneAndTwoMode, built only when bit 26 of dirtyFlags_1 says
        // showMediaController is true.
        if ((dirtyFlags_1 & 0x4000000L) != 0L) {
            if (fullScreen) {
                fullScreenOrNotOneAndTwo = true;
            } else {
                fullScreenOrNotOneAndTwo = notOneAndTwoMode;
            }
        } else {
            fullScreenOrNotOneAndTwo = false;
        }
        boolean voiceIntercomLandVisible;
        // fullScreen && isShareHasVoicePermissions, for ivVoiceIntercom1 and mboundView43.
        if ((dirtyFlags & 0x10000020020000L) != 0L && fullScreen) {
            voiceIntercomLandVisible = isShareHasVoicePermissions;
        } else {
            voiceIntercomLandVisible = false;
        }
        // Narrows zoomResponse to supportZoom && isShowZoom && !fullScreen && zoomResponse for
        // zoomLayout. This must stay after every other read of zoomResponse, since those reads all
        // want the raw value.
        if (showZoomEnabledMask == 0L || !zoomEnabledNotFullScreen) {
            zoomResponse = false;
        }
        // fullScreenBitRate is fullScreen && showBitRate. The local showBitRate is then narrowed
        // to !fullScreen && showBitRate, so each label gets the half for its orientation.
        long bitRateMask = dirtyFlags & 0x10028000020000L;
        boolean fullScreenBitRate;
        if (bitRateMask != 0L) {
            if (fullScreen) {
                fullScreenBitRate = showBitRate;
            } else {
                fullScreenBitRate = false;
            }
            if (!notFullScreen) {
                showBitRate = false;
            }
            if (bitRateMask != 0L) {
                dirtyFlags_1 |= fullScreenBitRate ? 16L : 8L;
            }
            if (bitRateMask != 0L) {
                dirtyFlags_2 |= showBitRate ? 4096L : 2048L;
            }
        } else {
            showBitRate = false;
            fullScreenBitRate = false;
        }
        boolean ptzVisible;
        // ptzShow && (ballFullScreen || fourSelected), for ivPtz and mboundView39. For example,
        // ballFullScreen false, fourSelected true and ptzShow true gives true.
        if (ptzVisibleMask != 0L) {
            if (ballOrFourSelected) {
                ptzVisible = ptzShow;
            } else {
                ptzVisible = false;
            }
            if (ptzVisibleMask != 0L) {
                dirtyFlags_2 |= ptzVisible ? 4503599627370496L : 2251799813685248L;
            }
        } else {
            ptzVisible = false;
        }
        // Narrows isOneAndTwoMode to isOneAndTwoMode && !fullScreen for clBottom. Every other read
        // of isOneAndTwoMode comes before this point.
        if ((dirtyFlags & 0x10000000028000L) == 0L || !notFullScreen) {
            isOneAndTwoMode = false;
        }
        // Narrows notFourSelected to fullScreen && !fourSelected. True sets bit 50 of
        // dirtyFlags_2, asking for isShowFullScreen == 0.
        long smallWindowMask = dirtyFlags & 0x10000000820040L;
        if (smallWindowMask != 0L) {
            if (!fullScreen) {
                notFourSelected = false;
            }
            if (smallWindowMask != 0L) {
                dirtyFlags_2 |= notFourSelected ? 1125899906842624L : 562949953421312L;
            }
        } else {
            notFourSelected = false;
        }
        // !fullScreen && volumeSelected, for linVolume.
        boolean volumeVisible = (dirtyFlags & 0x10000800020000L) != 0L && notFullScreen ? volumeSelected : false;
        boolean supportVolumeVisible;
        // !fullScreen && supportVolume, for mboundView47 and tvVolume.
        if ((dirtyFlags & 0x10200000020000L) != 0L && notFullScreen) {
            supportVolumeVisible = supportVolume;
        } else {
            supportVolumeVisible = false;
        }
        // Narrows showSmallNotify to showSmallNotify && !fullScreen.
        if ((dirtyFlags & 0x10000000220000L) == 0L || !notFullScreen) {
            showSmallNotify = false;
        }
        // Narrows is4gSignal to is4gSignal && fullScreen for the landscape label, after the
        // portrait label read the raw value.
        if ((dirtyFlags & 0x10000000060000L) == 0L || !fullScreen) {
            is4gSignal = false;
        }
        // Narrows notLocal to fullScreen && !isLocal. True sets bit 54 of dirtyFlags, asking for
        // !lowPowerDevice.
        long localMask = dirtyFlags & 0x14010000020008L;
        if (localMask != 0L) {
            if (!fullScreen) {
                notLocal = false;
            }
            if (localMask != 0L) {
                dirtyFlags |= notLocal ? 18014398509481984L : 9007199254740992L;
            }
        } else {
            notLocal = false;
        }
        // Narrows fullScreenOrNotOneAndTwo to showMediaController && (fullScreen ||
        // !isOneAndTwoMode). True sets bit 2 of dirtyFlags_2, asking for !isShowLoading.
        long loadingMask = dirtyFlags & 0x18048200028000L;
        if (loadingMask != 0L) {
            if (!showMediaController) {
                fullScreenOrNotOneAndTwo = false;
            }
            if (loadingMask != 0L) {
                if (fullScreenOrNotOneAndTwo) {
                    dirtyFlags_2 |= 4L;
                } else {
                    dirtyFlags_2 |= 2L;
                }
            }
        } else {
            fullScreenOrNotOneAndTwo = false;
        }
        // Bit 22 of dirtyFlags_2 means ptzShow is true, so steeringWheelView needs !smallPtzShow.
        boolean notSmallPtzShow;
        if ((dirtyFlags_2 & 0x400000L) != 0L) {
            notSmallPtzShow = !smallPtzShow;
        } else {
            notSmallPtzShow = false;
        }
        // Bit 50 of dirtyFlags_2 means the small-window condition needs isShowFullScreen == 0.
        if ((dirtyFlags_2 & 0x4000000000000L) != 0L) {
            showFullScreenIs0 = isShowFullScreen == 0;
            if ((dirtyFlags_1 & 0x100000000000000L) != 0L || (dirtyFlags_2 & 0x400L) != 0L) {
                dirtyFlags_2 |= showFullScreenIs0 ? 4611686018427387904L : 2305843009213693952L;
            }
        }
        // Narrows notFullScreen to !fullScreen && !isOneAndTwoMode for bottomFunctionLayout,
        // mboundView111 and zoomGuideIcon2. No read of notFullScreen comes after this point;
        // moving one below would give it the narrowed value.
        if ((dirtyFlags & 0x10000000028000L) == 0L || !notOneAndTwoMode) {
            notFullScreen = false;
        }
        // Bit 4 of dirtyFlags_1 (fullScreenBitRate true) or bit 12 of dirtyFlags_2 (portrait
        // showBitRate true) means a bit-rate label reads liveEnable next.
        if ((dirtyFlags_1 & 0x10L) != 0L || (dirtyFlags_2 & 0x1000L) != 0L) {
            if ((dirtyFlags & 0x18008000000080L) != 0L) {
                if (liveEnable) {
                    dirtyFlags_2 |= 0x10000L;
                } else {
                    dirtyFlags_2 |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x10008000000080L) != 0L) {
                if (liveEnable) {
                    dirtyFlags_2 |= 0x40000L;
                } else {
                    dirtyFlags_2 |= 0x20000L;
                }
            }
        }
        // Bit 54 of dirtyFlags means fullScreen && !isLocal held, so mboundView37 needs
        // !lowPowerDevice.
        boolean notLowPower;
        if ((dirtyFlags & 0x40000000000000L) != 0L) {
            notLowPower = !lowPowerDevice;
        } else {
            notLowPower = false;
        }
        if ((dirtyFlags_2 & 4L) != 0L) {
            notLoading = !isShowLoading;
        }
        // Bit 24 of dirtyFlags_2 means fourSelected is true, so mboundView36's selected state
        // needs !fourCameraFullScreen.
        boolean notFourCameraFullScreen = (dirtyFlags_2 & 0x1000000L) != 0L ? !fourCameraFullScreen : false;
        // Narrows notLowPower to fullScreen && !isLocal && !lowPowerDevice. True sets bit 58 of
        // dirtyFlags.
        long lowPowerMask = dirtyFlags & 0x14010000020008L;
        if (lowPowerMask != 0L) {
            if (!notLocal) {
                notLowPower = false;
            }
            if (lowPowerMask != 0L) {
                dirtyFlags |= notLowPower ? 288230376151711744L : 144115188075855872L;
            }
        } else {
            notLowPower = false;
        }
        long bitRateVisibleMask = dirtyFlags & 0x10028000020000L;
        boolean bitRateLandVisible;
        boolean bitRateVisible;
        // Portrait label: !fullScreen && showBitRate && liveEnable. Landscape label: fullScreen &&
        // showBitRate && liveEnable. With showBitRate and liveEnable true, exactly one label
        // shows, depending on fullScreen.
        if (bitRateVisibleMask != 0L) {
            bitRateLandVisible = fullScreenBitRate ? liveEnable : false;
            bitRateVisible = showBitRate ? liveEnable : false;
        } else {
            bitRateVisible = false;
            bitRateLandVisible = false;
        }
        // Narrows notLoading to showMediaController && (fullScreen || !isOneAndTwoMode) &&
        // !isShowLoading. True sets bit 20 of dirtyFlags_1, asking for !isShutdown.
        long videoControllerVisibleMask = dirtyFlags & 0x18048200028000L;
        if (videoControllerVisibleMask != 0L) {
            if (!fullScreenOrNotOneAndTwo) {
                notLoading = false;
            }
            if (videoControllerVisibleMask != 0L) {
                dirtyFlags_1 |= notLoading ? 1048576L : 524288L;
            }
        } else {
            notLoading = false;
        }
        // Narrows notSmallPtzShow to ptzShow && !smallPtzShow. True sets bit 56 of dirtyFlags_1,
        // asking for isShowFullScreen == 0.
        long steeringWheelMask = dirtyFlags & 0x10000100800400L;
        if (steeringWheelMask != 0L) {
            if (!ptzShow) {
                notSmallPtzShow = false;
            }
            if (steeringWheelMask != 0L) {
                if (notSmallPtzShow) {
                    dirtyFlags_1 |= 0x100000000000000L;
                } else {
                    dirtyFlags_1 |= 0x80000000000000L;
                }
            }
        } else {
            notSmallPtzShow = false;
        }
        // Forces false unless fourSelected is true, so mboundView36 is deselected whenever
        // fourSelected is false.
        long fourCameraMask = dirtyFlags & 0x10100000000040L;
        if (fourCameraMask == 0L || !fourSelected) {
            notFourCameraFullScreen = false;
        }
        long smallWindowVisibleMask = dirtyFlags & 0x10000000820040L;
        boolean smallWindowVisible;
        // fullScreen && !fourSelected && isShowFullScreen == 0, for mboundView49, smallWindowIcon
        // and smallWindowIv. For example, isShowFullScreen 1 hides all three even in full screen.
        if (smallWindowVisibleMask != 0L && notFourSelected) {
            smallWindowVisible = showFullScreenIs0;
        } else {
            smallWindowVisible = false;
        }
        long steeringWheelLandMask = dirtyFlags & 0x10000100081040L;
        // ptzShow && (ballFullScreen || fourSelected) && ptzSelected, for steeringWheelViewLand.
        boolean steeringWheelLandVisible = steeringWheelLandMask != 0L && ptzVisible ? ptzSelected : false;
        // Bit 56 of dirtyFlags_1 means steeringWheelView reached its isShowFullScreen step.
        long fullScreenModeMask = dirtyFlags_1 & 0x100000000000000L;
        if (fullScreenModeMask != 0L) {
            showFullScreenIs0 = isShowFullScreen == 0;
            if (fullScreenModeMask != 0L || (dirtyFlags_2 & 0x400L) != 0L) {
                dirtyFlags_2 |= showFullScreenIs0 ? 4611686018427387904L : 2305843009213693952L;
            }
        }
        if ((dirtyFlags_1 & 0x100000L) != 0L) {
            notShutdown = !isShutdown;
        }
        // Narrows configShowFourPics to configShowFourPics && fullScreen && !isLocal &&
        // !lowPowerDevice for mboundView36's visibility.
        long fourPicsMask = dirtyFlags & 0x14010000020008L;
        if (fourPicsMask == 0L || !notLowPower) {
            configShowFourPics = false;
        }
        // showMediaController && (fullScreen || !isOneAndTwoMode) && !isShowLoading &&
        // !isShutdown. True sets bit 60 of dirtyFlags_2, asking for liveEnable.
        boolean videoControllerShown;
        if (videoControllerVisibleMask != 0L) {
            if (notLoading) {
                videoControllerShown = notShutdown;
            } else {
                videoControllerShown = false;
            }
            if (videoControllerVisibleMask != 0L) {
                dirtyFlags_2 |= videoControllerShown ? 1152921504606846976L : 576460752303423488L;
            }
        } else {
            videoControllerShown = false;
        }
        // Bit 61 of dirtyFlags_2 means isShowFullScreen is not 0, so whether it is 1 now decides.
        boolean fullScreenMode;
        if ((dirtyFlags_2 & 0x2000000000000000L) != 0L) {
            fullScreenMode = isShowFullScreen == 1;
        } else {
            fullScreenMode = false;
        }
        if ((dirtyFlags_2 & 0x1000000000000000L) != 0L) {
            if ((dirtyFlags & 0x18008000000080L) != 0L) {
                if (liveEnable) {
                    dirtyFlags_2 |= 0x10000L;
                } else {
                    dirtyFlags_2 |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x10008000000080L) != 0L) {
                if (liveEnable) {
                    dirtyFlags_2 |= 0x40000L;
                } else {
                    dirtyFlags_2 |= 0x20000L;
                }
            }
        }
        // Adds liveEnable, giving linVideoController's visibility. For example, in full screen
        // with isOneAndTwoMode true, showMediaController true, no loading, no shutdown and live
        // on, it is visible. Leaving full screen with the same values hides it.
        boolean videoControllerVisible = videoControllerVisibleMask != 0L && videoControllerShown ? liveEnable : false;
        // Completes fullScreenMode as isShowFullScreen == 0 || isShowFullScreen == 1, or false
        // when neither steeringWheelView nor the preset row needs it.
        if (fullScreenModeMask == 0L && (dirtyFlags_2 & 0x400L) == 0L) {
            fullScreenMode = false;
        } else if (showFullScreenIs0) {
            fullScreenMode = true;
        }
        boolean steeringWheelVisible;
        // ptzShow && !smallPtzShow && isShowFullScreen in {0, 1}, for steeringWheelView.
        if (steeringWheelMask != 0L && notSmallPtzShow) {
            steeringWheelVisible = fullScreenMode;
        } else {
            steeringWheelVisible = false;
        }
        long presetVisibleMask = dirtyFlags & 0x10000010800000L;
        // Narrows fullScreenMode to supportPreset && isShowFullScreen in {0, 1} for the preset
        // row. This must follow the steeringWheelView read above, which wants the value without
        // supportPreset.
        if (presetVisibleMask == 0L || !supportPreset) {
            fullScreenMode = false;
        }
        // Bit 18 of dirtyFlags_2 means liveEnable is true, so controlEnable needs
        // !zoomGuideVisible.
        boolean notZoomGuideVisible;
        if ((dirtyFlags_2 & 0x40000L) != 0L) {
            notZoomGuideVisible = !zoomGuideVisible;
        } else {
            notZoomGuideVisible = false;
        }
        // Evaluates to !isShutdown whenever the shutdown mask is dirty: with bit 16 set it negates
        // directly, otherwise it takes notShutdown, which every earlier assignment set to the same
        // negation.
        boolean shutdownEnable = (dirtyFlags_2 & 0x10000L) != 0L ? !isShutdown : notShutdown;
        long liveShutdownMask = dirtyFlags & 0x18008000000080L;
        boolean liveNotShutdown;
        if (liveShutdownMask != 0L) {
            if (liveEnable) {
                liveNotShutdown = shutdownEnable;
            } else {
                liveNotShutdown = false;
            }
            if (liveShutdownMask != 0L) {
                dirtyFlags_2 |= liveNotShutdown ? 17592186044416L : 8796093022208L;
            }
        } else {
            liveNotShutdown = false;
        }
        // liveEnable && !zoomGuideVisible, the enabled state of the main control group.
        long controlEnableMask = dirtyFlags & 0x10008000000080L;
        boolean controlEnable;
        if (controlEnableMask != 0L) {
            controlEnable = liveEnable ? notZoomGuideVisible : false;
        } else {
            controlEnable = false;
        }
        if ((dirtyFlags_2 & 0x100000000000L) != 0L) {
            notZoomGuideVisible = !zoomGuideVisible;
        }
        boolean presetEnable;
        // liveEnable && !isShutdown && !zoomGuideVisible. For example, live on and no shutdown but
        // the zoom guide showing leaves linPreset and the intercom rows disabled.
        if (liveShutdownMask != 0L) {
            presetEnable = liveNotShutdown ? notZoomGuideVisible : disabled;
        } else {
            presetEnable = false;
        }
        // From here on only views are touched. Each block runs when its mask of setter bits, which
        // always includes bit 52, has a dirty bit; a view whose inputs did not change keeps its
        // current state. This block makes the three name labels follow showMediaController.
        if ((dirtyFlags & 0x10000200000000L) != 0L) {
            ViewAdapter.isVisible(this.ballNameTv, showMediaController);
            ViewAdapter.isVisible(this.gun1NameTv, showMediaController);
            ViewAdapter.isVisible(this.gun2NameTv, showMediaController);
        }
        // bottomFunctionLayout, mboundView111 and zoomGuideIcon2 receive !fullScreen &&
        // !isOneAndTwoMode, while clBottom receives isOneAndTwoMode && !fullScreen. In full
        // screen, all four receive false.
        if ((dirtyFlags & 0x10000000028000L) != 0L) {
            ViewAdapter.isVisible(this.bottomFunctionLayout, notFullScreen);
            ViewAdapter.isVisible(this.clBottom, isOneAndTwoMode);
            ViewAdapter.isVisible(this.mboundView111, notFullScreen);
            ViewAdapter.isVisible(this.zoomGuideIcon2, notFullScreen);
        }
        // One condition enables or disables every main control at once, so adding a control to
        // this group ties it to live state and the zoom guide.
        if (controlEnableMask != 0L) {
            CustomBindAdapter.viewSetEnable(this.changeUiIv, controlEnable);
            CustomBindAdapter.viewSetEnable(this.flWipers, controlEnable);
            CustomBindAdapter.viewSetEnable(this.ivPtz, controlEnable);
            CustomBindAdapter.viewSetEnable(this.ivVoiceIntercom1, controlEnable);
            CustomBindAdapter.viewSetEnable(this.linCapture, controlEnable);
            CustomBindAdapter.viewSetEnable(this.linRecord, controlEnable);
            CustomBindAdapter.viewSetEnable(this.linSound, controlEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView26, controlEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView36, controlEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView41, controlEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView44, controlEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView45, controlEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView63, controlEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView78, controlEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView81, controlEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView84, controlEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView86, controlEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView87, controlEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView88, controlEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView89, controlEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView90, controlEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView91, controlEnable);
            CustomBindAdapter.viewSetEnable(this.tvCapture, controlEnable);
            CustomBindAdapter.viewSetEnable(this.tvQuality, controlEnable);
            CustomBindAdapter.viewSetEnable(this.tvRecord, controlEnable);
            CustomBindAdapter.viewSetEnable(this.tvSound, controlEnable);
            CustomBindAdapter.viewSetEnable(this.tvVolume, controlEnable);
            CustomBindAdapter.viewSetEnable(this.tvWipers, controlEnable);
        }
        // changeUiIv and linVideoController share the video-controller mask but use different
        // conditions: changeUiIv needs !isOneAndTwoMode and portrait, while linVideoController
        // also allows full screen.
        if (videoControllerVisibleMask != 0L) {
            ViewAdapter.isVisible(this.changeUiIv, changeUiVisible);
            ViewAdapter.isVisible(this.linVideoController, videoControllerVisible);
        }
        // Selecting volume disables flCameraSwitch and marks mboundView86 and tvVolume as
        // selected.
        if ((dirtyFlags & 0x10000800000000L) != 0L) {
            CustomBindAdapter.viewSetEnable(this.flCameraSwitch, notVolumeSelected);
            ViewAdapter.isSelectedCommand(this.mboundView86, volumeSelected);
            ViewAdapter.isSelectedCommand(this.tvVolume, volumeSelected);
        }
        if ((dirtyFlags & 0x10000000004000L) != 0L) {
            ViewAdapter.isVisible(this.imgCowelf, isCowelf);
            ViewAdapter.isVisible(this.mboundView3, isCowelf);
        }
        if ((dirtyFlags & 0x10000000000004L) != 0L) {
            ViewAdapter.isVisible(this.ivCloudActivity, hasPromotion);
            ViewAdapter.isVisible(this.ivCloudActivity2, hasPromotion);
        }
        if ((dirtyFlags & 0x10000000000100L) != 0L) {
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        }
        if ((dirtyFlags & 0x10000000000001L) != 0L) {
            ViewAdapter.isVisible(this.ivMessageActivity, showAICornerMarker);
            ViewAdapter.isVisible(this.ivMessageActivity2, showAICornerMarker);
        }
        if ((dirtyFlags & 0x10000400000000L) != 0L) {
            ViewAdapter.isVisible(this.ivMessageNotification, isMessageNotice);
        }
        // These views are enabled by !isShutdown alone, whatever liveEnable is; linCameraSwitch1
        // instead shows the shutdown as its selected state.
        if ((dirtyFlags & 0x18000000000000L) != 0L) {
            CustomBindAdapter.viewSetEnable(this.ivPreset, shutdownEnable);
            CustomBindAdapter.viewSetEnable(this.ivVoiceIntercom2, shutdownEnable);
            ViewAdapter.isSelectedCommand(this.linCameraSwitch1, isShutdown);
            CustomBindAdapter.viewSetEnable(this.linCruiseSet, shutdownEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView106, shutdownEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView107, shutdownEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView69, shutdownEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView70, shutdownEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView72, shutdownEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView73, shutdownEnable);
            CustomBindAdapter.viewSetEnable(this.tvPreset, shutdownEnable);
            CustomBindAdapter.viewSetEnable(this.tvVoiceIntercom2, shutdownEnable);
        }
        // ivPtz gets its selected state here, its visibility just below and its enabled state in
        // the main control group, each under its own mask.
        if ((dirtyFlags & 0x10000000080000L) != 0L) {
            ViewAdapter.isSelectedCommand(this.ivPtz, ptzSelected);
        }
        // The mask covers fourSelected, ballFullScreen and ptzShow; ptzSelected is not an input
        // here.
        if ((dirtyFlags & 0x10000100001040L) != 0L) {
            ViewAdapter.isVisible(this.ivPtz, ptzVisible);
            ViewAdapter.isVisible(this.mboundView39, ptzVisible);
        }
        if ((dirtyFlags & 0x10000004000000L) != 0L) {
            ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
            ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
            ViewAdapter.isSelectedCommand(this.linVoiceIntercom2, intercom);
        }
        // The landscape intercom button and mboundView43 only show in full screen when voice
        // permission is granted.
        if ((dirtyFlags & 0x10000020020000L) != 0L) {
            ViewAdapter.isVisible(this.ivVoiceIntercom1, voiceIntercomLandVisible);
            ViewAdapter.isVisible(this.mboundView43, voiceIntercomLandVisible);
        }
        if ((dirtyFlags & 0x10000000400000L) != 0L) {
            ViewAdapter.isVisible(this.linCardPlayback, supportCardBack);
            ViewAdapter.isVisible(this.mboundView62, supportCardBack);
        }
        if ((dirtyFlags & 0x10000000100000L) != 0L) {
            ViewAdapter.isVisible(this.linCloudPlayback, supportCloudBack);
            ViewAdapter.isVisible(this.mboundView60, supportCloudBack);
        }
        if ((dirtyFlags & 0x10000000010000L) != 0L) {
            ViewAdapter.isVisible(this.linCruiseSet, supportCruiseSet);
            ViewAdapter.isVisible(this.mboundView71, supportCruiseSet);
        }
        // linLiveContent2Configurable is shown while gunIsHide is false.
        if ((dirtyFlags & 0x10000000000200L) != 0L) {
            ViewAdapter.isVisible(this.linLiveContent2Configurable, gunShown);
            ViewAdapter.isSelectedCommand(this.smallWindowIcon, gunShown);
            ViewAdapter.isSelectedCommand(this.smallWindowIv, gunShown);
        }
        if ((dirtyFlags & 0x10000002000000L) != 0L) {
            ViewAdapter.isVisible(this.linMessage, supportMessage);
            ViewAdapter.isVisible(this.mboundView58, supportMessage);
        }
        // Each overexposure row shows only in portrait, outside one-and-two mode, with its own
        // flag set.
        if ((dirtyFlags & 0x10080000028000L) != 0L) {
            ViewAdapter.isVisible(this.linOverexposure, ballOverexposureVisible);
        }
        if ((dirtyFlags & 0x10000040028000L) != 0L) {
            ViewAdapter.isVisible(this.linOverexposureGun, gun1OverexposureVisible);
        }
        if ((dirtyFlags & 0x10000001028000L) != 0L) {
            ViewAdapter.isVisible(this.linOverexposureGun2, gun2OverexposureVisible);
        }
        // The preset and intercom rows use presetEnable, which adds !isShutdown to the main
        // group's condition.
        if (liveShutdownMask != 0L) {
            CustomBindAdapter.viewSetEnable(this.linPreset, presetEnable);
            CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, presetEnable);
            CustomBindAdapter.viewSetEnable(this.linVoiceIntercom2, presetEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView68, presetEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView71, presetEnable);
        }
        // linPreset and mboundView68 are visible only with supportPreset true and isShowFullScreen
        // equal to 0 or 1.
        if (presetVisibleMask != 0L) {
            ViewAdapter.isVisible(this.linPreset, fullScreenMode);
            ViewAdapter.isVisible(this.mboundView68, fullScreenMode);
        }
        // recording both selects the record controls and shows mboundView28.
        if ((dirtyFlags & 0x10002000000000L) != 0L) {
            ViewAdapter.isSelectedCommand(this.linRecord, recording);
            ViewAdapter.isVisible(this.mboundView28, recording);
            ViewAdapter.isSelectedCommand(this.mboundView45, recording);
        }
        if ((dirtyFlags & 0x10000000000800L) != 0L) {
            ViewAdapter.isSelectedCommand(this.linSound, isOpenSound);
            ViewAdapter.isSelectedCommand(this.mboundView41, isOpenSound);
        }
        if ((dirtyFlags & 0x10000020000000L) != 0L) {
            ViewAdapter.isVisible(this.linVoiceIntercom, isShareHasVoicePermissions);
            ViewAdapter.isVisible(this.linVoiceIntercom2, isShareHasVoicePermissions);
        }
        // linVolume shows only in portrait while volume is selected.
        if ((dirtyFlags & 0x10000800020000L) != 0L) {
            ViewAdapter.isVisible(this.linVolume, volumeVisible);
        }
        if ((dirtyFlags & 0x12000000000000L) != 0L) {
            ViewAdapter.isVisible(this.llLivePause, isLivePause);
        }
        // mboundView26's visibility comes from changeIconVisible; its enabled state was set in the
        // main control group.
        if ((dirtyFlags & 0x10008200828000L) != 0L) {
            ViewAdapter.isVisible(this.mboundView26, changeIconVisible);
        }
        if ((dirtyFlags & 0x10000200020000L) != 0L) {
            ViewAdapter.isVisible(this.mboundView29, mediaControllerFullScreen);
        }
        // mboundView36 gets its selected state here and its visibility in the next block, from
        // different masks.
        if (fourCameraMask != 0L) {
            ViewAdapter.isSelectedCommand(this.mboundView36, notFourCameraFullScreen);
        }
        if (fourPicsMask != 0L) {
            ViewAdapter.isVisible(this.mboundView36, configShowFourPics);
        }
        // The mask lacks bit 3, since mboundView37 depends only on fullScreen, isLocal and
        // lowPowerDevice.
        if ((dirtyFlags & 0x14010000020000L) != 0L) {
            ViewAdapter.isVisible(this.mboundView37, notLowPower);
        }
        if ((dirtyFlags & 0x10200000020000L) != 0L) {
            ViewAdapter.isVisible(this.mboundView47, supportVolumeVisible);
            ViewAdapter.isVisible(this.tvVolume, supportVolumeVisible);
        }
        // The three small-window views share one condition, so they always show or hide together.
        if (smallWindowVisibleMask != 0L) {
            ViewAdapter.isVisible(this.mboundView49, smallWindowVisible);
            ViewAdapter.isVisible(this.smallWindowIcon, smallWindowVisible);
            ViewAdapter.isVisible(this.smallWindowIv, smallWindowVisible);
        }
        // mboundView50 reflects fullScreen as its selected state.
        if ((dirtyFlags & 0x10000000020000L) != 0L) {
            ViewAdapter.isSelectedCommand(this.mboundView50, fullScreen);
        }
        // mboundView63 is selected by ptzShow2 but shown by ptzShow.
        if ((dirtyFlags & 0x10800000000000L) != 0L) {
            ViewAdapter.isSelectedCommand(this.mboundView63, ptzShow2);
        }
        if ((dirtyFlags & 0x10000100000000L) != 0L) {
            ViewAdapter.isVisible(this.mboundView63, ptzShow);
        }
        if ((dirtyFlags & 0x10200000000000L) != 0L) {
            ViewAdapter.isVisible(this.mboundView86, supportVolume);
        }
        // clickPreset and its negation go to the two views, so the ptz control area and the
        // portrait zoom area receive opposite values.
        if ((dirtyFlags & 0x10000000002000L) != 0L) {
            ViewAdapter.isVisible(this.rlBallPtzControl, clickPreset);
            ViewAdapter.isVisible(this.zoomLayoutPort, notClickPreset);
        }
        if ((dirtyFlags & 0x10004000000000L) != 0L) {
            ViewAdapter.isVisible(this.sleepLayout, isSleep);
        }
        if ((dirtyFlags & 0x10000000220000L) != 0L) {
            ViewAdapter.isVisible(this.smallNotifyView, showSmallNotify);
        }
        // The three steering wheels use separate conditions: portrait by isShowFullScreen, second
        // by mode and orientation, landscape by ptzSelected.
        if (steeringWheelMask != 0L) {
            ViewAdapter.isVisible(this.steeringWheelView, steeringWheelVisible);
        }
        if ((dirtyFlags & 0x10800000028000L) != 0L) {
            ViewAdapter.isVisible(this.steeringWheelView2, steeringWheel2Visible);
        }
        if (steeringWheelLandMask != 0L) {
            ViewAdapter.isVisible(this.steeringWheelViewLand, steeringWheelLandVisible);
        }
        // titleInclude shows when any term of the title OR holds.
        if ((dirtyFlags & 0x10008208020020L) != 0L) {
            ViewAdapter.isVisible(this.titleInclude, titleVisible);
        }
        // The two 4G labels never both receive true: one needs !fullScreen, the other fullScreen.
        if ((dirtyFlags & 0x10000200060000L) != 0L) {
            ViewAdapter.isVisible(this.tv4gsignal, signal4gVisible);
        }
        if ((dirtyFlags & 0x10000000060000L) != 0L) {
            ViewAdapter.isVisible(this.tv4gsignalLand, is4gSignal);
        }
        // At most one of the three time labels receives true for any gun2Pos.
        if ((dirtyFlags & 0x10000000000010L) != 0L) {
            ViewAdapter.isVisible(this.tvBallTime, gun2PosIs0);
            ViewAdapter.isVisible(this.tvGun1Time, gun2PosIs1);
            ViewAdapter.isVisible(this.tvGun2Time, gun2PosIs2);
        }
        // tvDeviceShare shows for the device's own owner when not local.
        if ((dirtyFlags & 0x14000000000100L) != 0L) {
            ViewAdapter.isVisible(this.tvDeviceShare, selfDeviceNotLocal);
        }
        if ((dirtyFlags & 0x10008200028000L) != 0L) {
            ViewAdapter.isVisible(this.tvQuality2, qualityVisible);
        }
        if (bitRateVisibleMask != 0L) {
            ViewAdapter.isVisible(this.txBitRate, bitRateVisible);
            ViewAdapter.isVisible(this.txBitRateLand, bitRateLandVisible);
        }
        // wipers2 is enabled by liveEnable alone, unlike flWipers, which also needs
        // !zoomGuideVisible.
        if ((dirtyFlags & 0x10008000000000L) != 0L) {
            CustomBindAdapter.viewSetEnable(this.wipers2, liveEnable);
        }
        // Both end labels take the final is5xZomm local, which now holds the zoomEndTv condition
        // rather than the 5x flag.
        if ((dirtyFlags & 0x11000080000000L) != 0L) {
            ViewAdapter.isVisible(this.zoomEndTv, is5xZomm);
            ViewAdapter.isVisible(this.zoomEndTvLand, is5xZomm);
        }
        if ((dirtyFlags & 0x10000000000080L) != 0L) {
            ViewAdapter.isVisible(this.zoomGuideLayout, zoomGuideVisible);
        }
        // The four zoom layouts share inputs but differ in orientation and in whether isShowZoom
        // is required.
        if ((dirtyFlags & 0x10400000021042L) != 0L) {
            ViewAdapter.isVisible(this.zoomIconLayoutLand, zoomIconLandVisible);
        }
        if ((dirtyFlags & 0x10401000020002L) != 0L) {
            ViewAdapter.isVisible(this.zoomLayout, zoomResponse);
        }
        if ((dirtyFlags & 0x10401000021042L) != 0L) {
            ViewAdapter.isVisible(this.zoomLayoutLand, zoomLayoutLandVisible);
        }
        if ((dirtyFlags & 0x10400000020002L) != 0L) {
            ViewAdapter.isVisible(this.zoomMultipleLayout, zoomMultipleVisible);
        }
        // zoomNum 1 hides both start labels; any other value, including 0, shows them.
        if ((dirtyFlags & 0x11000000000000L) != 0L) {
            ViewAdapter.isVisible(this.zoomStartTv, zoomNotOne);
            ViewAdapter.isVisible(this.zoomStartTvLand, zoomNotOne);
        }
    }
}
