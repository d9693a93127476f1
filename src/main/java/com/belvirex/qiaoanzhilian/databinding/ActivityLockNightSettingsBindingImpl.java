/*
 * Fills eight binding slots from the inflated night-settings screen and passes six id-tagged
 * CheckItemView rows and the root to the superclass. It also nests the title_include_white binding
 * from slot 1. With no variables or observable fields, every rebind step is forwarded to that
 * title binding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ActivityLockNightSettingsBindingImpl extends ActivityLockNightSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the title include, and 2 to 7 the rows mapped below. The count 8
        // must match the one in the mapBindings call.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {R.layout.title_include_white});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_color_night_mode, 2);
        sViewsWithIds.put(R.id.cl_red_night_mode, 3);
        sViewsWithIds.put(R.id.cl_close_night, 4);
        sViewsWithIds.put(R.id.cl_auto, 5);
        sViewsWithIds.put(R.id.cl_tv_force_day, 6);
        sViewsWithIds.put(R.id.cl_force_night, 7);
    }
    /**
     * Starts with every bit set until invalidateAll narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;
    // views
    private final com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding mboundView01;

    public ActivityLockNightSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLockNightSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, clAuto
        // comes first and takes bindings[5], which the table fills from R.id.cl_auto, while
        // clColorNightMode takes bindings[2].
        super(bindingComponent, root, 0
            , (com.belvirex.lib_common_ui.view.CheckItemView) bindings[5]
            , (com.belvirex.lib_common_ui.view.CheckItemView) bindings[4]
            , (com.belvirex.lib_common_ui.view.CheckItemView) bindings[2]
            , (com.belvirex.lib_common_ui.view.CheckItemView) bindings[7]
            , (com.belvirex.lib_common_ui.view.CheckItemView) bindings[3]
            , (com.belvirex.lib_common_ui.view.CheckItemView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            );
        // The root's layout tag is cleared once located, and setRootTag then stores this binding
        // on root.
        this.main.setTag(null);
        this.mboundView01 = (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Must follow the mboundView01 assignment, because invalidateAll dereferences it.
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
            // Own flags are read under the lock; the nested binding is asked afterwards.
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
            // Cleared before the nested run, so invalidations raised during it survive.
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
        // The nested title binding gets the same lifecycle owner.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because zero observable fields were registered with the superclass.
        return false;
    }
}
