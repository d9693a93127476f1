/*
 * Fills thirty binding slots from the inflated volume screen and passes twenty-eight id-tagged
 * views to the superclass fields. It keeps the root LinearLayout in a private field and nests the
 * title_include_white binding held in slot 1. There are no variables or observable fields, so all
 * rebinding work is forwarded to that nested title binding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ActivityLockMultVolumeBindingImpl extends ActivityLockMultVolumeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the title include, and slots 2 to 29 the views mapped below.
        // The count 30 is repeated in the mapBindings call, and both must agree.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {R.layout.title_include_white});
        // Ids are grouped seven per control: key in 2 to 8, ling in 9 to 15, alarm in 16 to 22 and
        // call in 23 to 29. Within each group the order is container, heading, seek bar, then the
        // mute, low, medium and high labels.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_key_vol, 2);
        sViewsWithIds.put(R.id.tv_key_volume, 3);
        sViewsWithIds.put(R.id.sb_key_volume, 4);
        sViewsWithIds.put(R.id.tv_key_vol_mute, 5);
        sViewsWithIds.put(R.id.tv_key_vol_low, 6);
        sViewsWithIds.put(R.id.tv_key_vol_medium, 7);
        sViewsWithIds.put(R.id.tv_key_vol_high, 8);
        sViewsWithIds.put(R.id.cl_ling_vol, 9);
        sViewsWithIds.put(R.id.tv_ling_volume, 10);
        sViewsWithIds.put(R.id.sb_ling_volume, 11);
        sViewsWithIds.put(R.id.tv_ling_vol_mute, 12);
        sViewsWithIds.put(R.id.tv_ling_vol_low, 13);
        sViewsWithIds.put(R.id.tv_ling_vol_medium, 14);
        sViewsWithIds.put(R.id.tv_ling_vol_high, 15);
        sViewsWithIds.put(R.id.cl_alarm_vol, 16);
        sViewsWithIds.put(R.id.tv_alarm_volume, 17);
        sViewsWithIds.put(R.id.sb_alarm_volume, 18);
        sViewsWithIds.put(R.id.tv_alarm_vol_mute, 19);
        sViewsWithIds.put(R.id.tv_alarm_vol_low, 20);
        sViewsWithIds.put(R.id.tv_alarm_vol_medium, 21);
        sViewsWithIds.put(R.id.tv_alarm_vol_high, 22);
        sViewsWithIds.put(R.id.cl_call_vol, 23);
        sViewsWithIds.put(R.id.tv_call_volume, 24);
        sViewsWithIds.put(R.id.sb_call_volume, 25);
        sViewsWithIds.put(R.id.tv_call_vol_mute, 26);
        sViewsWithIds.put(R.id.tv_call_vol_low, 27);
        sViewsWithIds.put(R.id.tv_call_vol_medium, 28);
        sViewsWithIds.put(R.id.tv_call_vol_high, 29);
    }
    /**
     * Starts with every bit set until invalidateAll in the constructor narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * Holds the included title from slot 1, while mboundView01 above holds the root from slot 0.
     */
    private final com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding mboundView0;

    public ActivityLockMultVolumeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityLockMultVolumeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the first
        // one, clAlarmVol, takes bindings[16], which the table fills from R.id.cl_alarm_vol.
        // Likewise, tvAlarmVolHigh takes bindings[22], filled from R.id.tv_alarm_vol_high.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[18]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[25]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[4]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[11]
            , (TextView) bindings[22]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (TextView) bindings[29]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared once located, and setRootTag then stores this binding
        // on root.
        this.mboundView01.setTag(null);
        this.mboundView0 = (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        // Must run after mboundView0 is assigned, because invalidateAll dereferences it.
        invalidateAll();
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
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock; the nested binding is asked only after the
            // lock is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the nested binding runs, so an invalidation during that run is kept
            // rather than erased.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the nested title binding so its observers share this lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the superclass was told to track zero observable fields.
        return false;
    }
}
