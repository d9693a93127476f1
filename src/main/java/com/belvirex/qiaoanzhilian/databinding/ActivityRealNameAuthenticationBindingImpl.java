/*
 * Concrete binding for activity_real_name_authentication. A static block fixes the slot each part
 * of the tree lands in, the public constructor has mapBindings walk the inflated tree into a
 * six-entry array, and the private constructor casts those entries into the base fields. With no
 * variables or observed fields, each rebind only forwards to the included title binding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/** activity_real_name_authentication: the included title (slot 1) and the views found by id (slots 2 to 5). */
public class ActivityRealNameAuthenticationBindingImpl extends ActivityRealNameAuthenticationBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 6 covers slot 0 for the root, slot 1 for the include and slots 2 to 5 for the views
        // mapped by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits under the view in slot 0 and is tagged title_layout_white; its binding
        // is stored in slot 1.
        sIncludes.setIncludes(0,
            new String[] {"title_layout_white"},
            new int[] {1},
            new int[] {R.layout.title_layout_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_iccid, 2);
        sViewsWithIds.put(R.id.tv_copy, 3);
        sViewsWithIds.put(R.id.go_loading_layout, 4);
        sViewsWithIds.put(R.id.go_loading_iv, 5);
    }

    public ActivityRealNameAuthenticationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 must equal the IncludedLayouts size and the highest slot plus one, or
        // mapBindings has no room for slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityRealNameAuthenticationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (com.belvirex.lib_common_ui.databinding.TitleLayoutWhiteBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // Registers the include as a child binding so it shares this binding's lifecycle owner and
        // rebind scheduling.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the include can have pending work, since this binding declares no variables of its
        // own.
        return titleLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id, telling the caller no variable was accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(titleLayout);
    }
}
