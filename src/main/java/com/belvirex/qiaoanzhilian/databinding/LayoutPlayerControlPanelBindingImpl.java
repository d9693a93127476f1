/*
 * Drives the visibility, enabled state and selected state of a player control panel's buttons and
 * labels from a set of boolean flags and one int monitor count. Most setters store their value,
 * set one bit in mDirtyFlags under the object lock, notify listeners and request a rebind.
 * executeBindings then takes and clears both dirty words, derives combined conditions, and pushes
 * only those results whose input bits are dirty to the views through ViewAdapter and
 * CustomBindAdapter. Bit 0x800000 is the invalidate-all bit and is part of every apply mask, so it
 * forces every view update. During a pass, the high bits of the first word and the bits of the
 * second word record which branch each derived condition took.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class LayoutPlayerControlPanelBindingImpl extends LayoutPlayerControlPanelBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that carry no binding expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The six ids fill slots 30 to 35 of the 36-slot array. The constructor passes these slots
        // to the base class, but it never clears their tags and executeBindings never updates
        // them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_record_time, 30);
        sViewsWithIds.put(R.id.view_background_three, 31);
        sViewsWithIds.put(R.id.view_margin, 32);
        sViewsWithIds.put(R.id.view_background, 33);
        sViewsWithIds.put(R.id.item_flow, 34);
        sViewsWithIds.put(R.id.land_control, 35);
    }
    /**
     * The view in slot 2 has no field in the base class, so this class keeps its own reference in
     * order to toggle its visibility.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public LayoutPlayerControlPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 36 is the size of the bindings array that mapBindings fills, covering slots 0 to 35. The
        // casts in the private constructor rely on each slot holding the listed widget type.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed to super is the count of observable local fields. That is why onFieldChange has
     * nothing to react to.
     */
    private LayoutPlayerControlPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[0]
            );
        // mapBindings places views by their tags. Once every bound view is in its field, the tags
        // are set to null so that no leftover binding tag stays on the view.
        this.fastPlayLand.setTag(null);
        this.ivCapture.setTag(null);
        this.ivCaptureCard.setTag(null);
        this.ivCaptureLand.setTag(null);
        this.ivFourPictures.setTag(null);
        this.ivFullScreen.setTag(null);
        this.ivFullScreenLand.setTag(null);
        this.ivFullScreenThree.setTag(null);
        this.ivPauseLand.setTag(null);
        this.ivPauseOrPlay.setTag(null);
        this.ivPtz.setTag(null);
        this.ivRecord.setTag(null);
        this.ivRecordCard.setTag(null);
        this.ivRecordLand.setTag(null);
        this.ivReply.setTag(null);
        this.ivSound.setTag(null);
        this.ivSoundLand.setTag(null);
        this.ivSoundThree.setTag(null);
        this.ivSwitch.setTag(null);
        this.ivVoiceIntercom.setTag(null);
        this.ivWindowSwitchLand.setTag(null);
        this.layoutCardLandController.setTag(null);
        this.layoutController.setTag(null);
        this.layoutRecordTime.setTag(null);
        // Slot 2 is cast and stored here rather than handed to super, which is why this assignment
        // comes after the super call.
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.smallWindowIcon.setTag(null);
        this.tvMultipleLand.setTag(null);
        this.tvQuality.setTag(null);
        this.tvVolume.setTag(null);
        this.viewRecordMargin.setTag(null);
        // Links the root view to this binding object so the binding can later be found from the
        // view.
        setRootTag(roots);
        // Schedules the first full pass. Without it, every view would keep its layout defaults
        // until some setter ran.
        invalidateAll();
    }

    /**
     * Marks everything stale and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate bit is set. Every apply mask in executeBindings contains
                // 0x800000, so the next pass recomputes and writes every view. The second word is
                // zeroed because setters never write to it; its bits are only branch marks
                // produced inside a pass.
                mDirtyFlags = 0x800000L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Reports whether either dirty word has any bit set. Both words are read under the same lock
     * that setters and executeBindings use.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id not listed below returns false. For a listed id, a null value throws
        // NullPointerException on unboxing, and a value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        // ids of the layout variables in the generated BR class
        if (70 == variableId) {
            // Ids are matched one by one in this chain, and each one routes to exactly one setter.
            setIsPause((boolean) variable);
        }
        else if (193 == variableId) {
            setTwoPlusTwoMode((boolean) variable);
        }
        else if (4 == variableId) {
            setCardPlay((boolean) variable);
        }
        else if (107 == variableId) {
            setMonitorSize((int) variable);
        }
        else if (178 == variableId) {
            setSupportFastPlayback((boolean) variable);
        }
        else if (166 == variableId) {
            setSmallHideShow((boolean) variable);
        }
        else if (23 == variableId) {
            setFourSelected((boolean) variable);
        }
        else if (17 == variableId) {
            setEnableSoundClick((boolean) variable);
        }
        else if (185 == variableId) {
            setSupportReply((boolean) variable);
        }
        else if (122 == variableId) {
            setPtzShow((boolean) variable);
        }
        else if (182 == variableId) {
            setSupportPause((boolean) variable);
        }
        else if (21 == variableId) {
            setFloatMenu((boolean) variable);
        }
        else if (24 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (180 == variableId) {
            setSupportFourPicture((boolean) variable);
        }
        else if (179 == variableId) {
            setSupportFastPlaybackMultipleList((boolean) variable);
        }
        else if (74 == variableId) {
            setIsPlayBackFast((boolean) variable);
        }
        else if (147 == variableId) {
            setShowPanel((boolean) variable);
        }
        else if (104 == variableId) {
            setLiveEnable((boolean) variable);
        }
        else if (30 == variableId) {
            setHasIntercom((boolean) variable);
        }
        else if (9 == variableId) {
            setConfigShowNewFourPic((boolean) variable);
        }
        else if (188 == variableId) {
            setSupportVolume((boolean) variable);
        }
        else if (95 == variableId) {
            setIsShutdown((boolean) variable);
        }
        else if (117 == variableId) {
            setPlayBackState((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setter pattern shared by most of the setters below. The field is written first, then its own
     * dirty bit (here 0x1) is OR-ed in under the lock, then listeners are told about property id
     * 70, and then a rebind is requested so that executeBindings runs later and not inline.
     */
    public void setIsPause(boolean IsPause) {
        this.mIsPause = IsPause;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable matches for this property.
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    public void setTwoPlusTwoMode(boolean TwoPlusTwoMode) {
        this.mTwoPlusTwoMode = TwoPlusTwoMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }
    public void setCardPlay(boolean CardPlay) {
        this.mCardPlay = CardPlay;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * The only int input. It is dirty bit 0x8. executeBindings compares it with 1 to get
     * multiMonitor and with 3 to get the three-monitor card case.
     */
    public void setMonitorSize(int MonitorSize) {
        this.mMonitorSize = MonitorSize;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    public void setSupportFastPlayback(boolean SupportFastPlayback) {
        this.mSupportFastPlayback = SupportFastPlayback;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(178);
        super.requestRebind();
    }
    public void setSmallHideShow(boolean SmallHideShow) {
        this.mSmallHideShow = SmallHideShow;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(166);
        super.requestRebind();
    }
    public void setFourSelected(boolean FourSelected) {
        this.mFourSelected = FourSelected;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setEnableSoundClick(boolean EnableSoundClick) {
        this.mEnableSoundClick = EnableSoundClick;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setSupportReply(boolean SupportReply) {
        this.mSupportReply = SupportReply;
    }
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    public void setSupportPause(boolean SupportPause) {
        this.mSupportPause = SupportPause;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }
    public void setFloatMenu(boolean FloatMenu) {
        this.mFloatMenu = FloatMenu;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setSupportFourPicture(boolean SupportFourPicture) {
        this.mSupportFourPicture = SupportFourPicture;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(180);
        super.requestRebind();
    }
    public void setSupportFastPlaybackMultipleList(boolean SupportFastPlaybackMultipleList) {
        this.mSupportFastPlaybackMultipleList = SupportFastPlaybackMultipleList;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }
    public void setIsPlayBackFast(boolean IsPlayBackFast) {
        this.mIsPlayBackFast = IsPlayBackFast;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    public void setShowPanel(boolean ShowPanel) {
        this.mShowPanel = ShowPanel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    public void setHasIntercom(boolean HasIntercom) {
        this.mHasIntercom = HasIntercom;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public void setConfigShowNewFourPic(boolean ConfigShowNewFourPic) {
        this.mConfigShowNewFourPic = ConfigShowNewFourPic;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }
    public void setIsShutdown(boolean IsShutdown) {
        this.mIsShutdown = IsShutdown;
    }
    public void setPlayBackState(boolean PlayBackState) {
        this.mPlayBackState = PlayBackState;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }

    /**
     * Always returns false because no observable objects were registered as local fields.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Works in three phases: snapshot and clear the dirty words, derive conditions while recording
     * branch marks, then apply each view update whose mask intersects the snapshot.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        long dirtyFlags_1;
        // Snapshot and clear happen together under the lock. If a setter runs after this point, it
        // sets its bit again in the fields, so the change is picked up by the following pass
        // rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // localize variables for thread safety
        boolean isPause = mIsPause;
        boolean twoPlusTwoMode = mTwoPlusTwoMode;
        boolean cardPlay = mCardPlay;
        int monitorSize = mMonitorSize;
        boolean supportFastPlayback = mSupportFastPlayback;
        boolean smallHideShow = mSmallHideShow;
        boolean fourSelected = mFourSelected;
        boolean enableSoundClick = mEnableSoundClick;
        boolean ptzShow = mPtzShow;
        boolean supportPause = mSupportPause;
        boolean floatMenu = mFloatMenu;
        boolean fullScreen = mFullScreen;
        boolean supportFourPicture = mSupportFourPicture;
        boolean supportFastPlaybackMultipleList = mSupportFastPlaybackMultipleList;
        boolean isPlayBackFast = mIsPlayBackFast;
        boolean showPanel = mShowPanel;
        boolean liveEnable = mLiveEnable;
        boolean hasIntercom = mHasIntercom;
        boolean configShowNewFourPic = mConfigShowNewFourPic;
        boolean supportVolume = mSupportVolume;
        boolean playBackState = mPlayBackState;
        boolean fastPlayLandVisible = false;

        // every derived value also marks the branch it took in the dirty flags,
        // and later reads depend on those marks
        boolean notCardPlay = false;
        // Mask 0x800004 is invalidate plus cardPlay. layoutController is shown exactly when
        // cardPlay is false.
        if ((dirtyFlags & 0x800004L) != 0) {
            notCardPlay = !cardPlay;
        }
        boolean multiMonitor = false;
        // Mask 0x80000a covers invalidate, twoPlusTwoMode and monitorSize. For example,
        // monitorSize 1 gives false and marks 0x40000000, while monitorSize 4 gives true and marks
        // 0x80000000; that mark is what later allows notTwoPlusTwo to be computed.
        if ((dirtyFlags & 0x80000aL) != 0) {
            multiMonitor = monitorSize > 1;
            if (multiMonitor) {
                dirtyFlags |= 0x80000000L;
            }
            else {
                dirtyFlags |= 0x40000000L;
            }
        }
        // Records the branch for supportFastPlayback in the second word. The true mark 0x80000000
        // is what lets notMultipleList read supportFastPlaybackMultipleList further down.
        if ((dirtyFlags & 0x804010L) != 0) {
            if (supportFastPlayback) {
                dirtyFlags_1 |= 0x80000000L;
            }
            else {
                dirtyFlags_1 |= 0x40000000L;
            }
        }
        if ((dirtyFlags & 0xc20400L) != 0) {
            dirtyFlags |= supportPause ? 0x2000000000L : 0x1000000000L;
        }
        boolean notFullScreen = false;
        // 0x9f3a6e is the union of the masks below. Each inner mask belongs to one group of views
        // that depends on fullScreen, and it records the fullScreen branch for that group.
        if ((dirtyFlags & 0x9f3a6eL) != 0) {
            if ((dirtyFlags & 0x811800L) != 0) {
                dirtyFlags |= fullScreen ? 0x2000000L : 0x1000000L;
            }
            if ((dirtyFlags & 0x851000L) != 0) {
                dirtyFlags |= fullScreen ? 0x8000000L : 0x4000000L;
            }
            if ((dirtyFlags & 0x81106aL) != 0) {
                dirtyFlags |= fullScreen ? 0x20000000L : 0x10000000L;
            }
            if ((dirtyFlags & 0x811200L) != 0) {
                dirtyFlags |= fullScreen ? 0x8000000000000L : 0x4000000000000L;
            }
            if ((dirtyFlags & 0x893000L) != 0) {
                dirtyFlags |= fullScreen ? 0x2000000000000000L : 0x1000000000000000L;
            }
            // notFullScreen is only computed for the volume and three-monitor groups, since only
            // those read it.
            if ((dirtyFlags & 0x93180cL) != 0) {
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x911800L) != 0) {
                    dirtyFlags |= notFullScreen ? 0x800000000000000L : 0x400000000000000L;
                }
                if ((dirtyFlags & 0x82100cL) != 0) {
                    dirtyFlags_1 |= notFullScreen ? 0x2000L : 0x1000L;
                }
            }
        }
        // Records the showPanel branch for the quality label (0x810004) and for the landscape
        // panel group (0xc31404).
        if ((dirtyFlags & 0xc31404L) != 0) {
            if ((dirtyFlags & 0x810004L) != 0) {
                dirtyFlags |= showPanel ? 0x800000000000L : 0x400000000000L;
            }
            if ((dirtyFlags & 0xc31404L) != 0) {
                dirtyFlags_1 |= showPanel ? 0x8000000L : 0x4000000L;
            }
        }
        // Records the liveEnable branch for each of the three sound and fast-playback groups that
        // read liveEnable.
        if ((dirtyFlags & 0xc2d090L) != 0) {
            if ((dirtyFlags & 0x828080L) != 0) {
                dirtyFlags |= liveEnable ? 0x8000000000L : 0x4000000000L;
            }
            if ((dirtyFlags & 0xc24010L) != 0) {
                dirtyFlags_1 |= liveEnable ? 0x200000000L : 0x100000000L;
            }
            if ((dirtyFlags & 0x829080L) != 0) {
                dirtyFlags_1 |= liveEnable ? 0x800000000L : 0x400000000L;
            }
        }
        boolean volumeNotFullScreen = false;
        // volumeNotFullScreen is supportVolume only while not in full screen. For example,
        // fullScreen false and supportVolume true give true and mark 0x8000 in the second word.
        if ((dirtyFlags & 0x911800L) != 0) {
            volumeNotFullScreen = notFullScreen ? supportVolume : false;
            dirtyFlags_1 |= volumeNotFullScreen ? 0x8000L : 0x4000L;
        }
        boolean cardPlayNotFullScreen = false;
        // cardPlayNotFullScreen is cardPlay only outside full screen. Its true mark 0x80000000000
        // is what the next line tests.
        if ((dirtyFlags & 0x82100cL) != 0) {
            cardPlayNotFullScreen = notFullScreen ? cardPlay : false;
            dirtyFlags |= cardPlayNotFullScreen ? 0x80000000000L : 0x40000000000L;
        }
        boolean threeMonitorCardPlay = (dirtyFlags & 0x80000000000L) != 0 && monitorSize == 3;
        if ((dirtyFlags & 0x82100cL) != 0) {
            if (!cardPlayNotFullScreen) {
                threeMonitorCardPlay = false;
            }
            dirtyFlags |= threeMonitorCardPlay ? 0x200000000L : 0x100000000L;
        }
        else {
            threeMonitorCardPlay = false;
        }
        boolean volumeFloatMenu = false;
        // volumeFloatMenu further requires floatMenu. It is then combined with showPanel to give
        // volumeVisible.
        if ((dirtyFlags & 0x911800L) != 0) {
            volumeFloatMenu = volumeNotFullScreen ? floatMenu : false;
            dirtyFlags_1 |= volumeFloatMenu ? 0x800L : 0x400L;
        }
        // When a dependent condition took its true branch, the showPanel marks are recorded again
        // here so they exist even if the earlier block was skipped for this snapshot.
        if ((dirtyFlags_1 & 0x800L) != 0) {
            if ((dirtyFlags & 0x810004L) != 0) {
                dirtyFlags |= showPanel ? 0x800000000000L : 0x400000000000L;
            }
            if ((dirtyFlags & 0xc31404L) != 0) {
                dirtyFlags_1 |= showPanel ? 0x8000000L : 0x4000000L;
            }
        }
        // When threeMonitorCardPlay is true (mark 0x200000000), the liveEnable marks are recorded
        // again for the groups that will read liveEnable.
        if ((dirtyFlags & 0x200000000L) != 0) {
            if ((dirtyFlags & 0x828080L) != 0) {
                dirtyFlags |= liveEnable ? 0x8000000000L : 0x4000000000L;
            }
            if ((dirtyFlags & 0xc24010L) != 0) {
                dirtyFlags_1 |= liveEnable ? 0x200000000L : 0x100000000L;
            }
            if ((dirtyFlags & 0x829080L) != 0) {
                dirtyFlags_1 |= liveEnable ? 0x800000000L : 0x400000000L;
            }
        }
        // Controls mboundView2. Example: monitorSize 3, cardPlay true, fullScreen false and
        // liveEnable true give cardPlayNotFullScreen true, then threeMonitorCardPlay true, then
        // visible. Any other monitorSize, or full screen, hides it.
        boolean threeMonitorPanelVisible = (dirtyFlags & 0x82100cL) != 0 && threeMonitorCardPlay ? liveEnable : false;
        // The volume label needs not full screen, supportVolume, floatMenu and showPanel all to be
        // true.
        boolean volumeVisible = (dirtyFlags & 0x911800L) != 0 && volumeFloatMenu ? showPanel : false;
        // When only showPanel changed, the block at 427 was skipped. This recomputes notCardPlay
        // from the showPanel true mark so that qualityVisible reads a current value.
        if ((dirtyFlags & 0x800000000000L) != 0) {
            notCardPlay = !cardPlay;
        }
        // Triggered by the showPanel true mark or the liveEnable false mark in the second word. It
        // records the fullScreen branches again for each group.
        if ((dirtyFlags_1 & 0x408000000L) != 0) {
            if ((dirtyFlags & 0x811800L) != 0) {
                dirtyFlags |= fullScreen ? 0x2000000L : 0x1000000L;
            }
            if ((dirtyFlags & 0x851000L) != 0) {
                dirtyFlags |= fullScreen ? 0x8000000L : 0x4000000L;
            }
            if ((dirtyFlags & 0x81106aL) != 0) {
                dirtyFlags |= fullScreen ? 0x20000000L : 0x10000000L;
            }
            if ((dirtyFlags & 0x811200L) != 0) {
                dirtyFlags |= fullScreen ? 0x8000000000000L : 0x4000000000000L;
            }
            if ((dirtyFlags & 0x893000L) != 0) {
                dirtyFlags |= fullScreen ? 0x2000000000000000L : 0x1000000000000000L;
            }
        }
        boolean fourUnselectedFullScreen = false;
        if ((dirtyFlags & 0x20000000L) != 0) {
            fourUnselectedFullScreen = !fourSelected;
        }
        boolean floatMenuOrFullScreen = false;
        // Full screen alone is enough. Outside full screen, floatMenu decides. The result gates
        // the four float-menu views together with showPanel.
        if ((dirtyFlags & 0x811800L) != 0) {
            floatMenuOrFullScreen = fullScreen ? true : floatMenu;
            dirtyFlags |= floatMenuOrFullScreen ? 0x2000000000000L : 0x1000000000000L;
        }
        boolean intercomFullScreen = false;
        // The intercom button needs full screen and hasIntercom. For example, fullScreen false
        // gives false whatever hasIntercom is.
        if ((dirtyFlags & 0x851000L) != 0) {
            intercomFullScreen = fullScreen ? hasIntercom : false;
            dirtyFlags_1 |= intercomFullScreen ? 0x80L : 0x40L;
        }
        if ((dirtyFlags & 0x81106aL) != 0) {
            if (!fullScreen) {
                fourUnselectedFullScreen = false;
            }
            dirtyFlags |= fourUnselectedFullScreen ? 0x20000000000L : 0x10000000000L;
        }
        else {
            fourUnselectedFullScreen = false;
        }
        boolean ptzFullScreen = false;
        if ((dirtyFlags & 0x811200L) != 0) {
            ptzFullScreen = fullScreen ? ptzShow : false;
            dirtyFlags_1 |= ptzFullScreen ? 0x8L : 0x4L;
        }
        boolean fourPictureFullScreen = false;
        // The four-picture button needs full screen and supportFourPicture, then showPanel, then
        // configShowNewFourPic.
        if ((dirtyFlags & 0x893000L) != 0) {
            fourPictureFullScreen = fullScreen ? supportFourPicture : false;
            dirtyFlags |= fourPictureFullScreen ? 0x200000000000L : 0x100000000000L;
        }
        // If the small-window chain is true but the monitor inputs were not dirty, multiMonitor
        // was skipped at 431 and would still be false. It is recomputed here from monitorSize.
        if ((dirtyFlags & 0x20000000000L) != 0) {
            multiMonitor = monitorSize > 1;
            if ((dirtyFlags & 0x80000aL) != 0) {
                dirtyFlags |= multiMonitor ? 0x80000000L : 0x40000000L;
            }
        }
        // Any true mark from the float-menu, four-picture, PTZ or intercom groups leads to the
        // showPanel marks being recorded again before those groups read showPanel.
        if ((dirtyFlags & 0x2200000000000L) != 0 || (dirtyFlags_1 & 0x88L) != 0) {
            if ((dirtyFlags & 0x810004L) != 0) {
                dirtyFlags |= showPanel ? 0x800000000000L : 0x400000000000L;
            }
            if ((dirtyFlags & 0xc31404L) != 0) {
                dirtyFlags_1 |= showPanel ? 0x8000000L : 0x4000000L;
            }
        }
        boolean smallWindowAllowed = false;
        // smallWindowAllowed adds the rule that more than one monitor must be set. Example:
        // fullScreen true, fourSelected false, monitorSize 2 give true; monitorSize 1 gives false.
        if ((dirtyFlags & 0x81106aL) != 0) {
            smallWindowAllowed = fourUnselectedFullScreen ? multiMonitor : false;
            dirtyFlags_1 |= smallWindowAllowed ? 0x200000L : 0x100000L;
        }
        boolean fourPicturePanel = false;
        if ((dirtyFlags & 0x893000L) != 0) {
            fourPicturePanel = fourPictureFullScreen ? showPanel : false;
            dirtyFlags_1 |= fourPicturePanel ? 0x20000L : 0x10000L;
        }
        // The quality label shows when the panel is shown and card play is off. Example: showPanel
        // true and cardPlay false give true.
        boolean qualityVisible = (dirtyFlags & 0x810004L) != 0 && showPanel ? notCardPlay : false;
        boolean floatMenuVisible = (dirtyFlags & 0x811800L) != 0 && floatMenuOrFullScreen ? showPanel : false;
        boolean ptzVisible = (dirtyFlags & 0x811200L) != 0 && ptzFullScreen ? showPanel : false;
        boolean intercomVisible = (dirtyFlags & 0x851000L) != 0 && intercomFullScreen ? showPanel : false;
        boolean panelFullScreen = false;
        // panelFullScreen is the shared base for the landscape pause button and the card landscape
        // controller. Each of these groups gets its own branch mark.
        if ((dirtyFlags & 0xc31404L) != 0) {
            panelFullScreen = showPanel ? fullScreen : false;
            if ((dirtyFlags & 0xc31400L) != 0) {
                dirtyFlags |= panelFullScreen ? 0x80000000000000L : 0x40000000000000L;
            }
            if ((dirtyFlags & 0x811004L) != 0) {
                dirtyFlags_1 |= panelFullScreen ? 0x80000L : 0x40000L;
            }
        }
        boolean notTwoPlusTwo = false;
        // notTwoPlusTwo is only needed when multiMonitor is true. Otherwise the window switch
        // stays hidden regardless of its value.
        if ((dirtyFlags & 0x80000000L) != 0) {
            notTwoPlusTwo = !twoPlusTwoMode;
        }
        if ((dirtyFlags & 0x80000000000000L) != 0 && (dirtyFlags & 0xc20400L) != 0) {
            dirtyFlags |= supportPause ? 0x2000000000L : 0x1000000000L;
        }
        if ((dirtyFlags_1 & 0x200000L) != 0) {
            if ((dirtyFlags & 0x810004L) != 0) {
                dirtyFlags |= showPanel ? 0x800000000000L : 0x400000000000L;
            }
            if ((dirtyFlags & 0xc31404L) != 0) {
                dirtyFlags_1 |= showPanel ? 0x8000000L : 0x4000000L;
            }
        }
        // The landscape window-switch button shows with more than one monitor outside two-plus-two
        // mode. For example, monitorSize 4 with twoPlusTwoMode true hides it.
        boolean windowSwitchVisible = (dirtyFlags & 0x80000aL) != 0 && multiMonitor ? notTwoPlusTwo : false;
        boolean panelPause = false;
        // panelPause adds supportPause on top of a shown full-screen panel.
        if ((dirtyFlags & 0xc31400L) != 0) {
            panelPause = panelFullScreen ? supportPause : false;
            dirtyFlags_1 |= panelPause ? 0x20L : 0x10L;
        }
        boolean fourPicturesVisible = (dirtyFlags & 0x893000L) != 0 && fourPicturePanel ? configShowNewFourPic : false;
        // The card landscape controller shows only on a shown full-screen panel while cardPlay is
        // true.
        boolean cardLandVisible = (dirtyFlags & 0x811004L) != 0 && panelFullScreen ? cardPlay : false;
        boolean smallWindowPanel = false;
        if ((dirtyFlags & 0x81106aL) != 0) {
            // smallWindowPanel adds showPanel to smallWindowAllowed. The chain continues through
            // smallHideShow and notTwoPlusTwo.
            smallWindowPanel = smallWindowAllowed ? showPanel : false;
            dirtyFlags |= smallWindowPanel ? 0x8000000000000000L : 0x4000000000000000L;
        }
        if ((dirtyFlags_1 & 0x20L) != 0) {
            if ((dirtyFlags & 0x828080L) != 0) {
                dirtyFlags |= liveEnable ? 0x8000000000L : 0x4000000000L;
            }
            if ((dirtyFlags & 0xc24010L) != 0) {
                dirtyFlags_1 |= liveEnable ? 0x200000000L : 0x100000000L;
            }
            if ((dirtyFlags & 0x829080L) != 0) {
                dirtyFlags_1 |= liveEnable ? 0x800000000L : 0x400000000L;
            }
        }
        boolean pausePlayBack = false;
        if ((dirtyFlags & 0xc20400L) != 0) {
            pausePlayBack = supportPause ? playBackState : false;
            dirtyFlags_1 |= pausePlayBack ? 0x20000000L : 0x10000000L;
        }
        boolean smallHideShowVisible = false;
        if ((dirtyFlags & 0x81106aL) != 0) {
            smallHideShowVisible = smallWindowPanel ? smallHideShow : false;
            dirtyFlags_1 |= smallHideShowVisible ? 0x2000000L : 0x1000000L;
        }
        boolean panelPauseLive = false;
        if ((dirtyFlags & 0xc31400L) != 0) {
            panelPauseLive = panelPause ? liveEnable : false;
            dirtyFlags |= panelPauseLive ? 0x20000000000000L : 0x10000000000000L;
        }
        boolean livePlayBack = false;
        // livePlayBack, live and in playback state, is the base for the landscape multiple-list
        // label.
        if ((dirtyFlags & 0xc24010L) != 0) {
            livePlayBack = liveEnable ? playBackState : false;
            dirtyFlags_1 |= livePlayBack ? 0x200L : 0x100L;
        }
        boolean liveOrFullScreen = false;
        // Capture, record and intercom stay enabled while live, or while in full screen even if
        // not live.
        if ((dirtyFlags & 0x829080L) != 0) {
            liveOrFullScreen = liveEnable ? true : fullScreen;
            dirtyFlags |= liveOrFullScreen ? 0x800000000L : 0x400000000L;
        }
        if ((dirtyFlags_1 & 0x2000000L) != 0) {
            notTwoPlusTwo = !twoPlusTwoMode;
        }
        if ((dirtyFlags_1 & 0x200L) != 0 && (dirtyFlags & 0x804010L) != 0) {
            dirtyFlags_1 |= supportFastPlayback ? 0x80000000L : 0x40000000L;
        }
        if ((dirtyFlags_1 & 0x20000000L) != 0) {
            if ((dirtyFlags & 0x828080L) != 0) {
                dirtyFlags |= liveEnable ? 0x8000000000L : 0x4000000000L;
            }
            if ((dirtyFlags & 0xc24010L) != 0) {
                dirtyFlags_1 |= liveEnable ? 0x200000000L : 0x100000000L;
            }
            if ((dirtyFlags & 0x829080L) != 0) {
                dirtyFlags_1 |= liveEnable ? 0x800000000L : 0x400000000L;
            }
        }
        boolean soundClickEnabled = false;
        if ((dirtyFlags & 0x829080L) != 0) {
            soundClickEnabled = liveOrFullScreen ? enableSoundClick : false;
            dirtyFlags_1 |= soundClickEnabled ? 0x2L : 0x1L;
        }
        boolean liveSoundClick = false;
        // The landscape and three-screen sound buttons use liveEnable alone rather than
        // liveOrFullScreen. Their true mark is 0x800000 in the second word.
        if ((dirtyFlags & 0x828080L) != 0) {
            liveSoundClick = liveEnable ? enableSoundClick : false;
            dirtyFlags_1 |= liveSoundClick ? 0x800000L : 0x400000L;
        }
        boolean pauseLandVisible = (dirtyFlags & 0xc31400L) != 0 && panelPauseLive ? playBackState : false;
        boolean fastMultipleAllowed = false;
        if ((dirtyFlags & 0xc24010L) != 0) {
            fastMultipleAllowed = livePlayBack ? supportFastPlayback : false;
            dirtyFlags |= fastMultipleAllowed ? 0x200000000000000L : 0x100000000000000L;
        }
        // The small-window icon needs full screen, not fourSelected, more than one monitor,
        // showPanel, smallHideShow and not two-plus-two mode, all at once.
        boolean smallWindowIconVisible = (dirtyFlags & 0x81106aL) != 0 && smallHideShowVisible ? notTwoPlusTwo : false;
        boolean pauseOrPlayVisible = (dirtyFlags & 0xc20400L) != 0 && pausePlayBack ? liveEnable : false;
        // supportFastPlaybackMultipleList is read here only when the second word holds the
        // supportFastPlayback true mark. Otherwise the value is false.
        boolean notMultipleList = (dirtyFlags_1 & 0x80000000L) != 0 ? !supportFastPlaybackMultipleList : false;
        boolean notPlayBackFast = false;
        // Computed only when one of the two sound chains is true, since only those chains read it.
        if ((dirtyFlags_1 & 0x800002L) != 0) {
            notPlayBackFast = !isPlayBackFast;
        }
        // The multiple-list label needs live, playback state, supportFastPlayback and
        // supportFastPlaybackMultipleList all to be true.
        boolean multipleListVisible = (dirtyFlags & 0xc24010L) != 0 && fastMultipleAllowed ? supportFastPlaybackMultipleList : false;
        // Sound buttons are disabled during fast playback. For example, liveEnable,
        // enableSoundClick and isPlayBackFast all true give false.
        boolean soundEnabled = (dirtyFlags & 0x829080L) != 0 && soundClickEnabled ? notPlayBackFast : false;
        boolean soundLandEnabled = (dirtyFlags & 0x828080L) != 0 && liveSoundClick ? notPlayBackFast : false;
        // fastPlayLand shows when fast playback is supported but the multiple-list variant is not.
        // Example: supportFastPlayback true with supportFastPlaybackMultipleList false gives true.
        if ((dirtyFlags & 0x804010L) != 0 && supportFastPlayback) {
            fastPlayLandVisible = notMultipleList;
        }

        // From here, each view update runs only if its mask intersects the snapshot. A pass caused
        // only by isPause (0x800001) therefore touches only the two pause buttons.
        if ((dirtyFlags & 0x804010L) != 0) {
            ViewAdapter.isVisible(this.fastPlayLand, fastPlayLandVisible);
        }
        // The selected state follows isPlayBackFast directly, independent of visibility.
        if ((dirtyFlags & 0x808000L) != 0) {
            ViewAdapter.isSelectedCommand(this.fastPlayLand, isPlayBackFast);
        }
        // Enables capture, record and intercom together from liveOrFullScreen.
        if ((dirtyFlags & 0x821000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivCapture, liveOrFullScreen);
            CustomBindAdapter.viewSetEnable(this.ivRecord, liveOrFullScreen);
            CustomBindAdapter.viewSetEnable(this.ivVoiceIntercom, liveOrFullScreen);
        }
        // The four float-menu views share one visibility value.
        if ((dirtyFlags & 0x811800L) != 0) {
            ViewAdapter.isVisible(this.ivCapture, floatMenuVisible);
            ViewAdapter.isVisible(this.ivFullScreen, floatMenuVisible);
            ViewAdapter.isVisible(this.ivRecord, floatMenuVisible);
            ViewAdapter.isVisible(this.ivSound, floatMenuVisible);
        }
        // These eight landscape and card views are enabled straight from liveEnable, with no
        // derived condition.
        if ((dirtyFlags & 0x820000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivCaptureCard, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivCaptureLand, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivFullScreenLand, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivPauseLand, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivRecordCard, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivRecordLand, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivReply, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivWindowSwitchLand, liveEnable);
        }
        if ((dirtyFlags & 0x800040L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivFourPictures, fourSelected);
        }
        // The mask includes configShowNewFourPic (0x80000), the one extra input beyond the
        // fullScreen, showPanel and supportFourPicture chain.
        if ((dirtyFlags & 0x893000L) != 0) {
            ViewAdapter.isVisible(this.ivFourPictures, fourPicturesVisible);
        }
        // The three full-screen toggles all mirror fullScreen as their selected state.
        if ((dirtyFlags & 0x801000L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivFullScreen, fullScreen);
            ViewAdapter.isSelectedCommand(this.ivFullScreenLand, fullScreen);
            ViewAdapter.isSelectedCommand(this.ivFullScreenThree, fullScreen);
        }
        // Both pause buttons show isPause as their selected state. Their visibility is set
        // separately below.
        if ((dirtyFlags & 0x800001L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivPauseLand, isPause);
            ViewAdapter.isSelectedCommand(this.ivPauseOrPlay, isPause);
        }
        // The landscape pause button's visibility comes from the panel, full-screen,
        // pause-support, live and playback chain.
        if ((dirtyFlags & 0xc31400L) != 0) {
            ViewAdapter.isVisible(this.ivPauseLand, pauseLandVisible);
        }
        if ((dirtyFlags & 0xc20400L) != 0) {
            ViewAdapter.isVisible(this.ivPauseOrPlay, pauseOrPlayVisible);
        }
        if ((dirtyFlags & 0x811200L) != 0) {
            ViewAdapter.isVisible(this.ivPtz, ptzVisible);
        }
        if ((dirtyFlags & 0x829080L) != 0) {
            // Only the portrait sound button uses the liveOrFullScreen variant.
            CustomBindAdapter.viewSetEnable(this.ivSound, soundEnabled);
        }
        // The landscape and three-screen sound buttons share a single enabled value.
        if ((dirtyFlags & 0x828080L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivSoundLand, soundLandEnabled);
            CustomBindAdapter.viewSetEnable(this.ivSoundThree, soundLandEnabled);
        }
        if ((dirtyFlags & 0x851000L) != 0) {
            ViewAdapter.isVisible(this.ivVoiceIntercom, intercomVisible);
        }
        // Applied whenever monitorSize or twoPlusTwoMode is dirty.
        if ((dirtyFlags & 0x80000aL) != 0) {
            ViewAdapter.isVisible(this.ivWindowSwitchLand, windowSwitchVisible);
        }
        if ((dirtyFlags & 0x811004L) != 0) {
            ViewAdapter.isVisible(this.layoutCardLandController, cardLandVisible);
        }
        // Uses the same notCardPlay value that also feeds qualityVisible.
        if ((dirtyFlags & 0x800004L) != 0) {
            ViewAdapter.isVisible(this.layoutController, notCardPlay);
        }
        // The only update for mboundView2, which is why it needs its own field.
        if ((dirtyFlags & 0x82100cL) != 0) {
            ViewAdapter.isVisible(this.mboundView2, threeMonitorPanelVisible);
        }
        // The mask covers all six inputs of the small-window chain.
        if ((dirtyFlags & 0x81106aL) != 0) {
            ViewAdapter.isVisible(this.smallWindowIcon, smallWindowIconVisible);
        }
        // Note that fullScreen is not in this mask; the label depends only on live, playback and
        // the two fast-playback flags.
        if ((dirtyFlags & 0xc24010L) != 0) {
            ViewAdapter.isVisible(this.tvMultipleLand, multipleListVisible);
        }
        // Re-evaluated when showPanel or cardPlay is dirty.
        if ((dirtyFlags & 0x810004L) != 0) {
            ViewAdapter.isVisible(this.tvQuality, qualityVisible);
        }
        // The mask adds supportVolume (0x100000) to the float-menu inputs.
        if ((dirtyFlags & 0x911800L) != 0) {
            ViewAdapter.isVisible(this.tvVolume, volumeVisible);
        }
    }
    /**
     * Both start with all bits set. The constructor's invalidateAll call replaces them with the
     * invalidate bit alone before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
}
