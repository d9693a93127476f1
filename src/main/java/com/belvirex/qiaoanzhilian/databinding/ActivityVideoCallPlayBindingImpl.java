/*
 * Implements the video call play binding. It maps the inflated layout's views into the parent's
 * fields and records each changed bindable value as a bit in mDirtyFlags. On executeBindings it
 * turns those values into visibility, selection and enabled state on the views. Each setter stores
 * its value, sets its bit under the object's lock, notifies observers and asks for a rebind.
 * executeBindings then takes and clears the bits under the same lock and touches only views whose
 * inputs changed.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ActivityVideoCallPlayBindingImpl extends ActivityVideoCallPlayBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 10 to 20 of the bindings array; slots 0 to 9 are located through
        // the layout's binding tags instead, which is why the constructor clears the tags of
        // exactly those ten views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.surfaceview, 10);
        sViewsWithIds.put(R.id.lin_soft, 11);
        sViewsWithIds.put(R.id.video_call_soft_monitor, 12);
        sViewsWithIds.put(R.id.tv_out_load, 13);
        sViewsWithIds.put(R.id.tv_recharge_traffic, 14);
        sViewsWithIds.put(R.id.img_close_ptz, 15);
        sViewsWithIds.put(R.id.steeringWheelView, 16);
        sViewsWithIds.put(R.id.tv_microphone_states, 17);
        sViewsWithIds.put(R.id.tv_speaker_states, 18);
        sViewsWithIds.put(R.id.tv_camera_states, 19);
        sViewsWithIds.put(R.id.lin_hang_up, 20);
    }
    /**
     * The root and the RelativeLayout in slot 3 get no public field; mboundView3 is kept because
     * executeBindings toggles it with isShowPtz.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;

    public ActivityVideoCallPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the bindings array size and must exceed the highest slot used, 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityVideoCallPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange always returning false, since none of the
        // variables is an observable object; each cast reads the slot recorded for that view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[16]
            , (android.view.SurfaceView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[12]
            );
        // These views were found by tag, so their tags are cleared once they are mapped.
        this.linBottom.setTag(null);
        this.linCamera.setTag(null);
        this.linOutOfTraffic.setTag(null);
        this.linPtzControl.setTag(null);
        this.linSound.setTag(null);
        this.linSwitchCamera.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.surfaceviewText.setTag(null);
        // Stores this binding on the root so a later bind call on the same root can find it.
        setRootTag(root);
        // Sets 0x40, which lies inside every mask executeBindings tests, so the first pass updates
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x40 already covers all inputs, and the branch
                // bits 0x80 and 0x100 are recomputed during the pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x40 from invalidateAll, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setIsOpenSound((boolean) variable);
        }
        else if (38 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (43 == variableId) {
            setIsCamera((boolean) variable);
        }
        else if (104 == variableId) {
            setLiveEnable((boolean) variable);
        }
        else if (116 == variableId) {
            setOutOffTraffic((boolean) variable);
        }
        else if (93 == variableId) {
            setIsShowPtz((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        // The field is written before the bit is set, and executeBindings reads the fields only
        // after taking the bits.
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            // Bit 0x1 is tested only by mask 0x41, which drives linSound's selection.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setIsCamera(boolean IsCamera) {
        this.mIsCamera = IsCamera;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            // Bit 0x8 lies in mask 0x58, so a liveEnable change recomputes the enabled state of
            // all five controls.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    @Override
    public void setOutOffTraffic(boolean OutOffTraffic) {
        this.mOutOffTraffic = OutOffTraffic;
        synchronized(this) {
            // Bit 0x10 lies in both 0x58 and 0x50, so it updates the controls' enabled state and
            // linOutOfTraffic's visibility together.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }
    @Override
    public void setIsShowPtz(boolean IsShowPtz) {
        this.mIsShowPtz = IsShowPtz;
        synchronized(this) {
            // Bit 0x20 lies in mask 0x60, which updates linBottom and mboundView3 with opposite
            // values.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and resetting the flags under the lock means a setter that runs after the reset
        // lands its bit in a following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isOpenSound = mIsOpenSound;
        boolean intercom = mIntercom;
        boolean isCamera = mIsCamera;
        boolean liveEnable = mLiveEnable;
        boolean outOffTraffic = mOutOffTraffic;
        boolean isShowPtz = mIsShowPtz;
        boolean ptzIsShow = false;
        boolean surfaceTextIsShow = false;
        boolean liveEnableOutOffTraffic = false;
        boolean takeLiveEnable = false;

        if ((dirtyFlags & 0x44L) != 0) {
                surfaceTextIsShow = !isCamera;
        }
        // liveEnable picks a branch bit: 0x100 when true, 0x80 when false; only the 0x100 branch
        // computes !outOffTraffic below.
        if ((dirtyFlags & 0x58L) != 0) {
                if((dirtyFlags & 0x58L) != 0) {
                    if(liveEnable) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
        }
        if ((dirtyFlags & 0x60L) != 0) {
                ptzIsShow = !isShowPtz;
        }
        // Example: liveEnable true and outOffTraffic false sets 0x100, this becomes true, and
        // takeLiveEnable is true; liveEnable false sets 0x80, this stays false, and takeLiveEnable
        // is false whatever outOffTraffic holds.
        if ((dirtyFlags & 0x100L) != 0) {
                liveEnableOutOffTraffic = !outOffTraffic;
        }
        if ((dirtyFlags & 0x58L) != 0) {
                // Both operands are plain booleans already computed, so the non-short-circuit &
                // gives the same result as &&.
                takeLiveEnable = liveEnable & liveEnableOutOffTraffic;
        }

        if ((dirtyFlags & 0x60L) != 0) {
            // linBottom receives the negation and mboundView3 receives isShowPtz itself, so
            // exactly one of the two is passed true.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linBottom, ptzIsShow);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible((android.view.View) this.mboundView3, isShowPtz);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // All five controls receive the same value, so they are enabled or disabled together.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linCamera, takeLiveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linPtzControl, takeLiveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linSound, takeLiveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linSwitchCamera, takeLiveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, takeLiveEnable);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // linCamera's selection follows isCamera, while surfaceviewText receives its negation.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linCamera, isCamera);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible((android.view.View) this.surfaceviewText, surfaceTextIsShow);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linOutOfTraffic, outOffTraffic);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linSound, isOpenSound);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x40
     * before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isOpenSound
        flag 1 (0x2L): intercom
        flag 2 (0x4L): isCamera
        flag 3 (0x8L): liveEnable
        flag 4 (0x10L): outOffTraffic
        flag 5 (0x20L): isShowPtz
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): liveEnable false branch
        flag 8 (0x100L): liveEnable true branch
    flag mapping end*/
}
