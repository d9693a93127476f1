/*
 * Binds a playback screen's layout to thirty boolean state values and keeps the enabled, selected
 * and visibility states of a set of its views in line with them. The constructor collects 124
 * views and hands most of them to the base class. Values arrive either through setVariable by
 * numeric id or through the named setters; most setters store the value, set one bit in
 * mDirtyFlags and call requestRebind. executeBindings then takes and clears both flag words under
 * the instance lock, derives combined conditions from the stored values, and pushes each result
 * only to views whose dependency mask meets a dirty bit. Bit 0x40000000 stands for everything and
 * is part of every such mask.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

/**
 * Holds the views that the layout's expressions touch but the base class exposes no field for,
 * plus the dirty bits and the logic that turns the inherited m* boolean fields into view updates.
 * Only plain booleans are bound, so nothing here observes fields of other objects.
 */
public class ActivityS3CardPlaybackBindingImpl extends ActivityS3CardPlaybackBinding  {

    /**
     * Null: no included layout gets its own binding here; title_include is reached by id at slot
     * 53 and handed to the base class as a plain ConstraintLayout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id that is found by id rather than by layout tag to its slot in the array
     * that mapBindings fills. These ids take slots 53 to 123, directly after the tagged slots 0 to
     * 52, which is why mapBindings is asked for 124 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot number here is the index the private constructor reads the view back from; for
        // example btn_cloud lands in slot 89, and bindings[89] is the first view passed to the
        // base constructor.
        sViewsWithIds.put(R.id.title_include, 53);
        sViewsWithIds.put(R.id.tv_title, 54);
        sViewsWithIds.put(R.id.capacity_layout, 55);
        sViewsWithIds.put(R.id.iv_capacity, 56);
        sViewsWithIds.put(R.id.tv_capacity, 57);
        sViewsWithIds.put(R.id.return_back, 58);
        sViewsWithIds.put(R.id.lin_live_content, 59);
        sViewsWithIds.put(R.id.iv_player_thumb, 60);
        sViewsWithIds.put(R.id.soft_monitor, 61);
        sViewsWithIds.put(R.id.iv_close_full_screen, 62);
        sViewsWithIds.put(R.id.tv_title1, 63);
        sViewsWithIds.put(R.id.capacity_layout_land, 64);
        sViewsWithIds.put(R.id.iv_capacity_land, 65);
        sViewsWithIds.put(R.id.tv_capacity_land, 66);
        sViewsWithIds.put(R.id.play_btn_layout, 67);
        sViewsWithIds.put(R.id.tv_play_btn, 68);
        sViewsWithIds.put(R.id.linOffLine, 69);
        sViewsWithIds.put(R.id.tv_show_update, 70);
        sViewsWithIds.put(R.id.tv_offline_help, 71);
        sViewsWithIds.put(R.id.lin_controller, 72);
        sViewsWithIds.put(R.id.tv_begin_time, 73);
        sViewsWithIds.put(R.id.sb_time, 74);
        sViewsWithIds.put(R.id.tv_end_time, 75);
        sViewsWithIds.put(R.id.iv_privacy_hide, 76);
        sViewsWithIds.put(R.id.tv_privacy_hide, 77);
        sViewsWithIds.put(R.id.tv_out_load, 78);
        sViewsWithIds.put(R.id.tv_recharge_traffic, 79);
        sViewsWithIds.put(R.id.wake_device_tv, 80);
        sViewsWithIds.put(R.id.wake_device_btn, 81);
        sViewsWithIds.put(R.id.wake_progressBar, 82);
        sViewsWithIds.put(R.id.lin_no_card, 83);
        sViewsWithIds.put(R.id.tv_sd_status_name, 84);
        sViewsWithIds.put(R.id.tv_please_check, 85);
        sViewsWithIds.put(R.id.tv_sd_status, 86);
        sViewsWithIds.put(R.id.ll_cloud_guide_tips, 87);
        sViewsWithIds.put(R.id.tv_cloud_tips, 88);
        sViewsWithIds.put(R.id.btn_cloud, 89);
        sViewsWithIds.put(R.id.frame_power_on_prompt, 90);
        sViewsWithIds.put(R.id.tv_power_on_prompt, 91);
        sViewsWithIds.put(R.id.tv_camera_switch_title, 92);
        sViewsWithIds.put(R.id.lin_record_time, 93);
        sViewsWithIds.put(R.id.tv_record_time, 94);
        sViewsWithIds.put(R.id.iv_fullscreen_exit_land, 95);
        sViewsWithIds.put(R.id.lin_video_controller, 96);
        sViewsWithIds.put(R.id.tv_quality, 97);
        sViewsWithIds.put(R.id.lin_screen, 98);
        sViewsWithIds.put(R.id.fast_play_ll, 99);
        sViewsWithIds.put(R.id.lin_date_pricker, 100);
        sViewsWithIds.put(R.id.next_day_iv, 101);
        sViewsWithIds.put(R.id.rv_event_list, 102);
        sViewsWithIds.put(R.id.timeRuleViewPort, 103);
        sViewsWithIds.put(R.id.tv_scan_time, 104);
        sViewsWithIds.put(R.id.tv_mode_switch, 105);
        sViewsWithIds.put(R.id.tv_cloude_title, 106);
        sViewsWithIds.put(R.id.tv_expire, 107);
        sViewsWithIds.put(R.id.tv_cloud_content, 108);
        sViewsWithIds.put(R.id.ll_expired_timer, 109);
        sViewsWithIds.put(R.id.tv_time_1, 110);
        sViewsWithIds.put(R.id.tv_time_2, 111);
        sViewsWithIds.put(R.id.tv_time_3, 112);
        sViewsWithIds.put(R.id.tv_time_4, 113);
        sViewsWithIds.put(R.id.tv_time_5, 114);
        sViewsWithIds.put(R.id.tv_time_6, 115);
        sViewsWithIds.put(R.id.tv_time_7, 116);
        sViewsWithIds.put(R.id.cl_renew_now, 117);
        sViewsWithIds.put(R.id.iv_renew_now, 118);
        sViewsWithIds.put(R.id.tv_renew_now, 119);
        sViewsWithIds.put(R.id.tv_renew, 120);
        sViewsWithIds.put(R.id.tv_ai_title, 121);
        sViewsWithIds.put(R.id.tv_ai_content, 122);
        sViewsWithIds.put(R.id.tv_ai_renew_now, 123);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * Takes three inputs from separate steps of executeBindings: enabled follows liveEnable,
     * selected follows isPlackPause, and visible needs showMediaController, fullScreen and
     * isPlaybackState true with replayIsShow and noVideoTime false. Like the other mboundView
     * fields it is filled from its own slot in the constructor and used only inside
     * executeBindings.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.view.View mboundView16;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView17;
    @NonNull
    private final android.view.View mboundView25;
    @NonNull
    private final android.view.View mboundView32;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView35;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView38;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView41;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    // dirty flags
    private long mDirtyFlags = -1L;
    /**
     * Second dirty word. No setter writes to it; invalidateAll and executeBindings only reset it
     * to zero, so once the constructor has run, executeBindings starts from an empty local copy
     * and uses that copy only to remember which side of each derived condition applied. The -1
     * starting values of both words are replaced by the invalidateAll call in the constructor.
     */
    private long mDirtyFlags_1 = -1L;

    /**
     * mapBindings walks the view tree under root and returns a 124-entry array indexed by tag
     * number or by the sViewsWithIds slot, which the private constructor then unpacks.
     */
    public ActivityS3CardPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 124, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast takes one slot out of the array; the arguments must stay in the base constructor's
     * parameter order, and a slot whose view type differs from its cast throws ClassCastException
     * during construction. The 0 is the count of observed local fields, in line with onFieldChange
     * returning false.
     */
    private ActivityS3CardPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[89]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[117]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[99]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (android.widget.FrameLayout) bindings[90]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[56]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[65]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[62]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[95]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[60]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[76]
            , (android.widget.ImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[118]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[72]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[100]
            , (android.widget.LinearLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[83]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[69]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (android.widget.LinearLayout) bindings[93]
            , (android.widget.LinearLayout) bindings[98]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[96]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[87]
            , (android.widget.LinearLayout) bindings[109]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[101]
            , (android.widget.FrameLayout) bindings[67]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[58]
            , (android.widget.RelativeLayout) bindings[47]
            , (androidx.recyclerview.widget.RecyclerView) bindings[102]
            , (android.widget.SeekBar) bindings[74]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[61]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[24]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[103]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[122]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[123]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[121]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[92]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[57]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[108]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[88]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[106]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[75]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[107]
            , (android.widget.TextView) bindings[105]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[68]
            , (android.widget.TextView) bindings[85]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[91]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[77]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[97]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[79]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[94]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[120]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[119]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[104]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[84]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[110]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[111]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[112]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[113]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[114]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[115]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[116]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[54]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[81]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[80]
            , (android.widget.ProgressBar) bindings[82]
            );
        // mapBindings located these views through their layout tags; each tag is cleared once the
        // reference is stored, so the binding tags do not remain on the views.
        this.datePickerLayout.setTag(null);
        this.datePickerTv.setTag(null);
        this.fastPlayImgLand.setTag(null);
        this.fastPlaybackImg.setTag(null);
        this.ivCapture1.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivFullScreen.setTag(null);
        this.ivPauseOrPlay.setTag(null);
        this.ivRadicalOpenCloudStorage.setTag(null);
        this.ivRecord1.setTag(null);
        this.ivRecord1Land.setTag(null);
        this.ivReplay.setTag(null);
        this.ivScreen.setTag(null);
        this.ivScreenshotLand.setTag(null);
        this.ivSound1.setTag(null);
        this.ivSound1Land.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.layoutMultiple.setTag(null);
        this.layoutScreen.setTag(null);
        this.linAiBg.setTag(null);
        this.linCloudBg.setTag(null);
        this.linEmptyEvent.setTag(null);
        this.linOutOfTraffic.setTag(null);
        this.linTitle.setTag(null);
        this.llBanner.setTag(null);
        this.llLivePause.setTag(null);
        // Views the expressions touch that have no base-class field are stored from their own
        // slots here and get the same tag clearing.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView25 = (android.view.View) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView32 = (android.view.View) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView35 = (androidx.appcompat.widget.AppCompatTextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView38 = (androidx.appcompat.widget.AppCompatTextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (androidx.appcompat.widget.AppCompatImageView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.preDayIv.setTag(null);
        this.refreshLayout.setTag(null);
        this.rlTimeAxis.setTag(null);
        this.timeRuleViewLand.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvMultiple.setTag(null);
        this.tvMultipleLand.setTag(null);
        this.tvNoVideoTime.setTag(null);
        this.tvQualityHorizontal.setTag(null);
        this.tvScanTimeLand.setTag(null);
        this.tvScreen.setTag(null);
        // Links root to this binding, so looking up the binding from the inflated root view
        // returns this instance.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass pushes every derived value to
        // its view, including values of variables that are never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000000L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (55 == variableId) {
            setIsFast((boolean) variable);
        }
        else if (132 == variableId) {
            setShowBanner((boolean) variable);
        }
        else if (38 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (114 == variableId) {
            setNoVideoTime((boolean) variable);
        }
        else if (56 == variableId) {
            setIsFastPlayBack((boolean) variable);
        }
        else if (71 == variableId) {
            setIsPauseOrPlay((boolean) variable);
        }
        else if (72 == variableId) {
            setIsPlackPause((boolean) variable);
        }
        else if (136 == variableId) {
            setShowCloud((boolean) variable);
        }
        else if (86 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (87 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
        }
        else if (69 == variableId) {
            setIsOpenSound((boolean) variable);
        }
        else if (54 == variableId) {
            setIsEventListMode((boolean) variable);
        }
        else if (144 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (46 == variableId) {
            setIsCowelf((boolean) variable);
        }
        else if (116 == variableId) {
            setOutOffTraffic((boolean) variable);
        }
        else if (24 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (153 == variableId) {
            setShowRadical((boolean) variable);
        }
        else if (179 == variableId) {
            setSupportFastPlaybackMultipleList((boolean) variable);
        }
        else if (74 == variableId) {
            setIsPlayBackFast((boolean) variable);
        }
        else if (125 == variableId) {
            setReplayIsShow((boolean) variable);
        }
        else if (29 == variableId) {
            setHasData((boolean) variable);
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
        else if (75 == variableId) {
            setIsPlaybackState((boolean) variable);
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

    @Override
    public void setIsFast(boolean Isfast) {
        this.mIsFast = Isfast;
    }
    @Override
    public void setShowBanner(boolean showBanner) {
        this.mShowBanner = showBanner;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setIntercom(boolean intercom) {
        this.mIntercom = intercom;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setNoVideoTime(boolean noVideoTime) {
        this.mNoVideoTime = noVideoTime;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    @Override
    public void setIsFastPlayBack(boolean isFastPlayBack) {
        this.mIsFastPlayBack = isFastPlayBack;
    }
    @Override
    public void setIsPauseOrPlay(boolean isPauseOrPlay) {
        this.mIsPauseOrPlay = isPauseOrPlay;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setIsPlackPause(boolean isPlackPause) {
        this.mIsPlackPause = isPlackPause;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setShowCloud(boolean showCloud) {
        this.mShowCloud = showCloud;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }
    @Override
    public void setIsSelfDevice(boolean isSelfDevice) {
        this.mIsSelfDevice = isSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = isShareHasVoicePermissions;
    }
    @Override
    public void setIsOpenSound(boolean isOpenSound) {
        this.mIsOpenSound = isOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setIsEventListMode(boolean isEventListMode) {
        this.mIsEventListMode = isEventListMode;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setShowMediaController(boolean showMediaController) {
        this.mShowMediaController = showMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    @Override
    public void setIsCowelf(boolean isCowelf) {
        this.mIsCowelf = isCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setOutOffTraffic(boolean outOffTraffic) {
        this.mOutOffTraffic = outOffTraffic;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }
    @Override
    public void setFullScreen(boolean fullScreen) {
        this.mFullScreen = fullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setShowRadical(boolean showRadical) {
        this.mShowRadical = showRadical;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }
    @Override
    public void setSupportFastPlaybackMultipleList(boolean supportFastPlaybackMultipleList) {
        this.mSupportFastPlaybackMultipleList = supportFastPlaybackMultipleList;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }
    @Override
    public void setIsPlayBackFast(boolean isPlayBackFast) {
        this.mIsPlayBackFast = isPlayBackFast;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Override
    public void setReplayIsShow(boolean replayIsShow) {
        this.mReplayIsShow = replayIsShow;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setHasData(boolean hasData) {
        this.mHasData = hasData;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setRecording(boolean recording) {
        this.mRecording = recording;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setIsSleep(boolean isSleep) {
        this.mIsSleep = isSleep;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    @Override
    public void setLiveEnable(boolean liveEnable) {
        this.mLiveEnable = liveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    @Override
    public void setIsPrivacyHide(boolean isPrivacyHide) {
        this.mIsPrivacyHide = isPrivacyHide;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public void setIsPlaybackState(boolean isPlaybackState) {
        this.mIsPlaybackState = isPlaybackState;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setIsLivePause(boolean isLivePause) {
        this.mIsLivePause = isLivePause;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setIsLocal(boolean isLocal) {
        this.mIsLocal = isLocal;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setIsShutdown(boolean isShutdown) {
        this.mIsShutdown = isShutdown;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Override
    public void setShowAi(boolean showAi) {
        this.mShowAi = showAi;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        long dirtyFlags_1;
        // Taking and clearing both words in one synchronized block means a setter that runs
        // afterwards sets its bit again in mDirtyFlags, so its change stays pending for the next
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Fields are copied after the flags are cleared. Several of these locals (showBanner,
        // hasData, replayIsShow, notPlaybackState later on) are overwritten with narrowed
        // conditions further down, so below those points they no longer hold the raw field value.
        boolean showBanner = mShowBanner;
        boolean intercom = mIntercom;
        boolean noVideoTime = mNoVideoTime;
        boolean isPauseOrPlay = mIsPauseOrPlay;
        boolean isPlackPause = mIsPlackPause;
        boolean showCloud = mShowCloud;
        boolean isSelfDevice = mIsSelfDevice;
        boolean isOpenSound = mIsOpenSound;
        boolean isEventListMode = mIsEventListMode;
        boolean showMediaController = mShowMediaController;
        boolean isCowelf = mIsCowelf;
        boolean outOffTraffic = mOutOffTraffic;
        boolean fullScreen = mFullScreen;
        boolean showRadical = mShowRadical;
        boolean supportFastPlaybackMultipleList = mSupportFastPlaybackMultipleList;
        boolean isPlayBackFast = mIsPlayBackFast;
        boolean replayIsShow = mReplayIsShow;
        boolean hasData = mHasData;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean liveEnable = mLiveEnable;
        boolean isPrivacyHide = mIsPrivacyHide;
        boolean isPlaybackState = mIsPlaybackState;
        boolean isLivePause = mIsLivePause;
        boolean isLocal = mIsLocal;
        boolean isShutdown = mIsShutdown;
        boolean showAi = mShowAi;

        // Second-word bit 0x1000 or 0x800 records whether isSelfDevice was true when isSelfDevice,
        // isLocal or the all-bit changed; bit 0x1000 later decides whether isLocal is consulted
        // for tvDeviceShare.
        long selfDeviceDirty = dirtyFlags & 0x48000100L;
        if (selfDeviceDirty != 0) {
            dirtyFlags_1 |= isSelfDevice ? 0x1000L : 0x800L;
        }
        boolean notEventListMode;
        // Mask covers every check that reads isEventListMode. In event list mode second-word bit
        // 0x1 is set, which later allows emptyEventVisible to be computed from hasData.
        if ((dirtyFlags & 0x4299080aL) != 0) {
            if ((dirtyFlags & 0x40100800L) != 0) {
                if (isEventListMode) {
                    dirtyFlags |= 0x4000000000000L;
                    dirtyFlags_1 |= 0x1L;
                } else {
                    dirtyFlags |= 0x2000000000000L | 0x8000000000000000L;
                }
            }
            if ((dirtyFlags & 0x42880808L) != 0) {
                dirtyFlags_1 |= isEventListMode ? 0x10L : 0x8L;
            }
            // notEventListMode gets a real value only when showBanner, isEventListMode,
            // showRadical or the all-bit changed; otherwise it stays false until the
            // landscape-controller step below may fill it. rlTimeAxis's mask 0x40000800 lies
            // inside 0x40010802, so rlTimeAxis always sees !isEventListMode.
            if ((dirtyFlags & 0x40010802L) != 0) {
                notEventListMode = !isEventListMode;
                dirtyFlags_1 |= notEventListMode ? 0x100000L : 0x80000L;
            } else {
                notEventListMode = false;
            }
        } else {
            notEventListMode = false;
        }
        if ((dirtyFlags & 0x42089808L) != 0) {
            dirtyFlags_1 |= showMediaController ? 0x40L : 0x20L;
        }
        // When outOffTraffic is true, bit 0x10000000000000 is set, which is what lets the next
        // step compute notPlaybackState for linOutOfTraffic.
        if ((dirtyFlags & 0x42004000L) != 0) {
            dirtyFlags |= outOffTraffic ? 0x10000000000000L : 0x8000000000000L;
        }
        // linTitle shows only outside full screen; outside mask 0x40008000 this value is not used.
        boolean notFullScreen = (dirtyFlags & 0x40008000L) != 0 ? !fullScreen : false;
        // Branch bits for liveEnable gate later steps: 0x100000000000000 lets notShutdown be
        // computed for ivFullScreen, and second-word bit 0x400 lets notPrivacyHide and
        // controlEnable be computed.
        if ((dirtyFlags & 0x53860008L) != 0) {
            if ((dirtyFlags & 0x40800008L) != 0) {
                dirtyFlags |= liveEnable ? 0x1000000000L : 0x800000000L;
            }
            if ((dirtyFlags & 0x50800000L) != 0) {
                dirtyFlags |= liveEnable ? 0x100000000000000L : 0x80000000000000L;
            }
            if ((dirtyFlags & 0x42820000L) != 0) {
                dirtyFlags |= liveEnable ? 0x4000000000000000L : 0x2000000000000000L;
            }
            if ((dirtyFlags & 0x53840000L) != 0) {
                dirtyFlags_1 |= liveEnable ? 0x400L : 0x200L;
            }
        }
        if ((dirtyFlags & 0x43000000L) != 0) {
            dirtyFlags_1 |= isPrivacyHide ? 0x10000L : 0x8000L;
        }
        // Bit 0x4000000000, set when isPlaybackState is true, later lets hasVideoTime be refreshed
        // as !noVideoTime before the final video-time check.
        if ((dirtyFlags & 0x42800008L) != 0) {
            dirtyFlags |= isPlaybackState ? 0x4000000000L : 0x2000000000L;
        }
        // later narrowed down to the visibility of the privacy overlay
        boolean notPlaybackState;
        // Computed only when outOffTraffic was true; in every other case the linOutOfTraffic value
        // is false without it.
        if ((dirtyFlags & 0x10000000000000L) != 0) {
            if ((dirtyFlags & 0x42800008L) != 0) {
                dirtyFlags |= isPlaybackState ? 0x4000000000L : 0x2000000000L;
            }
            notPlaybackState = !isPlaybackState;
        } else {
            notPlaybackState = false;
        }
        boolean deviceShareVisible;
        if ((dirtyFlags_1 & 0x1000L) != 0) {
            deviceShareVisible = !isLocal;
        } else {
            deviceShareVisible = false;
        }
        boolean outOfTrafficVisible;
        // linOutOfTraffic shows only for outOffTraffic true and isPlaybackState false; e.g.
        // outOffTraffic true during playback keeps it hidden.
        if ((dirtyFlags & 0x42004000L) != 0 && outOffTraffic) {
            outOfTrafficVisible = notPlaybackState;
        } else {
            outOfTrafficVisible = false;
        }
        boolean landControllerVisible;
        // The landscape controller condition is showMediaController && fullScreen; its branch bits
        // let notEventListMode (next block) and the playback bits be brought up to date.
        if ((dirtyFlags & 0x42089808L) != 0) {
            landControllerVisible = showMediaController ? fullScreen : false;
            if ((dirtyFlags & 0x40009800L) != 0) {
                dirtyFlags |= landControllerVisible ? 0x400000000L : 0x200000000L;
            }
            if ((dirtyFlags & 0x42089008L) != 0) {
                dirtyFlags |= landControllerVisible ? 0x100000000000L : 0x80000000000L;
            }
        } else {
            landControllerVisible = false;
        }
        // Together with the step above, tvDeviceShare is visible only for isSelfDevice true and
        // isLocal false; e.g. with isSelfDevice false it is hidden whatever isLocal is.
        if (selfDeviceDirty == 0 || !isSelfDevice) {
            deviceShareVisible = false;
        }
        // Worked case: only fullScreen changed to true, showMediaController is already true and
        // isEventListMode false. Mask 0x4299080a misses bit 0x8000, so notEventListMode was left
        // false, but landControllerVisible set bit 0x400000000 and this block sets
        // notEventListMode to true, so timeRuleViewLand is shown.
        if ((dirtyFlags & 0x400000000L) != 0) {
            if ((dirtyFlags & 0x40100800L) != 0) {
                if (isEventListMode) {
                    dirtyFlags |= 0x4000000000000L;
                    dirtyFlags_1 |= 0x1L;
                } else {
                    dirtyFlags |= 0x2000000000000L | 0x8000000000000000L;
                }
            }
            if ((dirtyFlags & 0x42880808L) != 0) {
                dirtyFlags_1 |= isEventListMode ? 0x10L : 0x8L;
            }
            notEventListMode = !isEventListMode;
            if ((dirtyFlags & 0x40010802L) != 0) {
                dirtyFlags_1 |= notEventListMode ? 0x100000L : 0x80000L;
            }
        }
        if ((dirtyFlags & 0x100000000000L) != 0 && (dirtyFlags & 0x42800008L) != 0) {
            dirtyFlags |= isPlaybackState ? 0x4000000000L : 0x2000000000L;
        }
        // timeRuleViewLand is visible only when showMediaController and fullScreen are true and
        // isEventListMode is false.
        boolean timeRuleLandVisible = (dirtyFlags & 0x40009800L) != 0 && landControllerVisible ? notEventListMode : false;
        boolean landControllerPlayback;
        // True only while the landscape controller is shown during playback; bit 0x100000000 lets
        // notReplayShow read replayIsShow next.
        if ((dirtyFlags & 0x42089008L) != 0) {
            landControllerPlayback = landControllerVisible ? isPlaybackState : false;
            dirtyFlags |= landControllerPlayback ? 0x100000000L : 0x80000000L;
        } else {
            landControllerPlayback = false;
        }
        boolean notReplayShow;
        // Reads the raw replayIsShow field value; the local is narrowed only further down, so this
        // step must stay above that narrowing.
        if ((dirtyFlags & 0x100000000L) != 0) {
            notReplayShow = !replayIsShow;
        } else {
            notReplayShow = false;
        }
        // The first half of the condition can only hold when the second half does, so the test
        // reduces to whether second-word bit 0x1 is set, i.e. event list mode was true under its
        // mask; only then is !hasData used.
        boolean emptyEventVisible = ((dirtyFlags & 0x4000000000000L) == 0 && (dirtyFlags_1 & 0x1L) == 0) || (dirtyFlags_1 & 0x1L) == 0
                ? false : !hasData;
        if ((dirtyFlags_1 & 0x10L) != 0 && (dirtyFlags & 0x42800008L) != 0) {
            dirtyFlags |= isPlaybackState ? 0x4000000000L : 0x2000000000L;
        }
        // notReplayShow keeps its value only during landscape-controller playback, so
        // mboundView12's visibility below needs showMediaController, fullScreen, isPlaybackState
        // and !replayIsShow together.
        if ((dirtyFlags & 0x42089008L) != 0) {
            if (!landControllerPlayback) {
                notReplayShow = false;
            }
            dirtyFlags |= notReplayShow ? 0x1000000000000L : 0x800000000000L;
        } else {
            notReplayShow = false;
        }
        // Narrows both values to event list mode: linEmptyEvent shows for isEventListMode true and
        // hasData false, refreshLayout for both true, and outside event list mode both are hidden;
        // e.g. hasData true with isEventListMode false still hides refreshLayout.
        if ((dirtyFlags & 0x40100800L) != 0) {
            if (!isEventListMode) {
                hasData = false;
            }
            if (!isEventListMode) {
                emptyEventVisible = false;
            }
        } else {
            hasData = false;
            emptyEventVisible = false;
        }
        boolean eventListPlayback;
        // True only in event list mode during playback; it gates ivReplay through the narrowing of
        // replayIsShow below.
        if ((dirtyFlags & 0x42880808L) != 0) {
            eventListPlayback = isEventListMode ? isPlaybackState : false;
            dirtyFlags_1 |= eventListPlayback ? 0x4000L : 0x2000L;
        } else {
            eventListPlayback = false;
        }
        // From here showBanner means showBanner && !isEventListMode.
        if ((dirtyFlags & 0x40010802L) != 0) {
            if (!notEventListMode) {
                showBanner = false;
            }
            dirtyFlags |= showBanner ? 0x10000000000L : 0x8000000000L;
        } else {
            showBanner = false;
        }
        boolean hasVideoTime;
        if ((dirtyFlags & 0x1000000000000L) != 0) {
            hasVideoTime = !noVideoTime;
        } else {
            hasVideoTime = false;
        }
        // llBanner is visible only when showBanner is true and both isEventListMode and
        // showRadical are false; e.g. showRadical true hides it even while the banner is
        // requested.
        boolean bannerVisible = (dirtyFlags & 0x10000000000L) != 0 ? !showRadical : false;
        if ((dirtyFlags & 0x40010802L) == 0 || !showBanner) {
            bannerVisible = false;
        }
        // mboundView12's visibility: showMediaController, fullScreen and isPlaybackState true with
        // replayIsShow and noVideoTime false. It must be computed here, because hasVideoTime is
        // reassigned below under different conditions.
        boolean pauseIconVisible = (dirtyFlags & 0x42089008L) != 0 && notReplayShow ? hasVideoTime : false;
        // From here replayIsShow means replayIsShow && isEventListMode && isPlaybackState.
        long replayDirty = dirtyFlags & 0x42880808L;
        if (replayDirty != 0) {
            if (!eventListPlayback) {
                replayIsShow = false;
            }
            dirtyFlags_1 |= replayIsShow ? 0x4L : 0x2L;
        } else {
            replayIsShow = false;
        }
        // Refreshes hasVideoTime to !noVideoTime whenever the narrowed replayIsShow is true, so
        // replayHasVideo below sees the current value.
        if ((dirtyFlags_1 & 0x4L) != 0) {
            hasVideoTime = !noVideoTime;
        }
        boolean replayHasVideo;
        if (replayDirty != 0) {
            replayHasVideo = replayIsShow ? hasVideoTime : false;
            dirtyFlags |= replayHasVideo ? 0x40000000000L : 0x20000000000L;
        } else {
            replayHasVideo = false;
        }
        if ((dirtyFlags & 0x40000000000L) != 0) {
            if ((dirtyFlags & 0x40800008L) != 0) {
                dirtyFlags |= liveEnable ? 0x1000000000L : 0x800000000L;
            }
            if ((dirtyFlags & 0x50800000L) != 0) {
                dirtyFlags |= liveEnable ? 0x100000000000000L : 0x80000000000000L;
            }
            if ((dirtyFlags & 0x42820000L) != 0) {
                dirtyFlags |= liveEnable ? 0x4000000000000000L : 0x2000000000000000L;
            }
            if ((dirtyFlags & 0x53840000L) != 0) {
                dirtyFlags_1 |= liveEnable ? 0x400L : 0x200L;
            }
        }
        // ivReplay is visible only when replayIsShow, isEventListMode, isPlaybackState and
        // liveEnable are true and noVideoTime is false; e.g. liveEnable false keeps it hidden.
        boolean replayVisible = (dirtyFlags & 0x42880808L) != 0 && replayHasVideo ? liveEnable : false;
        boolean notPrivacyHide;
        // Computed only when liveEnable was true under its mask; bit 0x20000000000000 marks
        // privacy hide as on for the mboundView8 step below.
        if ((dirtyFlags_1 & 0x400L) != 0) {
            if ((dirtyFlags & 0x43000000L) != 0) {
                dirtyFlags_1 |= isPrivacyHide ? 0x10000L : 0x8000L;
            }
            notPrivacyHide = !isPrivacyHide;
            dirtyFlags |= notPrivacyHide ? 0x40000000000000L : 0x20000000000000L;
        } else {
            notPrivacyHide = false;
        }
        if ((dirtyFlags & 0x4000000000000000L) != 0 && (dirtyFlags & 0x42800008L) != 0) {
            dirtyFlags |= isPlaybackState ? 0x4000000000L : 0x2000000000L;
        }
        boolean notShutdown;
        // First of three places notShutdown is set; here it serves ivFullScreen, and it is
        // refreshed further down for the capture and ivSound1 enables.
        if ((dirtyFlags & 0x100000000000000L) != 0) {
            notShutdown = !isShutdown;
        } else {
            notShutdown = false;
        }
        boolean dateEnable;
        // The date-picker group is enabled when liveEnable or noVideoTime is true; e.g. liveEnable
        // false with noVideoTime true still enables it.
        if ((dirtyFlags & 0x40800008L) != 0) {
            dateEnable = liveEnable ? true : noVideoTime;
        } else {
            dateEnable = false;
        }
        boolean fullScreenEnable;
        // ivFullScreen is enabled only when liveEnable is true and isShutdown false.
        if ((dirtyFlags & 0x50800000L) != 0) {
            fullScreenEnable = liveEnable ? notShutdown : false;
        } else {
            fullScreenEnable = false;
        }
        boolean livePlayback;
        // True only during playback with liveEnable on; second-word bit 0x100 lets
        // multipleLandVisible read supportFastPlaybackMultipleList.
        if ((dirtyFlags & 0x42820000L) != 0) {
            livePlayback = liveEnable ? isPlaybackState : false;
            dirtyFlags_1 |= livePlayback ? 0x100L : 0x80L;
        } else {
            livePlayback = false;
        }
        boolean multipleLandVisible = (dirtyFlags_1 & 0x100L) != 0 ? !supportFastPlaybackMultipleList : false;
        // notPlaybackState is reused here with a new meaning, recomputed when privacy hide is on.
        if ((dirtyFlags & 0x20000000000000L) != 0 || (dirtyFlags_1 & 0x10000L) != 0) {
            if ((dirtyFlags & 0x42800008L) != 0) {
                dirtyFlags |= isPlaybackState ? 0x4000000000L : 0x2000000000L;
            }
            if ((dirtyFlags_1 & 0x10000L) != 0) {
                notPlaybackState = !isPlaybackState;
            }
        }
        boolean controlEnable;
        // Starts as !isPrivacyHide || isPlaybackState; the step below also requires liveEnable.
        if ((dirtyFlags_1 & 0x400L) != 0) {
            controlEnable = notPrivacyHide ? true : isPlaybackState;
        } else {
            controlEnable = false;
        }
        if ((dirtyFlags & 0x42820000L) == 0 || !livePlayback) {
            multipleLandVisible = false;
        }
        // Final mboundView8 value: isPrivacyHide true and isPlaybackState false; e.g. privacy hide
        // during playback hides mboundView8.
        if ((dirtyFlags & 0x43000000L) == 0 || !isPrivacyHide) {
            notPlaybackState = false;
        }
        // Final controlEnable = liveEnable && (!isPrivacyHide || isPlaybackState); e.g. liveEnable
        // and isPrivacyHide true outside playback gives false, and the same in playback gives
        // true. Its bits let captureEnable and soundEnable be computed.
        if ((dirtyFlags & 0x53840000L) != 0) {
            if (!liveEnable) {
                controlEnable = false;
            }
            if ((dirtyFlags & 0x53800000L) != 0) {
                dirtyFlags |= controlEnable ? 0x1000000000000000L : 0x800000000000000L;
            }
            dirtyFlags_1 |= controlEnable ? 0x40000L : 0x20000L;
        } else {
            controlEnable = false;
        }
        // Refreshes hasVideoTime from noVideoTime during playback before the final narrowing
        // below.
        if ((dirtyFlags & 0x4000000000L) != 0) {
            hasVideoTime = !noVideoTime;
        }
        boolean soundEnable;
        // !isPlayBackFast is read only when controlEnable was true; the narrowing below clears it
        // otherwise.
        if ((dirtyFlags_1 & 0x40000L) != 0) {
            soundEnable = !isPlayBackFast;
        } else {
            soundEnable = false;
        }
        if ((dirtyFlags & 0x1000000000000000L) != 0) {
            notShutdown = !isShutdown;
        }
        // Final hasVideoTime = isPlaybackState && !noVideoTime; e.g. playback with noVideoTime
        // true gives false and disables the six video-time views and ivPauseOrPlay.
        if ((dirtyFlags & 0x42800008L) != 0) {
            if (!isPlaybackState) {
                hasVideoTime = false;
            }
            dirtyFlags |= hasVideoTime ? 0x400000000000000L : 0x200000000000000L;
        } else {
            hasVideoTime = false;
        }
        boolean captureEnable;
        // captureEnable = controlEnable && !isShutdown, shared by ivCapture1 and ivRecord1.
        if ((dirtyFlags & 0x53800000L) != 0 && controlEnable) {
            captureEnable = notShutdown;
        } else {
            captureEnable = false;
        }
        if ((dirtyFlags & 0x53840000L) != 0) {
            if (!controlEnable) {
                soundEnable = false;
            }
            dirtyFlags |= soundEnable ? 0x400000000000L : 0x200000000000L;
        } else {
            soundEnable = false;
        }
        // ivPauseOrPlay is enabled only during playback with video time and liveEnable on.
        long pauseOrPlayDirty = dirtyFlags & 0x42800008L;
        boolean pauseOrPlayEnable;
        if (pauseOrPlayDirty != 0) {
            pauseOrPlayEnable = hasVideoTime ? liveEnable : false;
        } else {
            pauseOrPlayEnable = false;
        }
        if ((dirtyFlags & 0x400000000000L) != 0) {
            notShutdown = !isShutdown;
        }
        // ivSound1 additionally needs isShutdown false, while ivSound1Land uses soundEnable alone.
        long soundPortDirty = dirtyFlags & 0x53840000L;
        boolean soundPortEnable;
        if (soundPortDirty != 0) {
            soundPortEnable = soundEnable ? notShutdown : false;
        } else {
            soundPortEnable = false;
        }

        // The date-picker group and the screen controls share dateEnable and change together; a
        // change to noVideoTime alone (bit 0x8) passes this mask.
        if ((dirtyFlags & 0x40800008L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.datePickerLayout, dateEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.datePickerTv, dateEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivScreen, dateEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.layoutScreen, dateEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView41, dateEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.preDayIv, dateEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvScreen, dateEnable);
        }
        // fastPlayImgLand's visibility follows the raw supportFastPlaybackMultipleList value.
        if ((dirtyFlags & 0x40020000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.fastPlayImgLand, supportFastPlaybackMultipleList);
        }
        if ((dirtyFlags & 0x40040000L) != 0) {
            // The three fast-playback views share the raw isPlayBackFast value as their selected
            // state.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.fastPlayImgLand, isPlayBackFast);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.fastPlaybackImg, isPlayBackFast);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView35, isPlayBackFast);
        }
        // The mask leaves out liveEnable because the final hasVideoTime depends only on
        // isPlaybackState and noVideoTime.
        if ((dirtyFlags & 0x42000008L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.fastPlayImgLand, hasVideoTime);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.fastPlaybackImg, hasVideoTime);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.layoutMultiple, hasVideoTime);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView35, hasVideoTime);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView38, hasVideoTime);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvMultiple, hasVideoTime);
        }
        if ((dirtyFlags & 0x53800000L) != 0) {
            // Capture and portrait record share one enable; ivRecord1's selected state is set
            // separately from recording below.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivCapture1, captureEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivRecord1, captureEnable);
        }
        // Both views take isSelfDevice directly; tvDeviceShare uses it combined with isLocal
        // further down.
        if ((dirtyFlags & 0x40000100L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView13, isSelfDevice);
        }
        if ((dirtyFlags & 0x50800000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivFullScreen, fullScreenEnable);
        }
        // Reuses the mask saved before hasVideoTime's final narrowing, which covers playback,
        // liveEnable and noVideoTime.
        if (pauseOrPlayDirty != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivPauseOrPlay, pauseOrPlayEnable);
        }
        if ((dirtyFlags & 0x40000040L) != 0) {
            // Sets the selected state on ivPauseOrPlay and mboundView12; their enabled and visible
            // states come from other blocks.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivPauseOrPlay, isPlackPause);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView12, isPlackPause);
        }
        if ((dirtyFlags & 0x40000020L) != 0) {
            // ivPauseOrPlay's visibility comes only from isPauseOrPlay, independent of its enabled
            // state above.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivPauseOrPlay, isPauseOrPlay);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView25, isPauseOrPlay);
        }
        if ((dirtyFlags & 0x40010000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivRadicalOpenCloudStorage, showRadical);
        }
        if ((dirtyFlags & 0x40200000L) != 0) {
            // One flag sets the selected state of both record buttons and shows mboundView15.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivRecord1, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivRecord1Land, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView15, recording);
        }
        if ((dirtyFlags & 0x43800000L) != 0) {
            // The landscape record and screenshot buttons use controlEnable without the shutdown
            // check the portrait pair gets.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivRecord1Land, controlEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivScreenshotLand, controlEnable);
        }
        if ((dirtyFlags & 0x42880808L) != 0) {
            // The mask lists all five variables ivReplay's condition reads.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivReplay, replayVisible);
        }
        if (soundPortDirty != 0) {
            // Uses the mask saved with soundPortEnable, which includes isShutdown.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivSound1, soundPortEnable);
        }
        if ((dirtyFlags & 0x40000400L) != 0) {
            // Selected state only; the enabled state of these two buttons comes from soundEnable
            // and soundPortEnable.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivSound1, isOpenSound);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivSound1Land, isOpenSound);
        }
        if ((dirtyFlags & 0x43840000L) != 0) {
            // The mask drops isShutdown, which soundEnable does not read.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivSound1Land, soundEnable);
        }
        if ((dirtyFlags & 0x40000004L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
        }
        if ((dirtyFlags & 0x60000000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linAiBg, showAi);
        }
        if ((dirtyFlags & 0x40000080L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linCloudBg, showCloud);
        }
        if ((dirtyFlags & 0x40100800L) != 0) {
            // Both views are driven from the same narrowed pair, so in event list mode exactly one
            // of them gets a true flag.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linEmptyEvent, emptyEventVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.refreshLayout, hasData);
        }
        if ((dirtyFlags & 0x42004000L) != 0) {
            // The flag is true only for outOffTraffic on outside playback.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linOutOfTraffic, outOfTrafficVisible);
        }
        if ((dirtyFlags & 0x40008000L) != 0) {
            // linTitle gets the inverse of the value the other three views get.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linTitle, notFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView16, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView32, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvQualityHorizontal, fullScreen);
        }
        if ((dirtyFlags & 0x40010802L) != 0) {
            // Flag combines showBanner, isEventListMode and showRadical.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.llBanner, bannerVisible);
        }
        if ((dirtyFlags & 0x44000000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.llLivePause, isLivePause);
        }
        if ((dirtyFlags & 0x40400000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView10, isSleep);
        }
        if ((dirtyFlags & 0x40800000L) != 0) {
            // Enabled state only; mboundView12's visibility is set under a separate mask below.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView12, liveEnable);
        }
        if ((dirtyFlags & 0x42089008L) != 0) {
            // Visibility from the combination computed before hasVideoTime was reassigned.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView12, pauseIconVisible);
        }
        if ((dirtyFlags & 0x40009000L) != 0) {
            // Three views share showMediaController && fullScreen.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView17, landControllerVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView5, landControllerVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvScanTimeLand, landControllerVisible);
        }
        if ((dirtyFlags & 0x40002000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, isCowelf);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView6, isCowelf);
        }
        if ((dirtyFlags & 0x43000000L) != 0) {
            // Uses notPlaybackState after its second reassignment, i.e. privacy hide on outside
            // playback.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView8, notPlaybackState);
        }
        if ((dirtyFlags & 0x40000800L) != 0) {
            // rlTimeAxis shows outside event list mode.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rlTimeAxis, notEventListMode);
        }
        if ((dirtyFlags & 0x40009800L) != 0) {
            // Needs the landscape controller shown and event list mode off.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.timeRuleViewLand, timeRuleLandVisible);
        }
        if ((dirtyFlags & 0x48000100L) != 0) {
            // Visible only for isSelfDevice true and isLocal false.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvDeviceShare, deviceShareVisible);
        }
        if ((dirtyFlags & 0x42820000L) != 0) {
            // Needs playback with liveEnable and the multiple-list support flag false.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvMultipleLand, multipleLandVisible);
        }
        if ((dirtyFlags & 0x40000008L) != 0) {
            // tvNoVideoTime follows the raw noVideoTime value.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvNoVideoTime, noVideoTime);
        }
    }
}
