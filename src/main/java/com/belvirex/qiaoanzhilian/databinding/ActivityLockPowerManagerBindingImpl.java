/*
 * Binds the power manager layout through a ten-slot bindings array: the root LinearLayoutCompat at
 * 0, the nested title_include_white binding at 1, and eight id-mapped views at 2 through 9. The
 * constructor fills the array once via mapBindings and hands slots 2 to 9 to the parent in the
 * parent's own argument order. It keeps the root and the title binding in private fields. No
 * variables or observable fields exist, so the single dirty flag only decides whether the title
 * binding has to be re-executed. Rebind, pending-check and lifecycle calls are each forwarded to
 * that title binding as well.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLockPowerManagerBindingImpl extends ActivityLockPowerManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in total: 0 for the root, 1 for the include, and 2 to 9 for the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include is nested in the view at slot 0, and its binding goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        sViewsWithIds = new SparseIntArray();
        // The standard row takes slots 2 to 5 and the save-power row takes 6 to 9. The constructor
        // reads them back by these numbers, so renumbering one side means renumbering the other.
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.rl_standard_mode, 2);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_standard_mode, 3);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_standard_mode_tip, 4);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.v_standard_mode, 5);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.rl_save_power_mode, 6);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_save_power_mode, 7);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_save_power_mode_tip, 8);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.v_save_power_mode, 9);
    }
    @Nullable
    private final com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView01;

    public ActivityLockPowerManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 must match sIncludes, or the highest slots would not exist in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLockPowerManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of sequence because the parent takes its views sorted by name. For
        // example, rlSavePowerMode comes first and reads slot 6, and rlStandardMode comes second
        // and reads slot 2.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        this.mboundView0 = (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[1];
        // Makes this binding the parent of the title binding, so the two are tied together.
        setContainedBinding(this.mboundView0);
        // The root has no public field in the parent. It is kept here so its marker tag can be
        // cleared.
        this.mboundView01 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Starts with every part dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // The flag starts as all ones, so a fresh instance counts as pending.
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        // Unexecuted work in the title binding also counts as pending here.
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
        // No variable ids exist for this layout, so nothing is stored and true is returned.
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
        // _localFieldCount is 0, so no observed field can report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag before the title binding runs means an invalidation during the
            // pass sets the flag again instead of being lost.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
