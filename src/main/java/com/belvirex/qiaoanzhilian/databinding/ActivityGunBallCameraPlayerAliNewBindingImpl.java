/*
 * Drives the visibility, selected state and enabled state of views in a live player layout from a
 * set of boolean flags. The constructor spreads the inflated view tree into a 101-slot array,
 * passes most views to the base binding, keeps a few views privately, and marks everything dirty.
 * Each setter stores its flag, sets its own bit in mDirtyFlags under the object lock, and requests
 * a rebind. setVariable routes variable ids to those setters. executeBindings later takes and
 * clears the bits, derives combined conditions such as "live and not shut down", and pushes the
 * results through ViewAdapter and CustomBindAdapter. It touches only the views whose input bits
 * changed.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ActivityGunBallCameraPlayerAliNewBindingImpl extends ActivityGunBallCameraPlayerAliNewBinding {

    /**
     * No included layouts carry their own bindings, so mapBindings resolves only views of this
     * layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id that has no binding expression to its slot in the bindings array, using
     * slots 34 to 100. Slots 0 to 33 hold views located by their binding tags instead. The 101
     * passed to mapBindings must exceed the highest slot, 100.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_include, 34);
        sViewsWithIds.put(R.id.tv_title, 35);
        sViewsWithIds.put(R.id.return_back, 36);
        sViewsWithIds.put(R.id.live_monitor_layout, 37);
        sViewsWithIds.put(R.id.config_live, 38);
        sViewsWithIds.put(R.id.rl_live_gun1, 39);
        sViewsWithIds.put(R.id.ali_live_textureview, 40);
        sViewsWithIds.put(R.id.img_ball_bg, 41);
        sViewsWithIds.put(R.id.rl_ball_ptz_control, 42);
        sViewsWithIds.put(R.id.img_ptz_top, 43);
        sViewsWithIds.put(R.id.img_ptz_bottom, 44);
        sViewsWithIds.put(R.id.img_ptz_left, 45);
        sViewsWithIds.put(R.id.img_ptz_right, 46);
        sViewsWithIds.put(R.id.tv_rate1, 47);
        sViewsWithIds.put(R.id.img_fenestrule_hide, 48);
        sViewsWithIds.put(R.id.play_btn_layout_1, 49);
        sViewsWithIds.put(R.id.tv_play_btn_1, 50);
        sViewsWithIds.put(R.id.ptzPositionView, 51);
        sViewsWithIds.put(R.id.config_live_gun2, 52);
        sViewsWithIds.put(R.id.rl_live_gun2, 53);
        sViewsWithIds.put(R.id.img_gun_bg, 54);
        sViewsWithIds.put(R.id.ali_live_gun1_textureview, 55);
        sViewsWithIds.put(R.id.tv_rate2, 56);
        sViewsWithIds.put(R.id.img_fenestrule_hide1, 57);
        sViewsWithIds.put(R.id.play_btn_layout_2, 58);
        sViewsWithIds.put(R.id.tv_play_btn_2, 59);
        sViewsWithIds.put(R.id.tv_quality_fake, 60);
        sViewsWithIds.put(R.id.tx_bit_rate, 61);
        sViewsWithIds.put(R.id.tx_packageName, 62);
        sViewsWithIds.put(R.id.tx_playback_multiple, 63);
        sViewsWithIds.put(R.id.lin_record_time, 64);
        sViewsWithIds.put(R.id.tv_record_time, 65);
        sViewsWithIds.put(R.id.iv_close_full_screen, 66);
        sViewsWithIds.put(R.id.tv_title1, 67);
        sViewsWithIds.put(R.id.tv_quality, 68);
        sViewsWithIds.put(R.id.play_btn_layout, 69);
        sViewsWithIds.put(R.id.tv_play_btn, 70);
        sViewsWithIds.put(R.id.tv_power_on_prompt, 71);
        sViewsWithIds.put(R.id.tv_camera_switch_title, 72);
        sViewsWithIds.put(R.id.linOffLine, 73);
        sViewsWithIds.put(R.id.offline_time_tv, 74);
        sViewsWithIds.put(R.id.offLine_help_tv, 75);
        sViewsWithIds.put(R.id.fl_camera_switch, 76);
        sViewsWithIds.put(R.id.tv_camera_switch, 77);
        sViewsWithIds.put(R.id.close_iv, 78);
        sViewsWithIds.put(R.id.rl_set_volume1, 79);
        sViewsWithIds.put(R.id.tv_radio, 80);
        sViewsWithIds.put(R.id.sb_radio, 81);
        sViewsWithIds.put(R.id.tv_radio_value, 82);
        sViewsWithIds.put(R.id.rl_set_volume2, 83);
        sViewsWithIds.put(R.id.tv_speaker, 84);
        sViewsWithIds.put(R.id.sb_speaker, 85);
        sViewsWithIds.put(R.id.tv_speaker_value, 86);
        sViewsWithIds.put(R.id.lin_steer_image, 87);
        sViewsWithIds.put(R.id.tv_steer, 88);
        sViewsWithIds.put(R.id.iv_voice_intercom, 89);
        sViewsWithIds.put(R.id.tv_voice_intercom, 90);
        sViewsWithIds.put(R.id.lin_live_menu, 91);
        sViewsWithIds.put(R.id.lin_message, 92);
        sViewsWithIds.put(R.id.iv_message, 93);
        sViewsWithIds.put(R.id.tv_message, 94);
        sViewsWithIds.put(R.id.lin_cloud_playback, 95);
        sViewsWithIds.put(R.id.iv_cloud_playback, 96);
        sViewsWithIds.put(R.id.tv_cloud_playback, 97);
        sViewsWithIds.put(R.id.lin_card_playback, 98);
        sViewsWithIds.put(R.id.iv_card_playback, 99);
        sViewsWithIds.put(R.id.tv_card_playback, 100);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    /**
     * Shown and hidden together with ivPtz, from the same showPtz value.
     */
    @NonNull
    private final android.view.View ptzDivider;
    /**
     * Follows the visibility of ivVoiceIntercom1 through showVoiceIntercom.
     */
    @NonNull
    private final android.view.View voiceIntercomDivider;
    /**
     * Follows the visibility of tvVolume through showVolume.
     */
    @NonNull
    private final android.view.View volumeDivider;
    /**
     * Visible only while fullScreen is true, as is fullScreenBar below. clBottom gets the opposite
     * value.
     */
    @NonNull
    private final android.view.View fullScreenDivider;
    /**
     * Enabled together with ivPreset, linCruiseSet, cruiseSetText and tvPreset, all from
     * presetEnabled, which means "not shut down".
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView cruiseSetIcon;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView cruiseSetText;
    @NonNull
    private final android.view.View fullScreenBar;
    /**
     * Visibility mirrors isCowelf directly, with no derived condition.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView cowelfIcon;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root once and fills the array by tag or by the id table above. The
     * private constructor then receives that array.
     */
    public ActivityGunBallCameraPlayerAliNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 101, sIncludes, sViewsWithIds));
    }
    /**
     * The base class receives its views by slot index. The 0 means no observable fields are
     * watched, which matches onFieldChange always returning false.
     */
    private ActivityGunBallCameraPlayerAliNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[55]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[78]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[38]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[76]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[99]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[66]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[96]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[93]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[89]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[98]
            , (android.widget.LinearLayout) bindings[95]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[91]
            , (android.widget.LinearLayout) bindings[92]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[73]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[87]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[75]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (android.widget.FrameLayout) bindings[69]
            , (android.widget.FrameLayout) bindings[49]
            , (android.widget.FrameLayout) bindings[58]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.RelativeLayout) bindings[79]
            , (android.widget.RelativeLayout) bindings[83]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[81]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[85]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[24]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[77]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[100]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[97]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[94]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[59]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[68]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[80]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[65]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[84]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[86]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[88]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[90]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[62]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
            );
        // Views that carried a binding tag have it cleared to null, because they are already
        // resolved into fields and the tag is no longer needed.
        this.clBottom.setTag(null);
        this.constraintTitleLan.setTag(null);
        this.framePowerOnPrompt.setTag(null);
        this.ivCaptureLand.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivFullScreen.setTag(null);
        this.ivMessageNotification.setTag(null);
        this.ivPreset.setTag(null);
        this.ivPtz.setTag(null);
        this.ivRecordLand.setTag(null);
        this.ivSoundLand.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.linCruiseSet.setTag(null);
        this.linPreset.setTag(null);
        this.linRecordtime.setTag(null);
        this.linSteer.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linVolume.setTag(null);
        // Slot 0 is the layout's root view. It is kept as a field but never bound in
        // executeBindings.
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        // The private views come from tagged slots 5, 7, 11, 14, 17, 19, 32 and 33, and each is
        // untagged right after it is read.
        this.ptzDivider = (android.view.View) bindings[11];
        this.ptzDivider.setTag(null);
        this.voiceIntercomDivider = (android.view.View) bindings[14];
        this.voiceIntercomDivider.setTag(null);
        this.volumeDivider = (android.view.View) bindings[17];
        this.volumeDivider.setTag(null);
        this.fullScreenDivider = (android.view.View) bindings[19];
        this.fullScreenDivider.setTag(null);
        this.cruiseSetIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[32];
        this.cruiseSetIcon.setTag(null);
        this.cruiseSetText = (androidx.appcompat.widget.AppCompatTextView) bindings[33];
        this.cruiseSetText.setTag(null);
        this.fullScreenBar = (android.view.View) bindings[5];
        this.fullScreenBar.setTag(null);
        this.cowelfIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.cowelfIcon.setTag(null);
        this.smallWindowIcon.setTag(null);
        this.steeringWheelView.setTag(null);
        this.steeringWheelViewLand.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvPreset.setTag(null);
        this.tvVolume.setTag(null);
        // Associates this binding with the root view, so the binding can be looked up from the
        // view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes every value, including fields
        // still at their default false.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the bit. 0x400000 is part of every mask tested in executeBindings,
     * so every view block runs on the next pass. Bits 0x1 to 0x200000 belong to the individual
     * setters. Bits above 0x400000 are set only inside executeBindings to record which side of a
     * condition was taken. mDirtyFlags starts at -1L, so bindings count as pending even before
     * this first call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        requestRebind();
    }

    /**
     * Reports true from the moment any setter or invalidateAll sets a bit until executeBindings
     * clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes an integer variable id to the matching setter and returns false for any id not
     * listed. Each cast unboxes a Boolean, so a null variable throws NullPointerException and a
     * non-Boolean value throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (86 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (87 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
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
        else if (66 == variableId) {
            setIsMessageNotice((boolean) variable);
        }
        else if (199 == variableId) {
            setVolumeSelected((boolean) variable);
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
        else if (92 == variableId) {
            setIsShowLoading((boolean) variable);
        }
        else if (188 == variableId) {
            setSupportVolume((boolean) variable);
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
     * Every setter follows the same order. It stores the field, ORs its bit under the lock,
     * notifies property listeners, then requests a rebind. Setting the bit before requestRebind
     * ensures the scheduled executeBindings sees the change. Intercom uses bit 0x1 and only drives
     * the selected state of ivVoiceIntercom1 and linVoiceIntercom.
     */
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * Bit 0x2. Shows ivDeviceSetting and, combined with isLocal, decides tvDeviceShare.
     */
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    /**
     * Bit 0x4. Shows linVoiceIntercom directly and, combined with fullScreen and liveEnable,
     * decides ivVoiceIntercom1.
     */
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    /**
     * Bit 0x8. Matters only while ptzShow is true, where it chooses between linSteer and
     * steeringWheelView.
     */
    public void setSmallPtzShow(boolean SmallPtzShow) {
        this.mSmallPtzShow = SmallPtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }
    /**
     * Bit 0x10. Only sets the selected state of ivSoundLand.
     */
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Bit 0x20. The small-window icon is shown only when this, fullScreen and liveEnable are all
     * true.
     */
    public void setSmallWindowsbtn(boolean SmallWindowsbtn) {
        this.mSmallWindowsbtn = SmallWindowsbtn;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }
    /**
     * Bit 0x40. Combined with ptzShow, it controls ivPtz, ptzDivider and steeringWheelViewLand.
     */
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x80. Takes part in two derived results: the ball PTZ condition and the steering-wheel
     * choice.
     */
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    /**
     * Bit 0x100. Feeds both the landscape title condition and the video controller visibility.
     */
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    /**
     * Bit 0x400. Only sets the selected state of smallWindowIcon.
     */
    public void setSmallWindowsStatus(boolean SmallWindowsStatus) {
        this.mSmallWindowsStatus = SmallWindowsStatus;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }
    /**
     * Bit 0x800. Appears in most masks, because full screen gates the title, volume, voice
     * intercom, small window and bottom views.
     */
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setIsMessageNotice(boolean IsMessageNotice) {
        this.mIsMessageNotice = IsMessageNotice;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    /**
     * Bit 0x2000. Shows linVolume and sets the selected state of tvVolume.
     */
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    /**
     * Bit 0x8000. Sets the selected state of ivPtz, independently of its visibility.
     */
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
    /**
     * Bit 0x10000. Gates the landscape buttons and every derived "show" or "enabled" condition
     * that ends with "and live".
     */
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    public void setShowBitRate(boolean ShowBitRate) {
        this.mShowBitRate = ShowBitRate;
    }
    /**
     * Bit 0x40000. Keeps the video controller visible while showMediaController is false.
     */
    public void setIsShowLoading(boolean IsShowLoading) {
        this.mIsShowLoading = IsShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    /**
     * Bit 0x80000. Counts only outside full screen and while live.
     */
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }
    /**
     * Bit 0x100000. Read only when isSelfDevice is true, to hide device sharing for a local
     * device.
     */
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * Bit 0x200000. Shows the power-on prompt and disables the preset and cruise controls.
     */
    public void setIsShutdown(boolean IsShutdown) {
        this.mIsShutdown = IsShutdown;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so a field change never triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes the bits and clears them in one locked step. A setter that runs during this pass
        // sets fresh bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies let later steps overwrite supportVolume, smallPtzShow and smallWindowsbtn
        // with derived values without touching the stored fields.
        boolean intercom = mIntercom;
        boolean isSelfDevice = mIsSelfDevice;
        boolean isShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean smallPtzShow = mSmallPtzShow;
        boolean isOpenSound = mIsOpenSound;
        boolean smallWindowsbtn = mSmallWindowsbtn;
        boolean ballFullScreen = mBallFullScreen;
        boolean ptzShow = mPtzShow;
        boolean showMediaController = mShowMediaController;
        boolean isCowelf = mIsCowelf;
        boolean smallWindowsStatus = mSmallWindowsStatus;
        boolean fullScreen = mFullScreen;
        boolean isMessageNotice = mIsMessageNotice;
        boolean volumeSelected = mVolumeSelected;
        boolean recording = mRecording;
        boolean ptzSelected = mPtzSelected;
        boolean liveEnable = mLiveEnable;
        boolean isShowLoading = mIsShowLoading;
        boolean supportVolume = mSupportVolume;
        boolean isLocal = mIsLocal;
        boolean isShutdown = mIsShutdown;

        // 0x500002 is full rebind plus isLocal plus isSelfDevice. Bit 0x4000000000 records the
        // true branch, so !isLocal is evaluated only for a self device.
        if ((dirtyFlags & 0x500002L) != 0) {
            if (isSelfDevice) {
                dirtyFlags |= 0x4000000000L;
            }
            else {
                dirtyFlags |= 0x2000000000L;
            }
        }
        // 0x410804 covers full rebind, liveEnable, fullScreen and share permission. The mark
        // records which branch the voice condition takes.
        if ((dirtyFlags & 0x410804L) != 0) {
            dirtyFlags |= isShareHasVoicePermissions ? 0x40000000000L : 0x20000000000L;
        }
        // 0x4100c0 covers full rebind, liveEnable, ptzShow and ballFullScreen. Bit 0x10000000000
        // marks ballFullScreen true.
        if ((dirtyFlags & 0x4100c0L) != 0) {
            if (ballFullScreen) {
                dirtyFlags |= 0x10000000000L;
            }
            else {
                dirtyFlags |= 0x8000000000L;
            }
        }
        // Bit 0x40000000 marks ptzShow true. The steering-wheel step reads that bit to decide
        // whether !smallPtzShow is needed.
        if ((dirtyFlags & 0x400088L) != 0) {
            if (ptzShow) {
                dirtyFlags = dirtyFlags | 0x1000000L | 0x40000000L;
            }
            else {
                dirtyFlags = dirtyFlags | 0x800000L | 0x20000000L;
            }
        }
        // The outer mask joins the two inner ones. The title condition depends on fullScreen,
        // while the controller condition depends on isShowLoading.
        if ((dirtyFlags & 0x440900L) != 0) {
            if ((dirtyFlags & 0x400900L) != 0) {
                dirtyFlags |= showMediaController ? 0x1000000000L : 0x800000000L;
            }
            if ((dirtyFlags & 0x440100L) != 0) {
                dirtyFlags |= showMediaController ? 0x100000000000L : 0x80000000000L;
            }
        }
        // Stays false unless 0x490800 is hit. That mask contains 0x400800, which the clBottom
        // block tests, so clBottom always sees a computed value.
        boolean notFullScreen = false;
        if ((dirtyFlags & 0x490820L) != 0) {
            if ((dirtyFlags & 0x410820L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x400000000000L;
                }
                else {
                    dirtyFlags |= 0x200000000000L;
                }
            }
            if ((dirtyFlags & 0x490800L) != 0) {
                notFullScreen = !fullScreen;
                dirtyFlags |= notFullScreen ? 0x100000000L : 0x80000000L;
            }
        }
        // 0x610000 is full rebind plus isShutdown plus liveEnable. Bit 0x4000000 marks liveEnable
        // true and makes presetEnabled read !isShutdown directly.
        if ((dirtyFlags & 0x610000L) != 0) {
            if (liveEnable) {
                dirtyFlags |= 0x4000000L;
            }
            else {
                dirtyFlags |= 0x2000000L;
            }
        }
        // Inverted only when full rebind or isShutdown changed. This is the same mask under which
        // the preset controls are updated.
        boolean notShutdown = (dirtyFlags & 0x600000L) != 0 ? !isShutdown : false;
        // Repeats the ptzShow branch mark when the ballFullScreen-true mark is present. Under the
        // same 0x400088 test as before, it yields the same bits.
        if ((dirtyFlags & 0x10000000000L) != 0 && (dirtyFlags & 0x400088L) != 0) {
            if (ptzShow) {
                dirtyFlags = dirtyFlags | 0x1000000L | 0x40000000L;
            }
            else {
                dirtyFlags = dirtyFlags | 0x800000L | 0x20000000L;
            }
        }
        // Repeats the fullScreen branch mark when either the self-device or the share-permission
        // true mark is present, under the unchanged 0x410820 test.
        if ((dirtyFlags & 0x41000000000L) != 0 && (dirtyFlags & 0x410820L) != 0) {
            if (fullScreen) {
                dirtyFlags |= 0x400000000000L;
            }
            else {
                dirtyFlags |= 0x200000000000L;
            }
        }
        // Example: isSelfDevice true and isLocal false gives true, while isLocal true gives false.
        // The guard below forces false whenever isSelfDevice is false.
        boolean showDeviceShare = (dirtyFlags & 0x4000000000L) != 0 ? !isLocal : false;
        // In full screen, notFullScreen is false, so supportVolume becomes false. Example:
        // supportVolume true with fullScreen true leaves the volume views hidden.
        if ((dirtyFlags & 0x490800L) != 0) {
            if (!notFullScreen) {
                supportVolume = false;
            }
            dirtyFlags |= supportVolume ? 0x1000000000000L : 0x800000000000L;
        }
        else {
            supportVolume = false;
        }
        // True only when both showMediaController and fullScreen are true.
        boolean showLandTitle = (dirtyFlags & 0x400900L) != 0 && showMediaController ? fullScreen : false;
        if ((dirtyFlags & 0x500002L) == 0 || !isSelfDevice) {
            showDeviceShare = false;
        }
        boolean ballPtzShow = false;
        // Example: ballFullScreen true and ptzShow true gives true. If ballFullScreen is false,
        // the result is false whatever ptzShow is.
        if ((dirtyFlags & 0x4100c0L) != 0) {
            ballPtzShow = ballFullScreen ? ptzShow : false;
            dirtyFlags |= ballPtzShow ? 0x10000000L : 0x8000000L;
        }
        boolean voiceFullScreen = false;
        // True only when share permission and fullScreen are both true. liveEnable is added later.
        if ((dirtyFlags & 0x410804L) != 0) {
            voiceFullScreen = isShareHasVoicePermissions ? fullScreen : false;
            dirtyFlags |= voiceFullScreen ? 0x400000000L : 0x200000000L;
        }
        // Works out to showMediaController OR isShowLoading. Example: the controller is off but
        // loading is on, so linVideoController stays visible.
        boolean showVideoController = true;
        if ((dirtyFlags & 0x440100L) != 0) {
            if (!showMediaController) {
                showVideoController = isShowLoading;
            }
        }
        else {
            showVideoController = false;
        }
        boolean showSteeringWheel;
        // Bit 0x40000000 exists only after ptzShow was seen true, so this picks the steering wheel
        // whenever the small PTZ panel is off.
        if ((dirtyFlags & 0x41000000L) != 0 && (dirtyFlags & 0x40000000L) != 0) {
            showSteeringWheel = !smallPtzShow;
        }
        else {
            showSteeringWheel = false;
        }
        if ((dirtyFlags & 0x1000410000000L) != 0 && (dirtyFlags & 0x610000L) != 0) {
            if (liveEnable) {
                dirtyFlags |= 0x4000000L;
            }
            else {
                dirtyFlags |= 0x2000000L;
            }
        }
        // The net result is that linSteer shows for ptzShow AND smallPtzShow, and
        // steeringWheelView shows for ptzShow AND NOT smallPtzShow. Example: ptzShow true and
        // smallPtzShow false shows the wheel and hides linSteer.
        if ((dirtyFlags & 0x400088L) != 0) {
            if (!ptzShow) {
                smallPtzShow = false;
                showSteeringWheel = false;
            }
        }
        else {
            smallPtzShow = false;
            showSteeringWheel = false;
        }
        // Equals ballFullScreen AND ptzShow AND liveEnable.
        boolean showPtz = (dirtyFlags & 0x4100c0L) != 0 && ballPtzShow ? liveEnable : false;
        // Equals share permission AND fullScreen AND liveEnable.
        boolean showVoiceIntercom = (dirtyFlags & 0x410804L) != 0 && voiceFullScreen ? liveEnable : false;
        // Outside full screen, smallWindowsbtn is forced to false before the branch mark is
        // recorded.
        if ((dirtyFlags & 0x410820L) != 0) {
            if (!fullScreen) {
                smallWindowsbtn = false;
            }
            dirtyFlags |= smallWindowsbtn ? 0x4000000000000L : 0x2000000000000L;
        }
        else {
            smallWindowsbtn = false;
        }
        // Equals supportVolume AND NOT fullScreen AND liveEnable. Example: true, false and true
        // shows tvVolume and its divider.
        boolean showVolume = (dirtyFlags & 0x490800L) != 0 && supportVolume ? liveEnable : false;
        if ((dirtyFlags & 0x4000000000000L) != 0 && (dirtyFlags & 0x610000L) != 0) {
            if (liveEnable) {
                dirtyFlags |= 0x4000000L;
            }
            else {
                dirtyFlags |= 0x2000000L;
            }
        }
        // Example: smallWindowsbtn true and fullScreen true with liveEnable false still hides the
        // icon.
        boolean showSmallWindow = (dirtyFlags & 0x410820L) != 0 && smallWindowsbtn ? liveEnable : false;
        // Both branches give !isShutdown whenever the 0x600000 block runs, because notShutdown was
        // computed under that same mask.
        boolean presetEnabled = (dirtyFlags & 0x4000000L) != 0 ? !isShutdown : notShutdown;
        boolean liveControlEnabled;
        // Equals liveEnable AND NOT isShutdown. Example: live but shut down disables linPreset and
        // linVoiceIntercom.
        if ((dirtyFlags & 0x610000L) != 0) {
            liveControlEnabled = liveEnable ? presetEnabled : false;
        }
        else {
            liveControlEnabled = false;
        }

        // From here on, views are updated. Each block runs only if one of its input bits or the
        // full rebind bit is set. clBottom is the inverse of the three full-screen views.
        if ((dirtyFlags & 0x400800L) != 0) {
            ViewAdapter.isVisible(clBottom, notFullScreen);
            ViewAdapter.isSelectedCommand(ivFullScreen, fullScreen);
            ViewAdapter.isVisible(fullScreenDivider, fullScreen);
            ViewAdapter.isVisible(fullScreenBar, fullScreen);
        }
        if ((dirtyFlags & 0x400900L) != 0) {
            ViewAdapter.isVisible(constraintTitleLan, showLandTitle);
        }
        // A shut-down device shows the power-on prompt and disables all five preset and cruise
        // views together.
        if ((dirtyFlags & 0x600000L) != 0) {
            ViewAdapter.isVisible(framePowerOnPrompt, isShutdown);
            CustomBindAdapter.viewSetEnable(ivPreset, presetEnabled);
            CustomBindAdapter.viewSetEnable(linCruiseSet, presetEnabled);
            CustomBindAdapter.viewSetEnable(cruiseSetIcon, presetEnabled);
            CustomBindAdapter.viewSetEnable(cruiseSetText, presetEnabled);
            CustomBindAdapter.viewSetEnable(tvPreset, presetEnabled);
        }
        // These four landscape buttons exist on screen only while live.
        if ((dirtyFlags & 0x410000L) != 0) {
            ViewAdapter.isVisible(ivCaptureLand, liveEnable);
            ViewAdapter.isVisible(ivFullScreen, liveEnable);
            ViewAdapter.isVisible(ivRecordLand, liveEnable);
            ViewAdapter.isVisible(ivSoundLand, liveEnable);
        }
        if ((dirtyFlags & 0x400002L) != 0) {
            ViewAdapter.isVisible(ivDeviceSetting, isSelfDevice);
        }
        if ((dirtyFlags & 0x401000L) != 0) {
            ViewAdapter.isVisible(ivMessageNotification, isMessageNotice);
        }
        if ((dirtyFlags & 0x408000L) != 0) {
            ViewAdapter.isSelectedCommand(ivPtz, ptzSelected);
        }
        // ivPtz visibility comes from showPtz here, while its selected state comes from
        // ptzSelected in the separate block above.
        if ((dirtyFlags & 0x4100c0L) != 0) {
            ViewAdapter.isVisible(ivPtz, showPtz);
            ViewAdapter.isVisible(ptzDivider, showPtz);
        }
        // The record button's selected state and the record-time row both follow recording.
        if ((dirtyFlags & 0x404000L) != 0) {
            ViewAdapter.isSelectedCommand(ivRecordLand, recording);
            ViewAdapter.isVisible(linRecordtime, recording);
        }
        if ((dirtyFlags & 0x400010L) != 0) {
            ViewAdapter.isSelectedCommand(ivSoundLand, isOpenSound);
        }
        // The same intercom flag sets the selected state of both the icon and its layout.
        if ((dirtyFlags & 0x400001L) != 0) {
            ViewAdapter.isSelectedCommand(ivVoiceIntercom1, intercom);
            ViewAdapter.isSelectedCommand(linVoiceIntercom, intercom);
        }
        // The divider is switched together with the icon so neither remains alone.
        if ((dirtyFlags & 0x410804L) != 0) {
            ViewAdapter.isVisible(ivVoiceIntercom1, showVoiceIntercom);
            ViewAdapter.isVisible(voiceIntercomDivider, showVoiceIntercom);
        }
        // linVoiceIntercom is driven by three separate blocks: enabled here, selected by intercom,
        // and shown by share permission.
        if ((dirtyFlags & 0x610000L) != 0) {
            CustomBindAdapter.viewSetEnable(linPreset, liveControlEnabled);
            CustomBindAdapter.viewSetEnable(linVoiceIntercom, liveControlEnabled);
        }
        // smallPtzShow and showSteeringWheel were already reduced by the ptzShow step, so the two
        // views are never both visible.
        if ((dirtyFlags & 0x400088L) != 0) {
            ViewAdapter.isVisible(linSteer, smallPtzShow);
            ViewAdapter.isVisible(steeringWheelView, showSteeringWheel);
        }
        if ((dirtyFlags & 0x440100L) != 0) {
            ViewAdapter.isVisible(linVideoController, showVideoController);
        }
        if ((dirtyFlags & 0x400004L) != 0) {
            ViewAdapter.isVisible(linVoiceIntercom, isShareHasVoicePermissions);
        }
        // linVolume visibility and the tvVolume selected state follow volumeSelected. tvVolume
        // visibility is set separately by showVolume.
        if ((dirtyFlags & 0x402000L) != 0) {
            ViewAdapter.isVisible(linVolume, volumeSelected);
            ViewAdapter.isSelectedCommand(tvVolume, volumeSelected);
        }
        if ((dirtyFlags & 0x490800L) != 0) {
            ViewAdapter.isVisible(volumeDivider, showVolume);
            ViewAdapter.isVisible(tvVolume, showVolume);
        }
        if ((dirtyFlags & 0x400200L) != 0) {
            ViewAdapter.isVisible(cowelfIcon, isCowelf);
        }
        if ((dirtyFlags & 0x400400L) != 0) {
            ViewAdapter.isSelectedCommand(smallWindowIcon, smallWindowsStatus);
        }
        // smallWindowIcon visibility uses showSmallWindow, while its selected state comes from
        // smallWindowsStatus.
        if ((dirtyFlags & 0x410820L) != 0) {
            ViewAdapter.isVisible(smallWindowIcon, showSmallWindow);
        }
        // Uses ballPtzShow without liveEnable. The mask 0x4000c0 also leaves out the liveEnable
        // bit.
        if ((dirtyFlags & 0x4000c0L) != 0) {
            ViewAdapter.isVisible(steeringWheelViewLand, ballPtzShow);
        }
        // showDeviceShare is true only for a self device that is not local.
        if ((dirtyFlags & 0x500002L) != 0) {
            ViewAdapter.isVisible(tvDeviceShare, showDeviceShare);
        }
    }
}
