/*
 * Finds the layout's views once, records which screen-state properties changed as bits in
 * mDirtyFlags, and in executeBindings turns those values into visibility, enabled and selected
 * states. Each tracked setter stores its value, sets its dirty bit, notifies listeners with the
 * property id and requests a rebind. executeBindings then snapshots and clears the bits under a
 * lock and updates only the views whose mask overlaps the snapshot. invalidateAll sets 0x800,
 * which is part of every view mask, so the first pass after construction refreshes every bound
 * view. setVariable routes generic integer ids to the typed setters.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ActivityGunBallCloudPlayerThreeBindingImpl extends ActivityGunBallCloudPlayerThreeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to slots 23 to 39 of the bindings array, for views found by id. Slots 0 to 22
     * hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Each mboundView field holds a bound view that has no public field. The number in its name is
     * its slot in the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @NonNull
    private final android.widget.LinearLayout mboundView10;

    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView11;

    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView12;

    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView18;

    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView19;

    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;

    @NonNull
    private final android.widget.LinearLayout mboundView20;

    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView21;

    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView22;

    /**
     * Bit set of pending changes, guarded by synchronized(this): 0x4 isPlay, 0x8 isTimeAlum, 0x10
     * isDownloadEnable, 0x20 showMediaController, 0x80 isShowCollect, 0x100 fullScreen, 0x200
     * isCollect, 0x400 channelNum, 0x800 full refresh. Bits from 0x1000 upward are set only on the
     * local copy inside executeBindings. The starting value of -1 marks everything pending until
     * the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is the bindings-array slot that mapBindings fills for that id. It must agree
        // with the index the private constructor reads for the same view.
        sViewsWithIds.put(R.id.camera_scroll_layout, 23);
        sViewsWithIds.put(R.id.line_ijk1, 24);
        sViewsWithIds.put(R.id.ijkVideoView, 25);
        sViewsWithIds.put(R.id.line_ijk2, 26);
        sViewsWithIds.put(R.id.lin_live_content2, 27);
        sViewsWithIds.put(R.id.ijkVideoView2, 28);
        sViewsWithIds.put(R.id.ijkVideoView3, 29);
        sViewsWithIds.put(R.id.cowelf_iv, 30);
        sViewsWithIds.put(R.id.hud_view, 31);
        sViewsWithIds.put(R.id.circle_progress, 32);
        sViewsWithIds.put(R.id.return_back, 33);
        sViewsWithIds.put(R.id.tv_title, 34);
        sViewsWithIds.put(R.id.iv_player_or_pause, 35);
        sViewsWithIds.put(R.id.iv_player_or_pause_land, 36);
        sViewsWithIds.put(R.id.guide_layout1, 37);
        sViewsWithIds.put(R.id.guide_iv, 38);
        sViewsWithIds.put(R.id.guide_tv1, 39);
    }

    public ActivityGunBallCloudPlayerThreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the size of the bindings array, one slot for each index from 0 to 39 used by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityGunBallCloudPlayerThreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked, which is why
        // onFieldChange always returns false. Each cast relies on the layout putting that exact
        // view type at that slot.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ScrollView) bindings[23]
            , (com.belvirex.lib_common_ui.view.CircleProgress) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (android.widget.RelativeLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (android.widget.TableLayout) bindings[31]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[25]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[28]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[29]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[24]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            );
        // Drops the lookup tags used to find the tagged views, and every view in slots 0 to 22
        // gets this treatment.
        this.bottomLayout.setTag(null);
        this.ijkVideoView4.setTag(null);
        this.imgBg2.setTag(null);
        this.imgBg3.setTag(null);
        this.imgBg4.setTag(null);
        this.ivCloudPlayNext.setTag(null);
        this.ivCloudPlayPrevious.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView18 = (androidx.appcompat.widget.AppCompatImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (androidx.appcompat.widget.AppCompatImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (androidx.appcompat.widget.AppCompatImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (androidx.appcompat.widget.AppCompatImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.rlPlayer.setTag(null);
        this.titleInclude.setTag(null);
        this.tvMonitorName.setTag(null);
        this.tvMonitorName2.setTag(null);
        this.tvMonitorName3.setTag(null);
        this.tvMonitorName4.setTag(null);
        // setRootTag records this binding on the root view. invalidateAll then schedules the first
        // full pass, so views reflect the default field values before any setter runs.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags, because 0x800 alone already selects every
                // view block in executeBindings.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the full-refresh bit and bits set between
            // rebinds.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids are the same property ids the matching setters pass to notifyPropertyChanged. An
        // unknown id changes nothing and returns false. The (boolean) and (int) casts unbox, so a
        // null or wrongly typed value throws.
        boolean variableSet = true;
        if (42 == variableId) {
            setIsBackUp((boolean) variable);
        }
        else if (86 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (73 == variableId) {
            setIsPlay((boolean) variable);
        }
        else if (98 == variableId) {
            setIsTimeAlum((boolean) variable);
        }
        else if (50 == variableId) {
            setIsDownloadEnable((boolean) variable);
        }
        else if (144 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (46 == variableId) {
            setIsCowelf((boolean) variable);
        }
        else if (90 == variableId) {
            setIsShowCollect((boolean) variable);
        }
        else if (24 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (45 == variableId) {
            setIsCollect((boolean) variable);
        }
        else if (5 == variableId) {
            setChannelNum((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsBackUp(boolean IsBackUp) {
        this.mIsBackUp = IsBackUp;
    }

    @Override
    public void setIsPlay(boolean IsPlay) {
        // The value is stored before the bit is set under the lock, so a pass that sees the bit
        // also reads the new value. Listeners hear about property 73 before the rebind is
        // requested.
        this.mIsPlay = IsPlay;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setIsTimeAlum(boolean IsTimeAlum) {
        this.mIsTimeAlum = IsTimeAlum;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public void setIsDownloadEnable(boolean IsDownloadEnable) {
        this.mIsDownloadEnable = IsDownloadEnable;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }

    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
    }

    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
    }

    @Override
    public void setIsShowCollect(boolean IsShowCollect) {
        this.mIsShowCollect = IsShowCollect;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(90);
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
    public void setIsCollect(boolean IsCollect) {
        this.mIsCollect = IsCollect;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setChannelNum(int ChannelNum) {
        // Only bit 0x400 is set here, yet executeBindings still re-reads isPlay for imgBg4 through
        // the 0x2000 branch bit.
        this.mChannelNum = ChannelNum;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since there are no observable fields to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter called while views are updating
        // then sets fresh bits for the next pass, and those bits are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // isPlay
        boolean isPlay = mIsPlay;
        // isTimeAlum
        boolean isTimeAlum = mIsTimeAlum;
        // isDownloadEnable
        boolean isDownloadEnable = mIsDownloadEnable;
        // showMediaController
        boolean showMediaController = mShowMediaController;
        // isShowCollect
        boolean isShowCollect = mIsShowCollect;
        // fullScreen
        boolean fullScreen = mFullScreen;
        // isCollect
        boolean isCollect = mIsCollect;
        // channelNum
        int channelNum = mChannelNum;
        // channelNum > 3 ? showMediaController : false
        boolean channelNumGt3TvMonitorNameViewVISIBLEViewGONE = false;
        // !isPlay
        boolean isPlayNOT = false;
        // !isTimeAlum
        boolean isTimeAlumViewVISIBLEViewGONE = false;
        // !isDownloadEnable
        boolean isDownloadEnableNOT = false;
        // !fullScreen
        boolean fullScreenViewGONEViewVISIBLE = false;
        // channelNum > 3
        boolean channelNumGt3 = false;
        // channelNum > 3 ? !isPlay : false
        boolean channelNumGt3AndIsPlayViewVISIBLEViewGONE = false;
        // fullScreen ? showMediaController : false
        boolean fullScreenShowMediaController = false;

        // Each mask is the property's own bit plus 0x800, so the value is recomputed when that
        // property changed or on a full refresh.
        if ((dirtyFlags & 0x804L) != 0) {

                // read !isPlay
                isPlayNOT = !isPlay;
        }
        if ((dirtyFlags & 0x808L) != 0) {

                // read !isTimeAlum
                isTimeAlumViewVISIBLEViewGONE = !isTimeAlum;
        }
        if ((dirtyFlags & 0x810L) != 0) {

                // read !isDownloadEnable
                isDownloadEnableNOT = !isDownloadEnable;
        }
        // 0x920 covers showMediaController, fullScreen and full refresh. The 0x8000 or 0x4000 bit
        // records, in the local copy only, which side of fullScreen applies.
        if ((dirtyFlags & 0x920L) != 0) {

                if((dirtyFlags & 0x920L) != 0) {
                    if(fullScreen) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x900L) != 0) {

                        // read !fullScreen
                        fullScreenViewGONEViewVISIBLE = !fullScreen;
                }
        }
        // 0xc24 covers isPlay, showMediaController, channelNum and full refresh, which are the
        // inputs of both channel-dependent results. For example, channelNum 4 gives true and 3
        // gives false.
        if ((dirtyFlags & 0xc24L) != 0) {

                // read channelNum > 3
                channelNumGt3 = (channelNum) > (3);
                // When channelNum is above 3, bit 0x2000 forces !isPlay to be read below, even if
                // the 0x804 block skipped it. Otherwise 0x1000 is set and imgBg4's result is false
                // without reading isPlay.
                if((dirtyFlags & 0xc04L) != 0) {
                    if(channelNumGt3) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xc20L) != 0) {
                    if(channelNumGt3) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
        }

        // Worked case: only setChannelNum(4) ran and isPlay is false, so dirtyFlags is 0x400. The
        // 0x804 block skips, 0xc24 adds 0x2000, this block sets isPlayNOT to true, and imgBg4 is
        // shown.
        if ((dirtyFlags & 0x2000L) != 0) {

                // read !isPlay
                isPlayNOT = !isPlay;
        }
        // imgBg4 is shown only when there are more than three channels and playback is off.
        if ((dirtyFlags & 0xc04L) != 0) {

                // read channelNum > 3 ? !isPlay : false
                channelNumGt3AndIsPlayViewVISIBLEViewGONE = (channelNumGt3) ? isPlayNOT : false;
        }
        // rlPlayer follows showMediaController only in full screen; otherwise it gets false.
        if ((dirtyFlags & 0x920L) != 0) {

                // read fullScreen ? showMediaController : false
                fullScreenShowMediaController = (fullScreen) ? showMediaController : false;
        }
        // The monitor names follow showMediaController only above three channels. For example,
        // channelNum 2 gives false whatever showMediaController is.
        if ((dirtyFlags & 0xc20L) != 0) {

                // read channelNum > 3 ? showMediaController : false
                channelNumGt3TvMonitorNameViewVISIBLEViewGONE = (channelNumGt3) ? showMediaController : false;
        }

        // bottomLayout and slot 10 get !fullScreen while slot 20 gets fullScreen, so the two
        // groups always receive opposite values.
        if ((dirtyFlags & 0x900L) != 0) {

            ViewAdapter.isVisible(this.bottomLayout, fullScreenViewGONEViewVISIBLE);
            ViewAdapter.isVisible(this.mboundView10, fullScreenViewGONEViewVISIBLE);
            ViewAdapter.isVisible(this.mboundView20, fullScreen);
        }
        // ijkVideoView4 depends only on channelNum, so the isPlay and showMediaController bits do
        // not refresh it.
        if ((dirtyFlags & 0xc00L) != 0) {

            ViewAdapter.isVisible(this.ijkVideoView4, channelNumGt3);
        }
        // imgBg2, imgBg3 and slot 2 get !isPlay whatever the channel count is.
        if ((dirtyFlags & 0x804L) != 0) {

            ViewAdapter.isVisible(this.imgBg2, isPlayNOT);
            ViewAdapter.isVisible(this.imgBg3, isPlayNOT);
            ViewAdapter.isVisible(this.mboundView2, isPlayNOT);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            ViewAdapter.isVisible(this.imgBg4, channelNumGt3AndIsPlayViewVISIBLEViewGONE);
        }
        // Despite the local variable's name, the value passed is !isTimeAlum, so these four views
        // receive true when isTimeAlum is false.
        if ((dirtyFlags & 0x808L) != 0) {

            ViewAdapter.isVisible(this.ivCloudPlayNext, isTimeAlumViewVISIBLEViewGONE);
            ViewAdapter.isVisible(this.ivCloudPlayPrevious, isTimeAlumViewVISIBLEViewGONE);
            ViewAdapter.isVisible(this.mboundView18, isTimeAlumViewVISIBLEViewGONE);
            ViewAdapter.isVisible(this.mboundView19, isTimeAlumViewVISIBLEViewGONE);
        }
        // Slots 11 and 21 are enabled with isDownloadEnable and given the negated value as their
        // selected command, so an enabled view receives false.
        if ((dirtyFlags & 0x810L) != 0) {

            this.mboundView11.setEnabled(isDownloadEnable);
            ViewAdapter.isSelectedCommand(this.mboundView11, isDownloadEnableNOT);
            this.mboundView21.setEnabled(isDownloadEnable);
            ViewAdapter.isSelectedCommand(this.mboundView21, isDownloadEnableNOT);
        }
        // isShowCollect sets the visibility of slots 12 and 22, while isCollect in the next block
        // sets their selected state. The separate masks 0x880 and 0xa00 keep the two updates
        // independent.
        if ((dirtyFlags & 0x880L) != 0) {

            ViewAdapter.isVisible(this.mboundView12, isShowCollect);
            ViewAdapter.isVisible(this.mboundView22, isShowCollect);
        }
        if ((dirtyFlags & 0xa00L) != 0) {

            ViewAdapter.isSelectedCommand(this.mboundView12, isCollect);
            ViewAdapter.isSelectedCommand(this.mboundView22, isCollect);
        }
        if ((dirtyFlags & 0x920L) != 0) {

            ViewAdapter.isVisible(this.rlPlayer, fullScreenShowMediaController);
        }
        // titleInclude follows showMediaController directly, in or out of full screen.
        if ((dirtyFlags & 0x820L) != 0) {

            ViewAdapter.isVisible(this.titleInclude, showMediaController);
        }
        // All four monitor names get the same value, so they appear or hide together.
        if ((dirtyFlags & 0xc20L) != 0) {

            ViewAdapter.isVisible(this.tvMonitorName, channelNumGt3TvMonitorNameViewVISIBLEViewGONE);
            ViewAdapter.isVisible(this.tvMonitorName2, channelNumGt3TvMonitorNameViewVISIBLEViewGONE);
            ViewAdapter.isVisible(this.tvMonitorName3, channelNumGt3TvMonitorNameViewVISIBLEViewGONE);
            ViewAdapter.isVisible(this.tvMonitorName4, channelNumGt3TvMonitorNameViewVISIBLEViewGONE);
        }
    }
}
