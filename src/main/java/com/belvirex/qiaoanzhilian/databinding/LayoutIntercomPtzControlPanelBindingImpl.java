/*
 * Computes the visibility of the PTZ steer button and the PTZ wheel, and the enabled state of the
 * wipers text, from four boolean flags. Each setter records a dirty bit under the instance lock,
 * notifies observers and requests a rebind. executeBindings snapshots and clears those bits,
 * derives the two visibility values from showPtz, smallPtz and supportPtz, and writes only the
 * views whose inputs changed. liveEnable affects only the wipers control. The constructor calls
 * invalidateAll so that the first pass writes every bound view.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class LayoutIntercomPtzControlPanelBindingImpl extends LayoutIntercomPtzControlPanelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 7 to 10 have ids but no binding expression, so mapBindings places them by id and
        // the constructor clears no tag on them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_voice_intercom, 7);
        sViewsWithIds.put(R.id.tv_voice_intercom, 8);
        sViewsWithIds.put(R.id.lin_steer_image, 9);
        sViewsWithIds.put(R.id.tv_steer, 10);
    }

    /**
     * Bits: 0x1 is showPtz, 0x2 smallPtz, 0x4 supportPtz, 0x8 liveEnable and 0x10 a full refresh.
     * The initial all-ones value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public LayoutIntercomPtzControlPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Fills an 11-slot array. Slot 0 is the root view and is passed on as linVideoCall.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 11, sIncludes, sViewsWithIds));
    }

    private LayoutIntercomPtzControlPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
                , 0, (androidx.appcompat.widget.AppCompatImageView) bindings[7], (android.widget.LinearLayout) bindings[3], (androidx.appcompat.widget.AppCompatImageView) bindings[9], (android.widget.LinearLayout) bindings[0], (android.widget.LinearLayout) bindings[1], (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[10], (androidx.appcompat.widget.AppCompatTextView) bindings[8], (android.widget.TextView) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        // Clears the binding tags that mapBindings used to locate these views.
        this.linSteer.setTag(null);
        this.linVideoCall.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.ptzWheelView.setTag(null);
        this.tvCameraSwitch.setTag(null);
        this.tvWipers.setTag(null);
        this.tvZoomSet.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in both mask 0x17 and mask 0x18, so one pass updates every bound view.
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
        // The ids match the ones the setters pass to notifyPropertyChanged. Unmatched ids return
        // false. A null value for a matched id throws NullPointerException when it is unboxed.
        if (152 == variableId) {
            setShowPtz((boolean) variable);
        } else if (167 == variableId) {
            setSmallPtz((boolean) variable);
        } else if (184 == variableId) {
            setSupportPtz((boolean) variable);
        } else if (104 == variableId) {
            setLiveEnable((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowPtz(boolean ShowPtz) {
        this.mShowPtz = ShowPtz;
        synchronized (this) {
            // Bits 0x1, 0x2 and 0x4 all fall in mask 0x17, so a change to any of these three flags
            // recomputes both visibility values together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }

    @Override
    public void setSmallPtz(boolean SmallPtz) {
        this.mSmallPtz = SmallPtz;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    public void setSupportPtz(boolean SupportPtz) {
        this.mSupportPtz = SupportPtz;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setLiveEnable(boolean liveEnable) {
        this.mLiveEnable = liveEnable;
        synchronized (this) {
            // Bit 0x8 is only in mask 0x18, so a live-mode change touches tvWipers and not the PTZ
            // visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock lets a setter that runs during this pass mark work
            // for the next one.
            mDirtyFlags = 0;
        }
        boolean ShowPtz = mShowPtz;
        boolean SmallPtz = mSmallPtz;
        boolean SupportPtz = mSupportPtz;
        boolean liveEnable = mLiveEnable;
        boolean notSmallPtz = false;
        boolean notSmallPtzSupportPtz = false;
        boolean SmallPtzSupportPtz = false;
        boolean SmallPtzShowPtz = false;
        boolean ShowPtzSupportPtz = false;

        // Example: with showPtz, supportPtz and smallPtz all true, SmallPtzShowPtz is true and
        // ShowPtzSupportPtz is false. Setting smallPtz to false swaps the two. Setting supportPtz
        // or showPtz to false leaves both false.
        if ((dirtyFlags & 0x17L) != 0) {

            if (SmallPtz) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
            notSmallPtz = !SmallPtz;
            if (notSmallPtz) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }

            // smallPtz splits supportPtz into two values that cannot both be true, so the steer
            // button and the wheel are never visible at the same time.
            notSmallPtzSupportPtz = notSmallPtz ? SupportPtz : false;
            SmallPtzSupportPtz = SmallPtz ? SupportPtz : false;
            if (notSmallPtzSupportPtz) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
            if (SmallPtzSupportPtz) {
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x200L;
            }

            // small PTZ shows the steer button, the full PTZ shows the wheel
            SmallPtzShowPtz = SmallPtzSupportPtz ? ShowPtz : false;
            ShowPtzSupportPtz = notSmallPtzSupportPtz ? ShowPtz : false;
        }

        if ((dirtyFlags & 0x17L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linSteer, SmallPtzShowPtz);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ptzWheelView, ShowPtzSupportPtz);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The wipers control is enabled exactly when liveEnable is true; no other flag affects
            // it.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvWipers, liveEnable);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observable fields, so there is no field change to handle.
        return false;
    }
}
