/*
 * Implements the solid control panel binding. Each setter records which bindable value changed as
 * a bit in mDirtyFlags and requests a rebind. executeBindings later turns the current values into
 * enabled and selected states on the panel's views. mDirtyFlags is shared between the setters and
 * executeBindings and guarded by synchronizing on the binding. Only the views that a changed value
 * feeds are updated, through CustomBindAdapter.viewSetEnable and ViewAdapter.isSelectedCommand.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;
import com.belvirex.qiaoanzhilian.ui.player.widgets.SolidPanelItemView;

public class LayoutPlayerSolidControlPanelBindingImpl extends LayoutPlayerSolidControlPanelBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_privacy, 13);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with the single
     * full-rebind bit 0x10.
     */
    private long mDirtyFlags = -1L;

    public LayoutPlayerSolidControlPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks the roots and fills a 14-slot array, one slot per view referenced
        // here.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 14, sIncludes, sViewsWithIds));
    }

    private LayoutPlayerSolidControlPanelBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order must match the superclass parameter order. For example, slot 0, the root
        // ConstraintLayout, becomes viewLive, and slot 13 becomes viewPrivacy.
        super(bindingComponent, roots[0], 0, (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[9], (AppCompatTextView) bindings[7], (SolidPanelItemView) bindings[2], (ConstraintLayout) bindings[6], (SolidPanelItemView) bindings[5], (ConstraintLayout) bindings[0], (SolidPanelItemView) bindings[13], (SolidPanelItemView) bindings[3], (SolidPanelItemView) bindings[1], (SolidPanelItemView) bindings[4]);
        // Clears the tags mapBindings used to find each view; viewPrivacy is not cleared here
        // because it was found by id.
        this.ivCapture.setTag(null);
        this.ivFullScreen.setTag(null);
        this.ivPauseOrPlay.setTag(null);
        this.ivRecord.setTag(null);
        this.ivSound.setTag(null);
        this.tvQuality.setTag(null);
        this.viewCapture.setTag(null);
        this.viewCard.setTag(null);
        this.viewFullscreen.setTag(null);
        this.viewLive.setTag(null);
        this.viewRecord.setTag(null);
        this.viewSound.setTag(null);
        this.viewVolume.setTag(null);
        setRootTag(roots);
        // Schedules the first full pass, so the views reflect the default false values even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is assignment, not OR: pending setter bits are replaced by the full-rebind bit,
            // which every mask tested in executeBindings includes.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (70 == variableId) {
            setIsPause((boolean) variable);
        } else if (74 == variableId) {
            setIsPlayBackFast((boolean) variable);
        } else if (195 == variableId) {
            setViewEnable((boolean) variable);
        } else if (117 == variableId) {
            setPlayBackState((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero local observable fields, so there is nothing to react to
        // and every call returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void setIsPause(boolean IsPause) {
        // The field is written before the dirty bit is set, so the rebind this bit triggers reads
        // the new value.
        this.mIsPause = IsPause;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Bits per value are isPause 0x1, isPlayBackFast 0x2, viewEnable 0x4 and playBackState
        // 0x8; several setters called before a pass are handled together in one executeBindings.
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void setIsPlayBackFast(boolean IsPlayBackFast) {
        this.mIsPlayBackFast = IsPlayBackFast;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setPlayBackState(boolean PlayBackState) {
        this.mPlayBackState = PlayBackState;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }

    @Override
    public void setViewEnable(boolean ViewEnable) {
        this.mViewEnable = ViewEnable;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(195);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags under the lock means a setter that runs during this
            // pass sets a fresh bit and requests another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isPause = this.mIsPause;
        boolean isPlayBackFast = this.mIsPlayBackFast;
        boolean viewEnable = this.mViewEnable;
        boolean playBackState = this.mPlayBackState;
        boolean notPlayBackFast = false;
        boolean viewEnableAndPlay = false;
        boolean viewEnableAndIsPlayBackFast = false;

        // Bits 0x1-0x8 mark changed variables, 0x10 a full rebind; higher bits record which branch of viewEnable is taken
        if ((dirtyFlags & 0x1eL) != 0) {
            // 0x16 covers the inputs of the sound views' enabled state (isPlayBackFast,
            // viewEnable, full rebind); 0x1c covers those of ivPauseOrPlay's enabled state
            // (viewEnable, playBackState, full rebind).
            if ((dirtyFlags & 0x16L) != 0) {
                if (viewEnable) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewEnable) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }

        // !isPlayBackFast is needed only when viewEnable is true, because the next expression
        // yields false otherwise.
        if ((dirtyFlags & 0x40L) != 0) {
            notPlayBackFast = !isPlayBackFast;
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Example: viewEnable true and isPlayBackFast true gives false, disabling both sound
            // views; viewEnable false gives false whatever isPlayBackFast is.
            viewEnableAndIsPlayBackFast = viewEnable ? notPlayBackFast : false;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Example: viewEnable true with playBackState false leaves ivPauseOrPlay disabled; it
            // is enabled only when both are true.
            viewEnableAndPlay = viewEnable ? playBackState : false;
        }

        // 0x14 fires when viewEnable changed or on a full rebind; these eight views follow
        // viewEnable directly.
        if ((dirtyFlags & 0x14L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivCapture, viewEnable);
            CustomBindAdapter.viewSetEnable(this.ivFullScreen, viewEnable);
            CustomBindAdapter.viewSetEnable(this.ivRecord, viewEnable);
            CustomBindAdapter.viewSetEnable(this.tvQuality, viewEnable);
            CustomBindAdapter.viewSetEnable(this.viewCapture, viewEnable);
            CustomBindAdapter.viewSetEnable(this.viewFullscreen, viewEnable);
            CustomBindAdapter.viewSetEnable(this.viewRecord, viewEnable);
            CustomBindAdapter.viewSetEnable(this.viewVolume, viewEnable);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The selected state depends only on isPause and is set whether or not the view is
            // enabled.
            ViewAdapter.isSelectedCommand(this.ivPauseOrPlay, isPause);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivPauseOrPlay, viewEnableAndPlay);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivSound, viewEnableAndIsPlayBackFast);
            CustomBindAdapter.viewSetEnable(this.viewSound, viewEnableAndIsPlayBackFast);
        }
    }
}
