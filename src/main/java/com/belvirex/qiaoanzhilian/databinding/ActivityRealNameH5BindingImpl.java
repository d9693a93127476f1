/*
 * Concrete binding for activity_real_name_h5: static tables place the include in slot 1 and the
 * WebView in slot 2, mapBindings fills a three-entry array from the tree, and the private
 * constructor casts those entries into the base fields. All rebind work goes to the included
 * title, since the layout declares no variables.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/** activity_real_name_h5: the included title (slot 1) and the views found by id (slots 2 to 2). */
public class ActivityRealNameH5BindingImpl extends ActivityRealNameH5Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 3 covers the root at 0, the include at 1 and the WebView at 2; adding a view mapped
        // by id means raising this and the mapBindings count together.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"title_layout_white"},
            new int[] {1},
            new int[] {R.layout.title_layout_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webview, 2);
    }

    public ActivityRealNameH5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityRealNameH5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belvirex.lib_common_ui.databinding.TitleLayoutWhiteBinding) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        titleLayout.invalidateAll();
        // Invalidates the include first, then schedules this binding's own pass, which only runs
        // the include.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return titleLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the super call passes 0, so this never asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(titleLayout);
    }
}
