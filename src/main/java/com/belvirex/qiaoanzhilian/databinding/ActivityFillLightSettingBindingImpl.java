/*
 * Connects the fill-light settings screen's views to ActivityFillLightSettingBinding. A static id
 * table assigns 29 views to slots 2 to 30, and the constructor has the framework fill 31 slots
 * from the view tree, then passes them in the order the superclass constructor expects. The
 * included title layout becomes the child binding include2. One dirty-flag word, guarded by this
 * object's lock, records pending work: invalidateAll and onFieldChange set it, and executeBindings
 * clears it. No expressions are bound here, so every rebind only runs the title binding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.BR;

public class ActivityFillLightSettingBindingImpl extends ActivityFillLightSettingBinding  {

    /**
     * Slot 0, the root, includes title_include_white, whose binding goes in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each view id maps to its fixed slot in the bindings array, from 2 for
     * cl_fill_light_mode_close up to 30 for iv_bad_case2_night.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 31 slots cover the root, the include and the id slots up to 30; this count must equal
        // the one in the constructor's mapBindings call.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.cl_fill_light_mode_close, 2);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_fill_light_mode_close, 3);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_fill_light_mode_close_des, 4);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.imageView211, 5);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.cl_fill_light_mode_detect, 6);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_fill_light_mode_time_open, 7);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_black_light_mode_time_open_des, 8);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.imageView21, 9);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.cl_fill_light_mode_auto, 10);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_fill_light_mode_auto, 11);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_fill_light_mode_auto_des, 12);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.imageView2, 13);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_attention, 14);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_attention_tips, 15);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_attention1, 16);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_attention2, 17);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_good_compare, 18);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_good_day, 19);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_good_day, 20);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_good_night, 21);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_mode2, 22);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tx_night_vision_no_norm_compare, 23);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tx_night_vision_case2, 24);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_bad_case1_day, 25);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_bad_case1_night, 26);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tx_night_vision_no_norm_compare2, 27);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tx_night_vision_case3, 28);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_bad_case2_day, 29);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_bad_case2_night, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFillLightSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 31-slot array using sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityFillLightSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, with include2 as field 0. The casts are
        // positional: the first, bindings[10], is cl_fill_light_mode_auto and becomes
        // clFillLightModeAuto, and the fourth, bindings[13], becomes imageView2. Swapping two
        // indices puts views in the wrong fields, or throws ClassCastException if their types
        // differ.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[27]
            );
        // Registers the included binding as local field 0, so its BR._all changes come back
        // through onFieldChange.
        setContainedBinding(this.include2);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root ConstraintLayout's tag once it has been mapped; setRootTag then stores
        // this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 and invalidates include2, so both levels rebind on the next
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        include2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any flag of this object is set or the included binding has
        // pending work; the child is checked outside the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives the included binding the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        include2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only observed field; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude2((com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0 only for BR._all and returns true, so a rebind gets scheduled; a change to a
     * single property returns false.
     */
    private boolean onChangeInclude2(com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding Include2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are zeroed first under the lock, so a change during the bind marks them again;
     * executeBindingsOn then runs include2's pending bindings.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(include2);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include2
    flag mapping end*/
}
