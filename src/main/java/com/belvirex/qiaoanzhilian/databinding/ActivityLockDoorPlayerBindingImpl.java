/*
 * Binds the door-lock player screen's views to a set of flag variables and keeps their visibility
 * and selected state in step with them. The constructor collects 43 views from the inflated root,
 * hands most of them to the parent binding, and schedules a full rebind. Nine of the setters store
 * their value, set one bit in mDirtyFlags, notify listeners and request a rebind. executeBindings
 * then takes and clears those bits under the object's lock and updates only the views whose mask
 * overlaps them. The remaining setters only store their value, so changing one of them alone
 * leaves every view as it was.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.lock.views.SlideVerView;

/**
 * The bound view fields and the m-prefixed variable fields are declared in the parent class. This
 * class owns the dirty-bit bookkeeping and the routing from variable ids to setters.
 */
public class ActivityLockDoorPlayerBindingImpl extends ActivityLockDoorPlayerBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array that the private constructor
     * reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 10 to 42 are located by resource id. Slots 0 to 9 are not listed here, yet the
        // constructor still reads them from the same array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_layout, 10);
        sViewsWithIds.put(R.id.top_view, 11);
        sViewsWithIds.put(R.id.lin_live_content2, 12);
        sViewsWithIds.put(R.id.soft_monitor2, 13);
        sViewsWithIds.put(R.id.iv_player_thumb2, 14);
        sViewsWithIds.put(R.id.ball2_name_tv, 15);
        sViewsWithIds.put(R.id.play_btn_layout_gun, 16);
        sViewsWithIds.put(R.id.lin_live_content1, 17);
        sViewsWithIds.put(R.id.lin_live_content, 18);
        sViewsWithIds.put(R.id.soft_monitor, 19);
        sViewsWithIds.put(R.id.iv_player_thumb, 20);
        sViewsWithIds.put(R.id.ball1_name_tv, 21);
        sViewsWithIds.put(R.id.gif_try_swipe, 22);
        sViewsWithIds.put(R.id.play_btn_layout_ball, 23);
        sViewsWithIds.put(R.id.lin_record_time, 24);
        sViewsWithIds.put(R.id.tv_record_time, 25);
        sViewsWithIds.put(R.id.show_voice_guide, 26);
        sViewsWithIds.put(R.id.tv_quality, 27);
        sViewsWithIds.put(R.id.iv_capture, 28);
        sViewsWithIds.put(R.id.tv_camera_type, 29);
        sViewsWithIds.put(R.id.play_btn_layout, 30);
        sViewsWithIds.put(R.id.tv_play_btn, 31);
        sViewsWithIds.put(R.id.wake_device_tv, 32);
        sViewsWithIds.put(R.id.wake_device_btn, 33);
        sViewsWithIds.put(R.id.wake_progressBar, 34);
        sViewsWithIds.put(R.id.linOffLine, 35);
        sViewsWithIds.put(R.id.offline_time_tv, 36);
        sViewsWithIds.put(R.id.offLine_help_tv, 37);
        sViewsWithIds.put(R.id.title_layout, 38);
        sViewsWithIds.put(R.id.iv_return_back, 39);
        sViewsWithIds.put(R.id.tv_title, 40);
        sViewsWithIds.put(R.id.unlock_img, 41);
        sViewsWithIds.put(R.id.unlock_tv, 42);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Slots 0 and 8 get no named field in the parent, so they are held here because
     * executeBindings and the constructor need them.
     */
    @NonNull
    private final LinearLayout mboundView8;

    /**
     * Fills a 43-element array, one slot for each index from 0 to 42. The size must cover the
     * largest slot in sViewsWithIds, which is 42.
     */
    public ActivityLockDoorPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ActivityLockDoorPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked, which is why
        // onFieldChange returns false. The casts must follow the parent constructor's parameter
        // order exactly, or a view lands in the wrong field or a ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[21]
            , (AppCompatTextView) bindings[15]
            , (RelativeLayout) bindings[10]
            , (AppCompatTextView) bindings[1]
            , (ConstraintLayout) bindings[9]
            , (AppCompatImageView) bindings[22]
            , (AppCompatImageView) bindings[28]
            , (AppCompatImageView) bindings[20]
            , (AppCompatImageView) bindings[14]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[39]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[7]
            , (ConstraintLayout) bindings[18]
            , (NestedScrollView) bindings[17]
            , (RelativeLayout) bindings[12]
            , (LinearLayoutCompat) bindings[35]
            , (LinearLayout) bindings[24]
            , (LinearLayoutCompat) bindings[4]
            , (AppCompatTextView) bindings[37]
            , (AppCompatTextView) bindings[36]
            , (FrameLayout) bindings[30]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[3]
            , (AppCompatTextView) bindings[26]
            , (SlideVerView) bindings[2]
            , (SoftMonitor) bindings[19]
            , (SoftMonitor) bindings[13]
            , (LinearLayoutCompat) bindings[38]
            , (View) bindings[11]
            , (AppCompatTextView) bindings[29]
            , (AppCompatTextView) bindings[31]
            , (AppCompatTextView) bindings[27]
            , (AppCompatTextView) bindings[25]
            , (AppCompatTextView) bindings[40]
            , (AppCompatImageView) bindings[41]
            , (AppCompatTextView) bindings[42]
            , (AppCompatTextView) bindings[33]
            , (AppCompatTextView) bindings[32]
            , (ProgressBar) bindings[34]
            );
        // Clears the tag of each view that executeBindings later updates, including the two views
        // held locally.
        this.doorStatusTv.setTag(null);
        this.doorUnlockResult.setTag(null);
        this.ivRecord.setTag(null);
        this.ivSound.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.linVideoController.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.recordVeiwLayout.setTag(null);
        this.slideVer.setTag(null);
        // Records this binding on the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings updates every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x100000 is part of every mask that executeBindings
                // tests, so this bit alone forces all views to refresh.
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    /**
     * Returns true while a setter or invalidateAll has left a bit that executeBindings has not yet
     * consumed. The read happens under the same lock as the clear in executeBindings.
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
     * Routes a variable id to its setter and reports whether the id is known; an unlisted id
     * returns false and changes nothing. Each value is cast and unboxed, so a wrong type throws
     * ClassCastException and a null throws NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (189 == variableId) {
            setSupportZoom((boolean) variable);
        }
        else if (109 == variableId) {
            setMultipleMotorsType((int) variable);
        }
        else if (38 == variableId) {
            setIntercom((boolean) variable);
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
        else if (161 == variableId) {
            setShowUnLockBtn((boolean) variable);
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
        else if (138 == variableId) {
            setShowDoorStatus((boolean) variable);
        }
        else if (148 == variableId) {
            setShowPauseUI((boolean) variable);
        }
        else if (188 == variableId) {
            setSupportVolume((boolean) variable);
        }
        else if (144 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (203 == variableId) {
            setZoomResponse((boolean) variable);
        }
        else if (199 == variableId) {
            setVolumeSelected((boolean) variable);
        }
        else if (162 == variableId) {
            setShowUnLockResult((boolean) variable);
        }
        else if (108 == variableId) {
            setMultipleMotorsDoubleType((int) variable);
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
     * Only stores the value, like every setter without a synchronized block. It sets no dirty bit,
     * requests no rebind, and executeBindings never reads the field, so no view reacts to it.
     */
    @Override
    public void setSupportZoom(boolean SupportZoom) {
        this.mSupportZoom = SupportZoom;
    }
    @Override
    public void setMultipleMotorsType(int MultipleMotorsType) {
        this.mMultipleMotorsType = MultipleMotorsType;
    }
    /**
     * Sets bit 0x4, which only the ivVoiceIntercom1 update tests, and then notifies property 38.
     * For example, if setIntercom(true) is the only change, just that icon's selected state
     * changes.
     */
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives both ivRecord's selected state and the visibility of recordVeiwLayout.
     */
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    /**
     * Bit 0x10 controls only the visibility of mboundView8.
     */
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
    }
    @Override
    public void setLowPowerDevice(boolean LowPowerDevice) {
        this.mLowPowerDevice = LowPowerDevice;
    }
    /**
     * Bit 0x80 is one of the two variable bits in the slider mask 0x101080, so changing it
     * recomputes and reapplies the visibility of slideVer.
     */
    @Override
    public void setShowUnLockBtn(boolean ShowUnLockBtn) {
        this.mShowUnLockBtn = ShowUnLockBtn;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
    }
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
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
    public void setShowDoorStatus(boolean ShowDoorStatus) {
        this.mShowDoorStatus = ShowDoorStatus;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 is the other slider bit. Turning on the pause UI does not show the slider unless
     * showUnLockBtn is also true.
     */
    @Override
    public void setShowPauseUI(boolean ShowPauseUI) {
        this.mShowPauseUI = ShowPauseUI;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }
    @Override
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
    }
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    @Override
    public void setZoomResponse(boolean ZoomResponse) {
        this.mZoomResponse = ZoomResponse;
    }
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
    }
    @Override
    public void setShowUnLockResult(boolean ShowUnLockResult) {
        this.mShowUnLockResult = ShowUnLockResult;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Override
    public void setMultipleMotorsDoubleType(int MultipleMotorsDoubleType) {
        this.mMultipleMotorsDoubleType = MultipleMotorsDoubleType;
    }
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
    }

    /**
     * Always returns false, because no observable fields were registered with the parent.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies mDirtyFlags and zeroes it under the lock, so a setter that runs meanwhile leaves its
     * bit for the next pass. It then reads the fields and applies each view update whose mask
     * shares a bit with the copy.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every field is read whether or not its bit is set. Only the mask tests decide which
        // views change.
        boolean intercom = mIntercom;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean showUnLockBtn = mShowUnLockBtn;
        boolean isOpenSound = mIsOpenSound;
        boolean showDoorStatus = mShowDoorStatus;
        boolean showPauseUI = mShowPauseUI;
        boolean showMediaController = mShowMediaController;
        boolean showUnLockResult = mShowUnLockResult;
        boolean showSlideVer = false;

        if ((dirtyFlags & 0x101080L) != 0) {
            if ((dirtyFlags & 0x101080L) != 0) {
                dirtyFlags |= (showUnLockBtn) ? 0x400000L : 0x200000L;
            }
        }
        // Worked case: with showUnLockBtn true and showPauseUI false, showSlideVer is false and
        // the slider is hidden. Only when both are true is it shown.
        if ((dirtyFlags & 0x101080L) != 0) {
            // the slider is only shown while the unlock button is enabled
            showSlideVer = (showUnLockBtn) ? showPauseUI : false;
        }
        // Each mask is the full-rebind bit 0x100000 plus one setter's bit. For example, 0x100800
        // matches setShowDoorStatus or invalidateAll, and nothing else.
        if ((dirtyFlags & 0x100800L) != 0) {
            ViewAdapter.isVisible(this.doorStatusTv, showDoorStatus);
        }
        if ((dirtyFlags & 0x120000L) != 0) {
            ViewAdapter.isVisible(this.doorUnlockResult, showUnLockResult);
        }
        if ((dirtyFlags & 0x100008L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivRecord, recording);
            ViewAdapter.isVisible(this.recordVeiwLayout, recording);
        }
        if ((dirtyFlags & 0x100400L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivSound, isOpenSound);
        }
        if ((dirtyFlags & 0x100004L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
        }
        if ((dirtyFlags & 0x104000L) != 0) {
            ViewAdapter.isVisible(this.linVideoController, showMediaController);
        }
        if ((dirtyFlags & 0x100010L) != 0) {
            ViewAdapter.isVisible(this.mboundView8, isSleep);
        }
        // Uses the same mask that guards the computation above. As a result, the false default of
        // showSlideVer is never applied when it was not recomputed.
        if ((dirtyFlags & 0x101080L) != 0) {
            ViewAdapter.isVisible(this.slideVer, showSlideVer);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
