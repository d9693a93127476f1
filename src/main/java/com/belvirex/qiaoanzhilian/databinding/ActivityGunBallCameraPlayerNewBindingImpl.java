/*
 * Binds the gun-and-ball camera player screen: it resolves the layout's views into fields, stores
 * forty-five UI variables (three of them ints) through typed setters, and pushes derived
 * visibility, selected and enabled states onto those views. Each setter writes its field, ORs one
 * bit into mDirtyFlags under the object lock, notifies observers and requests a rebind, while
 * setVariable routes a numeric variable id to the matching setter. executeBindings later takes and
 * clears the pending bits, copies every variable to a local, combines several flags into view
 * states such as the landscape zoom bar, and calls ViewAdapter or CustomBindAdapter only for views
 * whose inputs changed. invalidateAll sets a catch-all bit that every update mask contains, so the
 * pass that follows construction refreshes every bound view.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * Holds the unnamed mboundView views and the three dirty-bit words on top of
 * ActivityGunBallCameraPlayerNewBinding; the variable fields such as mShowBird and the named views
 * such as clBottom are not declared here, so they come from that parent class and are assigned
 * through its constructor.
 */
public class ActivityGunBallCameraPlayerNewBindingImpl extends ActivityGunBallCameraPlayerNewBinding {

    /**
     * Null because no included layout is bound through this object; mapBindings receives it
     * unchanged.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots of the 174-entry bindings array; mapBindings uses it to place views
     * looked up by id into slots 78 to 173, while slots 0 to 77 are filled from binding tags that
     * the constructor clears afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Filled once when the class loads and only read afterwards, so every instance shares one
        // id-to-slot table; a slot added here also needs a matching count in the call to
        // mapBindings and a matching cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 78);
        sViewsWithIds.put(R.id.capacity_layout, 79);
        sViewsWithIds.put(R.id.iv_capacity, 80);
        sViewsWithIds.put(R.id.tv_capacity, 81);
        sViewsWithIds.put(R.id.return_back, 82);
        sViewsWithIds.put(R.id.camera_layout, 83);
        sViewsWithIds.put(R.id.lin_live_content, 84);
        sViewsWithIds.put(R.id.soft_monitor, 85);
        sViewsWithIds.put(R.id.iv_player_thumb, 86);
        sViewsWithIds.put(R.id.img_ptz_top, 87);
        sViewsWithIds.put(R.id.img_ptz_bottom, 88);
        sViewsWithIds.put(R.id.img_ptz_left, 89);
        sViewsWithIds.put(R.id.img_ptz_right, 90);
        sViewsWithIds.put(R.id.zoom_multiple_tv, 91);
        sViewsWithIds.put(R.id.zoom_seekBar, 92);
        sViewsWithIds.put(R.id.zoom_seekBar_land, 93);
        sViewsWithIds.put(R.id.zoom_icon_tv_land, 94);
        sViewsWithIds.put(R.id.zoom_tv, 95);
        sViewsWithIds.put(R.id.lin_overexposure, 96);
        sViewsWithIds.put(R.id.overexposure_konw_tv, 97);
        sViewsWithIds.put(R.id.play_btn_layout_ball, 98);
        sViewsWithIds.put(R.id.ptzPositionView, 99);
        sViewsWithIds.put(R.id.lin_live_content2, 100);
        sViewsWithIds.put(R.id.soft_monitor2, 101);
        sViewsWithIds.put(R.id.iv_player_thumb2, 102);
        sViewsWithIds.put(R.id.img_ptz_top_second, 103);
        sViewsWithIds.put(R.id.img_ptz_bottom_second, 104);
        sViewsWithIds.put(R.id.img_ptz_left_second, 105);
        sViewsWithIds.put(R.id.img_ptz_right_second, 106);
        sViewsWithIds.put(R.id.lin_overexposure_gun, 107);
        sViewsWithIds.put(R.id.overexposure_konw_gun_tv, 108);
        sViewsWithIds.put(R.id.play_btn_layout_gun, 109);
        sViewsWithIds.put(R.id.tv_quality_fake, 110);
        sViewsWithIds.put(R.id.four_picture_view, 111);
        sViewsWithIds.put(R.id.lin_record_time, 112);
        sViewsWithIds.put(R.id.tv_record_time, 113);
        sViewsWithIds.put(R.id.iv_close_full_screen, 114);
        sViewsWithIds.put(R.id.tv_title1, 115);
        sViewsWithIds.put(R.id.capacity_layout_land, 116);
        sViewsWithIds.put(R.id.iv_capacity_land, 117);
        sViewsWithIds.put(R.id.tv_capacity_land, 118);
        sViewsWithIds.put(R.id.play_btn_layout, 119);
        sViewsWithIds.put(R.id.tv_play_btn, 120);
        sViewsWithIds.put(R.id.zoom_guide_icon, 121);
        sViewsWithIds.put(R.id.zoom_guide_icon_2, 122);
        sViewsWithIds.put(R.id.zoom_know_tv, 123);
        sViewsWithIds.put(R.id.lin_live_unavailable, 124);
        sViewsWithIds.put(R.id.off_line_iv, 125);
        sViewsWithIds.put(R.id.off_line_hint_tv, 126);
        sViewsWithIds.put(R.id.wake_device_tv, 127);
        sViewsWithIds.put(R.id.wake_device_btn, 128);
        sViewsWithIds.put(R.id.wake_progressBar, 129);
        sViewsWithIds.put(R.id.linOffLine, 130);
        sViewsWithIds.put(R.id.offline_time_tv, 131);
        sViewsWithIds.put(R.id.offLine_help_tv, 132);
        sViewsWithIds.put(R.id.frame_power_on_prompt, 133);
        sViewsWithIds.put(R.id.tv_power_on_prompt, 134);
        sViewsWithIds.put(R.id.tv_camera_switch_title, 135);
        sViewsWithIds.put(R.id.fl_camera_switch, 136);
        sViewsWithIds.put(R.id.tv_camera_switch, 137);
        sViewsWithIds.put(R.id.close_iv, 138);
        sViewsWithIds.put(R.id.rl_set_volume1, 139);
        sViewsWithIds.put(R.id.tv_radio, 140);
        sViewsWithIds.put(R.id.sb_radio, 141);
        sViewsWithIds.put(R.id.tv_radio_value, 142);
        sViewsWithIds.put(R.id.rl_set_volume2, 143);
        sViewsWithIds.put(R.id.tv_speaker, 144);
        sViewsWithIds.put(R.id.sb_speaker, 145);
        sViewsWithIds.put(R.id.tv_speaker_value, 146);
        sViewsWithIds.put(R.id.lin_steer_image, 147);
        sViewsWithIds.put(R.id.tv_steer, 148);
        sViewsWithIds.put(R.id.iv_voice_intercom, 149);
        sViewsWithIds.put(R.id.tv_voice_intercom, 150);
        sViewsWithIds.put(R.id.tv_cloude_title, 151);
        sViewsWithIds.put(R.id.tv_cloud_content, 152);
        sViewsWithIds.put(R.id.tv_free_collection, 153);
        sViewsWithIds.put(R.id.tv_bird_title, 154);
        sViewsWithIds.put(R.id.tv_bird_content, 155);
        sViewsWithIds.put(R.id.tv_bird_free_collection, 156);
        sViewsWithIds.put(R.id.tv_ai_title, 157);
        sViewsWithIds.put(R.id.tv_ai_content, 158);
        sViewsWithIds.put(R.id.tv_ai_renew_now, 159);
        sViewsWithIds.put(R.id.lin_live_menu, 160);
        sViewsWithIds.put(R.id.lin_message, 161);
        sViewsWithIds.put(R.id.barrier_msg, 162);
        sViewsWithIds.put(R.id.iv_message, 163);
        sViewsWithIds.put(R.id.iv_message_activity, 164);
        sViewsWithIds.put(R.id.tv_message, 165);
        sViewsWithIds.put(R.id.lin_cloud_playback, 166);
        sViewsWithIds.put(R.id.barrier, 167);
        sViewsWithIds.put(R.id.iv_cloud_playback, 168);
        sViewsWithIds.put(R.id.iv_cloud_activity, 169);
        sViewsWithIds.put(R.id.tv_cloud_playback, 170);
        sViewsWithIds.put(R.id.lin_card_playback, 171);
        sViewsWithIds.put(R.id.iv_card_playback, 172);
        sViewsWithIds.put(R.id.tv_card_playback, 173);
    }
    /**
     * One bit per bindable variable, from 0x1 for mShowBird up to 0x100000000000 for mShowAi in
     * setter order, plus 0x200000000000 meaning every view is stale. Setters OR their bit in and
     * executeBindings swaps the word to zero; the initial -1 is replaced by invalidateAll before
     * the constructor returns.
     */
    private long mDirtyFlags = -1L;
    /**
     * mDirtyFlags_1 and mDirtyFlags_2 are only ever zeroed here, in invalidateAll and in
     * executeBindings, and read by hasPendingBindings; the branch bits executeBindings puts in
     * these positions live in its local copies and never reach the fields.
     */
    private long mDirtyFlags_1 = -1L;
    private long mDirtyFlags_2 = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundView field is a view taken from the bindings array by the slot in its name
     * (mboundView28 from slot 28, and so on) and kept privately because executeBindings updates
     * it; none of them is looked up by id.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView28;
    @NonNull
    private final android.view.View mboundView29;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView30;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView34;
    @NonNull
    private final android.view.View mboundView35;
    @NonNull
    private final android.view.View mboundView37;
    @NonNull
    private final android.view.View mboundView41;
    @NonNull
    private final android.view.View mboundView45;
    @NonNull
    private final android.view.View mboundView47;
    @NonNull
    private final android.widget.LinearLayout mboundView51;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView73;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView74;
    @NonNull
    private final android.widget.RelativeLayout mboundView9;

    /**
     * Entry point used when the layout is inflated: mapBindings walks the root view and returns an
     * array of 174 views indexed by slot, which the private constructor then distributes.
     */
    public ActivityGunBallCameraPlayerNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 174, sIncludes, sViewsWithIds));
    }
    /**
     * The casts passed to super must follow the parent constructor's parameter order exactly; Java
     * matches them by position, so an argument placed one off would bind the wrong view or fail
     * its cast at runtime. The 0 is the number of observable fields this binding listens to, which
     * fits onFieldChange always returning false.
     */
    private ActivityGunBallCameraPlayerNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.legacy.widget.Space) bindings[167]
            , (androidx.legacy.widget.Space) bindings[162]
            , (android.widget.RelativeLayout) bindings[83]
            , (android.widget.RelativeLayout) bindings[79]
            , (android.widget.LinearLayout) bindings[116]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[138]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[136]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[55]
            , (com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureView) bindings[111]
            , (android.widget.FrameLayout) bindings[133]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[88]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[104]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[89]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[105]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[90]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[106]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[87]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[103]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[80]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[117]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[172]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[114]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[169]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[168]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[163]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[164]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[86]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[102]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[70]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[149]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[67]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[76]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[171]
            , (android.widget.RelativeLayout) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[166]
            , (android.widget.LinearLayout) bindings[72]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[84]
            , (android.widget.RelativeLayout) bindings[100]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[160]
            , (android.widget.LinearLayout) bindings[124]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[161]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[130]
            , (android.widget.LinearLayout) bindings[96]
            , (android.widget.LinearLayout) bindings[107]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[112]
            , (android.widget.LinearLayout) bindings[59]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[147]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[33]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[75]
            , (com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView) bindings[27]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[52]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[132]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[126]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[125]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[131]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[108]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[97]
            , (android.widget.FrameLayout) bindings[119]
            , (android.widget.LinearLayout) bindings[98]
            , (android.widget.LinearLayout) bindings[109]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView) bindings[99]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[82]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[139]
            , (android.widget.RelativeLayout) bindings[143]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[141]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[145]
            , (com.belvirex.lib_common_ui.view.SmallNotifyView) bindings[61]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[85]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[101]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[57]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[158]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[159]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[157]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[155]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[156]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[154]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[137]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[135]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[81]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[118]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[173]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[152]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[170]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[151]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[153]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[165]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[120]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[134]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[110]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[140]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[142]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[113]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[144]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[146]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[148]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[115]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[150]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[68]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (android.widget.TextView) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[77]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.view.View) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[128]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[127]
            , (android.widget.ProgressBar) bindings[129]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[121]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[122]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[94]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[123]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[91]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[92]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[93]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[95]
            );
        // Clears the binding tags that mapBindings used to locate these views; only views found by
        // tag, all in slots below 78, are cleared here, while views reached through sViewsWithIds
        // are left alone.
        this.ball1NameTv.setTag(null);
        this.ball2NameTv.setTag(null);
        this.clBottom.setTag(null);
        this.flWipers.setTag(null);
        this.imgCowelf.setTag(null);
        this.ivCapture.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivFullScreen.setTag(null);
        this.ivMessageNotification.setTag(null);
        this.ivPreset.setTag(null);
        this.ivPtz.setTag(null);
        this.ivRecord.setTag(null);
        this.ivReply.setTag(null);
        this.ivSound.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.ivVoiceReply.setTag(null);
        this.ivWorkingMode.setTag(null);
        this.linAiBg.setTag(null);
        this.linBirdBg.setTag(null);
        this.linCloudBg.setTag(null);
        this.linCruiseSet.setTag(null);
        this.linLiveContent2Configurable.setTag(null);
        this.linPreset.setTag(null);
        this.linSteer.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linVoiceReply.setTag(null);
        this.linVolume.setTag(null);
        this.linWorkingMode.setTag(null);
        this.linkageView.setTag(null);
        this.llBanner.setTag(null);
        this.llLivePause.setTag(null);
        // Slot 0 is the layout's root LinearLayout; like every other mboundView entry it is cast
        // from the array and its tag cleared before use.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView28 = (android.widget.LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.view.View) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView34 = (androidx.appcompat.widget.AppCompatImageView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.view.View) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView37 = (android.view.View) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView41 = (android.view.View) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView45 = (android.view.View) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView47 = (android.view.View) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView51 = (android.widget.LinearLayout) bindings[51];
        this.mboundView51.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView73 = (androidx.appcompat.widget.AppCompatImageView) bindings[73];
        this.mboundView73.setTag(null);
        this.mboundView74 = (androidx.appcompat.widget.AppCompatTextView) bindings[74];
        this.mboundView74.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.multipleMotorsSelected1.setTag(null);
        this.multipleMotorsSelected2.setTag(null);
        this.rlBallPtzControl.setTag(null);
        this.rlBallPtzControlSecond.setTag(null);
        this.smallNotifyView.setTag(null);
        this.smallWindowIcon.setTag(null);
        this.smallWindowIv.setTag(null);
        this.steeringWheelView.setTag(null);
        this.steeringWheelViewLand.setTag(null);
        this.titleInclude.setTag(null);
        this.tv4gsignal.setTag(null);
        this.tv4gsignalLand.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvPreset.setTag(null);
        this.tvQuality.setTag(null);
        this.tvVoiceReply.setTag(null);
        this.tvVolume.setTag(null);
        this.tvWipers.setTag(null);
        this.tvWorkingMode.setTag(null);
        this.txBitRate.setTag(null);
        this.txBitRateLand.setTag(null);
        this.viewLine.setTag(null);
        this.zoomEndTv.setTag(null);
        this.zoomEndTvLand.setTag(null);
        this.zoomGuideLayout.setTag(null);
        this.zoomIconLayoutLand.setTag(null);
        this.zoomLayout.setTag(null);
        this.zoomLayoutLand.setTag(null);
        this.zoomMultipleLayout.setTag(null);
        this.zoomStartTv.setTag(null);
        this.zoomStartTvLand.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Marks everything stale and requests the first rebind, so the initial values of all
        // forty-five variables reach the views even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the catch-all bit 0x200000000000 is set: each update block in
                // executeBindings tests a mask that contains it, so the next pass recomputes every
                // derived state and touches every bound view. The other two words are reset
                // because they carry nothing between passes.
                mDirtyFlags = 0x200000000000L;
                mDirtyFlags_1 = 0x0L;
                mDirtyFlags_2 = 0x0L;
        }
        // Called after the lock is released; it schedules executeBindings rather than running the
        // update inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any of the three words has a bit set; since the setters only touch
        // mDirtyFlags, after construction only that word can make this true.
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
        // Routes a numeric variable id to its typed setter and returns false for an unknown id,
        // leaving every field unchanged. The casts unbox, so a null value throws
        // NullPointerException and a value of the wrong boxed type throws ClassCastException
        // before any field is written.
        boolean variableSet = true;
        // Example: setVariable(133, true) calls setShowBird(true), which sets bit 0x1 and returns
        // true; setVariable(999, true) matches no branch and returns false.
        if (133 == variableId) {
            setShowBird((boolean) variable);
        }
        else if (189 == variableId) {
            setSupportZoom((boolean) variable);
        }
        else if (8 == variableId) {
            setConfigShowFourPics((boolean) variable);
        }
        else if (23 == variableId) {
            setFourSelected((boolean) variable);
        }
        else if (136 == variableId) {
            setShowCloud((boolean) variable);
        }
        else if (201 == variableId) {
            setZoomGuideVisible((boolean) variable);
        }
        else if (86 == variableId) {
            setIsSelfDevice((boolean) variable);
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
        else if (46 == variableId) {
            setIsCowelf((boolean) variable);
        }
        else if (24 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (151 == variableId) {
            setShowPresetPoint((boolean) variable);
        }
        else if (39 == variableId) {
            setIs4gSignal((boolean) variable);
        }
        else if (62 == variableId) {
            setIsLinkage((boolean) variable);
        }
        else if (121 == variableId) {
            setPtzSelected((boolean) variable);
        }
        else if (157 == variableId) {
            setShowSmallNotify((boolean) variable);
        }
        else if (132 == variableId) {
            setShowBanner((boolean) variable);
        }
        else if (109 == variableId) {
            // Variable 109 is one of the three int variables, with 108 and 202; passing a Boolean
            // for any of them fails the cast.
            setMultipleMotorsType((int) variable);
        }
        else if (38 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (81 == variableId) {
            setIsReply((boolean) variable);
        }
        else if (169 == variableId) {
            setSmallWindows((boolean) variable);
        }
        else if (87 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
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
        else if (22 == variableId) {
            setFourCameraFullScreen((boolean) variable);
        }
        else if (89 == variableId) {
            setIsShowBottomVoiceReply((boolean) variable);
        }
        else if (188 == variableId) {
            setSupportVolume((boolean) variable);
        }
        else if (203 == variableId) {
            setZoomResponse((boolean) variable);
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
        else if (130 == variableId) {
            setShowAi((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows one pattern: write the field, OR this variable's bit into mDirtyFlags
     * under the object lock, notify property observers with the same id setVariable uses, then
     * request a rebind. Bit 0x1 here only drives the visibility of linBirdBg.
     */
    @Override
    public void setShowBird(boolean ShowBird) {
        this.mShowBird = ShowBird;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    /**
     * Bit 0x2; mSupportZoom is the first condition of all four zoom layouts (zoomLayout,
     * zoomLayoutLand, zoomIconLayoutLand, zoomMultipleLayout), each also combined with
     * mZoomResponse and the screen mode.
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
     * Bit 0x4; the four-picture icon mboundView34 shows only when this is true and the screen is
     * full, not local and not a low-power device.
     */
    @Override
    public void setConfigShowFourPics(boolean ConfigShowFourPics) {
        this.mConfigShowFourPics = ConfigShowFourPics;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x8; feeds the selected state of mboundView34, the small-window icons, the landscape
     * zoom layouts and the landscape steering and PTZ icon views.
     */
    @Override
    public void setFourSelected(boolean FourSelected) {
        this.mFourSelected = FourSelected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Bit 0x10; only the visibility of linCloudBg depends on it.
     */
    @Override
    public void setShowCloud(boolean ShowCloud) {
        this.mShowCloud = ShowCloud;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }
    /**
     * Bit 0x20; true shows zoomGuideLayout and passes false to viewSetEnable for eight player
     * controls until the guide is hidden again.
     */
    @Override
    public void setZoomGuideVisible(boolean ZoomGuideVisible) {
        this.mZoomGuideVisible = ZoomGuideVisible;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(201);
        super.requestRebind();
    }
    /**
     * Bit 0x40; shows ivDeviceSetting and, when mIsLocal is false, also tvDeviceShare.
     */
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    /**
     * Bit 0x80; linSteer shows this value and steeringWheelView its inverse, but both stay hidden
     * while mPtzShow is false.
     */
    @Override
    public void setSmallPtzShow(boolean SmallPtzShow) {
        this.mSmallPtzShow = SmallPtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }
    /**
     * Bit 0x100; only the selected state of ivSound depends on it.
     */
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Bit 0x200; needed by the landscape zoom layouts and, in full screen, enough on its own to
     * make the landscape steering and PTZ icon eligible.
     */
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x400; shows imgCowelf and mboundView7 together.
     */
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    /**
     * Bit 0x800 appears in most update masks: it flips the title, bottom bar and divider off, the
     * portrait zoom, volume, motor and signal views off, and their landscape counterparts on.
     */
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Bit 0x1000; true hides mboundView9 and is required by both ball PTZ control panels.
     */
    @Override
    public void setShowPresetPoint(boolean ShowPresetPoint) {
        this.mShowPresetPoint = ShowPresetPoint;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    /**
     * Bit 0x2000; tv4gsignalLand shows it in full screen, tv4gsignal outside full screen and only
     * while the media controller is shown.
     */
    @Override
    public void setIs4gSignal(boolean Is4gSignal) {
        this.mIs4gSignal = Is4gSignal;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Bit 0x4000; linkageView shows only when this is true and the screen is not full.
     */
    @Override
    public void setIsLinkage(boolean IsLinkage) {
        this.mIsLinkage = IsLinkage;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    /**
     * Bit 0x8000; selects ivPtz and is the last condition for steeringWheelViewLand.
     */
    @Override
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
    /**
     * Bit 0x10000; only the visibility of smallNotifyView depends on it.
     */
    @Override
    public void setShowSmallNotify(boolean ShowSmallNotify) {
        this.mShowSmallNotify = ShowSmallNotify;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }
    /**
     * Bit 0x20000; only the visibility of llBanner depends on it.
     */
    @Override
    public void setShowBanner(boolean ShowBanner) {
        this.mShowBanner = ShowBanner;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    /**
     * Bit 0x40000; the value 2 shows both ball name labels, makes the landscape steering row
     * eligible in full screen, and hides rlBallPtzControl unless the double type is 1; every other
     * value behaves the same as 1.
     */
    @Override
    public void setMultipleMotorsType(int MultipleMotorsType) {
        this.mMultipleMotorsType = MultipleMotorsType;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    /**
     * Bit 0x80000; the selected state of ivVoiceIntercom1 and linVoiceIntercom.
     */
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * Bit 0x100000; linVoiceReply shows only when this and mIsShowBottomVoiceReply are both true.
     */
    @Override
    public void setIsReply(boolean IsReply) {
        this.mIsReply = IsReply;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    /**
     * Bit 0x200000; selects both small-window icons and keeps linLiveContent2Configurable visible
     * in full screen.
     */
    @Override
    public void setSmallWindows(boolean SmallWindows) {
        this.mSmallWindows = SmallWindows;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }
    /**
     * Bit 0x400000; shows linVoiceIntercom, and in full screen also ivVoiceIntercom1 and
     * mboundView41.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    /**
     * Bit 0x800000; decides whether zoom level 5 or level 10 hides the zoom end labels.
     */
    @Override
    public void setIs5xZomm(boolean Is5xZomm) {
        this.mIs5xZomm = Is5xZomm;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    /**
     * Bit 0x1000000; master switch for linSteer, steeringWheelView, the PTZ icon views and
     * steeringWheelViewLand.
     */
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    /**
     * Bit 0x2000000; required by linVideoController, mboundView30 and tv4gsignal.
     */
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    /**
     * Bit 0x4000000; only the visibility of ivMessageNotification depends on it.
     */
    @Override
    public void setIsMessageNotice(boolean IsMessageNotice) {
        this.mIsMessageNotice = IsMessageNotice;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    /**
     * Bit 0x8000000; shows linVolume and selects tvVolume with the same value.
     */
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }
    /**
     * Bit 0x10000000; the value 1 marks the first motor and 2 the second, driving
     * multipleMotorsSelected1 or 2 outside full screen and the two ball PTZ panels.
     */
    @Override
    public void setMultipleMotorsDoubleType(int MultipleMotorsDoubleType) {
        this.mMultipleMotorsDoubleType = MultipleMotorsDoubleType;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    /**
     * Bit 0x20000000; required by zoomLayout and zoomLayoutLand but not by zoomMultipleLayout or
     * zoomIconLayoutLand.
     */
    @Override
    public void setIsShowZoom(boolean IsShowZoom) {
        this.mIsShowZoom = IsShowZoom;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    /**
     * Bit 0x40000000; selects ivRecord and shows mboundView28 with the same value.
     */
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    /**
     * Bit 0x80000000; only the visibility of mboundView51 depends on it.
     */
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    /**
     * Bit 0x100000000; enables nine reply, wiper and working-mode views directly, enables
     * linPreset and linVoiceIntercom only while mIsShutdown is false, and is required for both
     * bit-rate labels.
     */
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    /**
     * Bit 0x200000000; true hides mboundView34 and mboundView35.
     */
    @Override
    public void setLowPowerDevice(boolean LowPowerDevice) {
        this.mLowPowerDevice = LowPowerDevice;
        synchronized(this) {
            mDirtyFlags |= 0x200000000L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    /**
     * Bit 0x400000000; shows txBitRate outside full screen or txBitRateLand inside it, both only
     * while live video is enabled.
     */
    @Override
    public void setShowBitRate(boolean ShowBitRate) {
        this.mShowBitRate = ShowBitRate;
        synchronized(this) {
            mDirtyFlags |= 0x400000000L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    /**
     * Bit 0x800000000; true hides linVideoController.
     */
    @Override
    public void setIsShowLoading(boolean IsShowLoading) {
        this.mIsShowLoading = IsShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x800000000L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    /**
     * Bit 0x1000000000; true clears the selected state of mboundView34 even when four is selected.
     */
    @Override
    public void setFourCameraFullScreen(boolean FourCameraFullScreen) {
        this.mFourCameraFullScreen = FourCameraFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x1000000000L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x2000000000; gates linVoiceReply together with mIsReply.
     */
    @Override
    public void setIsShowBottomVoiceReply(boolean IsShowBottomVoiceReply) {
        this.mIsShowBottomVoiceReply = IsShowBottomVoiceReply;
        synchronized(this) {
            mDirtyFlags |= 0x2000000000L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    /**
     * Bit 0x4000000000; mboundView45 and tvVolume show this value only outside full screen.
     */
    @Override
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x4000000000L;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }
    /**
     * Bit 0x8000000000; the last condition for all four zoom layouts.
     */
    @Override
    public void setZoomResponse(boolean ZoomResponse) {
        this.mZoomResponse = ZoomResponse;
        synchronized(this) {
            mDirtyFlags |= 0x8000000000L;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }
    /**
     * Bit 0x10000000000; level 1 hides the zoom start labels, and level 5 or 10 can hide the end
     * labels depending on mIs5xZomm.
     */
    @Override
    public void setZoomNum(int ZoomNum) {
        this.mZoomNum = ZoomNum;
        synchronized(this) {
            mDirtyFlags |= 0x10000000000L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }
    /**
     * Bit 0x20000000000; only the visibility of llLivePause depends on it.
     */
    @Override
    public void setIsLivePause(boolean IsLivePause) {
        this.mIsLivePause = IsLivePause;
        synchronized(this) {
            mDirtyFlags |= 0x20000000000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    /**
     * Bit 0x40000000000; true hides tvDeviceShare, the four-picture icon and mboundView35.
     */
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x40000000000L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * Bit 0x80000000000; true disables the preset and cruise views, linPreset and
     * linVoiceIntercom, and hides linVideoController.
     */
    @Override
    public void setIsShutdown(boolean IsShutdown) {
        this.mIsShutdown = IsShutdown;
        synchronized(this) {
            mDirtyFlags |= 0x80000000000L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    /**
     * Bit 0x100000000000; only the visibility of linAiBg depends on it.
     */
    @Override
    public void setShowAi(boolean ShowAi) {
        this.mShowAi = ShowAi;
        synchronized(this) {
            mDirtyFlags |= 0x100000000000L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    /**
     * Returns false for every call because the super call registered no observable fields, so no
     * field change ever schedules a rebind from here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs when a requested rebind fires: it takes the pending bits, derives the combined view
     * states from a snapshot of the variables, and applies only the updates whose inputs changed,
     * so views untouched by the pending bits keep the state they had.
     */
    @Override
    public void executeBindings() {
        // Besides the pending variable bits, these three locals collect branch bits during the
        // pass: each records which side of a conditional was taken, so a later step reads the
        // operand that side needs only when the bit is present.
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        long dirtyFlags_2 = 0;
        // Each word is read and zeroed in one locked step, so a setter that runs during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
            dirtyFlags_2 = mDirtyFlags_2;
            mDirtyFlags_2 = 0;
        }
        // Snapshot of every variable; several names below (mSupportZoom, mZoomResponse, mIsReply,
        // mShowBitRate and others) are later reassigned, which changes only these locals and never
        // the fields the setters wrote.
        boolean mShowBird = this.mShowBird;
        boolean mSupportZoom = this.mSupportZoom;
        boolean mConfigShowFourPics = this.mConfigShowFourPics;
        boolean mFourSelected = this.mFourSelected;
        boolean mShowCloud = this.mShowCloud;
        boolean mZoomGuideVisible = this.mZoomGuideVisible;
        boolean mIsSelfDevice = this.mIsSelfDevice;
        boolean mSmallPtzShow = this.mSmallPtzShow;
        boolean mIsOpenSound = this.mIsOpenSound;
        boolean mBallFullScreen = this.mBallFullScreen;
        boolean mIsCowelf = this.mIsCowelf;
        boolean mFullScreen = this.mFullScreen;
        boolean mShowPresetPoint = this.mShowPresetPoint;
        boolean mIs4gSignal = this.mIs4gSignal;
        boolean mIsLinkage = this.mIsLinkage;
        boolean mPtzSelected = this.mPtzSelected;
        boolean mShowSmallNotify = this.mShowSmallNotify;
        boolean mShowBanner = this.mShowBanner;
        int mMultipleMotorsType = this.mMultipleMotorsType;
        boolean mIntercom = this.mIntercom;
        boolean mIsReply = this.mIsReply;
        boolean mSmallWindows = this.mSmallWindows;
        boolean mIsShareHasVoicePermissions = this.mIsShareHasVoicePermissions;
        boolean mIs5xZomm = this.mIs5xZomm;
        boolean mPtzShow = this.mPtzShow;
        boolean mShowMediaController = this.mShowMediaController;
        boolean mIsMessageNotice = this.mIsMessageNotice;
        boolean mVolumeSelected = this.mVolumeSelected;
        int mMultipleMotorsDoubleType = this.mMultipleMotorsDoubleType;
        boolean mIsShowZoom = this.mIsShowZoom;
        boolean mRecording = this.mRecording;
        boolean mIsSleep = this.mIsSleep;
        boolean mLiveEnable = this.mLiveEnable;
        boolean mLowPowerDevice = this.mLowPowerDevice;
        boolean mShowBitRate = this.mShowBitRate;
        boolean mIsShowLoading = this.mIsShowLoading;
        boolean mFourCameraFullScreen = this.mFourCameraFullScreen;
        boolean mIsShowBottomVoiceReply = this.mIsShowBottomVoiceReply;
        boolean mSupportVolume = this.mSupportVolume;
        boolean mZoomResponse = this.mZoomResponse;
        int mZoomNum = this.mZoomNum;
        boolean mIsLivePause = this.mIsLivePause;
        boolean mIsLocal = this.mIsLocal;
        boolean mIsShutdown = this.mIsShutdown;
        boolean mShowAi = this.mShowAi;

        // Propagate dependent dirty bits and derive the view states
        long zoomLandMask = dirtyFlags & 0x208020000a0aL;
        // The mask covers support zoom, four selected, ball full screen, full screen, show zoom
        // and zoom response plus the catch-all. A true mSupportZoom adds 2048 (0x800) to
        // dirtyFlags_1, which the second full-screen block tests so notFullScreen is computed even
        // when mFullScreen itself did not change.
        if (zoomLandMask != 0L) {
            if (zoomLandMask != 0L) {
                dirtyFlags_1 |= mSupportZoom ? 2048L : 1024L;
            }
            // Same for the portrait zoom path: 137438953472 is 0x2000000000, which also sends the
            // pass through the second full-screen block to get notFullScreen for zoomPortrait.
            if ((dirtyFlags & 0x208000000802L) != 0L) {
                dirtyFlags_1 |= mSupportZoom ? 137438953472L : 68719476736L;
            }
        }
        // A true mFourSelected puts 0x2000000000000 in dirtyFlags_1, which later allows
        // fourIconSelected to be derived; false marks 0x1000000000000 instead.
        long fourSelectedMask = dirtyFlags & 0x201000000008L;
        if (fourSelectedMask != 0L && fourSelectedMask != 0L) {
            if (mFourSelected) {
                dirtyFlags_1 |= 0x2000000000000L;
            } else {
                dirtyFlags_1 |= 0x1000000000000L;
            }
        }
        boolean ptzLandVisible = false;
        boolean guideHidden;
        // guideHidden is the inverse of mZoomGuideVisible and is what viewSetEnable receives, so
        // the guarded controls get false while the guide shows.
        if ((dirtyFlags & 0x200000000020L) != 0L) {
            guideHidden = !mZoomGuideVisible;
        } else {
            guideHidden = false;
        }
        // A true mIsSelfDevice sets 8192 (0x2000) in dirtyFlags_1, which lets notLocal be read for
        // tvDeviceShare; with false the share label is hidden without reading mIsLocal.
        long selfDeviceMask = dirtyFlags & 0x240000000040L;
        if (selfDeviceMask != 0L && selfDeviceMask != 0L) {
            dirtyFlags_1 |= mIsSelfDevice ? 8192L : 4096L;
        }
        boolean notFullScreen;
        // First full-screen block: runs when full screen or any variable combined with it is
        // dirty, and records for each such combination which branch of mFullScreen applies.
        if ((dirtyFlags & 0x24471164aa0cL) != 0L) {
            // Full screen sets 0x20000000000000 in dirtyFlags, which later allows notSmallWindows
            // to be read for linLiveContent2Configurable.
            if ((dirtyFlags & 0x200000200800L) != 0L) {
                if (mFullScreen) {
                    dirtyFlags |= 0x20000000000000L;
                } else {
                    dirtyFlags |= 0x10000000000000L;
                }
            }
            if ((dirtyFlags & 0x200000400800L) != 0L) {
                if (mFullScreen) {
                    dirtyFlags |= 0x2000000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000000L;
                }
            }
            long bitRateMask = dirtyFlags & 0x200500000800L;
            if (bitRateMask != 0L) {
                if (mFullScreen) {
                    dirtyFlags_1 |= 8L;
                } else {
                    dirtyFlags_1 |= 4L;
                }
            }
            // Full screen sets 0x200000 in dirtyFlags_1; that bit gates ballOrFourSelected and
            // steerLandShown, so outside full screen the landscape steering row is settled without
            // reading mBallFullScreen.
            if ((dirtyFlags & 0x200001048a08L) != 0L) {
                if (mFullScreen) {
                    dirtyFlags_1 |= 0x200000L;
                } else {
                    dirtyFlags_1 |= 0x100000L;
                }
            }
            // 33554432 is 0x2000000, tested later before notFourSelected is read for the
            // small-window icons.
            if ((dirtyFlags & 0x200000000808L) != 0L) {
                dirtyFlags_1 |= mFullScreen ? 33554432L : 16777216L;
            }
            if ((dirtyFlags & 0x200000002800L) != 0L) {
                if (mFullScreen) {
                    dirtyFlags_2 |= 8L;
                } else {
                    dirtyFlags_2 |= 4L;
                }
            }
            // Full screen sets 0x20 in dirtyFlags_2, which later lets notLocal be taken from
            // mIsLocal for the four-picture and low-power views.
            if ((dirtyFlags & 0x240200000804L) != 0L) {
                if (mFullScreen) {
                    dirtyFlags_2 |= 0x20L;
                } else {
                    dirtyFlags_2 |= 0x10L;
                }
            }
            // notFullScreen is derived here only when a variable that needs it is dirty; otherwise
            // it stays false and the second or third block may derive it from branch bits.
            if ((dirtyFlags & 0x204510000800L) != 0L) {
                notFullScreen = !mFullScreen;
                if (bitRateMask != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 32768L : 16384L;
                }
                if ((dirtyFlags & 0x200010000800L) != 0L) {
                    if (notFullScreen) {
                        // Outside full screen both motor branches, 0x8000000000 and 0x800000000000
                        // in dirtyFlags_1, are marked, so motor1Selected and motor2Selected are
                        // refreshed later for the motor indicators.
                        dirtyFlags_1 = dirtyFlags_1 | 0x8000000000L | 0x800000000000L;
                    } else {
                        dirtyFlags_1 = dirtyFlags_1 | 0x4000000000L | 0x400000000000L;
                    }
                }
                if ((dirtyFlags & 0x204000000800L) != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 36028797018963968L : 18014398509481984L;
                }
            } else {
                notFullScreen = false;
            }
        } else {
            notFullScreen = false;
        }
        // The preset mask covers mShowPresetPoint and both motor variables. A shown preset point
        // sets 524288 (0x80000) and 34359738368 (0x800000000) in dirtyFlags_1, which allow
        // motor1Selected and motor2Selected to be derived for the two ball PTZ panels.
        long presetMask = dirtyFlags & 0x200010041000L;
        boolean presetHidden;
        if (presetMask != 0L) {
            if (presetMask != 0L) {
                dirtyFlags_1 |= mShowPresetPoint ? 524288L : 262144L;
            }
            if ((dirtyFlags & 0x200010001000L) != 0L) {
                dirtyFlags_1 |= mShowPresetPoint ? 34359738368L : 17179869184L;
            }
            // presetHidden feeds mboundView9, so that view is visible exactly when the preset
            // point is not shown.
            if ((dirtyFlags & 0x200000001000L) != 0L) {
                presetHidden = !mShowPresetPoint;
            } else {
                presetHidden = false;
            }
        } else {
            presetHidden = false;
        }
        // A true mIsLinkage sets 0x20 in dirtyFlags_1; the second full-screen block tests that
        // bit, so a linkage change alone still yields a fresh notFullScreen for linkageView.
        long linkageMask = dirtyFlags & 0x200000004800L;
        if (linkageMask != 0L && linkageMask != 0L) {
            if (mIsLinkage) {
                dirtyFlags_1 |= 0x20L;
            } else {
                dirtyFlags_1 |= 0x10L;
            }
        }
        // doubleMotors is true only for motor type 2 while that variable is dirty; for example
        // type 2 shows both ball name labels and type 1 hides them.
        boolean doubleMotors = (dirtyFlags & 0x200000040000L) != 0L && mMultipleMotorsType == 2;
        // The mask covers mZoomNum and mIs5xZomm. A 5x device marks 0x800000000000000 so
        // zoomEndVisible is tested against level 5; any other device marks 0x20000000000 so
        // zoomNotMax10 is tested against level 10.
        long zoomEndMask = dirtyFlags & 0x210000800000L;
        boolean not5xZoom;
        if (zoomEndMask != 0L) {
            dirtyFlags_1 |= mIs5xZomm ? 576460752303423488L : 288230376151711744L;
            not5xZoom = !mIs5xZomm;
            if (zoomEndMask != 0L) {
                dirtyFlags_1 |= not5xZoom ? 2199023255552L : 1099511627776L;
            }
        } else {
            not5xZoom = false;
        }
        // A shown PTZ adds 0x8000000 and 35184372088832 (0x200000000000) to dirtyFlags_1; these
        // bits gate the read of mSmallPtzShow for steeringWheelVisible.
        long ptzShowMask = dirtyFlags & 0x200001000080L;
        if (ptzShowMask != 0L && ptzShowMask != 0L) {
            long ptzFlags;
            long ptzExtraFlags;
            if (mPtzShow) {
                ptzFlags = dirtyFlags_1 | 0x8000000L;
                ptzExtraFlags = 35184372088832L;
            } else {
                ptzFlags = dirtyFlags_1 | 0x4000000L;
                ptzExtraFlags = 17592186044416L;
            }
            dirtyFlags_1 = ptzFlags | ptzExtraFlags;
        }
        // Media controller branches: 8589934592 (0x200000000) allows notLoading to be read, and
        // the bits set for a shown controller under the full-screen masks, 0x8000000000000 and the
        // sign bit, route the pass through the second full-screen block.
        if ((dirtyFlags & 0x280802002800L) != 0L) {
            if ((dirtyFlags & 0x280802000000L) != 0L) {
                dirtyFlags_1 |= mShowMediaController ? 8589934592L : 4294967296L;
            }
            if ((dirtyFlags & 0x200002002800L) != 0L) {
                dirtyFlags_1 |= mShowMediaController ? 2251799813685248L : 1125899906842624L;
            }
            if ((dirtyFlags & 0x200002000800L) != 0L) {
                dirtyFlags_1 |= mShowMediaController ? Long.MIN_VALUE : 4611686018427387904L;
            }
        }
        long showZoomMask = dirtyFlags & 0x208020000802L;
        if (showZoomMask != 0L && showZoomMask != 0L) {
            dirtyFlags_1 |= mIsShowZoom ? 536870912L : 268435456L;
        }
        // A true mLiveEnable sets 8796093022208 (0x80000000000) in dirtyFlags_1, which makes
        // presetEnabled read mIsShutdown directly.
        long liveEnableMask = dirtyFlags & 0x280100000000L;
        if (liveEnableMask != 0L && liveEnableMask != 0L) {
            dirtyFlags_1 |= mLiveEnable ? 8796093022208L : 4398046511104L;
        }
        long voiceReplyMask = dirtyFlags & 0x202000100000L;
        if (voiceReplyMask != 0L && voiceReplyMask != 0L) {
            dirtyFlags_1 |= mIsShowBottomVoiceReply ? 144115188075855872L : 72057594037927936L;
        }
        boolean zoomStartVisible;
        // zoomStartVisible holds for every level except 1: level 1 hides both start labels, level
        // 3 shows them.
        if ((dirtyFlags & 0x210000000000L) != 0L && mZoomNum != 1) {
            zoomStartVisible = true;
        } else {
            zoomStartVisible = false;
        }
        boolean notShutdown;
        // notShutdown is the inverse of mIsShutdown while the shutdown bit or the catch-all is
        // pending, and false otherwise.
        if ((dirtyFlags & 0x280000000000L) != 0L) {
            notShutdown = !mIsShutdown;
        } else {
            notShutdown = false;
        }
        // Second full-screen block: repeats the first block's branch marking when a branch bit
        // from above (linkage on, support zoom on, controller shown) needs mFullScreen although no
        // first-block variable is dirty. Example: only setSupportZoom(true) ran, so 0x2 misses the
        // first mask, but 0x2000000000 lands in dirtyFlags_1 and notFullScreen is computed here.
        if ((dirtyFlags_1 & 0x8008002000000820L) != 0L) {
            if ((dirtyFlags & 0x200000200800L) != 0L) {
                if (mFullScreen) {
                    dirtyFlags |= 0x20000000000000L;
                } else {
                    dirtyFlags |= 0x10000000000000L;
                }
            }
            if ((dirtyFlags & 0x200000400800L) != 0L) {
                if (mFullScreen) {
                    dirtyFlags |= 0x2000000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000000L;
                }
            }
            long bitRateMask = dirtyFlags & 0x200500000800L;
            if (bitRateMask != 0L) {
                if (mFullScreen) {
                    dirtyFlags_1 |= 8L;
                } else {
                    dirtyFlags_1 |= 4L;
                }
            }
            if ((dirtyFlags & 0x200001048a08L) != 0L) {
                if (mFullScreen) {
                    dirtyFlags_1 |= 0x200000L;
                } else {
                    dirtyFlags_1 |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x200000000808L) != 0L) {
                dirtyFlags_1 |= mFullScreen ? 33554432L : 16777216L;
            }
            if ((dirtyFlags & 0x200000002800L) != 0L) {
                if (mFullScreen) {
                    dirtyFlags_2 |= 8L;
                } else {
                    dirtyFlags_2 |= 4L;
                }
            }
            if ((dirtyFlags & 0x240200000804L) != 0L) {
                if (mFullScreen) {
                    dirtyFlags_2 |= 0x20L;
                } else {
                    dirtyFlags_2 |= 0x10L;
                }
            }
            if ((dirtyFlags_1 & 0x8002000000020L) != 0L) {
                notFullScreen = !mFullScreen;
                if (bitRateMask != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 32768L : 16384L;
                }
                if ((dirtyFlags & 0x200010000800L) != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_1 = dirtyFlags_1 | 0x8000000000L | 0x800000000000L;
                    } else {
                        dirtyFlags_1 = dirtyFlags_1 | 0x4000000000L | 0x400000000000L;
                    }
                }
                if ((dirtyFlags & 0x204000000800L) != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 36028797018963968L : 18014398509481984L;
                }
            }
        }
        boolean motor1Selected;
        boolean motor2Selected;
        // motor2Selected needs the preset branch bit and double type 2; motor1Selected needs the
        // 0x80000 bit and double type 1. When motor1Selected is false, 0x10000000000000 in
        // dirtyFlags_1 lets ballPtzVisible fall back on the motor type.
        if ((dirtyFlags_1 & 0x800080000L) != 0L) {
            if ((dirtyFlags_1 & 0x800000000L) != 0L && mMultipleMotorsDoubleType == 2) {
                motor2Selected = true;
            } else {
                motor2Selected = false;
            }
            long motorMask = dirtyFlags_1 & 0x80000L;
            if (motorMask != 0L) {
                if (mMultipleMotorsDoubleType == 1) {
                    motor1Selected = true;
                } else {
                    motor1Selected = false;
                }
                if (motorMask != 0L) {
                    if (motor1Selected) {
                        dirtyFlags_1 |= 0x20000000000000L;
                    } else {
                        dirtyFlags_1 |= 0x10000000000000L;
                    }
                }
            } else {
                motor1Selected = false;
            }
        } else {
            motor2Selected = false;
            motor1Selected = false;
        }
        boolean notLoading;
        // notLoading is read only when the controller-shown bit is set; with the controller hidden
        // it is cleared just below anyway.
        if ((dirtyFlags_1 & 0x200000000L) != 0L) {
            notLoading = !mIsShowLoading;
        } else {
            notLoading = false;
        }
        boolean zoomNotMax10;
        boolean zoomEndVisible;
        // Two candidate tests for the zoom end labels: a non-5x device fails at level 10, a 5x
        // device at level 5.
        if ((dirtyFlags_1 & 0x800020000000000L) != 0L) {
            if ((dirtyFlags_1 & 0x20000000000L) != 0L && mZoomNum != 10) {
                zoomNotMax10 = true;
            } else {
                zoomNotMax10 = false;
            }
            if ((dirtyFlags_1 & 0x800000000000000L) != 0L) {
                zoomEndVisible = mZoomNum != 5;
            } else {
                zoomEndVisible = false;
            }
        } else {
            zoomNotMax10 = false;
            zoomEndVisible = false;
        }
        boolean notLocal;
        // notLocal is read here only when mIsSelfDevice is true, through the 0x2000 branch bit.
        if ((dirtyFlags_1 & 0x2000L) != 0L) {
            notLocal = !mIsLocal;
        } else {
            notLocal = false;
        }
        // linkageView shows when linkage is on and the screen is not full; linkage on in full
        // screen hides it.
        boolean linkageVisible = (dirtyFlags & 0x200000004800L) != 0L && mIsLinkage ? notFullScreen : false;
        long zoomLandFullMask = dirtyFlags & 0x208020000a0aL;
        boolean zoomFullScreen;
        // zoomFullScreen is mSupportZoom && mFullScreen, the first factor of every landscape zoom
        // state; its branch is recorded in dirtyFlags_1.
        if (zoomLandFullMask != 0L) {
            if (mSupportZoom) {
                zoomFullScreen = mFullScreen;
            } else {
                zoomFullScreen = false;
            }
            if (zoomLandFullMask != 0L) {
                dirtyFlags_1 |= zoomFullScreen ? 131072L : 65536L;
            }
        } else {
            zoomFullScreen = false;
        }
        // tvDeviceShare shows when mIsSelfDevice is true and mIsLocal false; self device with
        // mIsLocal true hides it.
        boolean shareVisible = (dirtyFlags & 0x240000000040L) != 0L && mIsSelfDevice ? notLocal : false;
        long controllerMask = dirtyFlags & 0x280802000000L;
        // After this step notLoading equals mShowMediaController && !mIsShowLoading; 128 (0x80) in
        // dirtyFlags_1 marks the true case so notShutdown is refreshed below.
        if (controllerMask != 0L) {
            if (!mShowMediaController) {
                notLoading = false;
            }
            if (controllerMask != 0L) {
                dirtyFlags_1 |= notLoading ? 128L : 64L;
            }
        } else {
            notLoading = false;
        }
        // Second ball PTZ panel: preset point shown and double type 2. It is taken here, before
        // motor2Selected is cleared for full screen further down, so this panel does not depend on
        // the screen mode.
        boolean ballPtzSecondVisible = (dirtyFlags & 0x200010001000L) != 0L && mShowPresetPoint ? motor2Selected : false;
        long zoomMultipleMask = dirtyFlags & 0x208000000802L;
        boolean zoomPortrait;
        // zoomPortrait is mSupportZoom && notFullScreen, using the field value before the local
        // mSupportZoom is narrowed further down.
        if (zoomMultipleMask != 0L) {
            if (mSupportZoom) {
                zoomPortrait = notFullScreen;
            } else {
                zoomPortrait = false;
            }
            if (zoomMultipleMask != 0L) {
                dirtyFlags_1 |= zoomPortrait ? 512L : 256L;
            }
        } else {
            zoomPortrait = false;
        }
        long zoomEndFlagsMask = dirtyFlags & 0x210000800000L;
        // zoomNotMax10 becomes !mIs5xZomm && mZoomNum != 10; a false result sets bit 1 in
        // dirtyFlags_2, which keeps the 5x test alive for zoomEndVisible.
        if (zoomEndFlagsMask != 0L) {
            if (!not5xZoom) {
                zoomNotMax10 = false;
            }
            if (zoomEndFlagsMask != 0L) {
                dirtyFlags_2 |= zoomNotMax10 ? 2L : 1L;
            }
        } else {
            zoomNotMax10 = false;
        }
        long signalMask = dirtyFlags & 0x200002002800L;
        boolean controllerPortrait;
        // controllerPortrait is mShowMediaController && notFullScreen, the base of the portrait
        // signal label.
        if (signalMask != 0L) {
            if (mShowMediaController) {
                controllerPortrait = notFullScreen;
            } else {
                controllerPortrait = false;
            }
            if (signalMask != 0L) {
                dirtyFlags |= controllerPortrait ? 2251799813685248L : 1125899906842624L;
            }
        } else {
            controllerPortrait = false;
        }
        // From here the local mIsReply means reply allowed and bottom voice reply shown, which is
        // what linVoiceReply displays.
        if ((dirtyFlags & 0x202000100000L) == 0L || !mIsShowBottomVoiceReply) {
            mIsReply = false;
        }
        // mboundView30 shows in full screen while the media controller is shown.
        boolean controllerLandVisible = (dirtyFlags & 0x200002000800L) != 0L && mShowMediaController ? mFullScreen : false;
        // Keeps the 5x result in zoomEndVisible only for a 5x device whose non-5x test failed.
        if ((dirtyFlags_2 & 1L) == 0L || !mIs5xZomm) {
            zoomEndVisible = false;
        }
        if ((dirtyFlags_1 & 0x80L) != 0L) {
            notShutdown = !mIsShutdown;
        }
        // signalVisible is taken before mIs4gSignal is narrowed to the full-screen case below; it
        // shows tv4gsignal only outside full screen with the controller shown.
        boolean signalVisible = (dirtyFlags & 0x200002002800L) != 0L && controllerPortrait ? mIs4gSignal : false;
        // linVideoController needs controller shown, not loading and not shut down: controller
        // true, loading false, shutdown false shows it, and shutdown true alone hides it.
        boolean videoControllerVisible = (dirtyFlags & 0x280802000000L) != 0L && notLoading ? notShutdown : false;
        // zoomMultipleLayout uses the unnarrowed mZoomResponse, so unlike zoomLayout it does not
        // require mIsShowZoom.
        boolean zoomMultipleVisible = (dirtyFlags & 0x208000000802L) != 0L && zoomPortrait ? mZoomResponse : false;
        long zoomResponseMask = dirtyFlags & 0x208020000a0aL;
        boolean zoomLandResponse;
        // zoomLandResponse is mSupportZoom && mFullScreen && mZoomResponse; its true branch
        // (0x800000000000000 in dirtyFlags) lets notFourSelected be read.
        if (zoomResponseMask != 0L) {
            if (zoomFullScreen) {
                zoomLandResponse = mZoomResponse;
            } else {
                zoomLandResponse = false;
            }
            if (zoomResponseMask != 0L) {
                dirtyFlags |= zoomLandResponse ? 576460752303423488L : 288230376151711744L;
            }
        } else {
            zoomLandResponse = false;
        }
        // Final rule for both zoom end labels: (!mIs5xZomm && mZoomNum != 10) || (mIs5xZomm &&
        // mZoomNum != 5). Example: a 5x device at level 5 hides them, at level 3 shows them; any
        // other device at level 10 hides them, at level 5 shows them.
        if ((dirtyFlags & 0x210000800000L) != 0L) {
            if (zoomNotMax10) {
                zoomEndVisible = true;
            }
        } else {
            zoomEndVisible = false;
        }
        boolean notFourSelected;
        // notFourSelected is read here only when the landscape zoom response holds.
        if ((dirtyFlags & 0x800000000000000L) != 0L) {
            if ((dirtyFlags & 0x201000000008L) != 0L) {
                if (mFourSelected) {
                    dirtyFlags_1 |= 0x2000000000000L;
                } else {
                    dirtyFlags_1 |= 0x1000000000000L;
                }
            }
            notFourSelected = !mFourSelected;
        } else {
            notFourSelected = false;
        }
        long zoomLandShownMask = dirtyFlags & 0x208020000a0aL;
        boolean zoomLandShown;
        // zoomLandShown adds !mFourSelected to zoomLandResponse; the landscape zoom icon and
        // layout both build on it.
        if (zoomLandShownMask != 0L) {
            if (zoomLandResponse) {
                zoomLandShown = notFourSelected;
            } else {
                zoomLandShown = false;
            }
            if ((dirtyFlags & 0x208000000a0aL) != 0L) {
                if (zoomLandShown) {
                    dirtyFlags_1 |= 0x2000000000000000L;
                } else {
                    dirtyFlags_1 |= 0x1000000000000000L;
                }
            }
            if (zoomLandShownMask != 0L) {
                dirtyFlags_2 |= zoomLandShown ? 512L : 256L;
            }
        } else {
            zoomLandShown = false;
        }
        if ((dirtyFlags_1 & 0x2000000000000000L) != 0L && (dirtyFlags_1 & 0x200000L) != 0L) {
            dirtyFlags |= mBallFullScreen ? Long.MIN_VALUE : 4611686018427387904L;
        }
        if ((dirtyFlags_2 & 0x200L) != 0L && (dirtyFlags & 0x208020000802L) != 0L) {
            dirtyFlags_1 |= mIsShowZoom ? 536870912L : 268435456L;
        }
        // zoomIconLayoutLand shows when the landscape zoom is shown and mBallFullScreen is true;
        // mIsShowZoom is not needed here.
        boolean zoomIconLandVisible = (dirtyFlags & 0x208000000a0aL) != 0L && zoomLandShown ? mBallFullScreen : false;
        long zoomLandShowZoomMask = dirtyFlags & 0x208020000a0aL;
        boolean zoomLandShowZoom;
        // zoomLandShowZoom adds mIsShowZoom to zoomLandShown.
        if (zoomLandShowZoomMask != 0L) {
            if (zoomLandShown) {
                zoomLandShowZoom = mIsShowZoom;
            } else {
                zoomLandShowZoom = false;
            }
            if (zoomLandShowZoomMask != 0L) {
                dirtyFlags_1 |= zoomLandShowZoom ? 8388608L : 4194304L;
            }
        } else {
            zoomLandShowZoom = false;
        }
        if ((dirtyFlags_1 & 0x800000L) != 0L && (dirtyFlags_1 & 0x200000L) != 0L) {
            dirtyFlags |= mBallFullScreen ? Long.MIN_VALUE : 4611686018427387904L;
        }
        long zoomShowMask = dirtyFlags & 0x208020000802L;
        // Narrows the local mSupportZoom to mSupportZoom && mIsShowZoom; a true result sets 0x800
        // in dirtyFlags_2, which triggers the third full-screen block so notFullScreen is current
        // for zoomPortraitShowZoom.
        if (zoomShowMask != 0L) {
            if (!mIsShowZoom) {
                mSupportZoom = false;
            }
            if (zoomShowMask != 0L) {
                dirtyFlags_2 |= mSupportZoom ? 2048L : 1024L;
            }
        } else {
            mSupportZoom = false;
        }
        // zoomLayoutLand needs support zoom, full screen, zoom response, four not selected, show
        // zoom and ball full screen all true.
        boolean zoomLandVisible = (dirtyFlags & 0x208020000a0aL) != 0L && zoomLandShowZoom ? mBallFullScreen : false;
        // Third full-screen block, entered when the narrowed support-zoom value is true; unlike
        // the first two it always recomputes notFullScreen.
        if ((dirtyFlags_2 & 0x800L) != 0L) {
            if ((dirtyFlags & 0x200000200800L) != 0L) {
                if (mFullScreen) {
                    dirtyFlags |= 0x20000000000000L;
                } else {
                    dirtyFlags |= 0x10000000000000L;
                }
            }
            if ((dirtyFlags & 0x200000400800L) != 0L) {
                dirtyFlags |= mFullScreen ? 0x2000000000000000L : 0x1000000000000000L;
            }
            long bitRateMask = dirtyFlags & 0x200500000800L;
            if (bitRateMask != 0L) {
                if (mFullScreen) {
                    dirtyFlags_1 |= 8L;
                } else {
                    dirtyFlags_1 |= 4L;
                }
            }
            if ((dirtyFlags & 0x200001048a08L) != 0L) {
                if (mFullScreen) {
                    dirtyFlags_1 |= 0x200000L;
                } else {
                    dirtyFlags_1 |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x200000000808L) != 0L) {
                dirtyFlags_1 |= mFullScreen ? 33554432L : 16777216L;
            }
            if ((dirtyFlags & 0x200000002800L) != 0L) {
                if (mFullScreen) {
                    dirtyFlags_2 |= 8L;
                } else {
                    dirtyFlags_2 |= 4L;
                }
            }
            if ((dirtyFlags & 0x240200000804L) != 0L) {
                if (mFullScreen) {
                    dirtyFlags_2 |= 0x20L;
                } else {
                    dirtyFlags_2 |= 0x10L;
                }
            }
            notFullScreen = !mFullScreen;
            if (bitRateMask != 0L) {
                dirtyFlags_1 |= notFullScreen ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0x200010000800L) != 0L) {
                if (notFullScreen) {
                    dirtyFlags_1 = dirtyFlags_1 | 0x8000000000L | 0x800000000000L;
                } else {
                    dirtyFlags_1 = dirtyFlags_1 | 0x4000000000L | 0x400000000000L;
                }
            }
            if ((dirtyFlags & 0x204000000800L) != 0L) {
                dirtyFlags_1 |= notFullScreen ? 36028797018963968L : 18014398509481984L;
            }
        }
        long zoomPortraitMask = dirtyFlags & 0x208020000802L;
        boolean zoomPortraitShowZoom;
        // zoomPortraitShowZoom is support zoom && show zoom && not full screen.
        if (zoomPortraitMask != 0L) {
            if (mSupportZoom) {
                zoomPortraitShowZoom = notFullScreen;
            } else {
                zoomPortraitShowZoom = false;
            }
            if (zoomPortraitMask != 0L) {
                dirtyFlags_1 |= zoomPortraitShowZoom ? 2L : 1L;
            }
        } else {
            zoomPortraitShowZoom = false;
        }
        // In full screen (0x2000000 in dirtyFlags_1) notFourSelected is read for the small-window
        // icons even when the landscape zoom path did not read it.
        if ((dirtyFlags_1 & 0x2000000L) != 0L) {
            if ((dirtyFlags & 0x201000000008L) != 0L) {
                if (mFourSelected) {
                    dirtyFlags_1 |= 0x2000000000000L;
                } else {
                    dirtyFlags_1 |= 0x1000000000000L;
                }
            }
            notFourSelected = !mFourSelected;
        }
        long ballFullScreenMask = dirtyFlags_1 & 0x200000L;
        if (ballFullScreenMask != 0L && ballFullScreenMask != 0L) {
            dirtyFlags |= mBallFullScreen ? Long.MIN_VALUE : 4611686018427387904L;
        }
        // notSmallWindows is read only in full screen, the only case in which content2Visible
        // depends on it.
        boolean notSmallWindows = (dirtyFlags & 0x20000000000000L) != 0L ? !mSmallWindows : false;
        // Refreshes both motor flags after the second or third block may have marked the
        // not-full-screen branch.
        if ((dirtyFlags_1 & 0x808000000000L) != 0L) {
            if ((dirtyFlags_1 & 0x800000000000L) != 0L) {
                if (mMultipleMotorsDoubleType == 2) {
                    motor2Selected = true;
                } else {
                    motor2Selected = false;
                }
            }
            if ((dirtyFlags_1 & 0x8000000000L) != 0L) {
                if (mMultipleMotorsDoubleType == 1) {
                    motor1Selected = true;
                } else {
                    motor1Selected = false;
                }
                if ((dirtyFlags_1 & 0x80000L) != 0L) {
                    if (motor1Selected) {
                        dirtyFlags_1 |= 0x20000000000000L;
                    } else {
                        dirtyFlags_1 |= 0x10000000000000L;
                    }
                }
            }
        }
        // In full screen notLocal is taken from mIsLocal again, replacing the self-device-only
        // value already used for tvDeviceShare.
        if ((dirtyFlags_2 & 0x20L) != 0L) {
            notLocal = !mIsLocal;
        }
        // linLiveContent2Configurable hides only in full screen without small windows: full screen
        // with mSmallWindows true keeps it, with false hides it, and outside full screen it always
        // shows.
        boolean content2Visible = (dirtyFlags & 0x200000200800L) != 0L ? !(mFullScreen && notSmallWindows) : false;
        boolean intercomLandVisible;
        // ivVoiceIntercom1 and mboundView41 show only in full screen with voice permission.
        if ((dirtyFlags & 0x200000400800L) != 0L && mFullScreen) {
            intercomLandVisible = mIsShareHasVoicePermissions;
        } else {
            intercomLandVisible = false;
        }
        // The local mZoomResponse now carries the whole portrait zoom condition, which is what
        // zoomLayout shows.
        if ((dirtyFlags & 0x208020000802L) == 0L || !zoomPortraitShowZoom) {
            mZoomResponse = false;
        }
        long bitRateFlagsMask = dirtyFlags & 0x200500000800L;
        boolean bitRateFullScreen;
        // Splits mShowBitRate by screen mode: bitRateFullScreen keeps the full-screen case and the
        // local mShowBitRate keeps only the portrait case.
        if (bitRateFlagsMask != 0L) {
            if (mFullScreen) {
                bitRateFullScreen = mShowBitRate;
            } else {
                bitRateFullScreen = false;
            }
            if (!notFullScreen) {
                mShowBitRate = false;
            }
            if (bitRateFlagsMask != 0L) {
                dirtyFlags |= bitRateFullScreen ? 36028797018963968L : 18014398509481984L;
            }
            if ((dirtyFlags & 0x200500000800L) != 0L) {
                dirtyFlags_1 |= mShowBitRate ? 2147483648L : 1073741824L;
            }
        } else {
            mShowBitRate = false;
            bitRateFullScreen = false;
        }
        // notFourSelected ends as mFullScreen && !mFourSelected for mboundView47 and both
        // small-window icons.
        if ((dirtyFlags & 0x200000000808L) == 0L || !mFullScreen) {
            notFourSelected = false;
        }
        boolean motor1Visible;
        // Motor indicators apply only outside full screen: motor1Visible for double type 1, and
        // motor2Selected, cleared here in full screen, for type 2.
        if ((dirtyFlags & 0x200010000800L) != 0L) {
            motor1Visible = notFullScreen ? motor1Selected : false;
            if (!notFullScreen) {
                motor2Selected = false;
            }
        } else {
            motor1Visible = false;
            motor2Selected = false;
        }
        // mSupportVolume now also requires not full screen, for mboundView45 and tvVolume.
        if ((dirtyFlags & 0x204000000800L) == 0L || !notFullScreen) {
            mSupportVolume = false;
        }
        // mIs4gSignal now means the full-screen signal case for tv4gsignalLand.
        if ((dirtyFlags & 0x200000002800L) == 0L || !mFullScreen) {
            mIs4gSignal = false;
        }
        long fourPicsMask = dirtyFlags & 0x240200000804L;
        // notLocal narrows to mFullScreen && !mIsLocal; a true value sets 0x800000000000 in
        // dirtyFlags so notLowPower can be read.
        if (fourPicsMask != 0L) {
            if (!mFullScreen) {
                notLocal = false;
            }
            if (fourPicsMask != 0L) {
                if (notLocal) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
        } else {
            notLocal = false;
        }
        // When the ball is not full screen in full-screen mode, the mFourSelected branch is
        // recorded again, its true bit letting fourIconSelected be derived.
        if ((dirtyFlags & 0x4000000000000000L) != 0L && (dirtyFlags & 0x201000000008L) != 0L) {
            if (mFourSelected) {
                dirtyFlags_1 |= 0x2000000000000L;
            } else {
                dirtyFlags_1 |= 0x1000000000000L;
            }
        }
        boolean ballPtzVisible;
        // First half of rlBallPtzControl: when the first motor is not selected, the panel shows
        // only for motor types other than 2.
        if ((dirtyFlags_1 & 0x10000000000000L) != 0L && mMultipleMotorsType != 2) {
            ballPtzVisible = true;
        } else {
            ballPtzVisible = false;
        }
        if (((dirtyFlags & 0x80000000000000L) != 0L || (dirtyFlags_1 & 0x80000000L) != 0L)
                && (dirtyFlags & 0x280100000000L) != 0L) {
            dirtyFlags_1 |= mLiveEnable ? 8796093022208L : 4398046511104L;
        }
        boolean notLowPower;
        // notLowPower starts from !mLowPowerDevice and is cleared below unless notLocal holds,
        // giving full screen, not local and not low power for mboundView35.
        if ((dirtyFlags & 0x800000000000L) != 0L) {
            notLowPower = !mLowPowerDevice;
        } else {
            notLowPower = false;
        }
        long lowPowerMask = dirtyFlags & 0x240200000804L;
        if (lowPowerMask != 0L) {
            if (!notLocal) {
                notLowPower = false;
            }
            if (lowPowerMask != 0L) {
                if (notLowPower) {
                    dirtyFlags |= 0x2000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000L;
                }
            }
        } else {
            notLowPower = false;
        }
        boolean bitRateLandVisible;
        boolean bitRateVisible;
        // Bit-rate labels need live video: txBitRateLand is full screen, show bit rate and live
        // enabled; txBitRate is the same outside full screen.
        if ((dirtyFlags & 0x200500000800L) != 0L) {
            bitRateLandVisible = bitRateFullScreen ? mLiveEnable : false;
            bitRateVisible = mShowBitRate ? mLiveEnable : false;
        } else {
            bitRateVisible = false;
            bitRateLandVisible = false;
        }
        long steerLandMask = dirtyFlags_1 & 0x200000L;
        boolean ballOrFourSelected;
        // ballOrFourSelected is mBallFullScreen || mFourSelected, evaluated only in full screen; a
        // false value marks the branch that later reads mMultipleMotorsType.
        if (steerLandMask != 0L) {
            if (mBallFullScreen) {
                ballOrFourSelected = true;
            } else {
                ballOrFourSelected = mFourSelected;
            }
            if (steerLandMask != 0L) {
                dirtyFlags |= ballOrFourSelected ? 144115188075855872L : 72057594037927936L;
            }
        } else {
            ballOrFourSelected = false;
        }
        // A selected first motor shows the panel whatever the motor type; without the preset
        // branch bit the panel is hidden.
        if ((dirtyFlags_1 & 0x80000L) != 0L) {
            if (motor1Selected) {
                ballPtzVisible = true;
            }
        } else {
            ballPtzVisible = false;
        }
        long ballPtzMask = dirtyFlags & 0x200010041000L;
        // Final rule: mShowPresetPoint && (mMultipleMotorsDoubleType == 1 || mMultipleMotorsType
        // != 2). Type 2 with double type 2 hides the panel, type 2 with double type 1 shows it,
        // and type 1 shows it whenever the preset point shows.
        if (ballPtzMask == 0L || !mShowPresetPoint) {
            ballPtzVisible = false;
        }
        // The branch bit from a false ballOrFourSelected makes doubleMotors read the motor type
        // even when that variable is not dirty.
        if ((dirtyFlags & 0x100000000000000L) != 0L) {
            doubleMotors = mMultipleMotorsType == 2;
        }
        boolean fourIconSelected;
        // fourIconSelected is mFourSelected && !mFourCameraFullScreen, the selected state of
        // mboundView34.
        if ((dirtyFlags_1 & 0x2000000000000L) != 0L) {
            fourIconSelected = !mFourCameraFullScreen;
        } else {
            fourIconSelected = false;
        }
        // presetEnabled is !mIsShutdown whenever the views using it are refreshed: the first form
        // applies after a true mLiveEnable, the second reuses notShutdown.
        boolean presetEnabled = (dirtyFlags_1 & 0x80000000000L) != 0L ? !mIsShutdown : notShutdown;
        long fourIconMask = dirtyFlags & 0x240200000804L;
        // mboundView34 shows only when the four-picture config is on and notLowPower holds, that
        // is full screen, not local and not low power.
        if (fourIconMask == 0L || !notLowPower) {
            mConfigShowFourPics = false;
        }
        boolean steerLandShown;
        // steerLandShown holds in full screen when the ball is full screen, four is selected or
        // the motor type is 2; full screen with only type 2 true shows it.
        if (steerLandMask != 0L) {
            if (ballOrFourSelected) {
                steerLandShown = true;
            } else {
                steerLandShown = doubleMotors;
            }
        } else {
            steerLandShown = false;
        }
        long intercomEnableMask = dirtyFlags & 0x280100000000L;
        boolean intercomEnabled;
        // linPreset and linVoiceIntercom are enabled only with live video and no shutdown; live
        // true with shutdown true disables both.
        if (intercomEnableMask != 0L) {
            intercomEnabled = mLiveEnable ? presetEnabled : false;
        } else {
            intercomEnabled = false;
        }
        long fourSelectedIconMask = dirtyFlags & 0x201000000008L;
        if (fourSelectedIconMask == 0L || !mFourSelected) {
            fourIconSelected = false;
        }
        long ptzLandMask = dirtyFlags & 0x200001048a08L;
        // Clears steerLandShown outside full screen and records its branch in dirtyFlags_2; a true
        // value (0x80) marks the PTZ show branches again below.
        if (ptzLandMask != 0L) {
            if (!mFullScreen) {
                steerLandShown = false;
            }
            if (ptzLandMask != 0L) {
                dirtyFlags_2 |= steerLandShown ? 128L : 64L;
            }
        } else {
            steerLandShown = false;
        }
        if ((dirtyFlags_2 & 0x80L) != 0L && (0x200001000080L & dirtyFlags) != 0L) {
            long ptzFlags;
            long ptzExtraFlags;
            if (mPtzShow) {
                ptzFlags = dirtyFlags_1 | 0x8000000L;
                ptzExtraFlags = 35184372088832L;
            } else {
                ptzFlags = dirtyFlags_1 | 0x4000000L;
                ptzExtraFlags = 17592186044416L;
            }
            dirtyFlags_1 = ptzFlags | ptzExtraFlags;
        }
        boolean ptzIconVisible;
        // ivPtz and mboundView37 show the PTZ icon when steerLandShown and mPtzShow both hold.
        if (ptzLandMask != 0L && steerLandShown) {
            ptzIconVisible = mPtzShow;
        } else {
            ptzIconVisible = false;
        }
        // steeringWheelView is the inverse of mSmallPtzShow while the PTZ is shown; it is read
        // from the unnarrowed value before the local copy is cleared just below.
        boolean steeringWheelVisible = (dirtyFlags_1 & 0x200008000000L) != 0L && (dirtyFlags_1 & 0x200000000000L) != 0L
                ? !mSmallPtzShow : false;
        long smallPtzMask = dirtyFlags & 0x200001000080L;
        // Both PTZ views stay hidden while mPtzShow is false, and linSteer ends up showing
        // mSmallPtzShow && mPtzShow.
        if (smallPtzMask != 0L) {
            if (!mPtzShow) {
                mSmallPtzShow = false;
            }
            if (!mPtzShow) {
                steeringWheelVisible = false;
            }
        } else {
            steeringWheelVisible = false;
            mSmallPtzShow = false;
        }
        // steeringWheelViewLand additionally needs mPtzSelected on top of the PTZ icon condition.
        if (ptzLandMask != 0L && ptzIconVisible) {
            ptzLandVisible = mPtzSelected;
        }

        // From here each block pushes values to views, guarded by the mask of variables it depends
        // on plus the catch-all bit, so a view is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x200000040000L) != 0L) {
            ViewAdapter.isVisible(ball1NameTv, doubleMotors);
            ViewAdapter.isVisible(ball2NameTv, doubleMotors);
        }
        // Title, bottom bar and divider show outside full screen, mboundView29 inside it, and
        // ivFullScreen is selected in full screen.
        if ((dirtyFlags & 0x200000000800L) != 0L) {
            ViewAdapter.isVisible(clBottom, notFullScreen);
            ViewAdapter.isSelectedCommand(ivFullScreen, mFullScreen);
            ViewAdapter.isVisible(mboundView29, mFullScreen);
            ViewAdapter.isVisible(titleInclude, notFullScreen);
            ViewAdapter.isVisible(viewLine, notFullScreen);
        }
        // Live video enables or disables nine reply, wiper and working-mode views together.
        if ((dirtyFlags & 0x200100000000L) != 0L) {
            CustomBindAdapter.viewSetEnable(flWipers, mLiveEnable);
            CustomBindAdapter.viewSetEnable(ivReply, mLiveEnable);
            CustomBindAdapter.viewSetEnable(ivVoiceReply, mLiveEnable);
            CustomBindAdapter.viewSetEnable(ivWorkingMode, mLiveEnable);
            CustomBindAdapter.viewSetEnable(linVoiceReply, mLiveEnable);
            CustomBindAdapter.viewSetEnable(linWorkingMode, mLiveEnable);
            CustomBindAdapter.viewSetEnable(tvVoiceReply, mLiveEnable);
            CustomBindAdapter.viewSetEnable(tvWipers, mLiveEnable);
            CustomBindAdapter.viewSetEnable(tvWorkingMode, mLiveEnable);
        }
        if ((dirtyFlags & 0x200000000400L) != 0L) {
            ViewAdapter.isVisible(imgCowelf, mIsCowelf);
            ViewAdapter.isVisible(mboundView7, mIsCowelf);
        }
        // While the zoom guide shows, eight controls receive false from viewSetEnable and the
        // guide layout is visible.
        if ((dirtyFlags & 0x200000000020L) != 0L) {
            CustomBindAdapter.viewSetEnable(ivCapture, guideHidden);
            CustomBindAdapter.viewSetEnable(ivFullScreen, guideHidden);
            CustomBindAdapter.viewSetEnable(ivRecord, guideHidden);
            CustomBindAdapter.viewSetEnable(ivSound, guideHidden);
            CustomBindAdapter.viewSetEnable(ivVoiceIntercom1, guideHidden);
            CustomBindAdapter.viewSetEnable(tvQuality, guideHidden);
            CustomBindAdapter.viewSetEnable(tvVolume, guideHidden);
            ViewAdapter.isVisible(zoomGuideLayout, mZoomGuideVisible);
            CustomBindAdapter.viewSetEnable(zoomMultipleLayout, guideHidden);
        }
        if ((dirtyFlags & 0x200000000040L) != 0L) {
            ViewAdapter.isVisible(ivDeviceSetting, mIsSelfDevice);
        }
        if ((dirtyFlags & 0x200004000000L) != 0L) {
            ViewAdapter.isVisible(ivMessageNotification, mIsMessageNotice);
        }
        // Five preset and cruise views share presetEnabled, so they all follow !mIsShutdown.
        if ((dirtyFlags & 0x280000000000L) != 0L) {
            CustomBindAdapter.viewSetEnable(ivPreset, presetEnabled);
            CustomBindAdapter.viewSetEnable(linCruiseSet, presetEnabled);
            CustomBindAdapter.viewSetEnable(mboundView73, presetEnabled);
            CustomBindAdapter.viewSetEnable(mboundView74, presetEnabled);
            CustomBindAdapter.viewSetEnable(tvPreset, presetEnabled);
        }
        if ((dirtyFlags & 0x200000008000L) != 0L) {
            ViewAdapter.isSelectedCommand(ivPtz, mPtzSelected);
        }
        // ivPtz gets both a selected state and this visibility under different masks, so a change
        // to mPtzSelected alone leaves its visibility untouched.
        if ((dirtyFlags & 0x200001040a08L) != 0L) {
            ViewAdapter.isVisible(ivPtz, ptzIconVisible);
            ViewAdapter.isVisible(mboundView37, ptzIconVisible);
        }
        if ((0x200040000000L & dirtyFlags) != 0L) {
            ViewAdapter.isSelectedCommand(ivRecord, mRecording);
            ViewAdapter.isVisible(mboundView28, mRecording);
        }
        if ((0x200000000100L & dirtyFlags) != 0L) {
            ViewAdapter.isSelectedCommand(ivSound, mIsOpenSound);
        }
        if ((0x200000080000L & dirtyFlags) != 0L) {
            ViewAdapter.isSelectedCommand(ivVoiceIntercom1, mIntercom);
            ViewAdapter.isSelectedCommand(linVoiceIntercom, mIntercom);
        }
        if ((dirtyFlags & 0x200000400800L) != 0L) {
            ViewAdapter.isVisible(ivVoiceIntercom1, intercomLandVisible);
            ViewAdapter.isVisible(mboundView41, intercomLandVisible);
        }
        if ((0x300000000000L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(linAiBg, mShowAi);
        }
        if ((0x200000000001L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(linBirdBg, mShowBird);
        }
        if ((0x200000000010L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(linCloudBg, mShowCloud);
        }
        if ((dirtyFlags & 0x200000200800L) != 0L) {
            ViewAdapter.isVisible(linLiveContent2Configurable, content2Visible);
        }
        // Uses intercomEnableMask, so these two views react to both mLiveEnable and mIsShutdown.
        if (intercomEnableMask != 0L) {
            CustomBindAdapter.viewSetEnable(linPreset, intercomEnabled);
            CustomBindAdapter.viewSetEnable(linVoiceIntercom, intercomEnabled);
        }
        // linSteer and steeringWheelView are refreshed together because both depend on mPtzShow
        // and mSmallPtzShow.
        if (smallPtzMask != 0L) {
            ViewAdapter.isVisible(linSteer, mSmallPtzShow);
            ViewAdapter.isVisible(steeringWheelView, steeringWheelVisible);
        }
        if ((0x280802000000L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(linVideoController, videoControllerVisible);
        }
        if ((0x200000400000L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(linVoiceIntercom, mIsShareHasVoicePermissions);
        }
        if ((0x202000100000L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(linVoiceReply, mIsReply);
        }
        if ((0x200008000000L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(linVolume, mVolumeSelected);
            ViewAdapter.isSelectedCommand(tvVolume, mVolumeSelected);
        }
        if ((0x200000004800L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(linkageView, linkageVisible);
        }
        if ((0x200000020000L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(llBanner, mShowBanner);
        }
        if ((0x220000000000L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(llLivePause, mIsLivePause);
        }
        if ((0x200002000800L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(mboundView30, controllerLandVisible);
        }
        // mboundView34 has separate guards for its selected state and its visibility, each
        // refreshed only by its own inputs.
        if (fourSelectedIconMask != 0L) {
            ViewAdapter.isSelectedCommand(mboundView34, fourIconSelected);
        }
        if (fourIconMask != 0L) {
            ViewAdapter.isVisible(mboundView34, mConfigShowFourPics);
        }
        if ((0x240200000800L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(mboundView35, notLowPower);
        }
        if ((0x204000000800L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(mboundView45, mSupportVolume);
            ViewAdapter.isVisible(tvVolume, mSupportVolume);
        }
        // The small-window icons share notFourSelected for visibility, while their selected state
        // follows mSmallWindows further down.
        if ((dirtyFlags & 0x200000000808L) != 0L) {
            ViewAdapter.isVisible(mboundView47, notFourSelected);
            ViewAdapter.isVisible(smallWindowIcon, notFourSelected);
            ViewAdapter.isVisible(smallWindowIv, notFourSelected);
        }
        if ((0x200080000000L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(mboundView51, mIsSleep);
        }
        if ((0x200000001000L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(mboundView9, presetHidden);
        }
        // The two motor indicators share one mask, so a double-type or full-screen change
        // refreshes both.
        if ((0x200010000800L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(multipleMotorsSelected1, motor1Visible);
            ViewAdapter.isVisible(multipleMotorsSelected2, motor2Selected);
        }
        if (ballPtzMask != 0L) {
            ViewAdapter.isVisible(rlBallPtzControl, ballPtzVisible);
        }
        if ((0x200010001000L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(rlBallPtzControlSecond, ballPtzSecondVisible);
        }
        if ((0x200000010000L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(smallNotifyView, mShowSmallNotify);
        }
        if ((0x200000200000L & dirtyFlags) != 0L) {
            ViewAdapter.isSelectedCommand(smallWindowIcon, mSmallWindows);
            ViewAdapter.isSelectedCommand(smallWindowIv, mSmallWindows);
        }
        // steeringWheelViewLand is refreshed under the same mask that produced ptzLandVisible.
        if (ptzLandMask != 0L) {
            ViewAdapter.isVisible(steeringWheelViewLand, ptzLandVisible);
        }
        // The portrait and landscape signal labels have different masks: the portrait one also
        // reacts to mShowMediaController.
        if ((0x200002002800L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(tv4gsignal, signalVisible);
        }
        if ((dirtyFlags & 0x200000002800L) != 0L) {
            ViewAdapter.isVisible(tv4gsignalLand, mIs4gSignal);
        }
        if ((0x240000000040L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(tvDeviceShare, shareVisible);
        }
        if ((dirtyFlags & 0x200500000800L) != 0L) {
            ViewAdapter.isVisible(txBitRate, bitRateVisible);
            ViewAdapter.isVisible(txBitRateLand, bitRateLandVisible);
        }
        // Both zoom end labels always show the same value.
        if ((0x210000800000L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(zoomEndTv, zoomEndVisible);
            ViewAdapter.isVisible(zoomEndTvLand, zoomEndVisible);
        }
        if ((0x208000000a0aL & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(zoomIconLayoutLand, zoomIconLandVisible);
        }
        // zoomLayout receives the narrowed mZoomResponse, that is support zoom, show zoom, not
        // full screen and zoom response together.
        if ((dirtyFlags & 0x208020000802L) != 0L) {
            ViewAdapter.isVisible(zoomLayout, mZoomResponse);
        }
        if ((dirtyFlags & 0x208020000a0aL) != 0L) {
            ViewAdapter.isVisible(zoomLayoutLand, zoomLandVisible);
        }
        if ((0x208000000802L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(zoomMultipleLayout, zoomMultipleVisible);
        }
        // Both zoom start labels always show the same value, hidden only at level 1.
        if ((dirtyFlags & 0x210000000000L) != 0L) {
            ViewAdapter.isVisible(zoomStartTv, zoomStartVisible);
            ViewAdapter.isVisible(zoomStartTvLand, zoomStartVisible);
        }
    }
}
