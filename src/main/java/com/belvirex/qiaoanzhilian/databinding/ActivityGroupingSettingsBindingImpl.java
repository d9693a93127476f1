/*
 * Binds the grouping settings layout and drives one view from the isEditSort flag. setVariable
 * with id 53 or a direct call to setIsEditSort stores the flag, sets dirty bit 0, announces the
 * change and schedules a rebind. invalidateAll sets bit 1 instead. executeBindings takes and
 * clears the bits under the lock, then passes the flag for imgEditSort to ViewAdapter.isVisible
 * when either bit is set. There is no included layout and no observed field, so onFieldChange
 * always returns false.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ActivityGroupingSettingsBindingImpl extends ActivityGroupingSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes. Slot 1 is also missing from the id table below, yet the
        // constructor reads imgEditSort from it.
        sIncludes = null;
        // Maps ids to slots 2 to 12. Slot 0 is the root and slot 1 is imgEditSort.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_include, 2);
        sViewsWithIds.put(R.id.return_back, 3);
        sViewsWithIds.put(R.id.img_cancel, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.img_confirm, 6);
        sViewsWithIds.put(R.id.rl_add_groups, 7);
        sViewsWithIds.put(R.id.ll, 8);
        sViewsWithIds.put(R.id.rv_groups_name_list, 9);
        sViewsWithIds.put(R.id.group_offline, 10);
        sViewsWithIds.put(R.id.tv_grouping_name, 11);
        sViewsWithIds.put(R.id.tv_offline_device_count, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGroupingSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 covers slots 0 to 12, including slot 1, which the id table does not list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityGroupingSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observed fields. The argument order follows the superclass
        // parameters, so imgEditSort is the fourth argument, read from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        // Clears the tag on imgEditSort, the one view whose visibility this binding sets.
        this.imgEditSort.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 1 and schedules the first pass, so imgEditSort gets its visibility even if
        // isEditSort is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 1 alone. Either bit makes the next
                // pass apply isEditSort.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count, because it has no child binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 53 is the only one accepted. The cast unboxes the value, so a null throws
        // NullPointerException and a non-Boolean throws ClassCastException. Any other id returns
        // false.
        if (53 == variableId) {
            setIsEditSort((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value before marking it dirty, so the pass sees the new value. For example,
     * setIsEditSort(true) sets bit 0 and notifies id 53, and on the next pass dirtyFlags & 0x3
     * equals 1, so isVisible gets true.
     */
    public void setIsEditSort(boolean IsEditSort) {
        this.mIsEditSort = IsEditSort;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners watching property id 53 before the rebind happens.
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every field change returns false and no rebind is caused.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes a copy of the bits and clears them in one locked step, so a change made during the
        // pass sets the bits again for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isEditSort = mIsEditSort;
        // edit-sort icon follows isEditSort (flag 0) or a full rebind (flag 1)
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.isVisible(this.imgEditSort, isEditSort);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isEditSort
        flag 1 (0x2L): null
    flag mapping end*/
}
