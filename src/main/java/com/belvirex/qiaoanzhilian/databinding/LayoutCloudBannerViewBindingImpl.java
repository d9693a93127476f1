/*
 * Concrete binding for the cloud banner layout. The constructor locates all 25 views in one
 * mapBindings pass, passes them to the base class and marks everything dirty, so the first rebind
 * sets all three panels. Each setter stores its flag, sets one bit in mDirtyFlags under the
 * object's lock and requests a rebind. executeBindings later swaps the bits out and updates only
 * the panels whose bit, or the invalidate-all bit, is set. mDirtyFlags is the state shared by the
 * setters and that pass; every access to it is guarded by synchronized blocks.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class LayoutCloudBannerViewBindingImpl extends LayoutCloudBannerViewBinding {

    /**
     * No included layouts, so mapBindings has nothing to descend into.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills. Slots 0 to 3 are not listed;
        // they hold the root scroll view and the three panels, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_cloude_title, 4);
        sViewsWithIds.put(R.id.tv_expire, 5);
        sViewsWithIds.put(R.id.tv_cloud_content, 6);
        sViewsWithIds.put(R.id.ll_expired_timer, 7);
        sViewsWithIds.put(R.id.tv_time_1, 8);
        sViewsWithIds.put(R.id.tv_time_2, 9);
        sViewsWithIds.put(R.id.tv_time_3, 10);
        sViewsWithIds.put(R.id.tv_time_4, 11);
        sViewsWithIds.put(R.id.tv_time_5, 12);
        sViewsWithIds.put(R.id.tv_time_6, 13);
        sViewsWithIds.put(R.id.tv_time_7, 14);
        sViewsWithIds.put(R.id.cl_renew_now, 15);
        sViewsWithIds.put(R.id.iv_renew_now, 16);
        sViewsWithIds.put(R.id.tv_renew_now, 17);
        sViewsWithIds.put(R.id.tv_renew, 18);
        sViewsWithIds.put(R.id.tv_ai_audio_transcription_title, 19);
        sViewsWithIds.put(R.id.tv_ai_audio_transcription_content, 20);
        sViewsWithIds.put(R.id.tv_ai_audio_transcription_buy, 21);
        sViewsWithIds.put(R.id.tv_ai_title, 22);
        sViewsWithIds.put(R.id.tv_ai_content, 23);
        sViewsWithIds.put(R.id.tv_ai_renew_now, 24);
    }

    public LayoutCloudBannerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        // 25 is the slot count, one more than the highest index, 24, so every cast in the private
        // constructor reads a filled slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LayoutCloudBannerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is tracked. Slot order must match the
        // base constructor's parameters, e.g. bindings[0] goes into scrollView and bindings[1]
        // into linCloudBg.
        super(bindingComponent, root[0], 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.HorizontalScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        // Clears the tags on the four views found without an id, so they are no longer left on
        // those views.
        this.linAiAudioTranscription.setTag(null);
        this.linAiBg.setTag(null);
        this.linCloudBg.setTag(null);
        this.scrollView.setTag(null);
        // Stores this binding on the root view, so later lookups on that view find this instance.
        setRootTag(root);
        // No setter has run yet, so this forces the first pass to apply all three visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 by itself passes all three masks (0xa, 0xc and
                // 0x9), so every panel is refreshed even though no variable bit is set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 136: showCloud, 131: showAiAudio, 130: showAi
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, which tells the caller that this layout has no such variable.
        // For a known id, a null variable throws on the unboxing cast, and so does a non-Boolean
        // one.
        boolean variableSet = true;
        if (136 == variableId) {
            setShowCloud((boolean) variable);
        }
        else if (131 == variableId) {
            setShowAiAudio((boolean) variable);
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
    public void setShowCloud(boolean ShowCloud) {
        // The field is written outside the lock; only mDirtyFlags is guarded.
        this.mShowCloud = ShowCloud;
        synchronized(this) {
            // 0x1 falls only within mask 0x9, so the next pass refreshes only linCloudBg.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners now; the visibility itself changes later, in
        // executeBindings.
        notifyPropertyChanged(136);
        super.requestRebind();
    }
    @Override
    public void setShowAiAudio(boolean ShowAiAudio) {
        this.mShowAiAudio = ShowAiAudio;
        synchronized(this) {
            // 0x2 falls only within mask 0xa, so only linAiAudioTranscription is refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    @Override
    public void setShowAi(boolean ShowAi) {
        this.mShowAi = ShowAi;
        synchronized(this) {
            // 0x4 falls only within mask 0xc, so only linAiBg is refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock. A setter that runs during this pass
            // sets a fresh bit, which the next pass handles.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the current values, not the values at the time the flag was set. For example,
        // setShowAi(true) followed by setShowAi(false) before a pass applies only false.
        boolean showCloud = mShowCloud;
        boolean showAiAudio = mShowAiAudio;
        boolean showAi = mShowAi;
        // 0xa is the showAiAudio bit 0x2 plus the invalidate-all bit 0x8. For example, dirty 0x4
        // gives 0x4 & 0xa = 0, so this panel is left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linAiAudioTranscription, showAiAudio);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linAiBg, showAi);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linCloudBg, showCloud);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showCloud
        flag 1 (0x2L): showAiAudio
        flag 2 (0x4L): showAi
        flag 3 (0x8L): null
    flag mapping end*/
}
