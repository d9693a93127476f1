/*
 * Connects two booleans to the equipment-grouping views. When input is true, deleteIv is shown and
 * tvAdded is enabled and selected. When isSelectGroup is true, rlGroups and tvSelectGroup are
 * shown. The setters set bit 0x1 (input) or 0x2 (isSelectGroup), and invalidateAll sets 0x4.
 * executeBindings takes and clears the mask under the lock, then updates only the views whose bit
 * or the 0x4 bit is set.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityEquipmentGroupingBindingImpl extends ActivityEquipmentGroupingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts here. Views that have an id but no binding expression get slots 5 to
        // 8.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.title_include, 5);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.title_tv, 6);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.function_tv, 7);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.et_groupingName, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEquipmentGroupingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 9-element array indexed by slot; slots 1 to 4 are views with
        // bindings and slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityEquipmentGroupingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, so onFieldChange never
        // requests a rebind.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.EditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tag the layout used to find each bound view, once it has been captured.
        this.deleteIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlGroups.setTag(null);
        this.tvAdded.setTag(null);
        this.tvSelectGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is included in both masks tested in executeBindings (0x5 and 0x6), so this
                // bit alone refreshes every view.
                mDirtyFlags = 0x4L;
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
          // Id 37 maps to input and 85 to isSelectGroup; any other id returns false. A null value
          // throws when it is unboxed to boolean.
          if (37 == variableId) {
            setInput((boolean) variable);
        }
        else if (85 == variableId) {
            setIsSelectGroup((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInput(boolean Input) {
        this.mInput = Input;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setIsSelectGroup(boolean IsSelectGroup) {
        this.mIsSelectGroup = IsSelectGroup;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a setter that runs while the views
            // are being updated sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean input = mInput;
        boolean isSelectGroup = mIsSelectGroup;
        // 0x5 means input changed or everything was invalidated. With input true, deleteIv becomes
        // visible and tvAdded becomes enabled and selected; with false, all three are reversed.
        if ((dirtyFlags & 0x5L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.deleteIv, input);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvAdded, input);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.tvAdded, input);
        }
        // 0x6 means isSelectGroup changed or everything was invalidated; the group list and its
        // label are always shown or hidden together.
        if ((dirtyFlags & 0x6L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rlGroups, isSelectGroup);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvSelectGroup, isSelectGroup);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
