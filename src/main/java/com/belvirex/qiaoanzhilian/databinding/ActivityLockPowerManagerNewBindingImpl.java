/*
 * Binds the new power manager layout through a seventeen-slot bindings array. The root
 * LinearLayoutCompat is at 0, the nested title_include_white binding at 1, and fifteen id-mapped
 * views fill slots 2 through 16. The constructor fills the array once via mapBindings and passes
 * those fifteen slots to the parent in its name-sorted argument order. It keeps the root and the
 * title binding in private fields. With no variables or observable fields, the single dirty flag
 * only decides whether the title binding is re-executed. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to that title binding too.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLockPowerManagerNewBindingImpl extends ActivityLockPowerManagerNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 is 1 root slot, plus 1 include slot, plus the 15 ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The include is nested in the view at slot 0, and its binding goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        sViewsWithIds = new SparseIntArray();
        // The standard group takes slots 2 to 6, the save-power group 7 to 11 and the low-power
        // group 12 to 16. In the low-power group the image at 15 comes before the second tip at
        // 16, unlike the other two groups, where the second tip comes before the image.
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.rl_standard_mode, 2);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_standard_mode, 3);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_standard_mode_tip, 4);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_standard_mode_tip2, 5);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.v_standard_mode, 6);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.rl_save_power_mode, 7);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_save_power_mode, 8);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_save_power_mode_tip, 9);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_save_mode_tip2, 10);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.v_save_power_mode, 11);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.cl_low_power_mode, 12);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_low_power_mode, 13);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_low_power_mode_tip, 14);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.v_low_power_mode, 15);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_low_mode_tip2, 16);
    }
    @Nullable
    private final com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView01;

    public ActivityLockPowerManagerNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must agree with sIncludes, or slots up to 16 would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityLockPowerManagerNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot of the field it fills, not the next slot in sequence. For
        // example, the first argument, clLowPowerMode, reads slot 12, and the fourth,
        // tvLowModeTip2, reads slot 16. A change in the id slots above has to be mirrored here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            );
        this.mboundView0 = (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[1];
        // Makes this binding the parent of the title binding, so the two are tied together.
        setContainedBinding(this.mboundView0);
        // The root has no public field in the parent. It is kept here so its marker tag can be
        // cleared.
        this.mboundView01 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Removes the tag mapBindings used to find the root before setRootTag stores this binding
        // on it.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Marks all parts dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // mDirtyFlags starts as all ones, so a new instance reports pending work until its
                // first pass.
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        // Pending work in the title binding also counts as pending for this binding.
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
        // The title binding is invalidated too, so it is redrawn together with this one.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so nothing is stored for any id and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding gets the same lifecycle owner, so both follow one lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // _localFieldCount is 0, so no observable field is ever registered to call this.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock before the title binding runs, so an invalidation
            // made during the pass sets it again and is kept.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
