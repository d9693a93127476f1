/*
 * Binds twelve boolean state flags to the enabled, selected and visible state of one screen's
 * views. Each setter stores its value, sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes a snapshot of those bits, clears them, works out derived values such
 * as !liveEnable or showMediaController && !isShowLoading, and updates only the view groups whose
 * inputs changed. The constructor maps the inflated layout into an 85-slot array, passes the typed
 * views to the parent binding, resets their tags and calls invalidateAll, so the first pass
 * refreshes every view. One included layout is linked as a contained binding, and its
 * invalidation, pending state, lifecycle owner and execution are all forwarded from here.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * Concrete binding for the layout; the typed view fields and the m-prefixed boolean fields it
 * writes are inherited from ActivityDoorbellPlayerBinding.
 */
public class ActivityDoorbellPlayerBindingImpl extends ActivityDoorbellPlayerBinding  {

    /**
     * Describes the single include in the layout; mapBindings uses it to put the included binding
     * object into its slot.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indices for views that have an id but no binding expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 85 is the total slot count, indices 0 to 84, and it must equal the count passed to
        // mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(85);
        // The view in slot 32, kept as mboundView32, hosts the include, whose binding goes into
        // slot 39 and is cast to Include30DaysComboGuideBinding in the constructor.
        sIncludes.setIncludes(32, 
            new String[] {"include_30_days_combo_guide"},
            new int[] {39},
            new int[] {R.layout.include_30_days_combo_guide});
        // The indices here run from 40 to 84, after the 0–39 range used by bound views and the
        // include, so no two entries share a slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_include, 40);
        sViewsWithIds.put(R.id.tv_title, 41);
        sViewsWithIds.put(R.id.return_back, 42);
        sViewsWithIds.put(R.id.lin_live_content, 43);
        sViewsWithIds.put(R.id.iv_player_thumb, 44);
        sViewsWithIds.put(R.id.soft_monitor, 45);
        sViewsWithIds.put(R.id.iv_capacity, 46);
        sViewsWithIds.put(R.id.tv_capacity, 47);
        sViewsWithIds.put(R.id.iv_full_screen, 48);
        sViewsWithIds.put(R.id.lin_record_time, 49);
        sViewsWithIds.put(R.id.tv_record_time, 50);
        sViewsWithIds.put(R.id.iv_close_full_screen, 51);
        sViewsWithIds.put(R.id.tv_title1, 52);
        sViewsWithIds.put(R.id.capacity_layout_land, 53);
        sViewsWithIds.put(R.id.iv_capacity_land, 54);
        sViewsWithIds.put(R.id.tv_capacity_land, 55);
        sViewsWithIds.put(R.id.play_btn_layout, 56);
        sViewsWithIds.put(R.id.tv_play_btn, 57);
        sViewsWithIds.put(R.id.lin_live_unavailable, 58);
        sViewsWithIds.put(R.id.off_line_iv, 59);
        sViewsWithIds.put(R.id.off_line_hint_tv, 60);
        sViewsWithIds.put(R.id.wake_device_tv, 61);
        sViewsWithIds.put(R.id.wake_device_btn, 62);
        sViewsWithIds.put(R.id.wake_progressBar, 63);
        sViewsWithIds.put(R.id.linOffLine, 64);
        sViewsWithIds.put(R.id.offline_time_tv, 65);
        sViewsWithIds.put(R.id.offLine_help_tv, 66);
        sViewsWithIds.put(R.id.tv_quality_fake, 67);
        sViewsWithIds.put(R.id.lin_live_menu, 68);
        sViewsWithIds.put(R.id.lin_cloud_play_back, 69);
        sViewsWithIds.put(R.id.appCompatImageView4, 70);
        sViewsWithIds.put(R.id.textview1, 71);
        sViewsWithIds.put(R.id.textview2, 72);
        sViewsWithIds.put(R.id.imageView3, 73);
        sViewsWithIds.put(R.id.textview3, 74);
        sViewsWithIds.put(R.id.textview4, 75);
        sViewsWithIds.put(R.id.imageView4, 76);
        sViewsWithIds.put(R.id.textview5, 77);
        sViewsWithIds.put(R.id.textview6, 78);
        sViewsWithIds.put(R.id.tv_sounder, 79);
        sViewsWithIds.put(R.id.imageView7, 80);
        sViewsWithIds.put(R.id.imageView5, 81);
        sViewsWithIds.put(R.id.work_model_tv, 82);
        sViewsWithIds.put(R.id.work_model_tv3, 83);
        sViewsWithIds.put(R.id.imageView8, 84);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Plain view whose visibility takes the inverse of fullScreen, while mboundView16 follows
     * fullScreen directly.
     */
    @NonNull
    private final android.view.View mboundView13;
    /**
     * Shown or hidden from isCowelf, together with mboundView18.
     */
    @NonNull
    private final android.widget.ImageView mboundView14;
    /**
     * Visibility follows recording.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.view.View mboundView16;
    /**
     * Visible only when showMediaController and fullScreen are both true.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView17;
    @NonNull
    private final android.widget.ImageView mboundView18;
    /**
     * Visibility follows isSleep.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView32;
    /**
     * Visible only while fullScreen is false.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * Bits 0x1 to 0x1000 each mark one changed input, and 0x2000 means rebind everything. The
     * initial -1 sets all bits, but the constructor's invalidateAll replaces it with 0x2000 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * Inflation entry point: mapBindings walks root once and fills an 85-slot array using
     * sIncludes and sViewsWithIds, and the private constructor then casts each slot.
     */
    public ActivityDoorbellPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 85, sIncludes, sViewsWithIds));
    }
    private ActivityDoorbellPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single case 0 in
        // onFieldChange. Each later argument is cast from its slot, so a slot holding a different
        // view type throws ClassCastException here.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[70]
            , (android.widget.LinearLayout) bindings[53]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[73]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[76]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[81]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[80]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[84]
            , (com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding) bindings[39]
            , (android.widget.ImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[69]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[58]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[65]
            , (android.widget.FrameLayout) bindings[56]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[75]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[77]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[57]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[79]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[62]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
            , (android.widget.ProgressBar) bindings[63]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[83]
            );
        // Registers the include as a child of this binding.
        setContainedBinding(this.include30DaysCombo);
        // Views that receive values in executeBindings have their tags reset to null once mapping
        // is done.
        this.ivCapture.setTag(null);
        this.ivCapture1.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivMessageNotification.setTag(null);
        this.ivRecord.setTag(null);
        this.ivRecord1.setTag(null);
        this.ivSound.setTag(null);
        this.ivSound1.setTag(null);
        this.ivVoiceIntercom.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.linCapture.setTag(null);
        this.linQuickReply.setTag(null);
        this.linRecord.setTag(null);
        this.linSound.setTag(null);
        this.linSounder.setTag(null);
        this.linTitle.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linWorkModel.setTag(null);
        // Slot 0 is the root layout. These mboundView fields have no typed field in the parent, so
        // they are kept locally.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView32 = (android.widget.LinearLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.tvCapture.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvQuality.setTag(null);
        this.tvQualityHorizontal.setTag(null);
        this.tvRecord.setTag(null);
        this.tvSound.setTag(null);
        this.tvVoiceIntercom.setTag(null);
        this.vLiveUnavailableMask1.setTag(null);
        this.vLiveUnavailableMask2.setTag(null);
        this.vLiveUnavailableMask3.setTag(null);
        // Attaches this binding to the root view so it can be found from the view; this runs after
        // all slots are read.
        setRootTag(root);
        // Schedules the first pass, which touches every view because 0x2000 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, but 0x2000 is part of every mask executeBindings tests, so any
        // single bits that were pending are still covered by the full pass.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // Also marks the included layout fully dirty, so it refreshes when executeBindingsOn runs
        // at the end of the next pass.
        include30DaysCombo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only the read of mDirtyFlags; the included binding is then asked
        // separately, so the result is true if either side has unapplied changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include30DaysCombo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a numeric variable id to its typed setter and reports whether the id belongs to this
     * layout. Each branch casts to Boolean and unboxes, so a null value throws
     * NullPointerException and a non-Boolean value throws ClassCastException. An unknown id
     * changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setIntercom((Boolean) variable);
        }
        else if (124 == variableId) {
            setRecording((Boolean) variable);
        }
        else if (96 == variableId) {
            setIsSleep((Boolean) variable);
        }
        else if (104 == variableId) {
            setLiveEnable((Boolean) variable);
        }
        else if (92 == variableId) {
            setIsShowLoading((Boolean) variable);
        }
        else if (86 == variableId) {
            setIsSelfDevice((Boolean) variable);
        }
        else if (87 == variableId) {
            setIsShareHasVoicePermissions((Boolean) variable);
        }
        else if (69 == variableId) {
            setIsOpenSound((Boolean) variable);
        }
        else if (144 == variableId) {
            setShowMediaController((Boolean) variable);
        }
        else if (46 == variableId) {
            setIsCowelf((Boolean) variable);
        }
        else if (24 == variableId) {
            setFullScreen((Boolean) variable);
        }
        else if (66 == variableId) {
            setIsMessageNotice((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same steps: store the value, OR its own bit (0x2 here) under the
     * lock, notify observers with the same id that setVariable uses (38 here), then schedule a
     * rebind. The views are only changed later, in executeBindings.
     */
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * Bit 0x4 drives the selected state of ivRecord1 and linRecord and the visibility of
     * mboundView15.
     */
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    /**
     * Bit 0x8 affects only mboundView19.
     */
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    /**
     * Bit 0x10 drives the enabled state of the capture, record, sound, intercom, quick reply,
     * sounder and work mode controls, plus the three mask views.
     */
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    /**
     * Bit 0x20 has an effect only through linVideoController, and only while showMediaController
     * is true.
     */
    public void setIsShowLoading(boolean IsShowLoading) {
        this.mIsShowLoading = IsShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    /**
     * Bit 0x40 drives the visibility of ivDeviceSetting, linQuickReply, linWorkModel and
     * tvDeviceShare.
     */
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is read only when fullScreen is true, and only to decide whether ivVoiceIntercom1
     * is visible.
     */
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    /**
     * Bit 0x100 drives the selected state of ivSound1 and linSound.
     */
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Bit 0x200 sits in two masks: 0x2a00 with fullScreen for mboundView17, and 0x2220 with
     * isShowLoading for linVideoController.
     */
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    /**
     * Bit 0x400 drives mboundView14 and mboundView18.
     */
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    /**
     * Bit 0x800 sits in masks 0x2800, 0x2880 and 0x2a00, so changing it updates the largest number
     * of view groups.
     */
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 drives only ivMessageNotification.
     */
    public void setIsMessageNotice(boolean IsMessageNotice) {
        this.mIsMessageNotice = IsMessageNotice;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the include so that both bindings observe with one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.include30DaysCombo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the include, is observed; a true result lets the base class schedule
        // a rebind, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude30DaysCombo((com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only when the include reports fieldId 0, and returns false for other field ids.
     * No mask in executeBindings tests 0x1; the include is refreshed by the executeBindingsOn call
     * at the end of each pass.
     */
    private boolean onChangeInclude30DaysCombo(com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding Include30DaysCombo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the dirty bits, copies all twelve inputs, computes derived values only
     * for dirty masks, applies each view group whose mask meets the snapshot, and finally runs the
     * include's bindings.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Clearing inside the lock means a setter called during this pass sets a fresh bit for the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean intercom = mIntercom;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean liveEnable = mLiveEnable;
        boolean isShowLoading = mIsShowLoading;
        boolean isSelfDevice = mIsSelfDevice;
        boolean isShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean isOpenSound = mIsOpenSound;
        boolean showMediaController = mShowMediaController;
        boolean isCowelf = mIsCowelf;
        boolean fullScreen = mFullScreen;
        boolean isMessageNotice = mIsMessageNotice;
        // Derived values default to false and are recomputed only when their inputs are in the
        // snapshot; when they are not, the views that use them are skipped as well.
        boolean fullScreenAndVoicePermissions = false;
        boolean liveEnableInverse = false;
        boolean fullScreenInverse = false;
        boolean showMediaControllerAndNotLoading = false;
        boolean showMediaControllerAndFullScreen = false;

        // 0x2010 is liveEnable's bit plus the full-rebind bit, and every mask below follows the
        // same pattern of input bits OR 0x2000.
        if ((dirtyFlags & 0x2010l) != 0) {
            // read !liveEnable
            liveEnableInverse = !liveEnable;
        }
        // 0x2a20 joins fullScreen, showMediaController and isShowLoading. The bits from 0x4000 to
        // 0x80000 record which branch of showMediaController or fullScreen was taken, and they
        // live only in the local copy because mDirtyFlags was already cleared.
        if ((dirtyFlags & 0x2a20l) != 0) {
            if ((dirtyFlags & 0x2a00l) != 0) {
                if (showMediaController) {
                        dirtyFlags |= 0x8000l;
                }
                else {
                        dirtyFlags |= 0x4000l;
                }
            }
            if ((dirtyFlags & 0x2220l) != 0) {
                if (showMediaController) {
                        dirtyFlags |= 0x20000l;
                }
                else {
                        dirtyFlags |= 0x10000l;
                }
            }
        }
        if ((dirtyFlags & 0x2880l) != 0) {
                if (fullScreen) {
                        dirtyFlags |= 0x80000l;
                }
                else {
                        dirtyFlags |= 0x40000l;
                }
            if ((dirtyFlags & 0x2800l) != 0) {
                // read !fullScreen
                fullScreenInverse = !fullScreen;
            }
        }
        // 0x20000 is set only when the 0x2220 group is dirty and showMediaController is true, so
        // this yields showMediaController && !isShowLoading.
        if ((dirtyFlags & 0x20000l) != 0) {
            // read !isShowLoading
            showMediaControllerAndNotLoading = !isShowLoading;
        }
        // Marks the fullScreen branch again when the true branch of showMediaController was
        // recorded and a fullScreen-related input is dirty.
        if ((dirtyFlags & 0x8000l) != 0 && (dirtyFlags & 0x2880l) != 0) {
                if (fullScreen) {
                        dirtyFlags |= 0x80000l;
                }
                else {
                        dirtyFlags |= 0x40000l;
                }
        }
        // Example: showMediaController true and fullScreen true give true, so mboundView17 is
        // shown; with showMediaController false the value stays at its default false.
        if ((dirtyFlags & 0x2a00l) != 0 && showMediaController) {
            // read showMediaController && fullScreen
            showMediaControllerAndFullScreen = fullScreen;
        }
        // Forces the combined value to false whenever the controller flag is off, so isShowLoading
        // then has no effect on linVideoController.
        if ((dirtyFlags & 0x2220l) == 0 || !showMediaController) {
            showMediaControllerAndNotLoading = false;
        }
        // Example: fullScreen true with permissions false gives false, which hides
        // ivVoiceIntercom1; fullScreen false always gives false.
        if ((dirtyFlags & 0x2880l) != 0) {
            // read fullScreen && isShareHasVoicePermissions
            fullScreenAndVoicePermissions = fullScreen ? isShareHasVoicePermissions : false;
        }

        if ((dirtyFlags & 0x2002l) != 0) {
            // intercom sets the selected state of both the full-screen intercom icon and the
            // intercom row.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
        }
        if ((dirtyFlags & 0x2010l) != 0) {
            // When liveEnable is false, every control in this group is disabled and the three mask
            // views receive true; when it is true, the masks receive false.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.vLiveUnavailableMask2, liveEnableInverse);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivCapture, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.vLiveUnavailableMask1, liveEnableInverse);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivRecord, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivSound, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivVoiceIntercom, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linCapture, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linQuickReply, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linRecord, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linSound, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linSounder, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linWorkModel, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvCapture, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvRecord, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvSound, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvVoiceIntercom, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.vLiveUnavailableMask3, liveEnableInverse);
        }
        if ((dirtyFlags & 0x2004l) != 0) {
            // ivRecord1's selected state comes from recording here, while its visibility comes
            // from fullScreen in a later group.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivRecord1, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linRecord, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView15, recording);
        }
        if ((dirtyFlags & 0x2008l) != 0) {
            // The view bound to isSleep is refreshed only when bit 0x8 or the full rebind is in
            // the snapshot.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView19, isSleep);
        }
        if ((dirtyFlags & 0x2100l) != 0) {
            // ivSound1 gets its selected state here and its visibility from fullScreen below.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivSound1, isOpenSound);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linSound, isOpenSound);
        }
        if ((dirtyFlags & 0x2400l) != 0) {
            // Both views share one input, so they always show or hide together.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView14, isCowelf);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView18, isCowelf);
        }
        if ((dirtyFlags & 0x2040l) != 0) {
            // The settings icon, quick reply, work mode and share entries all depend on
            // isSelfDevice.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linQuickReply, isSelfDevice);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linWorkModel, isSelfDevice);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvDeviceShare, isSelfDevice);
        }
        if ((dirtyFlags & 0x2220l) != 0) {
            // Visible only when showMediaController is true and isShowLoading is false.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVideoController, showMediaControllerAndNotLoading);
        }
        if ((dirtyFlags & 0x2800l) != 0) {
            // The full-screen icons, mboundView16 and tvQuality follow fullScreen, while linTitle,
            // mboundView13, mboundView6 and tvQualityHorizontal take the inverse, so the two sets
            // swap on each change.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivCapture1, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivRecord1, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivSound1, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linTitle, fullScreenInverse);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView13, fullScreenInverse);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView16, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView6, fullScreenInverse);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvQuality, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvQualityHorizontal, fullScreenInverse);
        }
        if ((dirtyFlags & 0x2880l) != 0) {
            // Unlike the other full-screen icons, ivVoiceIntercom1 needs
            // isShareHasVoicePermissions as well as fullScreen to be visible.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivVoiceIntercom1, fullScreenAndVoicePermissions);
        }
        if ((dirtyFlags & 0x2a00l) != 0) {
            // Runs only when fullScreen, showMediaController or the full-rebind bit is dirty.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView17, showMediaControllerAndFullScreen);
        }
        if ((dirtyFlags & 0x3000l) != 0) {
            // 0x3000 is isMessageNotice's bit 0x1000 plus the full-rebind bit.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivMessageNotification, isMessageNotice);
        }
        // Runs on every pass, after this binding's own views, so the included layout applies its
        // pending changes in the same pass.
        executeBindingsOn(include30DaysCombo);
    }
}
