/*
 * Drives the enabled and selected state of the event-filtering control panel from four boolean
 * variables. Each setter stores its value, marks one dirty bit under the instance lock and
 * requests a rebind. executeBindings later takes and clears those bits in one step and updates
 * only the view groups whose inputs changed. The date and screen controls depend on live mode and
 * the no-video flag, the playback-speed controls on playback state and the no-video flag, and the
 * fast-play selection only on the fast flag. The constructor runs invalidateAll so that the first
 * pass writes every view.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class LayoutEventFilteringControlPanelBindingImpl extends LayoutEventFilteringControlPanelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 14 and 15 have ids but no binding expression, so mapBindings finds them by id, and
        // the constructor clears no tag on them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lin_date_pricker, 14);
        sViewsWithIds.put(R.id.next_day_iv, 15);
    }

    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView9;
    /**
     * Bit map of pending work: 0x1 is playback state, 0x2 the fast flag, 0x4 live mode, 0x8 the
     * no-video flag and 0x10 a full refresh. Bits 0x20 and up are only set on a local copy inside
     * executeBindings. The starting all-ones value is replaced by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public LayoutEventFilteringControlPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks the root views and fills a 16-slot array with one entry per indexed
        // view. The casts below pick views out of that array by slot number.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 16, sIncludes, sViewsWithIds));
    }

    private LayoutEventFilteringControlPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
                , 0, (android.widget.LinearLayout) bindings[8], (androidx.appcompat.widget.AppCompatTextView) bindings[10], (android.widget.LinearLayout) bindings[1], (androidx.appcompat.widget.AppCompatImageView) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[12], (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[11], (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[14], (android.widget.LinearLayout) bindings[0], (androidx.appcompat.widget.AppCompatImageView) bindings[15], (androidx.appcompat.widget.AppCompatImageView) bindings[7], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        );
        // Clears the binding tag that mapBindings used to find each view that has an expression.
        this.datePickerLayout.setTag(null);
        this.datePickerTv.setTag(null);
        this.fastPlayLl.setTag(null);
        this.fastPlaybackImg.setTag(null);
        this.ivScreen.setTag(null);
        this.layoutMultiple.setTag(null);
        this.layoutScreen.setTag(null);
        this.linScreen.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.preDayIv.setTag(null);
        this.tvMultiple.setTag(null);
        this.tvScreen.setTag(null);
        setRootTag(roots);
        // Sets the full-refresh bit so that the first executeBindings updates every view group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask tested in executeBindings (0x19, 0x1c and 0x12), so a
            // single pass rewrites all views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the full-refresh bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids match the ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false. A null value for a known id throws NullPointerException when it is
        // unboxed.
        if (75 == variableId) {
            setIsPlaybackState((boolean) variable);
        } else if (74 == variableId) {
            setIsPlayBackFast((boolean) variable);
        } else if (104 == variableId) {
            setLiveEnable((boolean) variable);
        } else if (114 == variableId) {
            setNoVideoTime((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsPlayBackFast(boolean IsPlayBackFast) {
        this.mIsPlayBackFast = IsPlayBackFast;
        synchronized (this) {
            // Bit 0x2 appears only in mask 0x12, so this change touches just the selected state of
            // the fast-play image and text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setIsPlaybackState(boolean IsPlaybackState) {
        this.mIsPlaybackState = IsPlaybackState;
        synchronized (this) {
            // Bit 0x1 falls in mask 0x19, so a change here recomputes the playback-speed controls
            // but not the date and screen group.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setLiveEnable(boolean liveEnable) {
        this.mLiveEnable = liveEnable;
        synchronized (this) {
            // Bit 0x4 falls only in mask 0x1c, so only the date and screen group is rewritten.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public void setNoVideoTime(boolean noVideoTime) {
        this.mNoVideoTime = noVideoTime;
        synchronized (this) {
            // Bit 0x8 falls in both 0x19 and 0x1c, so both enabled groups are recomputed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and zeroed under the lock. A setter called while the views are
            // being written therefore marks fresh work for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All four values are read even when their bits are clean; only the mask checks below
        // decide which views get written.
        boolean isPlaybackState = mIsPlaybackState;
        boolean isPlayBackFast = mIsPlayBackFast;
        boolean liveEnable = mLiveEnable;
        boolean noVideoTime = mNoVideoTime;
        boolean liveEnableNoVideoTime = false;
        boolean isPlaybackStateNoVideoTime = false;
        boolean playbackControlsEnabled = false;

        if ((dirtyFlags & 0x19L) != 0) {
            if (isPlaybackState) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            if (liveEnable) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        }

        // The result is !noVideoTime only when bit 0x100 was just set, that is when
        // isPlaybackState is true and a 0x19 input changed. Otherwise it is false.
        isPlaybackStateNoVideoTime = ((dirtyFlags & 0x120L) != 0) ? ((dirtyFlags & 0x100L) != 0) ? (!noVideoTime) : false : false;

        // live mode always enables the date/screen controls, otherwise they follow noVideoTime
        liveEnableNoVideoTime = ((dirtyFlags & 0x1cL) != 0) ? (liveEnable) ? true : noVideoTime : false;

        if ((dirtyFlags & 0x19L) != 0) {
            // The playback-speed controls are enabled only in playback with video present.
            // isPlaybackState true with noVideoTime false gives true, noVideoTime true gives
            // false, and isPlaybackState false gives false either way.
            playbackControlsEnabled = isPlaybackState ? isPlaybackStateNoVideoTime : false;
        }

        if ((dirtyFlags & 0x1cL) != 0) {
            // Example: with liveEnable false and noVideoTime false these seven views are disabled;
            // setting noVideoTime to true enables them.
            CustomBindAdapter.viewSetEnable(this.datePickerLayout, liveEnableNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.datePickerTv, liveEnableNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.ivScreen, liveEnableNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.layoutScreen, liveEnableNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.mboundView9, liveEnableNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.preDayIv, liveEnableNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.tvScreen, liveEnableNoVideoTime);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            CustomBindAdapter.viewSetEnable(this.fastPlayLl, playbackControlsEnabled);
            CustomBindAdapter.viewSetEnable(this.fastPlaybackImg, playbackControlsEnabled);
            CustomBindAdapter.viewSetEnable(this.layoutMultiple, playbackControlsEnabled);
            CustomBindAdapter.viewSetEnable(this.mboundView3, playbackControlsEnabled);
            CustomBindAdapter.viewSetEnable(this.mboundView6, playbackControlsEnabled);
            CustomBindAdapter.viewSetEnable(this.tvMultiple, playbackControlsEnabled);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Selection follows the fast flag alone, whether or not the views are enabled.
            ViewAdapter.isSelectedCommand(this.fastPlaybackImg, isPlayBackFast);
            ViewAdapter.isSelectedCommand(this.mboundView3, isPlayBackFast);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observable fields, so there is never a field change to act
        // on.
        return false;
    }
}
