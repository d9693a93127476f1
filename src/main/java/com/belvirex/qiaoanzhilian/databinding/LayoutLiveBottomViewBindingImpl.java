/*
 * Drives the visibility, enabled and selected state of the live view's bottom toolbar from a set
 * of boolean flags. Each setter stores its value, sets a bit in mDirtyFlags and calls
 * requestRebind. A later executeBindings pass reads and clears those bits. It then derives
 * visibility from combinations of flags and pushes the results to the views through ViewAdapter
 * and CustomBindAdapter. Only the views whose input bits changed are touched. The 0x80000 bit, set
 * by invalidateAll, is part of every mask, so a full invalidation refreshes every view.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * Concrete binding whose view references are held by LayoutLiveBottomViewBinding; this class
 * supplies the flag bookkeeping and the update logic.
 */
public class LayoutLiveBottomViewBindingImpl extends LayoutLiveBottomViewBinding {

    /**
     * Stays null because the layout embeds no other bindings, so mapBindings has no included
     * layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 24 to 31 of the 32-slot bindings array, which is how mapBindings
        // finds views that carry ids but no tag of their own; slots 0 to 23 are filled from tagged
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_message, 24);
        sViewsWithIds.put(R.id.tv_cloud_playback, 25);
        sViewsWithIds.put(R.id.vtv_message, 26);
        sViewsWithIds.put(R.id.tv_cloud, 27);
        sViewsWithIds.put(R.id.iv_voice_intercom, 28);
        sViewsWithIds.put(R.id.tv_voice_intercom, 29);
        sViewsWithIds.put(R.id.vtv_camera_switch, 30);
        sViewsWithIds.put(R.id.indicator, 31);
    }

    public LayoutLiveBottomViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Slot count 32 must match the highest index read in the private constructor (31) plus
        // one, or the casts below would read past the array.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 32, sIncludes, sViewsWithIds));
    }
    private LayoutLiveBottomViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Each cast pulls a view out of its slot; a layout change that moves a view to a different
        // slot or type would make these casts fail at construction.
        super(bindingComponent, roots[0], 0
            , (android.view.View) bindings[31]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.HorizontalScrollView) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[22]
            , (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[26]
            , (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[21]
            , (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[18]
            , (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[13]
            );
        // Clears the tags that mapBindings used to locate these views, so the views keep no
        // binding tag after setup.
        this.indicatorLayout.setTag(null);
        this.ivCloudActivity.setTag(null);
        this.ivMessageActivity.setTag(null);
        this.linCloudPlayback.setTag(null);
        this.linMessage.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.tvCardPlayback.setTag(null);
        this.tvCruiseSet.setTag(null);
        this.tvLocationMap.setTag(null);
        this.tvPlayback.setTag(null);
        this.tvPreset.setTag(null);
        this.tvVoiceReplyMode.setTag(null);
        this.tvWorkingMode.setTag(null);
        this.vclMessage.setTag(null);
        this.viewHorizontal.setTag(null);
        this.viewPtz.setTag(null);
        this.viewStyle1.setTag(null);
        this.vivCloudActivity.setTag(null);
        this.vivMessageActivity.setTag(null);
        this.vtvCloud.setTag(null);
        this.vtvCruiseSet.setTag(null);
        this.vtvPreset.setTag(null);
        this.vtvSdPlayback.setTag(null);
        this.wipers.setTag(null);
        // Tags the root so the binding can be found again from its root view.
        setRootTag(roots);
        // Forces the first executeBindings pass to update every view, since no setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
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

    /**
     * Routes a variable id to its typed setter and returns false for an unknown id so the caller
     * can tell it was ignored. The casts unbox directly, so passing null or a value of the wrong
     * type throws instead of being ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (129 == variableId) {
            setShowAICornerMarker((boolean) variable);
        }
        else if (193 == variableId) {
            setTwoPlusTwoMode((boolean) variable);
        }
        else if (38 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (33 == variableId) {
            setHasPromotion((boolean) variable);
        }
        else if (137 == variableId) {
            setShowCruiseSet((boolean) variable);
        }
        else if (15 == variableId) {
            setEnableLive((boolean) variable);
        }
        else if (154 == variableId) {
            setShowSdPlayback((boolean) variable);
        }
        else if (141 == variableId) {
            setShowInterCom((boolean) variable);
        }
        else if (165 == variableId) {
            setShowWorkMode((boolean) variable);
        }
        else if (136 == variableId) {
            setShowCloud((boolean) variable);
        }
        else if (164 == variableId) {
            setShowVoiceReplyMode((boolean) variable);
        }
        else if (150 == variableId) {
            setShowPreset((boolean) variable);
        }
        else if (145 == variableId) {
            setShowMessage((boolean) variable);
        }
        else if (122 == variableId) {
            setPtzShow((boolean) variable);
        }
        else if (140 == variableId) {
            setShowIndicator((boolean) variable);
        }
        else if (149 == variableId) {
            setShowPlayback((boolean) variable);
        }
        else if (115 == variableId) {
            setOnePlusTwoMode((boolean) variable);
        }
        else if (197 == variableId) {
            setViewStyle((int) variable);
        }
        else if (143 == variableId) {
            setShowLocationMap((boolean) variable);
        }
        else {
            // Unknown ids change no state and request no rebind.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The pattern shared by the setters below is to store the value first, mark its own dirty bit
     * under the lock, then notify and schedule a rebind. executeBindings later reads the stored
     * field after it takes the bits. Here the bit is 0x1, which feeds the message corner marker
     * masks 0x81001.
     */
    public void setShowAICornerMarker(boolean ShowAICornerMarker) {
        this.mShowAICornerMarker = ShowAICornerMarker;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is in almost every layout-dependent mask (0x94002, 0x99a52, 0x90202 and others),
     * because this mode decides which set of toolbar views is used.
     */
    public void setTwoPlusTwoMode(boolean TwoPlusTwoMode) {
        this.mTwoPlusTwoMode = TwoPlusTwoMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public void setHasPromotion(boolean HasPromotion) {
        this.mHasPromotion = HasPromotion;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setShowCruiseSet(boolean ShowCruiseSet) {
        this.mShowCruiseSet = ShowCruiseSet;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is tested only by the 0x80020 mask, which enables or disables nine controls
     * together.
     */
    public void setEnableLive(boolean EnableLive) {
        this.mEnableLive = EnableLive;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setShowSdPlayback(boolean ShowSdPlayback) {
        this.mShowSdPlayback = ShowSdPlayback;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }
    public void setShowInterCom(boolean ShowInterCom) {
        this.mShowInterCom = ShowInterCom;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }
    public void setShowWorkMode(boolean ShowWorkMode) {
        this.mShowWorkMode = ShowWorkMode;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }
    public void setShowCloud(boolean ShowCloud) {
        this.mShowCloud = ShowCloud;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }
    public void setShowVoiceReplyMode(boolean ShowVoiceReplyMode) {
        this.mShowVoiceReplyMode = ShowVoiceReplyMode;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }
    public void setShowPreset(boolean ShowPreset) {
        this.mShowPreset = ShowPreset;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }
    public void setShowMessage(boolean ShowMessage) {
        this.mShowMessage = ShowMessage;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 drives only the visibility of viewPtz, through mask 0x82000.
     */
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    public void setShowIndicator(boolean ShowIndicator) {
        this.mShowIndicator = ShowIndicator;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }
    public void setShowPlayback(boolean ShowPlayback) {
        this.mShowPlayback = ShowPlayback;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }
    /**
     * Bit 0x10000 appears in every mask that chooses between layouts, since this mode overrides
     * twoPlusTwoMode and also gates the mode-only views.
     */
    public void setOnePlusTwoMode(boolean OnePlusTwoMode) {
        this.mOnePlusTwoMode = OnePlusTwoMode;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    public void setViewStyle(int viewStyle) {
        this.mViewStyle = viewStyle;
    }
    /**
     * Bit 0x40000 is tested through mask 0xd0000 together with the one-plus-two bit, because the
     * location map view is shown only in that mode.
     */
    public void setShowLocationMap(boolean ShowLocationMap) {
        this.mShowLocationMap = ShowLocationMap;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Runs on the pass scheduled by requestRebind. It first marks branch bits for each
        // condition that an input change affects, then computes visibility values, and finally
        // applies only the view updates whose masks hit a changed input.
        long dirtyFlags = 0;
        // Takes and clears the flags atomically, so a setter that runs during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals so the whole pass works from one snapshot even if a setter
        // stores a new value while it runs.
        boolean showAICornerMarker = this.mShowAICornerMarker;
        boolean twoPlusTwoMode = this.mTwoPlusTwoMode;
        boolean intercom = this.mIntercom;
        boolean hasPromotion = this.mHasPromotion;
        boolean showCruiseSet = this.mShowCruiseSet;
        boolean enableLive = this.mEnableLive;
        boolean showSdPlayback = this.mShowSdPlayback;
        boolean showInterCom = this.mShowInterCom;
        boolean showWorkMode = this.mShowWorkMode;
        boolean showCloud = this.mShowCloud;
        boolean showVoiceReplyMode = this.mShowVoiceReplyMode;
        boolean showPreset = this.mShowPreset;
        boolean showMessage = this.mShowMessage;
        boolean ptzShow = this.mPtzShow;
        boolean showIndicator = this.mShowIndicator;
        boolean showPlayback = this.mShowPlayback;
        boolean onePlusTwoMode = this.mOnePlusTwoMode;
        boolean showLocationMap = this.mShowLocationMap;
        // The derived values default to false, so any view whose condition is not met, or whose
        // inputs did not change, ends up with hidden or false.
        boolean notOnePlusTwoMode = false;
        boolean showViewHorizontal = false;
        boolean tvVoiceReplyModeVisible = false;
        boolean twoPlusTwoLayout = false;
        boolean messageActivityVisible = false;
        boolean cloudActivityVisible = false;
        boolean tvWorkingModeVisible = false;
        boolean tvLocationMapVisible = false;
        boolean linCloudPlaybackVisible = false;
        boolean tvPresetVisible = false;
        boolean indicatorLayoutVisible = false;
        boolean linMessageVisible = false;
        boolean tvPlaybackVisible = false;
        boolean tvCruiseSetVisible = false;
        boolean tvCardPlaybackVisible = false;

        // Bits from 0x100000 upward are never stored back to mDirtyFlags; they only record, for
        // this pass, which branch of a condition was taken.
        if ((dirtyFlags & 0x81001L) != 0) {
            if(showAICornerMarker) {
                    dirtyFlags |= 0x2000000000L;
            }
            else {
                    dirtyFlags |= 0x1000000000L;
            }
        }
        if ((dirtyFlags & 0x80208L) != 0) {
            if(hasPromotion) {
                    dirtyFlags |= 0x8000000000L;
            }
            else {
                    dirtyFlags |= 0x4000000000L;
            }
        }
        // 0xddf52 is the union of every mask that depends on onePlusTwoMode, so the nested checks
        // run only when at least one of them can change.
        if ((dirtyFlags & 0xddf52L) != 0) {
            if ((dirtyFlags & 0x90400L) != 0) {
                if(onePlusTwoMode) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x99a52L) != 0) {
                if(onePlusTwoMode) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x90100L) != 0) {
                if(onePlusTwoMode) {
                        dirtyFlags |= 0x80000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000L;
                }
            }
            if ((dirtyFlags & 0xd0000L) != 0) {
                if(onePlusTwoMode) {
                        dirtyFlags |= 0x800000000000L;
                }
                else {
                        dirtyFlags |= 0x400000000000L;
                }
            }
            // The negation is kept in a local because the horizontal bar logic below needs it
            // twice.
            if ((dirtyFlags & 0x94002L) != 0) {
                notOnePlusTwoMode = !onePlusTwoMode;
                if(notOnePlusTwoMode) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        // The 0x200000 bit is set just above only when onePlusTwoMode is false. In that case, for
        // example with twoPlusTwoMode false, showViewHorizontal becomes true.
        if ((dirtyFlags & 0x40200000L) != 0) {
            if((dirtyFlags & 0x200000L) != 0) {
                showViewHorizontal = !twoPlusTwoMode;
            }
        }
        if ((dirtyFlags & 0x94002L) != 0) {
            // the horizontal bar is shown only outside both combined modes
            showViewHorizontal = (notOnePlusTwoMode) ? showViewHorizontal : false;
            if(showViewHorizontal) {
                    dirtyFlags |= 0x20000000L;
            }
            else {
                    dirtyFlags |= 0x10000000L;
            }
        }
        // The voice reply mode view can be visible only in one-plus-two mode; otherwise
        // tvVoiceReplyModeVisible keeps its false default.
        if ((dirtyFlags & 0x90400L) != 0) {
            if(onePlusTwoMode) {
                tvVoiceReplyModeVisible = showVoiceReplyMode;
            }
        }
        if ((dirtyFlags & 0x99a52L) != 0) {
            // one-plus-two mode also uses the two-plus-two layout
            twoPlusTwoLayout = (onePlusTwoMode) ? true : twoPlusTwoMode;
            // Each mask below pairs one show flag with the two mode bits, so only the views whose
            // own flag or a mode changed get a new branch bit.
            if ((dirtyFlags & 0x90202L) != 0) {
                if(twoPlusTwoLayout) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x90802L) != 0) {
                if(twoPlusTwoLayout) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x91002L) != 0) {
                if(twoPlusTwoLayout) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0x98002L) != 0) {
                if(twoPlusTwoLayout) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
            if ((dirtyFlags & 0x90012L) != 0) {
                if(twoPlusTwoLayout) {
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000L;
                }
            }
            if ((dirtyFlags & 0x90042L) != 0) {
                if(twoPlusTwoLayout) {
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000L;
                }
            }
        }
        // The message activity marker needs both the corner marker and message flags. For example,
        // showAICornerMarker true with showMessage false gives false, and both true gives true.
        if ((dirtyFlags & 0x81001L) != 0 && showAICornerMarker) {
            messageActivityVisible = showMessage;
        }
        // The cloud activity marker likewise needs both hasPromotion and showCloud.
        if ((dirtyFlags & 0x80208L) != 0 && hasPromotion) {
            cloudActivityVisible = showCloud;
        }
        // Working mode and location map views depend on onePlusTwoMode alone, not on the combined
        // layout.
        if ((dirtyFlags & 0x90100L) != 0 && onePlusTwoMode) {
            tvWorkingModeVisible = showWorkMode;
        }
        if ((dirtyFlags & 0xd0000L) != 0 && onePlusTwoMode) {
            tvLocationMapVisible = showLocationMap;
        }
        // In the combined layout each of the following views follows its own show flag. Outside it
        // they stay hidden even when that flag is true, for example showPreset true with both
        // modes false leaves tvPreset hidden.
        if ((dirtyFlags & 0x90202L) != 0 && twoPlusTwoLayout) {
            linCloudPlaybackVisible = showCloud;
        }
        if ((dirtyFlags & 0x90802L) != 0 && twoPlusTwoLayout) {
            tvPresetVisible = showPreset;
        }
        // The indicator can only appear when the horizontal bar does, so showIndicator alone is
        // not enough.
        if ((dirtyFlags & 0x94002L) != 0 && showViewHorizontal) {
            indicatorLayoutVisible = showIndicator;
        }
        if ((dirtyFlags & 0x91002L) != 0 && twoPlusTwoLayout) {
            linMessageVisible = showMessage;
        }
        if ((dirtyFlags & 0x98002L) != 0 && twoPlusTwoLayout) {
            tvPlaybackVisible = showPlayback;
        }
        if ((dirtyFlags & 0x90012L) != 0 && twoPlusTwoLayout) {
            tvCruiseSetVisible = showCruiseSet;
        }
        if ((dirtyFlags & 0x90042L) != 0 && twoPlusTwoLayout) {
            tvCardPlaybackVisible = showSdPlayback;
        }
        // From here on the computed values are applied, each guarded by the same mask used to
        // compute it, so views whose inputs did not change are left untouched.
        if ((dirtyFlags & 0x94002L) != 0) {
                ViewAdapter.isVisible(this.indicatorLayout, indicatorLayoutVisible);
            }
        // The image marker and its vertical text-image counterpart share one value, so the two
        // always show or hide together.
        if ((dirtyFlags & 0x80208L) != 0) {
                ViewAdapter.isVisible(this.ivCloudActivity, cloudActivityVisible);
                ViewAdapter.isVisible(this.vivCloudActivity, cloudActivityVisible);
            }
        if ((dirtyFlags & 0x81001L) != 0) {
                ViewAdapter.isVisible(this.ivMessageActivity, messageActivityVisible);
                ViewAdapter.isVisible(this.vivMessageActivity, messageActivityVisible);
            }
        if ((dirtyFlags & 0x90202L) != 0) {
                ViewAdapter.isVisible(this.linCloudPlayback, linCloudPlaybackVisible);
            }
        if ((dirtyFlags & 0x91002L) != 0) {
                ViewAdapter.isVisible(this.linMessage, linMessageVisible);
            }
        // A single enableLive flag turns all these live controls on or off at once, whatever mode
        // is active.
        if ((dirtyFlags & 0x80020L) != 0) {
                CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, enableLive);
                CustomBindAdapter.viewSetEnable(this.tvCruiseSet, enableLive);
                CustomBindAdapter.viewSetEnable(this.tvPreset, enableLive);
                CustomBindAdapter.viewSetEnable(this.tvVoiceReplyMode, enableLive);
                CustomBindAdapter.viewSetEnable(this.tvWorkingMode, enableLive);
                CustomBindAdapter.viewSetEnable(this.viewPtz, enableLive);
                CustomBindAdapter.viewSetEnable(this.vtvCruiseSet, enableLive);
                CustomBindAdapter.viewSetEnable(this.vtvPreset, enableLive);
                CustomBindAdapter.viewSetEnable(this.wipers, enableLive);
            }
        // Selection and visibility of linVoiceIntercom come from separate flags with separate
        // masks. A change to intercom updates only the selected state, and a change to
        // showInterCom updates only visibility.
        if ((dirtyFlags & 0x80004L) != 0) {
                ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
            }
        if ((dirtyFlags & 0x80080L) != 0) {
                ViewAdapter.isVisible(this.linVoiceIntercom, showInterCom);
            }
        if ((dirtyFlags & 0x90042L) != 0) {
                ViewAdapter.isVisible(this.tvCardPlayback, tvCardPlaybackVisible);
            }
        if ((dirtyFlags & 0x90012L) != 0) {
                ViewAdapter.isVisible(this.tvCruiseSet, tvCruiseSetVisible);
            }
        if ((dirtyFlags & 0xd0000L) != 0) {
                ViewAdapter.isVisible(this.tvLocationMap, tvLocationMapVisible);
            }
        if ((dirtyFlags & 0x98002L) != 0) {
                ViewAdapter.isVisible(this.tvPlayback, tvPlaybackVisible);
            }
        if ((dirtyFlags & 0x90802L) != 0) {
                ViewAdapter.isVisible(this.tvPreset, tvPresetVisible);
            }
        if ((dirtyFlags & 0x90400L) != 0) {
                ViewAdapter.isVisible(this.tvVoiceReplyMode, tvVoiceReplyModeVisible);
            }
        if ((dirtyFlags & 0x90100L) != 0) {
                ViewAdapter.isVisible(this.tvWorkingMode, tvWorkingModeVisible);
            }
        // Unlike linMessage, vclMessage follows showMessage directly and ignores the layout modes.
        if ((dirtyFlags & 0x81000L) != 0) {
                ViewAdapter.isVisible(this.vclMessage, showMessage);
            }
        // Uses the value forced to false above whenever either combined mode is on.
        if ((dirtyFlags & 0x90002L) != 0) {
                ViewAdapter.isVisible(this.viewHorizontal, showViewHorizontal);
            }
        if ((dirtyFlags & 0x82000L) != 0) {
                ViewAdapter.isVisible(this.viewPtz, ptzShow);
            }
        // The vertical text-image views below follow their show flags directly in every mode,
        // unlike the layout-gated views that use the same flags.
        if ((dirtyFlags & 0x80200L) != 0) {
                ViewAdapter.isVisible(this.vtvCloud, showCloud);
            }
        if ((dirtyFlags & 0x80010L) != 0) {
                ViewAdapter.isVisible(this.vtvCruiseSet, showCruiseSet);
            }
        if ((dirtyFlags & 0x80800L) != 0) {
                ViewAdapter.isVisible(this.vtvPreset, showPreset);
            }
        if ((dirtyFlags & 0x80040L) != 0) {
                ViewAdapter.isVisible(this.vtvSdPlayback, showSdPlayback);
            }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x80000.
     * Reads and writes go through synchronized(this) everywhere in this class.
     */
    private  long mDirtyFlags = -1L;
}
