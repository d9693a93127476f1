/*
 * Maps an inflated view tree into eight binding slots and passes the root and six id-tagged views
 * to the superclass constructor. It also nests the title_include_white binding that it finds in
 * slot 1. There are no variables or observable fields, so invalidation, pending-state checks,
 * execution and lifecycle-owner changes are all forwarded to that nested title binding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ActivityLockIntelligentAlgorithmBindingImpl extends ActivityLockIntelligentAlgorithmBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: 0 is the root, 1 is the included title, and 2 to 7 are the views
        // mapped below. The same count is repeated in the mapBindings call, so both must change
        // together.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The include sits inside the view at slot 0, and its binding goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {R.layout.title_include_white});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_people_detection, 2);
        sViewsWithIds.put(R.id.v_people_detection, 3);
        sViewsWithIds.put(R.id.ll_child_detection, 4);
        sViewsWithIds.put(R.id.v_child_detection, 5);
        sViewsWithIds.put(R.id.ll_package_detection, 6);
        sViewsWithIds.put(R.id.v_package_detection, 7);
    }
    /**
     * Starts with every bit set. The invalidateAll call in the constructor narrows it to bit 0,
     * the only flag this class uses.
     */
    private long mDirtyFlags = -1L;
    // views
    private final com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding mboundView01;

    public ActivityLockIntelligentAlgorithmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the array by slot. For example,
        // R.id.ll_child_detection lands in slot 4, and the private constructor passes that slot on
        // as a LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLockIntelligentAlgorithmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[3]
            );
        // The root's layout tag is cleared once the view has been located, and setRootTag then
        // stores this binding on root.
        this.main.setTag(null);
        this.mboundView01 = (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Must run after mboundView01 is assigned, because invalidateAll dereferences it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock; the nested binding is only asked after the lock
            // is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested binding runs, so an invalidation during that run
            // sets them again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView01);
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested title binding gets the same owner, so its observers follow the same lifecycle
        // as this binding.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the superclass was told to track zero observable fields.
        return false;
    }
}
