/*
 * Binds the out-door reminder layout through a four-slot bindings array: the root at 0, the nested
 * title_include_white binding at 1, and two id-mapped views at 2 and 3. The constructor fills that
 * array once via mapBindings, passes slots 0, 2 and 3 to the parent's fields, and keeps slot 1 as
 * a contained binding. The layout declares no variables or observable fields, so the dirty flag
 * only decides whether the title binding has to be re-executed. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also forward to that title binding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLockOutDoorRemaindBindingImpl extends ActivityLockOutDoorRemaindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 4 must equal the bindings array length: root, include and the two ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside the view at slot 0, and its binding is stored at slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        // Views with these ids go into the slots given here, and the constructor's casts read them
        // back by the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.rl_capture_mode, 2);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.rl_record_duration, 3);
    }
    @Nullable
    private final com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding mboundView0;

    public ActivityLockOutDoorRemaindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once. Its count of 4 has to agree with sIncludes, or
        // slots 2 and 3 would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityLockOutDoorRemaindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (com.belvirex.lib_common_ui.view.SwitchItemView) bindings[2]
            , (com.belvirex.lib_common_ui.view.EnterItemView) bindings[3]
            );
        // Clears the marker tag that mapBindings used to find the root view before setRootTag
        // stores this binding on it.
        this.main.setTag(null);
        this.mboundView0 = (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[1];
        // Makes this binding the parent of the title binding, so the two are tied together.
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // mDirtyFlags starts as all ones, so a fresh instance counts as pending even
                // before invalidateAll sets it to 1.
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        // Pending work in the included title also counts as pending for this binding.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to set, so nothing is stored whatever the id, and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // _localFieldCount is 0, so no observable ever reports a change here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock before the title binding runs, so an
            // invalidateAll that arrives during the pass sets the flag again and is not lost.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
