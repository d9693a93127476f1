/*
 * Binds activity_buy_twecall_layout, which has no variables and no included layouts. mapBindings
 * fills a seven-slot array, with the root in slot 0 and the views with ids in slots 1 to 6, and
 * the constructor passes them to the base class. Every other override does nothing, so a rebind
 * never changes a view.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/** activity_buy_twecall_layout: views only, no variables. */
public class ActivityBuyTwecallLayoutBindingImpl extends ActivityBuyTwecallLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the table below; the constructor reorders them to the base class's
        // parameter order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.camera_iv, 1);
        sViewsWithIds.put(R.id.tv_buy_twecall_device_name, 2);
        sViewsWithIds.put(R.id.textView3, 3);
        sViewsWithIds.put(R.id.btn_buy_tv, 4);
        sViewsWithIds.put(R.id.agree_switch_view, 5);
        sViewsWithIds.put(R.id.tv_buy_twecall_confirm, 6);
    }

    public ActivityBuyTwecallLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityBuyTwecallLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, agreeSwitchView, the first parameter, reads slot 5, and cameraIv, the
        // third, reads slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // Lets the binding be found again from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing can ever be pending, since there are no variables or observed fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
