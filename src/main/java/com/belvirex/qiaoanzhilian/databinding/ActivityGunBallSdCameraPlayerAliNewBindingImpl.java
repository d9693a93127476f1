/*
 * Binds a two-camera live and SD-card playback screen layout to a set of boolean variables. The
 * constructor casts the views returned by mapBindings into the superclass fields and its own
 * private fields, clears their tags and schedules a first full bind. Each setter stores its value;
 * for the variables that drive views, it also ORs a bit into mDirtyFlags, notifies property
 * listeners and requests a rebind, and setVariable routes integer ids to those setters.
 * executeBindings later takes and clears the dirty bits under the object lock, derives combined
 * flags such as controller-shown-in-full-screen, and writes to a view only when a bit in that
 * view's mask is set. mDirtyFlags is the shared state, and every read and write of it happens
 * inside synchronized(this).
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ActivityGunBallSdCameraPlayerAliNewBindingImpl extends ActivityGunBallSdCameraPlayerAliNewBinding  {

    /**
     * Being null, no layout is bound as an included sub-binding, so title_include is mapped below
     * to slot 37 and handed to the superclass as a plain ConstraintLayout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each view that is looked up by id a fixed slot in the bindings array, from 37 to 89;
     * slots below 37 are filled by mapBindings from the layout's binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_include, 37);
        sViewsWithIds.put(R.id.tv_title, 38);
        sViewsWithIds.put(R.id.return_back, 39);
        sViewsWithIds.put(R.id.nest_scroll_view, 40);
        sViewsWithIds.put(R.id.nest_ll, 41);
        sViewsWithIds.put(R.id.live_monitor_layout, 42);
        sViewsWithIds.put(R.id.config_live, 43);
        sViewsWithIds.put(R.id.rl_live_gun1, 44);
        sViewsWithIds.put(R.id.ali_live_textureview, 45);
        sViewsWithIds.put(R.id.card_player_texture_view, 46);
        sViewsWithIds.put(R.id.img_ball_bg, 47);
        sViewsWithIds.put(R.id.rl_ball_ptz_control, 48);
        sViewsWithIds.put(R.id.img_ptz_top, 49);
        sViewsWithIds.put(R.id.img_ptz_bottom, 50);
        sViewsWithIds.put(R.id.img_ptz_left, 51);
        sViewsWithIds.put(R.id.img_ptz_right, 52);
        sViewsWithIds.put(R.id.tv_rate1, 53);
        sViewsWithIds.put(R.id.img_fenestrule_hide, 54);
        sViewsWithIds.put(R.id.play_btn_layout_1, 55);
        sViewsWithIds.put(R.id.tv_play_btn_1, 56);
        sViewsWithIds.put(R.id.config_live_gun2, 57);
        sViewsWithIds.put(R.id.rl_live_gun2, 58);
        sViewsWithIds.put(R.id.img_gun_bg, 59);
        sViewsWithIds.put(R.id.ali_live_gun1_textureview, 60);
        sViewsWithIds.put(R.id.card_gun1_player_texture_view, 61);
        sViewsWithIds.put(R.id.tv_rate2, 62);
        sViewsWithIds.put(R.id.img_fenestrule_hide1, 63);
        sViewsWithIds.put(R.id.play_btn_layout_2, 64);
        sViewsWithIds.put(R.id.tv_play_btn_2, 65);
        sViewsWithIds.put(R.id.tx_bit_rate, 66);
        sViewsWithIds.put(R.id.tx_packageName, 67);
        sViewsWithIds.put(R.id.tx_playback_multiple, 68);
        sViewsWithIds.put(R.id.lin_record_time, 69);
        sViewsWithIds.put(R.id.tv_record_time, 70);
        sViewsWithIds.put(R.id.iv_close_full_screen, 71);
        sViewsWithIds.put(R.id.tv_title1, 72);
        sViewsWithIds.put(R.id.steeringWheelView_land, 73);
        sViewsWithIds.put(R.id.tv_multiple_land, 74);
        sViewsWithIds.put(R.id.play_btn_layout, 75);
        sViewsWithIds.put(R.id.tv_play_btn, 76);
        sViewsWithIds.put(R.id.linOffLine, 77);
        sViewsWithIds.put(R.id.offline_time_tv, 78);
        sViewsWithIds.put(R.id.offLine_help_tv, 79);
        sViewsWithIds.put(R.id.lin_no_card, 80);
        sViewsWithIds.put(R.id.tv_sd_status_name, 81);
        sViewsWithIds.put(R.id.tv_please_check, 82);
        sViewsWithIds.put(R.id.tv_sd_status, 83);
        sViewsWithIds.put(R.id.lin_video_controller2, 84);
        sViewsWithIds.put(R.id.lin_screen, 85);
        sViewsWithIds.put(R.id.lin_date_pricker, 86);
        sViewsWithIds.put(R.id.next_day_iv, 87);
        sViewsWithIds.put(R.id.timeRuleViewPort, 88);
        sViewsWithIds.put(R.id.tv_scan_time, 89);
    }
    /**
     * Views that receive bound values but are kept in private fields rather than named superclass
     * fields; each is read from the bindings slot matching its number, and slot 0 is the root.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * isVisible gets playbackHasVideoTime.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * viewSetEnable gets liveEnable directly, as it does for mboundView13, 14, 23 and 25.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView14;
    /**
     * viewSetEnable gets liveNotPlayBackFast, so this is enabled only while live is enabled and
     * fast playback is off.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    /**
     * Enabled like mboundView15, and isSelectedCommand gets isOpenSound, the same pair as
     * mboundView22.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView16;
    /**
     * isSelectedCommand gets fullScreen.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView17;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView22;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView23;
    /**
     * viewSetEnable gets liveEnable and isSelectedCommand gets recording.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView24;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView25;
    /**
     * isVisible gets notFullScreen, the inverse of what mboundView4 gets.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView26;
    /**
     * viewSetEnable gets playbackHasVideoTime.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView29;
    /**
     * viewSetEnable gets liveEnableOrNoVideoTime, together with the date picker views.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView32;
    /**
     * isVisible gets fullScreen directly.
     */
    @NonNull
    private final android.view.View mboundView4;
    /**
     * isVisible gets isCowelf.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView6;
    /**
     * isVisible gets smallWindowsVisible, which needs full screen, the small-window button and
     * existing video time all at once.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;

    /**
     * mapBindings walks the root and returns an array of 90 slots, one per index 0 to 89. The
     * count must stay one above the highest slot used in sViewsWithIds.
     */
    public ActivityGunBallSdCameraPlayerAliNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 90, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type in the layout; a mismatch throws ClassCastException while
     * the binding is being built.
     */
    private ActivityGunBallSdCameraPlayerAliNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields this binding watches. There are none,
        // which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[60]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[45]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[61]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[46]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[43]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[63]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[71]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[34]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[86]
            , (android.widget.LinearLayout) bindings[80]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[77]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[85]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[84]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[41]
            , (com.belvirex.lib_common_ui.view.CustomScrollView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[87]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[79]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            , (android.widget.FrameLayout) bindings[75]
            , (android.widget.FrameLayout) bindings[55]
            , (android.widget.FrameLayout) bindings[64]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[58]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[73]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[19]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[88]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[76]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[65]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[62]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[89]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[83]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[81]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[68]
            );
        // mapBindings has already read these tags to place each view in its slot, so clearing them
        // hands the tag back to the view for other use.
        this.constraintTitleLan.setTag(null);
        this.datePickerLayout.setTag(null);
        this.datePickerTv.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivPauseOrPlay.setTag(null);
        this.ivRecord.setTag(null);
        this.ivScreen.setTag(null);
        this.layoutMultiple.setTag(null);
        this.layoutScreen.setTag(null);
        this.linRecordtime.setTag(null);
        this.linVideoController.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.AppCompatImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView22 = (androidx.appcompat.widget.AppCompatImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (androidx.appcompat.widget.AppCompatImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (androidx.appcompat.widget.AppCompatImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (androidx.appcompat.widget.AppCompatImageView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView29 = (androidx.appcompat.widget.AppCompatTextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView32 = (androidx.appcompat.widget.AppCompatImageView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.preDayIv.setTag(null);
        this.smallWindowIcon.setTag(null);
        this.timeRuleViewLand.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvMultiple.setTag(null);
        this.tvNoVideoTime.setTag(null);
        this.tvScanTimeLand.setTag(null);
        this.tvScreen.setTag(null);
        // Stores this binding on the root view so it can be found again from the root, for example
        // by DataBindingUtil.getBinding.
        setRootTag(root);
        // Must come after every field is assigned, because the first executeBindings pass reads
        // all the view fields set above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x800000 sits above every variable bit, and every update mask in
                // executeBindings includes it. Assigning it, rather than ORing it, therefore still
                // refreshes every bound view in one pass.
                mDirtyFlags = 0x800000L;
        }
        // Schedules executeBindings instead of running it now, so several setter calls made
        // together collapse into a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the setters and executeBindings, so a bit set on another thread is
        // seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The ids are the data binding variable ids; an unknown id returns false so a caller can tell
     * the variable is not part of this layout. The (boolean) cast unboxes the argument, so null
     * throws NullPointerException and a non-Boolean throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (55 == variableId) {
            setIsFast((boolean) variable);
        }
        else if (38 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (114 == variableId) {
            setNoVideoTime((boolean) variable);
        }
        else if (71 == variableId) {
            setIsPauseOrPlay((boolean) variable);
        }
        else if (72 == variableId) {
            setIsPlackPause((boolean) variable);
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
        else if (171 == variableId) {
            setSmallWindowsbtn((boolean) variable);
        }
        else if (1 == variableId) {
            setBallFullScreen((boolean) variable);
        }
        else if (122 == variableId) {
            setPtzShow((boolean) variable);
        }
        else if (144 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (46 == variableId) {
            setIsCowelf((boolean) variable);
        }
        else if (170 == variableId) {
            setSmallWindowsStatus((boolean) variable);
        }
        else if (24 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (199 == variableId) {
            setVolumeSelected((boolean) variable);
        }
        else if (74 == variableId) {
            setIsPlayBackFast((boolean) variable);
        }
        else if (124 == variableId) {
            setRecording((boolean) variable);
        }
        else if (121 == variableId) {
            setPtzSelected((boolean) variable);
        }
        else if (104 == variableId) {
            setLiveEnable((boolean) variable);
        }
        else if (134 == variableId) {
            setShowBitRate((boolean) variable);
        }
        else if (75 == variableId) {
            setIsPlaybackState((boolean) variable);
        }
        else if (64 == variableId) {
            setIsLocal((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every dirty-marking setter follows this pattern: store the value, OR its own bit under the
     * lock, notify listeners with the same id setVariable uses (55 here), then request a rebind.
     * Views change only on the next executeBindings pass, not inside the setter.
     */
    @Override
    public void setIsFast(boolean IsFast) {
        this.mIsFast = IsFast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    /**
     * Stores the value only. It sets no dirty bit and requests no rebind, and executeBindings
     * never reads mIntercom, so no view in this binding reflects it.
     */
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
    }
    /**
     * Bit 0x4 feeds tvNoVideoTime directly and three derived values: liveEnableOrNoVideoTime,
     * playbackHasVideoTime and smallWindowsVisible.
     */
    @Override
    public void setNoVideoTime(boolean NoVideoTime) {
        this.mNoVideoTime = NoVideoTime;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives only the isVisible call on ivPauseOrPlay.
     */
    @Override
    public void setIsPauseOrPlay(boolean IsPauseOrPlay) {
        this.mIsPauseOrPlay = IsPauseOrPlay;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    /**
     * Bit 0x10 drives only the selected state of ivPauseOrPlay.
     */
    @Override
    public void setIsPlackPause(boolean IsPlackPause) {
        this.mIsPlackPause = IsPlackPause;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x20 drives ivDeviceSetting directly, and drives tvDeviceShare through showDeviceShare,
     * which also needs isLocal false.
     */
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    /**
     * Like setIntercom, this stores the value without marking anything dirty.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
    }
    /**
     * Bit 0x80 sets the selected state of mboundView16 and mboundView22.
     */
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is one of the three inputs to smallWindowsVisible; the button value counts only in
     * full screen.
     */
    @Override
    public void setSmallWindowsbtn(boolean Smallwindowsbtn) {
        this.mSmallWindowsbtn = Smallwindowsbtn;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }
    /**
     * Stored only; executeBindings does not read it.
     */
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
    }
    /**
     * Stored only; executeBindings does not read it.
     */
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
    }
    /**
     * Bit 0x800 feeds mediaControllerFullScreen, which four views share.
     */
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setSmallWindowsStatus(boolean SmallWindowsStatus) {
        this.mSmallWindowsStatus = SmallWindowsStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 feeds notFullScreen, mediaControllerFullScreen and smallWindowsVisible, and three
     * direct view updates.
     */
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Stored only; executeBindings does not read it.
     */
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
    }
    /**
     * Bit 0x10000 only lowers liveNotPlayBackFast, and matters only while liveEnable is true.
     */
    @Override
    public void setIsPlayBackFast(boolean IsPlayBackFast) {
        this.mIsPlayBackFast = IsPlayBackFast;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    /**
     * Stored only; executeBindings does not read it.
     */
    @Override
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
    }
    /**
     * Bit 0x80000 enables eight views directly and feeds liveNotPlayBackFast and
     * liveEnableOrNoVideoTime.
     */
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    /**
     * Stored only; executeBindings does not read it.
     */
    @Override
    public void setShowBitRate(boolean ShowBitRate) {
        this.mShowBitRate = ShowBitRate;
    }
    /**
     * Bit 0x200000 gates playbackHasVideoTime.
     */
    @Override
    public void setIsPlaybackState(boolean IsPlaybackState) {
        this.mIsPlaybackState = IsPlaybackState;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    /**
     * Bit 0x400000 affects only showDeviceShare, and only on the isSelfDevice-true branch.
     */
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    /**
     * No fields are observed, so there is never a field change to turn into dirty bits.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The dirty bits are copied and zeroed in one locked step. A setter that runs during this
        // pass sets its bit again and requests another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the rest of the pass works from one set of
        // values.
        boolean isFast = mIsFast;
        boolean noVideoTime = mNoVideoTime;
        boolean isPauseOrPlay = mIsPauseOrPlay;
        boolean isPlackPause = mIsPlackPause;
        boolean isSelfDevice = mIsSelfDevice;
        boolean isOpenSound = mIsOpenSound;
        boolean smallWindowsbtn = mSmallWindowsbtn;
        boolean showMediaController = mShowMediaController;
        boolean isCowelf = mIsCowelf;
        boolean smallWindowsStatus = mSmallWindowsStatus;
        boolean fullScreen = mFullScreen;
        boolean isPlayBackFast = mIsPlayBackFast;
        boolean recording = mRecording;
        boolean liveEnable = mLiveEnable;
        boolean isPlaybackState = mIsPlaybackState;
        boolean isLocal = mIsLocal;
        // These derived flags start false. Each is computed only when its mask matches and is
        // written to views only under that same mask.
        boolean notFullScreen = false;
        boolean hasVideoTime = false;
        boolean liveNotPlayBackFast = false;
        boolean showDeviceShare = false;
        boolean liveEnableOrNoVideoTime = false;
        boolean playbackHasVideoTime = false;
        boolean mediaControllerFullScreen = false;
        boolean smallWindowsVisible = false;

        // Records the isSelfDevice branch: 0x800000000 when true, 0x400000000 when false. The
        // nested test repeats the outer one, and later steps read the branch bits, not the
        // variable.
        if ((dirtyFlags & 0xc00020L) != 0) {
            if((dirtyFlags & 0xc00020L) != 0) {
                if(isSelfDevice) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
        }
        // Records the showMediaController branch in bits 0x80000000 and 0x40000000.
        if ((dirtyFlags & 0x804800L) != 0) {
            if((dirtyFlags & 0x804800L) != 0) {
                if(showMediaController) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
        }
        // Records the fullScreen branch for the small-window path. notFullScreen is computed only
        // when fullScreen itself or the full-bind bit changed.
        if ((dirtyFlags & 0x804104L) != 0) {
            if((dirtyFlags & 0x804104L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
            if((dirtyFlags & 0x804000L) != 0) {
                    notFullScreen = (fullScreen) == (false);
            }
        }
        // Records two separate liveEnable branches: 0x2000000 or 0x1000000 for the fast-playback
        // combination, and 0x8000000 or 0x4000000 for the no-video-time combination.
        if (((dirtyFlags & 0x890004L) != 0) || ((dirtyFlags & 0x880004L) != 0)) {
            if((dirtyFlags & 0x890000L) != 0) {
                if(liveEnable) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x880004L) != 0) {
                if(liveEnable) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
        }
        // Records the isPlaybackState branch in bits 0x20000000 and 0x10000000.
        if ((dirtyFlags & 0xa00004L) != 0) {
            if((dirtyFlags & 0xa00004L) != 0) {
                if(isPlaybackState) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
        }
        // hasVideoTime is computed here only on the playback-true branch; the outer mask also
        // admits the live-false branch, but the inner test filters it out.
        if ((dirtyFlags & 0x24000000L) != 0) {
            if ((dirtyFlags & 0x20000000L) != 0) {
                    hasVideoTime = (noVideoTime) == (false);
            }
        }
        // With the controller shown, repeats the fullScreen branch recording from above, setting
        // the same bits again.
        if ((dirtyFlags & 0x80000000L) != 0) {
            if((dirtyFlags & 0x804104L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
        }
        // The negation of isPlayBackFast is needed only on the live-enabled branch; otherwise the
        // result is forced false below.
        if ((dirtyFlags & 0x2000000L) != 0) {
            liveNotPlayBackFast = (isPlayBackFast) == (false);
        }
        // isLocal is negated only on the self-device branch, where it can still matter.
        if ((dirtyFlags & 0x800000000L) != 0) {
            showDeviceShare = (isLocal) == (false);
        }
        // Gives liveEnable AND NOT isPlayBackFast. Example: liveEnable true, isPlayBackFast true →
        // false, so mboundView15, 16 and 22 get false.
        if ((dirtyFlags & 0x890000L) != 0) {
            liveNotPlayBackFast = (liveEnable) ? liveNotPlayBackFast : false;
        }
        // Gives liveEnable OR noVideoTime. Example: liveEnable false, noVideoTime true → true, so
        // the date picker and screen views get true.
        if ((dirtyFlags & 0x880004L) != 0) {
            liveEnableOrNoVideoTime = (liveEnable) ? true : noVideoTime;
        }
        // Gives isPlaybackState AND NOT noVideoTime. Example: playback true, noVideoTime true →
        // hasVideoTime false → false for the five playback views.
        if ((dirtyFlags & 0xa00004L) != 0) {
            playbackHasVideoTime = (isPlaybackState) ? hasVideoTime : false;
        }
        // Gives showMediaController AND fullScreen; if either is false, all four landscape
        // controller views get false.
        if ((dirtyFlags & 0x804800L) != 0) {
            mediaControllerFullScreen = (showMediaController) ? fullScreen : false;
        }
        // Gives isSelfDevice AND NOT isLocal. Example: self true, local true → false, so
        // tvDeviceShare gets false.
        if ((dirtyFlags & 0xc00020L) != 0) {
            showDeviceShare = (isSelfDevice) ? showDeviceShare : false;
        }
        // Replaces the local button value with its effective value, then records that branch in
        // 0x200000000 or 0x100000000 for the hasVideoTime step below.
        if ((dirtyFlags & 0x804104L) != 0) {
            // the small window button only counts in full screen
            smallWindowsbtn = (fullScreen) ? smallWindowsbtn : false;
            if((dirtyFlags & 0x804104L) != 0) {
                if(smallWindowsbtn) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
        }
        else {
            // With none of fullScreen, smallWindowsbtn, noVideoTime or the full-bind bit set, the
            // local is forced false. It is read again only under the 0x804104 mask, which is clear
            // in that case.
            smallWindowsbtn = false;
        }
        // Recomputes hasVideoTime for the small-window path, because the step at 618 runs only on
        // the playback-true branch. Without it, smallWindowsVisible would see false whenever
        // isPlaybackState is false.
        if ((dirtyFlags & 0x200000000L) != 0) {
            hasVideoTime = (noVideoTime) == (false);
        }
        // Gives fullScreen AND smallWindowsbtn AND NOT noVideoTime. Example: all three conditions
        // met → true; set noVideoTime to true and it becomes false.
        if ((dirtyFlags & 0x804104L) != 0) {
            smallWindowsVisible = (smallWindowsbtn) ? hasVideoTime : false;
        }

        // From here on the pass only writes views. Each block runs only when its mask overlaps the
        // dirty bits, so views whose inputs did not change are not rewritten.
        if ((dirtyFlags & 0x804800L) != 0) {
            ViewAdapter.isVisible(this.constraintTitleLan, mediaControllerFullScreen);
            ViewAdapter.isVisible(this.linVideoController, mediaControllerFullScreen);
            ViewAdapter.isVisible(this.timeRuleViewLand, mediaControllerFullScreen);
            ViewAdapter.isVisible(this.tvScanTimeLand, mediaControllerFullScreen);
        }
        // Seven views share liveEnableOrNoVideoTime, so they always get the same value.
        if ((dirtyFlags & 0x880004L) != 0) {
            CustomBindAdapter.viewSetEnable(this.datePickerLayout, liveEnableOrNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.datePickerTv, liveEnableOrNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.ivScreen, liveEnableOrNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.layoutScreen, liveEnableOrNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.mboundView32, liveEnableOrNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.preDayIv, liveEnableOrNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.tvScreen, liveEnableOrNoVideoTime);
        }
        // ivDeviceSetting gets isSelfDevice unchanged, unlike tvDeviceShare, which also depends on
        // isLocal.
        if ((dirtyFlags & 0x800020L) != 0) {
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        }
        // ivPauseOrPlay also receives isSelectedCommand and isVisible below. Each of the three
        // calls has its own mask, so changing one input leaves the other two calls untouched.
        if ((dirtyFlags & 0xa00004L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivPauseOrPlay, playbackHasVideoTime);
            CustomBindAdapter.viewSetEnable(this.layoutMultiple, playbackHasVideoTime);
            ViewAdapter.isVisible(this.mboundView10, playbackHasVideoTime);
            CustomBindAdapter.viewSetEnable(this.mboundView29, playbackHasVideoTime);
            CustomBindAdapter.viewSetEnable(this.tvMultiple, playbackHasVideoTime);
        }
        if ((dirtyFlags & 0x800010L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivPauseOrPlay, isPlackPause);
        }
        if ((dirtyFlags & 0x800008L) != 0) {
            ViewAdapter.isVisible(this.ivPauseOrPlay, isPauseOrPlay);
        }
        // These eight views get the raw liveEnable value, not either of the combined live flags.
        if ((dirtyFlags & 0x880000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView11, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView13, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView14, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView23, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView24, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView25, liveEnable);
            CustomBindAdapter.viewSetEnable(this.smallWindowIcon, liveEnable);
        }
        // recording selects ivRecord and mboundView24 and goes to isVisible for linRecordtime.
        if ((dirtyFlags & 0x820000L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivRecord, recording);
            ViewAdapter.isVisible(this.linRecordtime, recording);
            ViewAdapter.isSelectedCommand(this.mboundView24, recording);
        }
        // layoutMultiple takes isVisible from isFast here, while its viewSetEnable comes from
        // playbackHasVideoTime above.
        if ((dirtyFlags & 0x800001L) != 0) {
            ViewAdapter.isVisible(this.layoutMultiple, isFast);
        }
        if ((dirtyFlags & 0x890000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.mboundView15, liveNotPlayBackFast);
            CustomBindAdapter.viewSetEnable(this.mboundView16, liveNotPlayBackFast);
            CustomBindAdapter.viewSetEnable(this.mboundView22, liveNotPlayBackFast);
        }
        // Both sound views get isOpenSound, so their selected states always match.
        if ((dirtyFlags & 0x800080L) != 0) {
            ViewAdapter.isSelectedCommand(this.mboundView16, isOpenSound);
            ViewAdapter.isSelectedCommand(this.mboundView22, isOpenSound);
        }
        // mboundView26 gets the inverse of fullScreen and mboundView4 gets fullScreen, so their
        // values are always opposite.
        if ((dirtyFlags & 0x804000L) != 0) {
            ViewAdapter.isSelectedCommand(this.mboundView17, fullScreen);
            ViewAdapter.isVisible(this.mboundView26, notFullScreen);
            ViewAdapter.isVisible(this.mboundView4, fullScreen);
        }
        if ((dirtyFlags & 0x801000L) != 0) {
            ViewAdapter.isVisible(this.mboundView6, isCowelf);
        }
        // Runs under the same mask as the smallWindowsVisible computation, so it never reads a
        // value that was not computed in this pass.
        if ((dirtyFlags & 0x804104L) != 0) {
            ViewAdapter.isVisible(this.mboundView8, smallWindowsVisible);
        }
        if ((dirtyFlags & 0x802000L) != 0) {
            ViewAdapter.isSelectedCommand(this.smallWindowIcon, smallWindowsStatus);
        }
        // Runs under the same mask as the showDeviceShare computation, which also covers a change
        // to isLocal alone.
        if ((dirtyFlags & 0xc00020L) != 0) {
            ViewAdapter.isVisible(this.tvDeviceShare, showDeviceShare);
        }
        // tvNoVideoTime gets noVideoTime directly, while other views use it only in combination
        // with other flags.
        if ((dirtyFlags & 0x800004L) != 0) {
            ViewAdapter.isVisible(this.tvNoVideoTime, noVideoTime);
        }
    }
    // low bits mark changed variables, higher bits record branch results inside executeBindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
