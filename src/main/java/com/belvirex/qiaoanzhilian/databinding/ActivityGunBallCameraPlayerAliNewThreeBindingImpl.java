/*
 * Holds thirty layout variables, one of them an int, and turns most of them into the visibility,
 * selection and enabled state of a large view tree of 151 located views. Each typed setter stores
 * its value, sets its own bit in mDirtyFlags under the instance lock, notifies listeners and asks
 * for a rebind. executeBindings then takes and clears both dirty words, records which side of each
 * conditional was taken, derives combined conditions and applies them through ViewAdapter and
 * CustomBindAdapter. Views are found once in the constructor by mapBindings and cached in fields,
 * so only the binding pass touches views and setters can run in any order.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ActivityGunBallCameraPlayerAliNewThreeBindingImpl extends ActivityGunBallCameraPlayerAliNewThreeBinding  {

    /**
     * No other layouts are included, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to slots in the bindings array for views that mapBindings finds by id
     * rather than by binding tag; every slot in this table is 72 or above, after the tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry pairs an id with a fixed slot, and the constructor casts bindings[slot] to a
        // view class, so moving a slot here without moving the matching cast hands the wrong view
        // to a field or throws ClassCastException.
        sViewsWithIds.put(R.id.scroll_view, 72);
        sViewsWithIds.put(R.id.live_monitor_layout, 73);
        sViewsWithIds.put(R.id.config_live, 74);
        sViewsWithIds.put(R.id.rl_live_gun1, 75);
        sViewsWithIds.put(R.id.ali_live_textureview, 76);
        sViewsWithIds.put(R.id.img_ball_bg, 77);
        sViewsWithIds.put(R.id.rl_ball_ptz_control, 78);
        sViewsWithIds.put(R.id.img_ptz_top, 79);
        sViewsWithIds.put(R.id.img_ptz_bottom, 80);
        sViewsWithIds.put(R.id.img_ptz_left, 81);
        sViewsWithIds.put(R.id.img_ptz_right, 82);
        sViewsWithIds.put(R.id.tv_rate1, 83);
        sViewsWithIds.put(R.id.img_fenestrule_hide, 84);
        sViewsWithIds.put(R.id.play_btn_layout_1, 85);
        sViewsWithIds.put(R.id.tv_play_btn_1, 86);
        sViewsWithIds.put(R.id.ptzPositionView, 87);
        sViewsWithIds.put(R.id.config_live_gun2, 88);
        sViewsWithIds.put(R.id.rl_live_gun, 89);
        sViewsWithIds.put(R.id.rl_live_gun2, 90);
        sViewsWithIds.put(R.id.rl_live_gun_1_left, 91);
        sViewsWithIds.put(R.id.ali_live_gun1_textureview, 92);
        sViewsWithIds.put(R.id.img_gun_bg, 93);
        sViewsWithIds.put(R.id.tv_rate2, 94);
        sViewsWithIds.put(R.id.rl_live_gun_2_right, 95);
        sViewsWithIds.put(R.id.ali_live_gun2_textureview, 96);
        sViewsWithIds.put(R.id.img_gun2_bg, 97);
        sViewsWithIds.put(R.id.tv_gun2_time, 98);
        sViewsWithIds.put(R.id.tv_rate3, 99);
        sViewsWithIds.put(R.id.play_btn_layout_2, 100);
        sViewsWithIds.put(R.id.tv_play_btn_2, 101);
        sViewsWithIds.put(R.id.img_fenestrule_hide1, 102);
        sViewsWithIds.put(R.id.tx_bit_rate, 103);
        sViewsWithIds.put(R.id.tx_packageName, 104);
        sViewsWithIds.put(R.id.lin_record_time, 105);
        sViewsWithIds.put(R.id.tv_record_time, 106);
        sViewsWithIds.put(R.id.play_btn_layout, 107);
        sViewsWithIds.put(R.id.tv_play_btn, 108);
        sViewsWithIds.put(R.id.tv_power_on_prompt, 109);
        sViewsWithIds.put(R.id.tv_camera_switch_title, 110);
        sViewsWithIds.put(R.id.linOffLine, 111);
        sViewsWithIds.put(R.id.offline_time_tv, 112);
        sViewsWithIds.put(R.id.offLine_help_tv, 113);
        sViewsWithIds.put(R.id.camera_total_layout, 114);
        sViewsWithIds.put(R.id.tv_quality, 115);
        sViewsWithIds.put(R.id.iv_close_full_screen, 116);
        sViewsWithIds.put(R.id.tv_title1, 117);
        sViewsWithIds.put(R.id.tv_title, 118);
        sViewsWithIds.put(R.id.return_back, 119);
        sViewsWithIds.put(R.id.fl_camera_switch, 120);
        sViewsWithIds.put(R.id.tv_camera_switch, 121);
        sViewsWithIds.put(R.id.lin_steer_image, 122);
        sViewsWithIds.put(R.id.tv_steer, 123);
        sViewsWithIds.put(R.id.iv_voice_intercom, 124);
        sViewsWithIds.put(R.id.tv_voice_intercom, 125);
        sViewsWithIds.put(R.id.lin_live_menu, 126);
        sViewsWithIds.put(R.id.iv_message, 127);
        sViewsWithIds.put(R.id.tv_message, 128);
        sViewsWithIds.put(R.id.iv_cloud_playback, 129);
        sViewsWithIds.put(R.id.tv_cloud_playback, 130);
        sViewsWithIds.put(R.id.iv_card_playback, 131);
        sViewsWithIds.put(R.id.tv_card_playback, 132);
        sViewsWithIds.put(R.id.close_iv, 133);
        sViewsWithIds.put(R.id.rl_set_volume1, 134);
        sViewsWithIds.put(R.id.tv_radio, 135);
        sViewsWithIds.put(R.id.sb_radio, 136);
        sViewsWithIds.put(R.id.tv_radio_value, 137);
        sViewsWithIds.put(R.id.rl_set_volume2, 138);
        sViewsWithIds.put(R.id.tv_speaker, 139);
        sViewsWithIds.put(R.id.sb_speaker, 140);
        sViewsWithIds.put(R.id.tv_speaker_value, 141);
        sViewsWithIds.put(R.id.horizontalScrollView, 142);
        sViewsWithIds.put(R.id.iv_voice_intercom2, 143);
        sViewsWithIds.put(R.id.iv_camera_switch_1, 144);
        sViewsWithIds.put(R.id.tv_camera_switch_1, 145);
        sViewsWithIds.put(R.id.indicator_layout, 146);
        sViewsWithIds.put(R.id.indicator, 147);
        sViewsWithIds.put(R.id.video_move_guide_layout, 148);
        sViewsWithIds.put(R.id.guide_iv, 149);
        // 150 is the highest slot in the table, which is why the constructor asks mapBindings for
        // an array of 151 entries.
        sViewsWithIds.put(R.id.guide_tv1, 150);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Fields named mboundView plus a number hold bound views that the base class exposes no field
     * for; the number is the view's slot in the bindings array, and each final field is assigned
     * once in the constructor.
     */
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.view.View mboundView15;
    @NonNull
    private final android.view.View mboundView18;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView37;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView38;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView39;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView41;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView42;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView53;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView54;
    @NonNull
    private final com.belvirex.lib_common_ui.view.VerticalTextImgView mboundView59;
    @NonNull
    private final com.belvirex.lib_common_ui.view.VerticalTextImgView mboundView60;
    @NonNull
    private final com.belvirex.lib_common_ui.view.VerticalTextImgView mboundView61;
    @NonNull
    private final android.widget.LinearLayout mboundView62;
    @NonNull
    private final android.widget.LinearLayout mboundView66;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView67;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView68;
    @NonNull
    private final android.widget.LinearLayout mboundView69;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView70;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView71;
    @NonNull
    private final android.view.View mboundView8;
    /**
     * Setters set bits 0x1 through 0x20000000, and invalidateAll sets 0x40000000, the rebind-all
     * bit that every view-update mask in executeBindings includes. The initial all-ones value is
     * replaced by invalidateAll before the constructor returns.
     */
    private long mDirtyFlags = -1L;
    /**
     * Second dirty word: outside executeBindings it is only ever cleared, so within a pass its
     * local copy carries nothing but branch bits recorded for derived expressions.
     */
    private long mDirtyFlags_1 = -1L;
    /**
     * mapBindings walks the tree under root and returns 151 slots, bound views placed by their tag
     * index and the rest through sViewsWithIds.
     */
    public ActivityGunBallCameraPlayerAliNewThreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 151, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the slots to the base class, clears the binding tags, caches the bound views only this
     * class keeps, attaches itself to root and forces a full first bind.
     */
    private ActivityGunBallCameraPlayerAliNewThreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is the number of observable fields this binding watches, here zero;
        // the casts must follow the base constructor's parameter order and each slot's real view
        // class, or construction fails.
        super(bindingComponent, root, 0
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[92]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[96]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[76]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.RelativeLayout) bindings[114]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[133]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[74]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[88]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[120]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[149]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[150]
            , (android.widget.HorizontalScrollView) bindings[142]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[77]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[84]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[102]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[97]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[93]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[80]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[81]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[82]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[79]
            , (android.view.View) bindings[147]
            , (android.widget.LinearLayout) bindings[146]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[144]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[131]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[116]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[129]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[127]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[124]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[143]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[126]
            , (android.widget.LinearLayout) bindings[46]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[111]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[105]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[122]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
            , (android.widget.RelativeLayout) bindings[73]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[113]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[112]
            , (android.widget.FrameLayout) bindings[107]
            , (android.widget.FrameLayout) bindings[85]
            , (android.widget.FrameLayout) bindings[100]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView) bindings[87]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[119]
            , (android.widget.RelativeLayout) bindings[78]
            , (android.widget.RelativeLayout) bindings[89]
            , (android.widget.RelativeLayout) bindings[75]
            , (android.widget.RelativeLayout) bindings[91]
            , (android.widget.RelativeLayout) bindings[90]
            , (android.widget.RelativeLayout) bindings[95]
            , (android.widget.RelativeLayout) bindings[134]
            , (android.widget.RelativeLayout) bindings[138]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[136]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[140]
            , (android.widget.ScrollView) bindings[72]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[43]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[56]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[121]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[145]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[110]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[132]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[130]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (com.belvirex.lib_common_ui.view.StrokeTextView) bindings[98]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[128]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[108]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[86]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[101]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[109]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[115]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[135]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[137]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[83]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[94]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[99]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[106]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[139]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[141]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[123]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[118]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[117]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[125]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[64]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[103]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[104]
            , (android.widget.RelativeLayout) bindings[148]
            , (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[58]
            );
        // mapBindings located these views through their layout tags; clearing the tags after
        // lookup leaves them free for other code. The same is done for every bound view,
        // base-class fields and mboundView fields alike.
        this.bottomFunctionLayout.setTag(null);
        this.clBottom.setTag(null);
        this.constraintTitleLan.setTag(null);
        this.framePowerOnPrompt.setTag(null);
        this.ivCapture.setTag(null);
        this.ivCaptureLand.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivFullScreen.setTag(null);
        this.ivMessageNotification.setTag(null);
        this.ivPreset.setTag(null);
        this.ivPtz.setTag(null);
        this.ivRecord.setTag(null);
        this.ivRecordLand.setTag(null);
        this.ivSound.setTag(null);
        this.ivSoundLand.setTag(null);
        this.ivSwitchMode.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.linCameraSwitch1.setTag(null);
        this.linCapture.setTag(null);
        this.linCardPlayback.setTag(null);
        this.linCloudPlayback.setTag(null);
        this.linCruiseSet.setTag(null);
        this.linFullScreen.setTag(null);
        this.linMessage.setTag(null);
        this.linPreset.setTag(null);
        this.linRecord.setTag(null);
        this.linRecordtime.setTag(null);
        this.linSound.setTag(null);
        this.linSteer.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linVoiceIntercom2.setTag(null);
        this.linVolume.setTag(null);
        // Slot 0 is the root RelativeLayout; no binding expression in executeBindings targets it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (android.view.View) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView21 = (androidx.appcompat.widget.AppCompatImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView37 = (android.widget.LinearLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (androidx.appcompat.widget.AppCompatImageView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (androidx.appcompat.widget.AppCompatTextView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView41 = (androidx.appcompat.widget.AppCompatImageView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (androidx.appcompat.widget.AppCompatTextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView53 = (androidx.appcompat.widget.AppCompatImageView) bindings[53];
        this.mboundView53.setTag(null);
        this.mboundView54 = (androidx.appcompat.widget.AppCompatTextView) bindings[54];
        this.mboundView54.setTag(null);
        this.mboundView59 = (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[59];
        this.mboundView59.setTag(null);
        this.mboundView60 = (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[60];
        this.mboundView60.setTag(null);
        this.mboundView61 = (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[61];
        this.mboundView61.setTag(null);
        this.mboundView62 = (android.widget.LinearLayout) bindings[62];
        this.mboundView62.setTag(null);
        this.mboundView66 = (android.widget.LinearLayout) bindings[66];
        this.mboundView66.setTag(null);
        this.mboundView67 = (androidx.appcompat.widget.AppCompatImageView) bindings[67];
        this.mboundView67.setTag(null);
        this.mboundView68 = (androidx.appcompat.widget.AppCompatTextView) bindings[68];
        this.mboundView68.setTag(null);
        this.mboundView69 = (android.widget.LinearLayout) bindings[69];
        this.mboundView69.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView70 = (androidx.appcompat.widget.AppCompatImageView) bindings[70];
        this.mboundView70.setTag(null);
        this.mboundView71 = (androidx.appcompat.widget.AppCompatTextView) bindings[71];
        this.mboundView71.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.smallWindowIcon.setTag(null);
        this.steeringWheelView.setTag(null);
        this.steeringWheelView2.setTag(null);
        this.steeringWheelViewLand.setTag(null);
        this.titleInclude.setTag(null);
        this.tvCapture.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvPreset.setTag(null);
        this.tvRecord.setTag(null);
        this.tvSound.setTag(null);
        this.tvVoiceIntercom2.setTag(null);
        this.tvVolume.setTag(null);
        this.wipers2.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Without this first invalidation no view would get its initial state until some setter
        // ran.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with the single rebind-all bit and drops all branch bits, so the
     * next pass rewrites every bound view from the current field values.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000000L;
                mDirtyFlags_1 = 0x0L;
        }
        // Called outside the lock; requestRebind schedules executeBindings instead of running it
        // inline.
        requestRebind();
    }

    /**
     * True while either word has a bit set, for example after a setter or invalidateAll and before
     * executeBindings clears them.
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

    /**
     * Generic entry used by callers that only know the variable id; each id equals the one the
     * matching typed setter passes to notifyPropertyChanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts true and is cleared only in the final else, so the caller learns whether the id
        // belongs to this layout.
        boolean variableSet = true;
        if (86 == variableId) {
            // Each cast unboxes the Object, so a null or a value of another type throws
            // NullPointerException or ClassCastException rather than being ignored.
            setIsSelfDevice((boolean) variable);
        }
        else if (168 == variableId) {
            setSmallPtzShow((boolean) variable);
        }
        else if (69 == variableId) {
            setIsOpenSound((boolean) variable);
        }
        else if (171 == variableId) {
            setSmallWindowsbtn((boolean) variable);
        }
        else if (1 == variableId) {
            setBallFullScreen((boolean) variable);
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
        else if (121 == variableId) {
            setPtzSelected((boolean) variable);
        }
        else if (176 == variableId) {
            setSupportCloudBack((boolean) variable);
        }
        else if (175 == variableId) {
            setSupportCardBack((boolean) variable);
        }
        else if (91 == variableId) {
            // Id 91 is the only int variable; passing a Boolean for it throws ClassCastException.
            setIsShowFullScreen((int) variable);
        }
        else if (181 == variableId) {
            setSupportMessage((boolean) variable);
        }
        else if (38 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (183 == variableId) {
            setSupportPreset((boolean) variable);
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
        else if (170 == variableId) {
            setSmallWindowsStatus((boolean) variable);
        }
        else if (66 == variableId) {
            setIsMessageNotice((boolean) variable);
        }
        else if (199 == variableId) {
            setVolumeSelected((boolean) variable);
        }
        else if (124 == variableId) {
            setRecording((boolean) variable);
        }
        else if (104 == variableId) {
            setLiveEnable((boolean) variable);
        }
        else if (134 == variableId) {
            setShowBitRate((boolean) variable);
        }
        else if (92 == variableId) {
            setIsShowLoading((boolean) variable);
        }
        else if (188 == variableId) {
            setSupportVolume((boolean) variable);
        }
        else if (123 == variableId) {
            setPtzShow2((boolean) variable);
        }
        else if (64 == variableId) {
            setIsLocal((boolean) variable);
        }
        else if (95 == variableId) {
            setIsShutdown((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1. Alone it shows or hides ivDeviceSetting; with isLocal it decides tvDeviceShare. The
     * id passed to notifyPropertyChanged is the one setVariable maps to this setter, as in every
     * setter below.
     */
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    /**
     * Bit 0x2. Only matters while ptzShow is true: then it picks linSteer when true and
     * steeringWheelView when false.
     */
    @Override
    public void setSmallPtzShow(boolean SmallPtzShow) {
        this.mSmallPtzShow = SmallPtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }
    /**
     * Bit 0x4; marks ivSoundLand and linSound as selected, nothing else.
     */
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Bit 0x8; combined with fullScreen and liveEnable it shows smallWindowIcon and mboundView18,
     * so it has no visible effect outside full screen.
     */
    @Override
    public void setSmallWindowsbtn(boolean Smallwindowsbtn) {
        this.mSmallWindowsbtn = Smallwindowsbtn;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }
    /**
     * Bit 0x10; with ptzShow it shows steeringWheelViewLand, and with ptzShow and liveEnable it
     * also shows ivPtz and mboundView7.
     */
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x20; shows or hides mboundView21 only.
     */
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    /**
     * Bit 0x40, the input with the widest reach: it chooses between bottomFunctionLayout and
     * clBottom and feeds the landscape buttons, the full-screen button, the volume item,
     * steeringWheelView2 and mboundView8.
     */
    @Override
    public void setIsOneAndTwoMode(boolean IsOneAndTwoMode) {
        this.mIsOneAndTwoMode = IsOneAndTwoMode;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    /**
     * Bit 0x80; shows linCruiseSet and mboundView69.
     */
    @Override
    public void setSupportCruiseSet(boolean SupportCruiseSet) {
        this.mSupportCruiseSet = SupportCruiseSet;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    /**
     * Bit 0x100; read by most derived conditions, either directly or through !fullScreen, and also
     * marks ivFullScreen as selected.
     */
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Bit 0x200; marks ivPtz as selected, independent of ivPtz's visibility.
     */
    @Override
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
    /**
     * Bit 0x400; shows linCloudPlayback and mboundView60.
     */
    @Override
    public void setSupportCloudBack(boolean SupportCloudBack) {
        this.mSupportCloudBack = SupportCloudBack;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
    /**
     * Bit 0x800; shows linCardPlayback and mboundView61.
     */
    @Override
    public void setSupportCardBack(boolean SupportCardBack) {
        this.mSupportCardBack = SupportCardBack;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
    /**
     * Bit 0x1000. The value is only compared with 0 and 1: 0 allows ivSwitchMode and the preset
     * item mboundView66, 1 allows only the preset item, any other value allows neither.
     */
    @Override
    public void setIsShowFullScreen(int IsShowFullScreen) {
        this.mIsShowFullScreen = IsShowFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    /**
     * Bit 0x2000; shows linMessage and mboundView59.
     */
    @Override
    public void setSupportMessage(boolean SupportMessage) {
        this.mSupportMessage = SupportMessage;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    /**
     * Bit 0x4000; marks ivVoiceIntercom1, linVoiceIntercom and linVoiceIntercom2 as selected.
     */
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * Bit 0x8000; shows linPreset directly and gates the isShowFullScreen rule for mboundView66.
     */
    @Override
    public void setSupportPreset(boolean SupportPreset) {
        this.mSupportPreset = SupportPreset;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }
    /**
     * Bit 0x10000; shows both linVoiceIntercom views, and with fullScreen and liveEnable shows
     * ivVoiceIntercom1 and mboundView12.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    /**
     * Bit 0x20000; shows mboundView62 and gates linSteer, steeringWheelView, steeringWheelViewLand
     * and ivPtz, all of which are hidden while it is false.
     */
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    /**
     * Bit 0x40000; feeds linVideoController, constraintTitleLan, titleInclude and ivSwitchMode.
     */
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    /**
     * Bit 0x80000; marks smallWindowIcon as selected.
     */
    @Override
    public void setSmallWindowsStatus(boolean SmallWindowsStatus) {
        this.mSmallWindowsStatus = SmallWindowsStatus;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }
    /**
     * Bit 0x100000; shows ivMessageNotification.
     */
    @Override
    public void setIsMessageNotice(boolean IsMessageNotice) {
        this.mIsMessageNotice = IsMessageNotice;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    /**
     * Bit 0x200000; shows linVolume and marks mboundView37 and tvVolume as selected.
     */
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }
    /**
     * Bit 0x400000; selects ivRecordLand and linRecord and shows linRecordtime.
     */
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    /**
     * Bit 0x800000; enables nineteen views on its own and is the last factor of several visibility
     * rules, plus the enabled state of the views tied to isShutdown.
     */
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    @Override
    public void setShowBitRate(boolean ShowBitRate) {
        this.mShowBitRate = ShowBitRate;
    }
    /**
     * Bit 0x2000000; ORed with showMediaController to show linVideoController.
     */
    @Override
    public void setIsShowLoading(boolean IsShowLoading) {
        this.mIsShowLoading = IsShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    /**
     * Bit 0x4000000; shows mboundView37 and is one factor of the volume item visibility.
     */
    @Override
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }
    /**
     * Bit 0x8000000; selects mboundView62 and, without one-and-two mode or full screen, shows
     * steeringWheelView2.
     */
    @Override
    public void setPtzShow2(boolean PtzShow2) {
        this.mPtzShow2 = PtzShow2;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    /**
     * Bit 0x10000000; only read for tvDeviceShare, together with isSelfDevice.
     */
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * Bit 0x20000000; shows framePowerOnPrompt, selects linCameraSwitch1 and disables seventeen
     * views while true.
     */
    @Override
    public void setIsShutdown(boolean IsShutdown) {
        this.mIsShutdown = IsShutdown;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    /**
     * The base constructor was given zero observable fields, so no field change can arrive and
     * nothing needs a rebind here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * One binding pass: snapshot and clear the dirty words, record branch bits and derive
     * conditions, then apply each view update whose mask shares a bit with the snapshot.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Both words are copied and zeroed in one locked block, so a setter running during the
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Fields are read once into locals; later steps overwrite the locals isShowLoading,
        // smallWindowsbtn and smallPtzShow with derived values, never the fields.
        boolean isSelfDevice = mIsSelfDevice;
        boolean smallPtzShow = mSmallPtzShow;
        boolean isOpenSound = mIsOpenSound;
        boolean smallWindowsbtn = mSmallWindowsbtn;
        boolean ballFullScreen = mBallFullScreen;
        boolean isCowelf = mIsCowelf;
        boolean isOneAndTwoMode = mIsOneAndTwoMode;
        boolean supportCruiseSet = mSupportCruiseSet;
        boolean fullScreen = mFullScreen;
        boolean ptzSelected = mPtzSelected;
        boolean supportCloudBack = mSupportCloudBack;
        boolean supportCardBack = mSupportCardBack;
        int isShowFullScreen = mIsShowFullScreen;
        boolean supportMessage = mSupportMessage;
        boolean intercom = mIntercom;
        boolean supportPreset = mSupportPreset;
        boolean isShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean ptzShow = mPtzShow;
        boolean showMediaController = mShowMediaController;
        boolean smallWindowsStatus = mSmallWindowsStatus;
        boolean isMessageNotice = mIsMessageNotice;
        boolean volumeSelected = mVolumeSelected;
        boolean recording = mRecording;
        boolean liveEnable = mLiveEnable;
        boolean isShowLoading = mIsShowLoading;
        boolean supportVolume = mSupportVolume;
        boolean ptzShow2 = mPtzShow2;
        boolean isLocal = mIsLocal;
        boolean isShutdown = mIsShutdown;

        // the extra dirty bits record which branch each expression took
        if ((dirtyFlags & 0x50000001L) != 0) {
            // Mask 0x50000001 is isSelfDevice, isLocal or rebind-all; a true isSelfDevice sets
            // 0x1000000000000, which later lets !isLocal be evaluated for tvDeviceShare.
            dirtyFlags |= isSelfDevice ? 0x1000000000000L : 0x800000000000L;
        }
        if ((dirtyFlags & 0x40820010L) != 0) {
            // The true side, 0x4000000000000, later makes ptzShow's branch be recorded again,
            // since ballFullScreen && ptzShow then needs ptzShow.
            dirtyFlags |= ballFullScreen ? 0x4000000000000L : 0x2000000000000L;
        }
        // Holds !isOneAndTwoMode; it stays false unless one of the masks that computes it matched.
        boolean notOneAndTwoMode = false;
        // The mask covers isOneAndTwoMode, fullScreen, liveEnable, supportVolume and rebind-all,
        // the inputs of the expressions that read notOneAndTwoMode.
        if ((dirtyFlags & 0x44800140L) != 0) {
            if ((dirtyFlags & 0x40800040L) != 0) {
                // The false side, 0x200000000, later causes !liveEnable to be computed for
                // mboundView8.
                dirtyFlags |= isOneAndTwoMode ? 0x400000000L : 0x200000000L;
            }
            // read !isOneAndTwoMode
            notOneAndTwoMode = !isOneAndTwoMode;
            if ((dirtyFlags & 0x40800140L) != 0) {
                dirtyFlags |= notOneAndTwoMode ? 0x4000000000L : 0x2000000000L;
            }
            if ((dirtyFlags & 0x44800140L) != 0) {
                dirtyFlags |= notOneAndTwoMode ? 0x100000000000L : 0x80000000000L;
            }
            if ((dirtyFlags & 0x40000140L) != 0) {
                // Second-word 0x4000 marks !isOneAndTwoMode as true for the bottom layouts; that
                // bit later forces notFullScreen to be recomputed.
                dirtyFlags_1 |= notOneAndTwoMode ? 0x4000L : 0x2000L;
            }
        }
        // Holds !fullScreen; like notOneAndTwoMode it is only valid when a mask that computes it
        // matched.
        boolean notFullScreen = false;
        // This mask adds smallWindowsbtn (0x8) and isShareHasVoicePermissions (0x10000) to the
        // inputs that need fullScreen's branch.
        if ((dirtyFlags & 0x40810148L) != 0) {
            if ((dirtyFlags & 0x40800140L) != 0) {
                dirtyFlags |= fullScreen ? 0x1000000000L : 0x800000000L;
            }
            if ((dirtyFlags & 0x40810100L) != 0) {
                dirtyFlags |= fullScreen ? 0x10000000000L : 0x8000000000L;
            }
            if ((dirtyFlags & 0x40800108L) != 0) {
                // Second-word 0x1000000 or 0x800000 records fullScreen's side for the small-window
                // expression.
                dirtyFlags_1 |= fullScreen ? 0x1000000L : 0x800000L;
            }
            if ((dirtyFlags & 0x40000140L) != 0) {
                // read !fullScreen
                notFullScreen = !fullScreen;
                dirtyFlags |= notFullScreen ? 0x400000000000L : 0x200000000000L;
            }
        }
        // Second-word 0x40 marks supportPreset as true, which later makes isShowFullScreen be
        // compared with 0 and 1 for mboundView66.
        if ((dirtyFlags & 0x40009000L) != 0) {
            dirtyFlags_1 |= supportPreset ? 0x40L : 0x20L;
        }
        // The mask is smallPtzShow, ptzShow or rebind-all. With ptzShow true, second-word 0x1000
        // later lets !smallPtzShow be computed; with ptzShow false both steering views end up
        // hidden and no smallPtzShow operand is needed.
        if ((dirtyFlags & 0x40020002L) != 0) {
            if (ptzShow) {
                dirtyFlags_1 |= 0x1L;
                dirtyFlags_1 |= 0x1000L;
            }
            else {
                dirtyFlags |= 0x8000000000000000L;
                dirtyFlags_1 |= 0x800L;
            }
        }
        // showMediaController feeds four expressions, each with its own mask and branch bits; for
        // example its true side under 0x40841100 sets 0x1000000000000000, which later triggers the
        // isShowFullScreen == 0 test.
        if ((dirtyFlags & 0x42841100L) != 0) {
            if ((dirtyFlags & 0x42040000L) != 0) {
                dirtyFlags |= showMediaController ? 0x40000000000000L : 0x20000000000000L;
            }
            if ((dirtyFlags & 0x40841100L) != 0) {
                dirtyFlags |= showMediaController ? 0x1000000000000000L : 0x800000000000000L;
            }
            if ((dirtyFlags & 0x40040100L) != 0) {
                // Second-word 0x10000 marks the true side, later forcing fullScreen's branch bits
                // to be recorded again because showMediaController && fullScreen then needs
                // fullScreen.
                dirtyFlags_1 |= showMediaController ? 0x10000L : 0x8000L;
            }
            if ((dirtyFlags & 0x40840100L) != 0) {
                // Second-word 0x8000000 marks the false side, later forcing !liveEnable to be
                // computed for titleInclude.
                dirtyFlags_1 |= showMediaController ? 0x10000000L : 0x8000000L;
            }
        }
        // Second-word 0x100 marks liveEnable as true; enabledNotShutdown reads it to choose
        // between !isShutdown and notShutdown.
        if ((dirtyFlags & 0x60800000L) != 0) {
            dirtyFlags_1 |= liveEnable ? 0x100L : 0x80L;
        }
        if ((dirtyFlags & 0x48000140L) != 0) {
            // A true ptzShow2 sets 0x100000000, so !isOneAndTwoMode is recomputed below even when
            // only ptzShow2 changed, as steeringWheelView2 needs it.
            dirtyFlags |= ptzShow2 ? 0x100000000L : 0x80000000L;
        }
        // read !isShutdown
        boolean notShutdown = (dirtyFlags & 0x60000000L) != 0 ? !isShutdown : false;
        // Repeats the isOneAndTwoMode work when ptzShow2 took its true side. Example: only
        // ptzShow2 changes to true while isOneAndTwoMode is false; the block under mask 0x44800140
        // was skipped, so this one sets notOneAndTwoMode to true for steeringWheelView2.
        if ((dirtyFlags & 0x100000000L) != 0) {
            if ((dirtyFlags & 0x40800040L) != 0) {
                dirtyFlags |= isOneAndTwoMode ? 0x400000000L : 0x200000000L;
            }
            notOneAndTwoMode = !isOneAndTwoMode;
            if ((dirtyFlags & 0x40800140L) != 0) {
                dirtyFlags |= notOneAndTwoMode ? 0x4000000000L : 0x2000000000L;
            }
            if ((dirtyFlags & 0x44800140L) != 0) {
                dirtyFlags |= notOneAndTwoMode ? 0x100000000000L : 0x80000000000L;
            }
            if ((dirtyFlags & 0x40000140L) != 0) {
                dirtyFlags_1 |= notOneAndTwoMode ? 0x4000L : 0x2000L;
            }
        }
        // Entered when showMediaController took its true side; records fullScreen's branches so
        // expressions combining the two read consistent bits.
        if ((dirtyFlags_1 & 0x10000L) != 0) {
            if ((dirtyFlags & 0x40800140L) != 0) {
                dirtyFlags |= fullScreen ? 0x1000000000L : 0x800000000L;
            }
            if ((dirtyFlags & 0x40810100L) != 0) {
                dirtyFlags |= fullScreen ? 0x10000000000L : 0x8000000000L;
            }
            if ((dirtyFlags & 0x40800108L) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x1000000L : 0x800000L;
            }
        }
        // Holds isShowFullScreen == 0; computed only when showMediaController took its true side
        // under the switch-mode mask or supportPreset is true.
        boolean isShowFullScreenZero = false;
        if ((dirtyFlags & 0x1000000000000000L) != 0 || (dirtyFlags_1 & 0x40L) != 0) {
            // read isShowFullScreen == 0
            isShowFullScreenZero = isShowFullScreen == 0;
            if ((dirtyFlags_1 & 0x40L) != 0) {
                // Second-word 0x2000000 marks a nonzero value and later allows the == 1 test; a 0
                // already makes the preset item visible.
                dirtyFlags_1 |= isShowFullScreenZero ? 0x4000000L : 0x2000000L;
            }
        }
        // When ballFullScreen is true, ptzShow's branch is recorded again, since ballFullScreen &&
        // ptzShow needs it even if only ballFullScreen changed.
        if ((dirtyFlags & 0x4000000000000L) != 0 && (dirtyFlags & 0x40020002L) != 0) {
            if (ptzShow) {
                dirtyFlags_1 |= 0x1L;
                dirtyFlags_1 |= 0x1000L;
            }
            else {
                dirtyFlags |= 0x8000000000000000L;
                dirtyFlags_1 |= 0x800L;
            }
        }
        // Holds !liveEnable; computed below only for the false sides of showMediaController and
        // isOneAndTwoMode, the two expressions that read it.
        boolean notLiveEnable = false;
        // Entered when showMediaController is false, because showMediaController || !liveEnable
        // then depends on liveEnable.
        if ((dirtyFlags_1 & 0x8000000L) != 0) {
            if ((dirtyFlags & 0x60800000L) != 0) {
                dirtyFlags_1 |= liveEnable ? 0x100L : 0x80L;
            }
            // read !liveEnable
            notLiveEnable = !liveEnable;
        }
        // read !isLocal
        boolean selfDeviceNotLocal = (dirtyFlags & 0x1000000000000L) != 0 ? !isLocal : false;
        boolean ptzShow2NotOneAndTwoMode = false;
        // ptzShow2 && !isOneAndTwoMode; a true result sets second-word 0x10, which later forces
        // !fullScreen for steeringWheelView2.
        if ((dirtyFlags & 0x48000140L) != 0) {
            ptzShow2NotOneAndTwoMode = ptzShow2 ? notOneAndTwoMode : false;
            dirtyFlags_1 |= ptzShow2NotOneAndTwoMode ? 0x10L : 0x8L;
        }
        if ((dirtyFlags & 0x50000001L) == 0 || !isSelfDevice) {
            selfDeviceNotLocal = false;
        }
        boolean ballFullScreenPtzShow = false;
        // ballFullScreen && ptzShow; drives steeringWheelViewLand directly and ivPtz once
        // liveEnable is added.
        if ((dirtyFlags & 0x40820010L) != 0) {
            ballFullScreenPtzShow = ballFullScreen ? ptzShow : false;
            dirtyFlags_1 |= ballFullScreenPtzShow ? 0x400L : 0x200L;
        }
        // The local isShowLoading becomes showMediaController || isShowLoading for
        // linVideoController; outside the mask it becomes false, and linVideoController is then
        // not updated because it uses the same mask.
        if ((dirtyFlags & 0x42040000L) != 0) {
            // read showMediaController ? true : isShowLoading
            isShowLoading = showMediaController ? true : isShowLoading;
        }
        else {
            isShowLoading = false;
        }
        boolean showMediaControllerFullScreenZero = false;
        // showMediaController && isShowFullScreen == 0; a true result sets second-word 0x4, which
        // forces !fullScreen to be computed for ivSwitchMode.
        if ((dirtyFlags & 0x40841100L) != 0) {
            showMediaControllerFullScreenZero = showMediaController ? isShowFullScreenZero : false;
            dirtyFlags_1 |= showMediaControllerFullScreenZero ? 0x4L : 0x2L;
        }
        // showMediaController && fullScreen for constraintTitleLan; the mask test is grouped with
        // showMediaController before the ternary, so a clean mask yields false.
        boolean showMediaControllerFullScreen = (dirtyFlags & 0x40040100L) != 0 && showMediaController ? fullScreen : false;
        boolean showMediaControllerOrNotLive = false;
        if ((dirtyFlags & 0x40840100L) != 0) {
            // showMediaController || !liveEnable; a true result sets second-word 0x40000, which
            // forces !fullScreen for titleInclude.
            showMediaControllerOrNotLive = showMediaController ? true : notLiveEnable;
            dirtyFlags_1 |= showMediaControllerOrNotLive ? 0x40000L : 0x20000L;
        }
        // read !smallPtzShow
        boolean notSmallPtzShow = (dirtyFlags_1 & 0x1001L) != 0 && (dirtyFlags_1 & 0x1000L) != 0 ? !smallPtzShow : false;
        // Recomputes !fullScreen whenever a recorded branch needs it (second-word 0x4, 0x10,
        // 0x4000 or 0x40000, or first-word 0x2000000000 when isOneAndTwoMode is true), even if
        // fullScreen is not dirty. Example: only showMediaController turns true with
        // isShowFullScreen 0; second-word 0x4 is set and notFullScreen becomes !fullScreen here.
        if ((dirtyFlags & 0x2000000000L) != 0 || (dirtyFlags_1 & 0x44014L) != 0) {
            if ((dirtyFlags & 0x40800140L) != 0) {
                dirtyFlags |= fullScreen ? 0x1000000000L : 0x800000000L;
            }
            if ((dirtyFlags & 0x40810100L) != 0) {
                dirtyFlags |= fullScreen ? 0x10000000000L : 0x8000000000L;
            }
            if ((dirtyFlags & 0x40800108L) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x1000000L : 0x800000L;
            }
            if ((dirtyFlags_1 & 0x44014L) != 0) {
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x40000140L) != 0) {
                    dirtyFlags |= notFullScreen ? 0x400000000000L : 0x200000000000L;
                }
            }
        }
        // read isShowFullScreen == 1
        boolean presetVisible = (dirtyFlags_1 & 0x2000000L) != 0 && isShowFullScreen == 1;
        // Computes !liveEnable when isOneAndTwoMode is false (first-word 0x200000000), since
        // isOneAndTwoMode || !liveEnable then depends on it.
        if ((dirtyFlags & 0x200000000L) != 0 || (dirtyFlags_1 & 0x400L) != 0) {
            if ((dirtyFlags & 0x60800000L) != 0) {
                dirtyFlags_1 |= liveEnable ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x200000000L) != 0) {
                notLiveEnable = !liveEnable;
            }
        }
        boolean oneAndTwoModeOrNotLive = false;
        // isOneAndTwoMode || !liveEnable for mboundView8; for example isOneAndTwoMode false with
        // liveEnable false gives true.
        if ((dirtyFlags & 0x40800040L) != 0) {
            oneAndTwoModeOrNotLive = isOneAndTwoMode ? true : notLiveEnable;
        }
        boolean notOneAndTwoModeOrFullScreen = false;
        // !isOneAndTwoMode || fullScreen; its recorded side, second-word 0x100000, later refreshes
        // liveEnable's branch.
        if ((dirtyFlags & 0x40800140L) != 0) {
            notOneAndTwoModeOrFullScreen = notOneAndTwoMode ? true : fullScreen;
            dirtyFlags_1 |= notOneAndTwoModeOrFullScreen ? 0x100000L : 0x80000L;
        }
        boolean notOneAndTwoModeSupportVolume = false;
        // !isOneAndTwoMode && supportVolume, the first half of the volume item rule.
        if ((dirtyFlags & 0x44800140L) != 0) {
            notOneAndTwoModeSupportVolume = notOneAndTwoMode ? supportVolume : false;
            dirtyFlags |= notOneAndTwoModeSupportVolume ? 0x400000000000000L : 0x200000000000000L;
        }
        // The local smallPtzShow becomes ptzShow && smallPtzShow for linSteer and notSmallPtzShow
        // becomes ptzShow && !smallPtzShow for steeringWheelView. Example: ptzShow true,
        // smallPtzShow false shows steeringWheelView and hides linSteer; ptzShow false hides both.
        if ((dirtyFlags & 0x40020002L) != 0) {
            smallPtzShow = ptzShow ? smallPtzShow : false;
            notSmallPtzShow = ptzShow ? notSmallPtzShow : false;
        }
        else {
            smallPtzShow = false;
            notSmallPtzShow = false;
        }
        boolean controllerNotFullScreen = false;
        // showMediaController && isShowFullScreen == 0 && !fullScreen, one step short of the
        // ivSwitchMode rule.
        if ((dirtyFlags & 0x40841100L) != 0) {
            controllerNotFullScreen = showMediaControllerFullScreenZero ? notFullScreen : false;
            dirtyFlags |= controllerNotFullScreen ? 0x40000000000L : 0x20000000000L;
        }
        // ptzShow2 && !isOneAndTwoMode && !fullScreen for steeringWheelView2.
        boolean steeringWheel2Visible = (dirtyFlags & 0x48000140L) != 0 && ptzShow2NotOneAndTwoMode ? notFullScreen : false;
        // Visible only when ballFullScreen, ptzShow and liveEnable all hold.
        boolean ptzLandVisible = (dirtyFlags & 0x40820010L) != 0 && ballFullScreenPtzShow ? liveEnable : false;
        // !isOneAndTwoMode && !fullScreen, while clBottom gets isOneAndTwoMode && !fullScreen, so
        // outside full screen exactly one bottom layout shows and in full screen neither. Example:
        // isOneAndTwoMode true, fullScreen false shows clBottom only.
        boolean bottomFunctionVisible = (dirtyFlags & 0x40000140L) != 0 && notOneAndTwoMode ? notFullScreen : false;
        // (showMediaController || !liveEnable) && !fullScreen for titleInclude.
        boolean titleVisible = (dirtyFlags & 0x40840100L) != 0 && showMediaControllerOrNotLive ? notFullScreen : false;
        // With supportPreset true the item shows when isShowFullScreen is 0 or 1; the next check
        // forces false when supportPreset is false or its mask is clean. Example: isShowFullScreen
        // 2 hides it even with supportPreset true.
        if ((dirtyFlags_1 & 0x40L) != 0) {
            presetVisible = isShowFullScreenZero ? true : presetVisible;
        }
        else {
            presetVisible = false;
        }
        if ((dirtyFlags & 0x40009000L) == 0 || !supportPreset) {
            presetVisible = false;
        }
        // Entered when !isOneAndTwoMode && supportVolume holds; recomputes !fullScreen because the
        // volume rule needs it next.
        if ((dirtyFlags & 0x400000000000000L) != 0) {
            if ((dirtyFlags & 0x40800140L) != 0) {
                dirtyFlags |= fullScreen ? 0x1000000000L : 0x800000000L;
            }
            if ((dirtyFlags & 0x40810100L) != 0) {
                dirtyFlags |= fullScreen ? 0x10000000000L : 0x8000000000L;
            }
            if ((dirtyFlags & 0x40800108L) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x1000000L : 0x800000L;
            }
            notFullScreen = !fullScreen;
            if ((dirtyFlags & 0x40000140L) != 0) {
                dirtyFlags |= notFullScreen ? 0x400000000000L : 0x200000000000L;
            }
        }
        // Refreshes liveEnable's branch bits, read by enabledNotShutdown, when an expression
        // ending in liveEnable took its true side.
        if (((dirtyFlags & 0x40000000000L) != 0 || (dirtyFlags_1 & 0x100000L) != 0)
                && (dirtyFlags & 0x60800000L) != 0) {
            dirtyFlags_1 |= liveEnable ? 0x100L : 0x80L;
        }
        // showMediaController && isShowFullScreen == 0 && !fullScreen && liveEnable, applied to
        // ivSwitchMode.
        boolean switchModeVisible = (dirtyFlags & 0x40841100L) != 0 && controllerNotFullScreen ? liveEnable : false;
        boolean supportVolumeNotFullScreen = false;
        if ((dirtyFlags & 0x44800140L) != 0) {
            // !isOneAndTwoMode && supportVolume && !fullScreen; liveEnable is added below.
            supportVolumeNotFullScreen = notOneAndTwoModeSupportVolume ? notFullScreen : false;
            dirtyFlags |= supportVolumeNotFullScreen ? 0x100000000000000L : 0x80000000000000L;
        }
        // (!isOneAndTwoMode || fullScreen) && liveEnable for the landscape capture, record and
        // sound buttons; isOneAndTwoMode true with fullScreen false gives false whatever
        // liveEnable is.
        boolean landButtonsVisible = (dirtyFlags & 0x40800140L) != 0 && notOneAndTwoModeOrFullScreen ? liveEnable : false;
        boolean fullScreenOrNotOneAndTwoMode = false;
        if ((dirtyFlags & 0x40800140L) != 0) {
            // The same OR as notOneAndTwoModeOrFullScreen with the operands swapped; it feeds the
            // full-screen button.
            fullScreenOrNotOneAndTwoMode = fullScreen ? true : notOneAndTwoMode;
            dirtyFlags |= fullScreenOrNotOneAndTwoMode ? 0x10000000000000L : 0x8000000000000L;
        }
        // isOneAndTwoMode && !fullScreen, applied to clBottom.
        boolean oneAndTwoModeNotFullScreen = (dirtyFlags & 0x40000140L) != 0 && notFullScreen ? isOneAndTwoMode : false;
        if ((dirtyFlags & 0x100000000000000L) != 0 && (dirtyFlags & 0x60800000L) != 0) {
            dirtyFlags_1 |= liveEnable ? 0x100L : 0x80L;
        }
        boolean fullScreenVoicePermissions = false;
        if ((dirtyFlags & 0x40810100L) != 0) {
            // fullScreen && isShareHasVoicePermissions; liveEnable is added below for
            // ivVoiceIntercom1.
            fullScreenVoicePermissions = fullScreen ? isShareHasVoicePermissions : false;
            dirtyFlags_1 |= fullScreenVoicePermissions ? 0x400000L : 0x200000L;
        }
        // The volume item shows only outside one-and-two mode, with volume supported, outside full
        // screen and with live enabled.
        boolean volumeVisible = (dirtyFlags & 0x44800140L) != 0 && supportVolumeNotFullScreen ? liveEnable : false;
        // The local smallWindowsbtn becomes fullScreen && smallWindowsbtn; outside the mask it is
        // set false and the views using it are not updated.
        if ((dirtyFlags & 0x40800108L) != 0) {
            // read fullScreen ? smallWindowsbtn : false
            smallWindowsbtn = fullScreen ? smallWindowsbtn : false;
            dirtyFlags |= smallWindowsbtn ? 0x4000000000000000L : 0x2000000000000000L;
        }
        else {
            smallWindowsbtn = false;
        }
        if (((dirtyFlags & 0x4010000000000000L) != 0 || (dirtyFlags_1 & 0x400000L) != 0)
                && (dirtyFlags & 0x60800000L) != 0) {
            dirtyFlags_1 |= liveEnable ? 0x100L : 0x80L;
        }
        // (fullScreen || !isOneAndTwoMode) && liveEnable, the same value as landButtonsVisible.
        boolean fullScreenButtonVisible = (dirtyFlags & 0x40800140L) != 0 && fullScreenOrNotOneAndTwoMode ? liveEnable : false;
        // fullScreen && smallWindowsbtn && liveEnable, shared by smallWindowIcon and mboundView18.
        boolean smallWindowVisible = (dirtyFlags & 0x40800108L) != 0 && smallWindowsbtn ? liveEnable : false;
        // fullScreen && isShareHasVoicePermissions && liveEnable.
        boolean voiceIntercomLandVisible = (dirtyFlags & 0x40810100L) != 0 && fullScreenVoicePermissions ? liveEnable : false;
        // In the block that applies it, mask 0x60000000, notShutdown is !isShutdown, so both
        // choices give !isShutdown and the views there are enabled exactly while isShutdown is
        // false.
        boolean enabledNotShutdown = (dirtyFlags_1 & 0x100L) != 0 ? !isShutdown : notShutdown;
        // read liveEnable ? !isShutdown : false
        boolean liveEnableNotShutdown = (dirtyFlags & 0x60800000L) != 0 ? (liveEnable ? enabledNotShutdown : false) : false;

        // Each block below runs only when its mask shares a bit with the snapshot, so a setter
        // that touches none of its inputs leaves those views as they are.
        if ((dirtyFlags & 0x40000140L) != 0) {
            ViewAdapter.isVisible(bottomFunctionLayout, bottomFunctionVisible);
            ViewAdapter.isVisible(clBottom, oneAndTwoModeNotFullScreen);
        }
        // constraintTitleLan shows only when the media controller and full screen are both on.
        if ((dirtyFlags & 0x40040100L) != 0) {
            ViewAdapter.isVisible(constraintTitleLan, showMediaControllerFullScreen);
        }
        // isShutdown shows the prompt frame and selects linCameraSwitch1, and the twelve views
        // enabled after that are active only while isShutdown is false.
        if ((dirtyFlags & 0x60000000L) != 0) {
            ViewAdapter.isVisible(framePowerOnPrompt, isShutdown);
            CustomBindAdapter.viewSetEnable(ivPreset, enabledNotShutdown);
            ViewAdapter.isSelectedCommand(linCameraSwitch1, isShutdown);
            CustomBindAdapter.viewSetEnable(linCardPlayback, enabledNotShutdown);
            CustomBindAdapter.viewSetEnable(linCruiseSet, enabledNotShutdown);
            CustomBindAdapter.viewSetEnable(mboundView53, enabledNotShutdown);
            CustomBindAdapter.viewSetEnable(mboundView54, enabledNotShutdown);
            CustomBindAdapter.viewSetEnable(mboundView61, enabledNotShutdown);
            CustomBindAdapter.viewSetEnable(mboundView67, enabledNotShutdown);
            CustomBindAdapter.viewSetEnable(mboundView68, enabledNotShutdown);
            CustomBindAdapter.viewSetEnable(mboundView70, enabledNotShutdown);
            CustomBindAdapter.viewSetEnable(mboundView71, enabledNotShutdown);
            CustomBindAdapter.viewSetEnable(tvPreset, enabledNotShutdown);
            CustomBindAdapter.viewSetEnable(tvVoiceIntercom2, enabledNotShutdown);
        }
        // liveEnable alone enables or disables these nineteen views; the mask holds no other
        // variable bit.
        if ((dirtyFlags & 0x40800000L) != 0) {
            CustomBindAdapter.viewSetEnable(ivCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(ivRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(ivSound, liveEnable);
            CustomBindAdapter.viewSetEnable(ivSwitchMode, liveEnable);
            CustomBindAdapter.viewSetEnable(linCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(linFullScreen, liveEnable);
            CustomBindAdapter.viewSetEnable(linRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(linSound, liveEnable);
            CustomBindAdapter.viewSetEnable(mboundView37, liveEnable);
            CustomBindAdapter.viewSetEnable(mboundView38, liveEnable);
            CustomBindAdapter.viewSetEnable(mboundView39, liveEnable);
            CustomBindAdapter.viewSetEnable(mboundView41, liveEnable);
            CustomBindAdapter.viewSetEnable(mboundView42, liveEnable);
            CustomBindAdapter.viewSetEnable(mboundView62, liveEnable);
            CustomBindAdapter.viewSetEnable(tvCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(tvRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(tvSound, liveEnable);
            CustomBindAdapter.viewSetEnable(tvVolume, liveEnable);
            CustomBindAdapter.viewSetEnable(wipers2, liveEnable);
        }
        // Six views take one visibility value, since landButtonsVisible and
        // fullScreenButtonVisible are the same condition.
        if ((dirtyFlags & 0x40800140L) != 0) {
            ViewAdapter.isVisible(ivCaptureLand, landButtonsVisible);
            ViewAdapter.isVisible(ivFullScreen, fullScreenButtonVisible);
            ViewAdapter.isVisible(ivRecordLand, landButtonsVisible);
            ViewAdapter.isVisible(ivSoundLand, landButtonsVisible);
            ViewAdapter.isVisible(mboundView10, landButtonsVisible);
            ViewAdapter.isVisible(mboundView5, fullScreenButtonVisible);
        }
        if ((dirtyFlags & 0x40000001L) != 0) {
            ViewAdapter.isVisible(ivDeviceSetting, isSelfDevice);
        }
        // ivFullScreen's selection and visibility use separate masks, so each updates only for its
        // own inputs.
        if ((dirtyFlags & 0x40000100L) != 0) {
            ViewAdapter.isSelectedCommand(ivFullScreen, fullScreen);
        }
        if ((dirtyFlags & 0x40100000L) != 0) {
            ViewAdapter.isVisible(ivMessageNotification, isMessageNotice);
        }
        if ((dirtyFlags & 0x40000200L) != 0) {
            ViewAdapter.isSelectedCommand(ivPtz, ptzSelected);
        }
        // ivPtz selection follows ptzSelected alone while its visibility follows this
        // ballFullScreen rule.
        if ((dirtyFlags & 0x40820010L) != 0) {
            ViewAdapter.isVisible(ivPtz, ptzLandVisible);
            ViewAdapter.isVisible(mboundView7, ptzLandVisible);
        }
        // recording selects both record buttons and shows the record-time layout.
        if ((dirtyFlags & 0x40400000L) != 0) {
            ViewAdapter.isSelectedCommand(ivRecordLand, recording);
            ViewAdapter.isSelectedCommand(linRecord, recording);
            ViewAdapter.isVisible(linRecordtime, recording);
        }
        if ((dirtyFlags & 0x40000004L) != 0) {
            ViewAdapter.isSelectedCommand(ivSoundLand, isOpenSound);
            ViewAdapter.isSelectedCommand(linSound, isOpenSound);
        }
        // The mask is showMediaController, liveEnable, fullScreen, isShowFullScreen or rebind-all,
        // the inputs of switchModeVisible.
        if ((dirtyFlags & 0x40841100L) != 0) {
            ViewAdapter.isVisible(ivSwitchMode, switchModeVisible);
        }
        if ((dirtyFlags & 0x40004000L) != 0) {
            ViewAdapter.isSelectedCommand(ivVoiceIntercom1, intercom);
            ViewAdapter.isSelectedCommand(linVoiceIntercom, intercom);
            ViewAdapter.isSelectedCommand(linVoiceIntercom2, intercom);
        }
        // Shown only in full screen, with voice permission and live enabled.
        if ((dirtyFlags & 0x40810100L) != 0) {
            ViewAdapter.isVisible(ivVoiceIntercom1, voiceIntercomLandVisible);
            ViewAdapter.isVisible(mboundView12, voiceIntercomLandVisible);
        }
        // Card, cloud, cruise and message support each toggle a pair of views, one base-class
        // field and one mboundView field.
        if ((dirtyFlags & 0x40000800L) != 0) {
            ViewAdapter.isVisible(linCardPlayback, supportCardBack);
            ViewAdapter.isVisible(mboundView61, supportCardBack);
        }
        if ((dirtyFlags & 0x40000400L) != 0) {
            ViewAdapter.isVisible(linCloudPlayback, supportCloudBack);
            ViewAdapter.isVisible(mboundView60, supportCloudBack);
        }
        if ((dirtyFlags & 0x40000080L) != 0) {
            ViewAdapter.isVisible(linCruiseSet, supportCruiseSet);
            ViewAdapter.isVisible(mboundView69, supportCruiseSet);
        }
        if ((dirtyFlags & 0x40002000L) != 0) {
            ViewAdapter.isVisible(linMessage, supportMessage);
            ViewAdapter.isVisible(mboundView59, supportMessage);
        }
        // liveEnable && !isShutdown: these five views need both; for example liveEnable true with
        // isShutdown true disables them.
        if ((dirtyFlags & 0x60800000L) != 0) {
            CustomBindAdapter.viewSetEnable(linPreset, liveEnableNotShutdown);
            CustomBindAdapter.viewSetEnable(linVoiceIntercom, liveEnableNotShutdown);
            CustomBindAdapter.viewSetEnable(linVoiceIntercom2, liveEnableNotShutdown);
            CustomBindAdapter.viewSetEnable(mboundView66, liveEnableNotShutdown);
            CustomBindAdapter.viewSetEnable(mboundView69, liveEnableNotShutdown);
        }
        // linPreset depends on supportPreset alone; mboundView66 uses the fuller preset rule.
        if ((dirtyFlags & 0x40008000L) != 0) {
            ViewAdapter.isVisible(linPreset, supportPreset);
        }
        // Both results are false while ptzShow is false, hiding both steering views.
        if ((dirtyFlags & 0x40020002L) != 0) {
            ViewAdapter.isVisible(linSteer, smallPtzShow);
            ViewAdapter.isVisible(steeringWheelView, notSmallPtzShow);
        }
        // linVideoController shows while the media controller or the loading flag is on.
        if ((dirtyFlags & 0x42040000L) != 0) {
            ViewAdapter.isVisible(linVideoController, isShowLoading);
        }
        if ((dirtyFlags & 0x40010000L) != 0) {
            ViewAdapter.isVisible(linVoiceIntercom, isShareHasVoicePermissions);
            ViewAdapter.isVisible(linVoiceIntercom2, isShareHasVoicePermissions);
        }
        if ((dirtyFlags & 0x40200000L) != 0) {
            ViewAdapter.isVisible(linVolume, volumeSelected);
            ViewAdapter.isSelectedCommand(mboundView37, volumeSelected);
            ViewAdapter.isSelectedCommand(tvVolume, volumeSelected);
        }
        // mboundView15 and tvVolume share the volume item rule.
        if ((dirtyFlags & 0x44800140L) != 0) {
            ViewAdapter.isVisible(mboundView15, volumeVisible);
            ViewAdapter.isVisible(tvVolume, volumeVisible);
        }
        // mboundView18 and smallWindowIcon share the small-window rule.
        if ((dirtyFlags & 0x40800108L) != 0) {
            ViewAdapter.isVisible(mboundView18, smallWindowVisible);
            ViewAdapter.isVisible(smallWindowIcon, smallWindowVisible);
        }
        if ((dirtyFlags & 0x40000020L) != 0) {
            ViewAdapter.isVisible(mboundView21, isCowelf);
        }
        // mboundView37 is touched by three blocks: enabled by liveEnable, selected by
        // volumeSelected and shown by supportVolume.
        if ((dirtyFlags & 0x44000000L) != 0) {
            ViewAdapter.isVisible(mboundView37, supportVolume);
        }
        // mboundView62 is selected by ptzShow2 but shown by ptzShow.
        if ((dirtyFlags & 0x48000000L) != 0) {
            ViewAdapter.isSelectedCommand(mboundView62, ptzShow2);
        }
        if ((dirtyFlags & 0x40020000L) != 0) {
            ViewAdapter.isVisible(mboundView62, ptzShow);
        }
        // The mask is isShowFullScreen, supportPreset or rebind-all.
        if ((dirtyFlags & 0x40009000L) != 0) {
            ViewAdapter.isVisible(mboundView66, presetVisible);
        }
        // mboundView8 shows in one-and-two mode or whenever live is disabled.
        if ((dirtyFlags & 0x40800040L) != 0) {
            ViewAdapter.isVisible(mboundView8, oneAndTwoModeOrNotLive);
        }
        if ((dirtyFlags & 0x40080000L) != 0) {
            ViewAdapter.isSelectedCommand(smallWindowIcon, smallWindowsStatus);
        }
        if ((dirtyFlags & 0x48000140L) != 0) {
            ViewAdapter.isVisible(steeringWheelView2, steeringWheel2Visible);
        }
        // steeringWheelViewLand uses ballFullScreen && ptzShow without liveEnable, unlike ivPtz.
        if ((dirtyFlags & 0x40020010L) != 0) {
            ViewAdapter.isVisible(steeringWheelViewLand, ballFullScreenPtzShow);
        }
        // titleInclude hides in full screen; outside it, it shows with the media controller or
        // with live disabled.
        if ((dirtyFlags & 0x40840100L) != 0) {
            ViewAdapter.isVisible(titleInclude, titleVisible);
        }
        // tvDeviceShare shows for isSelfDevice && !isLocal; a self device with isLocal true hides
        // it.
        if ((dirtyFlags & 0x50000001L) != 0) {
            ViewAdapter.isVisible(tvDeviceShare, selfDeviceNotLocal);
        }
    }
}
