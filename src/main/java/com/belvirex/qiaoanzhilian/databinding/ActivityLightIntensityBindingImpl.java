/*
 * Holds the views of the light-intensity screen and keeps rlLighting in step with the
 * powerSavingMode value. The public constructor lets mapBindings gather 19 views and the included
 * header binding into an array, and the private one passes them by index to the superclass.
 * Setters and header changes only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the lock and does only the work they mark.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings are also passed on to
 * the header binding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.qiaoanzhilian.R;

public class ActivityLightIntensityBindingImpl extends ActivityLightIntensityBinding {

    /**
     * Slot 0, the root, includes title_include_white, and that binding lands in slot 2 of the
     * 19-entry array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {2},
            new int[] {R.layout.title_include_white});
        // Maps each view id to a fixed slot from 3 to 18, which the private constructor reads back
        // by index. Changing a slot here without changing the matching cast breaks the cast or
        // hands the wrong view to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lin_intelligent_lighting_mode, 3);
        sViewsWithIds.put(R.id.lin_intelligent_model, 4);
        sViewsWithIds.put(R.id.lin_manual_model, 5);
        sViewsWithIds.put(R.id.check_view_manual_model, 6);
        sViewsWithIds.put(R.id.sb_lighting, 7);
        sViewsWithIds.put(R.id.tv_lighting_value, 8);
        sViewsWithIds.put(R.id.lin_binocular_doorbell_mode, 9);
        sViewsWithIds.put(R.id.img_top_bg, 10);
        sViewsWithIds.put(R.id.lin_top_model, 11);
        sViewsWithIds.put(R.id.rl_top_lighting, 12);
        sViewsWithIds.put(R.id.top_sb_lighting, 13);
        sViewsWithIds.put(R.id.tv_top_lighting_value, 14);
        sViewsWithIds.put(R.id.lin_bottom_model, 15);
        sViewsWithIds.put(R.id.rl_bottom_lighting, 16);
        sViewsWithIds.put(R.id.bottom_sb_lighting, 17);
        sViewsWithIds.put(R.id.tv_bottom_lighting_value, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLightIntensityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an array of 19 entries from sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityLightIntensityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only layoutHead, which is local field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.warkiz.widget.IndicatorSeekBar) bindings[17]
            , (com.belvirex.lib_common_ui.view.CheckItemView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (com.belvirex.lib_common_ui.view.CardLinearLayout) bindings[3]
            , (com.belvirex.lib_common_ui.view.CheckItemView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[7]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        // Makes this binding the container of the header, so header changes come back through
        // onFieldChange.
        setContainedBinding(this.layoutHead);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlLighting.setTag(null);
        // Stores this binding on the root view so that bind() on the same view can find it again.
        setRootTag(root);
        // Sets the flags to 0x4, so the first executeBindings computes every binding.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 rather than OR-ing into them. The header is invalidated too
     * because executeBindings runs its bindings from here.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        layoutHead.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when any own dirty bit is set or the header still has work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 120, the same id that setPowerSavingMode notifies, is accepted. The Integer is
     * unboxed, so the value must be non-null. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (120 == variableId) {
            setPowerSavingMode((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Does not touch the view. It stores the value, marks bit 0x2, and leaves the visibility
     * update to the next executeBindings.
     */
    @Override
    public void setPowerSavingMode(int PowerSavingMode) {
        this.mPowerSavingMode = PowerSavingMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 120 before the rebind is scheduled.
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutHead.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the header, is observed, so every other id is ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutHead((com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the framework that this binding must rebind. Only a whole-object change
     * (field id 0) marks bit 0x1.
     */
    private boolean onChangeLayoutHead(com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding LayoutHead, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared in one locked step, so a setter call made during binding
     * sets bits for the next pass and is not lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int powerSavingModeInt0 = mPowerSavingMode;
        boolean isVisible0 = false;

        // Mask 0x6 covers powerSavingMode and invalidate-all. For example, after
        // setPowerSavingMode(1) the flags are 0x2 and isVisible0 is true. After
        // setPowerSavingMode(2) it is false. A header-only change (0x1) skips this.
        if ((dirtyFlags & 0x6L) != 0) {



                // read powerSavingMode == 1
                isVisible0 = (powerSavingModeInt0) == (1);
        }
        // Uses the same mask, so rlLighting is updated only when its input changed or everything
        // was invalidated.
        if ((dirtyFlags & 0x6L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rlLighting, isVisible0);
        }
        // Runs on every pass, whatever the flags are, so the header applies its own pending
        // changes.
        executeBindingsOn(layoutHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutHead
        flag 1 (0x2L): powerSavingMode
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
