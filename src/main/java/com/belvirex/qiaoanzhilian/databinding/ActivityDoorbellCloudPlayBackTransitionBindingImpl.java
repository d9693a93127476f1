/*
 * Binds the cloud playback transition layout to its four boolean flags, showing or hiding three
 * header icons according to two of them. A setter that matters stores its value, sets a bit in
 * mDirtyFlags under the object lock and requests a rebind. executeBindings later takes and clears
 * those bits in one locked step and updates only the views whose bits are set. invalidateAll sets
 * a separate bit that both update masks include, so the first pass after construction refreshes
 * every bound view.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityDoorbellCloudPlayBackTransitionBindingImpl extends ActivityDoorbellCloudPlayBackTransitionBinding {

    /**
     * No included layouts here; sViewsWithIds maps each view id to its slot in the bindings array,
     * using slots 4 to 12.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_include, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.capacity_layout, 6);
        sViewsWithIds.put(R.id.iv_capacity, 7);
        sViewsWithIds.put(R.id.tv_capacity, 8);
        sViewsWithIds.put(R.id.return_back, 9);
        sViewsWithIds.put(R.id.date_picker_small, 10);
        sViewsWithIds.put(R.id.refreshLayout, 11);
        sViewsWithIds.put(R.id.rcy_event, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDoorbellCloudPlayBackTransitionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array: slots 0 to 3 hold the root and the three views
        // that carry expressions, none of which has an entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityDoorbellCloudPlayBackTransitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable objects are tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (com.belvirex.calendar.datepicker.view.DatePickerViewSmall) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // These views were located by their binding tags rather than by id, so the tags are
        // cleared once lookup is done.
        this.ivDeviceSetting.setTag(null);
        this.ivMessageNotification.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDeviceShare.setTag(null);
        setRootTag(root);
        // Schedules the first full bind and replaces the all-ones starting value of mDirtyFlags
        // with 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 replaces any pending bits instead of adding to them, which is enough
                // because both masks in executeBindings contain it.
                mDirtyFlags = 0x10L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids match the ones the setters pass to notifyPropertyChanged; an unknown id changes
        // nothing and returns false, and a null variable throws on the unboxing cast.
        if (24 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (66 == variableId) {
            setIsMessageNotice((boolean) variable);
        }
        else if (86 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (144 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFullScreen(boolean Fullscreen) {
        this.mFullScreen = Fullscreen;
    }
    @Override
    public void setIsMessageNotice(boolean IsMessageNotice) {
        // The field is written before the dirty bit is set, so the pass triggered by the bit reads
        // the new value.
        this.mIsMessageNotice = IsMessageNotice;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Bits are read and cleared in one locked step, so a setter running during this pass sets
        // its bit again for the next pass rather than having it erased afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isMessageNotice = mIsMessageNotice;
        boolean isSelfDevice = mIsSelfDevice;
        // Mask 0x14 is isSelfDevice (0x4) plus full refresh (0x10). Example: after only
        // setIsSelfDevice(true) the flags are 0x4, which passes this test but gives 0 against 0x12
        // below, so only the setting and share icons are updated.
        if ((dirtyFlags & 0x14L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvDeviceShare, isSelfDevice);
        }
        // Mask 0x12 is isMessageNotice (0x2) plus full refresh (0x10).
        if ((dirtyFlags & 0x12L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivMessageNotification, isMessageNotice);
        }
    }
    /**
     * The all-ones initial value is replaced by 0x10 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): isMessageNotice
        flag 2 (0x4L): isSelfDevice
        flag 4 (0x10L): null
    flag mapping end*/
}
