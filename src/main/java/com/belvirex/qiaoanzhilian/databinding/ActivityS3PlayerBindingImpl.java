/*
 * Keeps the views of a live-player screen in step with fifteen boolean properties. Each setter
 * stores its value, ORs one bit into mDirtyFlags under the instance lock, reports the change
 * through notifyPropertyChanged and requests a rebind. executeBindings later takes and clears the
 * collected bits, then updates only the blocks of views whose masks share a bit with them. Several
 * views depend on two properties at once, so executeBindings first folds pairs such as fullScreen
 * and ptzShow into single booleans and then hands the results to ViewAdapter and
 * CustomBindAdapter. The constructor collects 98 views from the inflated layout, clears their
 * tags, registers this binding on the root and forces a first full pass through invalidateAll.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * The base class holds the named views and the property fields (mIntercom and the rest); this
 * class adds the bound views the base does not name, the dirty-bit bookkeeping and the view
 * updates.
 */
public class ActivityS3PlayerBindingImpl extends ActivityS3PlayerBinding  {

    /**
     * sIncludes is null because no included layout on this screen carries a binding of its own;
     * mapBindings receives it as is.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the resource ids of views that have an id but no binding expression to their slot
        // in the bindings array. These fill slots 41 to 97, and the 41 views that do take
        // expressions occupy slots 0 to 40.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_include, 41);
        sViewsWithIds.put(R.id.tv_title, 42);
        sViewsWithIds.put(R.id.return_back, 43);
        sViewsWithIds.put(R.id.lin_live_content, 44);
        sViewsWithIds.put(R.id.iv_player_thumb, 45);
        sViewsWithIds.put(R.id.soft_monitor, 46);
        sViewsWithIds.put(R.id.rl_ball_ptz_control, 47);
        sViewsWithIds.put(R.id.img_ptz_top, 48);
        sViewsWithIds.put(R.id.img_ptz_bottom, 49);
        sViewsWithIds.put(R.id.img_ptz_left, 50);
        sViewsWithIds.put(R.id.img_ptz_right, 51);
        sViewsWithIds.put(R.id.iv_capacity, 52);
        sViewsWithIds.put(R.id.tv_capacity, 53);
        sViewsWithIds.put(R.id.iv_full_screen, 54);
        sViewsWithIds.put(R.id.lin_record_time, 55);
        sViewsWithIds.put(R.id.tv_record_time, 56);
        sViewsWithIds.put(R.id.iv_close_full_screen, 57);
        sViewsWithIds.put(R.id.tv_title1, 58);
        sViewsWithIds.put(R.id.play_btn_layout, 59);
        sViewsWithIds.put(R.id.tv_play_btn, 60);
        sViewsWithIds.put(R.id.lin_live_unavailable, 61);
        sViewsWithIds.put(R.id.off_line_iv, 62);
        sViewsWithIds.put(R.id.off_line_hint_tv, 63);
        sViewsWithIds.put(R.id.off_line_help_tv, 64);
        sViewsWithIds.put(R.id.wake_device_tv, 65);
        sViewsWithIds.put(R.id.wake_device_btn, 66);
        sViewsWithIds.put(R.id.wake_progressBar, 67);
        sViewsWithIds.put(R.id.lin2, 68);
        sViewsWithIds.put(R.id.lin_live_menu, 69);
        sViewsWithIds.put(R.id.tv_cloude_title, 70);
        sViewsWithIds.put(R.id.tv_expire, 71);
        sViewsWithIds.put(R.id.tv_cloud_content, 72);
        sViewsWithIds.put(R.id.tv_free_collection, 73);
        sViewsWithIds.put(R.id.tv_renew_now, 74);
        sViewsWithIds.put(R.id.rl_set_volume1, 75);
        sViewsWithIds.put(R.id.tv_radio, 76);
        sViewsWithIds.put(R.id.sb_radio, 77);
        sViewsWithIds.put(R.id.tv_radio_value, 78);
        sViewsWithIds.put(R.id.rl_set_volume2, 79);
        sViewsWithIds.put(R.id.tv_speaker, 80);
        sViewsWithIds.put(R.id.sb_speaker, 81);
        sViewsWithIds.put(R.id.tv_speaker_value, 82);
        sViewsWithIds.put(R.id.img_close_volume, 83);
        sViewsWithIds.put(R.id.lin_steer_image, 84);
        sViewsWithIds.put(R.id.tv_steer, 85);
        sViewsWithIds.put(R.id.lin_message, 86);
        sViewsWithIds.put(R.id.iv_message, 87);
        sViewsWithIds.put(R.id.tv_message, 88);
        sViewsWithIds.put(R.id.lin_cloud_playback, 89);
        sViewsWithIds.put(R.id.iv_cloud_playback, 90);
        sViewsWithIds.put(R.id.tv_cloud_playback, 91);
        sViewsWithIds.put(R.id.lin_card_playback, 92);
        sViewsWithIds.put(R.id.iv_card_playback, 93);
        sViewsWithIds.put(R.id.tv_card_playback, 94);
        sViewsWithIds.put(R.id.lin_preset, 95);
        sViewsWithIds.put(R.id.iv_preset, 96);
        sViewsWithIds.put(R.id.tv_preset, 97);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView0 and these fields hold bound views that the base class does not name;
     * executeBindings reaches them only through these fields, which are filled from their slot
     * numbers.
     */
    @NonNull
    private final android.view.View mboundView15;
    /**
     * In executeBindings, mboundView17 receives the inverse of fullScreen.
     */
    @NonNull
    private final android.view.View mboundView17;
    /**
     * mboundView18 receives the recording flag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    /**
     * mboundView19 receives fullScreen itself.
     */
    @NonNull
    private final android.view.View mboundView19;
    /**
     * mboundView20 receives true only when showMediaController and fullScreen are both true.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView20;
    /**
     * mboundView21 receives isSleep.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    /**
     * mboundView6 receives the inverse of fullScreen.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * mboundView8 receives true only when fullScreen and ptzShow are both true.
     */
    @NonNull
    private final android.view.View mboundView8;

    /**
     * mapBindings walks the inflated root and fills an array of 98 slots (indices 0 to 97). Bound
     * views go to their own indices, and views listed in sViewsWithIds go to the indices recorded
     * there.
     */
    public ActivityS3PlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 98, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the views to the base class in its parameter order, keeps the unnamed bound views,
     * clears their tags, ties the binding to the root and schedules the first bind.
     */
    private ActivityS3PlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which matches
        // onFieldChange. Each cast must match the view type at that slot in the layout, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[83]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[93]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[90]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[87]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[96]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[92]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[89]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[86]
            , (android.widget.LinearLayout) bindings[95]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[84]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[64]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[62]
            , (android.widget.FrameLayout) bindings[59]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[75]
            , (android.widget.RelativeLayout) bindings[79]
            , (android.widget.RelativeLayout) bindings[38]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[77]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[81]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[46]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[39]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[94]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[91]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[88]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[97]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[76]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[80]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[85]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[65]
            , (android.widget.ProgressBar) bindings[67]
            );
        // Clears the tag each bound view carried so that mapBindings could place it in its slot;
        // after this the tags of these views are free again.
        this.ivCapture.setTag(null);
        this.ivCapture1.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivLandPtz.setTag(null);
        this.ivRecord.setTag(null);
        this.ivRecord1.setTag(null);
        this.ivSound.setTag(null);
        this.ivSound1.setTag(null);
        this.ivVoiceIntercom.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.ivVoicePhone.setTag(null);
        this.linCapture.setTag(null);
        this.linCloudBg.setTag(null);
        this.linRecord.setTag(null);
        this.linSound.setTag(null);
        this.linSteer.setTag(null);
        this.linTitle.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linVoicePhone.setTag(null);
        // The unnamed bound views are taken from their slots here, after super has stored the
        // named ones.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.view.View) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.rlVolume.setTag(null);
        this.steeringWheelView.setTag(null);
        this.steeringWheelViewLand.setTag(null);
        this.tvCapture.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvQuality.setTag(null);
        this.tvQualityHorizontal.setTag(null);
        this.tvRecord.setTag(null);
        this.tvSound.setTag(null);
        this.tvVoiceIntercom.setTag(null);
        this.tvVoicePhone.setTag(null);
        this.tvVolume.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single full-rebind bit and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Example: id 24 reaches setFullScreen, which ORs in bit 0x100 and refreshes every block
        // whose mask contains that bit.
        if (38 == variableId) {
            setIntercom((boolean) variable);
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
        else if (168 == variableId) {
            setSmallPtzShow((boolean) variable);
        }
        else if (69 == variableId) {
            setIsOpenSound((boolean) variable);
        }
        else if (122 == variableId) {
            setPtzShow((boolean) variable);
        }
        else if (144 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (24 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (199 == variableId) {
            setVolumeSelected((boolean) variable);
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
        else if (188 == variableId) {
            setSupportVolume((boolean) variable);
        }
        else if (64 == variableId) {
            setIsLocal((boolean) variable);
        }
        else {
            // An unknown id changes nothing and requests no rebind.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIntercom(boolean Intercom) {
        // The field is written before the locked bit update, so a pass that later takes the lock
        // and sees the bit reads the new value.
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setShowCloud(boolean ShowCloud) {
        this.mShowCloud = ShowCloud;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setSmallPtzShow(boolean SmallPtzShow) {
        this.mSmallPtzShow = SmallPtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    @Override
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits in one locked step. A setter running during this pass
        // therefore leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The pass works on local copies. isShareHasVoicePermissions, smallPtzShow, supportVolume
        // and isLocal are overwritten below as combined conditions, which leaves the fields
        // themselves untouched.
        boolean intercom = mIntercom;
        boolean showCloud = mShowCloud;
        boolean isSelfDevice = mIsSelfDevice;
        boolean isShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean smallPtzShow = mSmallPtzShow;
        boolean isOpenSound = mIsOpenSound;
        boolean ptzShow = mPtzShow;
        boolean showMediaController = mShowMediaController;
        boolean fullScreen = mFullScreen;
        boolean volumeSelected = mVolumeSelected;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean liveEnable = mLiveEnable;
        boolean supportVolume = mSupportVolume;
        boolean isLocal = mIsLocal;
        // Combined values start at false, and the views receive false whenever the condition that
        // would set them is not met.
        boolean mboundView20FullScreenViewVISIBLE = false;
        boolean mboundView8FullScreenPtzShowViewVISIBLE = false;
        boolean ptzShowMboundView20FullScreenViewVISIBLESteeringWheelViewPtzShowMboundView20FullScreenViewGONESteeringWheelViewGONE = false;
        boolean smallPtzShowSteeringWheelViewGONELinSteerViewVISIBLE = false;
        boolean fullScreenIvLandPtzViewVISIBLEViewGONE = false;

        // Mask 0xc004 means isSelfDevice (0x4), isLocal (0x4000) or a full rebind (0x8000). The
        // bits from 0x10000 upward only record which branch a condition took, on this local copy.
        if ((dirtyFlags & 0xc004L) != 0) {
                if (isSelfDevice) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
        }
        // Marks the ptzShow branch. When ptzShow is true, 0x200000 is set, which lets the
        // smallPtzShow inversion further down run.
        if ((dirtyFlags & 0x8050L) != 0) {
                if (ptzShow) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                }
        }
        if ((dirtyFlags & 0x8180L) != 0) {
                if (showMediaController) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
        }
        // 0xa148 is the union of the three fullScreen masks (0x8108, 0x8140 and 0xa100), so the
        // fullScreen markers are set only when one of those blocks is due.
        if ((dirtyFlags & 0xa148L) != 0) {
                if ((dirtyFlags & 0x8108L) != 0) {
                    if(fullScreen) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x8140L) != 0) {
                    if(fullScreen) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0xa100L) != 0) {
                    // The inverse of fullScreen is shared by linTitle, mboundView17, mboundView6,
                    // tvQualityHorizontal and the volume rule below. Whenever mask 0x8100 is due,
                    // 0xa100 is due as well, so this value is computed before the 0x8100 block
                    // reads it.
                    fullScreenIvLandPtzViewVISIBLEViewGONE = !fullScreen;
                    if((dirtyFlags & 0xa100L) != 0) {
                        if(fullScreenIvLandPtzViewVISIBLEViewGONE) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                }
        }
        if ((dirtyFlags & 0x8000000L) != 0) {
                if ((dirtyFlags & 0x8108L) != 0) {
                    if(fullScreen) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x8140L) != 0) {
                    if(fullScreen) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
        }

        // the volume controls are only offered outside full screen
        if((dirtyFlags & 0xa100L) != 0) {
                // Example: with supportVolume true and fullScreen true, supportVolume becomes
                // false, so mboundView15 and tvVolume receive false; with fullScreen false they
                // receive true.
                if(!fullScreenIvLandPtzViewVISIBLEViewGONE) {
                    supportVolume = false;
                }
        }
        if ((dirtyFlags & 0x8180L) != 0) {
            // mboundView20 gets showMediaController && fullScreen; if showMediaController is false
            // it keeps the default false.
            if(showMediaController) {
                mboundView20FullScreenViewVISIBLE = fullScreen;
            }
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            // tvDeviceShare gets isSelfDevice && isLocal, so isLocal is ignored whenever
            // isSelfDevice is false.
            if(!isSelfDevice) {
                isLocal = false;
            }
        }
        if ((dirtyFlags & 0x800000L) != 0) {
                if ((dirtyFlags & 0x8050L) != 0) {
                    if (ptzShow) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                    }
                }
        }
        if ((dirtyFlags & 0x8108L) != 0) {
            // ivVoiceIntercom1 gets fullScreen && isShareHasVoicePermissions; outside full screen
            // the permission flag has no effect.
            if(!fullScreen) {
                isShareHasVoicePermissions = false;
            }
        }
        if ((dirtyFlags & 0x8140L) != 0) {
            // ivLandPtz, mboundView8 and steeringWheelViewLand get fullScreen && ptzShow. Example:
            // ptzShow true with fullScreen false gives false for all three.
            if(fullScreen) {
                mboundView8FullScreenPtzShowViewVISIBLE = ptzShow;
            }
        }
        if ((dirtyFlags & 0x220000L) != 0) {
                // This runs only when the ptzShow branch set 0x200000, so the inversion is
                // computed only when ptzShow is true.
                if ((dirtyFlags & 0x200000L) != 0) {
                    smallPtzShowSteeringWheelViewGONELinSteerViewVISIBLE = !smallPtzShow;
                }
        }
        // Resulting pair: with ptzShow true, steeringWheelView gets !smallPtzShow and linSteer
        // gets smallPtzShow; with ptzShow false, both get false. Example: ptzShow true and
        // smallPtzShow true give linSteer true and steeringWheelView false.
        if ((dirtyFlags & 0x8050L) != 0) {
            if(ptzShow) {
                ptzShowMboundView20FullScreenViewVISIBLESteeringWheelViewPtzShowMboundView20FullScreenViewGONESteeringWheelViewGONE = smallPtzShowSteeringWheelViewGONELinSteerViewVISIBLE;
            }
            if(!ptzShow) {
                smallPtzShow = false;
            }
        }
        // Mask 0x8400 means recording or a full rebind; the same flag sets the selected state of
        // two views and the visibility of mboundView18.
        if ((dirtyFlags & 0x8400L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivRecord1, recording);
            ViewAdapter.isSelectedCommand(this.linRecord, recording);
            ViewAdapter.isVisible(this.mboundView18, recording);
        }
        // Mask 0x9000 means liveEnable or a full rebind; all fifteen views get the same enabled
        // value.
        if ((dirtyFlags & 0x9000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivSound, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivVoiceIntercom, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivVoicePhone, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linSound, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linVoicePhone, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvSound, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvVoiceIntercom, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvVoicePhone, liveEnable);
        }
        // Mask 0x8020 means isOpenSound or a full rebind.
        if ((dirtyFlags & 0x8020L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivSound1, isOpenSound);
            ViewAdapter.isSelectedCommand(this.linSound, isOpenSound);
        }
        // The intercom flag also sets the selected state of linVoicePhone, not only the intercom
        // views.
        if ((dirtyFlags & 0x8001L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
            ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
            ViewAdapter.isSelectedCommand(this.linVoicePhone, intercom);
        }
        // Mask 0x8002 means showCloud or a full rebind.
        if ((dirtyFlags & 0x8002L) != 0) {
            ViewAdapter.isVisible(this.linCloudBg, showCloud);
        }
        if ((dirtyFlags & 0x8080L) != 0) {
            ViewAdapter.isVisible(this.linVideoController, showMediaController);
        }
        // fullScreen splits these views into two groups: ivCapture1, ivRecord1, ivSound1,
        // mboundView19 and tvQuality get fullScreen, and linTitle, mboundView17, mboundView6 and
        // tvQualityHorizontal get its inverse.
        if ((dirtyFlags & 0x8100L) != 0) {
            ViewAdapter.isVisible(this.ivCapture1, fullScreen);
            ViewAdapter.isVisible(this.ivRecord1, fullScreen);
            ViewAdapter.isVisible(this.ivSound1, fullScreen);
            ViewAdapter.isVisible(this.linTitle, fullScreenIvLandPtzViewVISIBLEViewGONE);
            ViewAdapter.isVisible(this.mboundView17, fullScreenIvLandPtzViewVISIBLEViewGONE);
            ViewAdapter.isVisible(this.mboundView19, fullScreen);
            ViewAdapter.isVisible(this.mboundView6, fullScreenIvLandPtzViewVISIBLEViewGONE);
            ViewAdapter.isVisible(this.tvQuality, fullScreen);
            ViewAdapter.isVisible(this.tvQualityHorizontal, fullScreenIvLandPtzViewVISIBLEViewGONE);
        }
        // ivDeviceSetting takes isSelfDevice directly, without the isLocal condition that
        // tvDeviceShare has.
        if ((dirtyFlags & 0x8004L) != 0) {
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        }
        // The three landscape PTZ views always get the same value, the one combined at mask
        // 0x8140.
        if ((dirtyFlags & 0x8140L) != 0) {
            ViewAdapter.isVisible(this.ivLandPtz, mboundView8FullScreenPtzShowViewVISIBLE);
            ViewAdapter.isVisible(this.mboundView8, mboundView8FullScreenPtzShowViewVISIBLE);
            ViewAdapter.isVisible(this.steeringWheelViewLand, mboundView8FullScreenPtzShowViewVISIBLE);
        }
        // Both steering views use the values folded in the ptzShow block above, so at most one of
        // them receives true.
        if ((dirtyFlags & 0x8050L) != 0) {
            ViewAdapter.isVisible(this.linSteer, smallPtzShow);
            ViewAdapter.isVisible(this.steeringWheelView, ptzShowMboundView20FullScreenViewVISIBLESteeringWheelViewPtzShowMboundView20FullScreenViewGONESteeringWheelViewGONE);
        }
        // This uses the permission flag after it has been forced to false outside full screen.
        if ((dirtyFlags & 0x8108L) != 0) {
            ViewAdapter.isVisible(this.ivVoiceIntercom1, isShareHasVoicePermissions);
        }
        // This uses isLocal after it has been forced to false for a device where isSelfDevice is
        // false.
        if ((dirtyFlags & 0xc004L) != 0) {
            ViewAdapter.isVisible(this.tvDeviceShare, isLocal);
        }
        // Both volume views use supportVolume after it has been forced to false in full screen.
        if ((dirtyFlags & 0xa100L) != 0) {
            ViewAdapter.isVisible(this.mboundView15, supportVolume);
            ViewAdapter.isVisible(this.tvVolume, supportVolume);
        }
        // Mask 0x8180 means showMediaController, fullScreen or a full rebind, matching the two
        // inputs of the combined value.
        if ((dirtyFlags & 0x8180L) != 0) {
            ViewAdapter.isVisible(this.mboundView20, mboundView20FullScreenViewVISIBLE);
        }
        // Mask 0x8800 means isSleep or a full rebind.
        if ((dirtyFlags & 0x8800L) != 0) {
            ViewAdapter.isVisible(this.mboundView21, isSleep);
        }
        // volumeSelected both shows rlVolume and sets the selected state of tvVolume, so the panel
        // and the button stay in step.
        if ((dirtyFlags & 0x8200L) != 0) {
            ViewAdapter.isVisible(this.rlVolume, volumeSelected);
            ViewAdapter.isSelectedCommand(this.tvVolume, volumeSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
