/*
 * Binds activity_device_map, a layout with no variables and no included layouts. mapBindings fills
 * a sixteen-slot array, with the root in slot 0 and the fifteen views with ids in slots 1 to 15,
 * following the table below. The constructor casts each slot to the type its base-class parameter
 * expects. The remaining overrides do nothing, so this binding never updates a view itself.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/** activity_device_map: no variables, the 15 views found by id (slots 1 to 15). */
public class ActivityDeviceMapBindingImpl extends ActivityDeviceMapBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot order matches the base constructor's parameter order, so bindings[i] is passed as
        // the i-th view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgv_navigation, 1);
        sViewsWithIds.put(R.id.imv_location, 2);
        sViewsWithIds.put(R.id.m_map_web_view, 3);
        sViewsWithIds.put(R.id.return_back, 4);
        sViewsWithIds.put(R.id.rl_bottom_view, 5);
        sViewsWithIds.put(R.id.rl_location, 6);
        sViewsWithIds.put(R.id.rl_navigation, 7);
        sViewsWithIds.put(R.id.rl_toolbar, 8);
        sViewsWithIds.put(R.id.title_tv, 9);
        sViewsWithIds.put(R.id.tv_distance, 10);
        sViewsWithIds.put(R.id.tv_location, 11);
        sViewsWithIds.put(R.id.tv_location_detail, 12);
        sViewsWithIds.put(R.id.tv_location_title, 13);
        sViewsWithIds.put(R.id.tv_navigation, 14);
        sViewsWithIds.put(R.id.tv_time, 15);
    }

    public ActivityDeviceMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityDeviceMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix the view types: rl_location and rl_navigation are ConstraintLayouts,
        // rl_bottom_view and rl_toolbar are RelativeLayouts, and m_map_web_view is a
        // BelvirexMapWebView; if a view of a different type sits in one of these slots, this cast
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.belvirex.qiaoanzhilian.ui.activity.map.BelvirexMapWebView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        ((View) bindings[0]).setTag(null);
        // Lets the binding be found again from the root view.
        setRootTag(root);
        // Only schedules a rebind, and with an empty executeBindings that pass changes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false: there is no variable or observed field that could be dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every id and returns false, so the caller knows the variable was not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count passed up is 0), so no change is
        // ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
