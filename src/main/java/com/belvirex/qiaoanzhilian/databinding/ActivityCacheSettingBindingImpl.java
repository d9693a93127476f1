/*
 * Binds activity_cache_setting, which has no variables but includes title_layout_white.
 * mapBindings fills a four-slot array: the root at 0, the included title's binding at 1, the
 * switch at 2 and the clear button at 3. Every lifecycle call is forwarded to the title binding,
 * so invalidating, checking for pending work and executing bindings all act on the title alone.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.TitleLayoutWhiteBinding;
import com.belvirex.qiaoanzhilian.R;

/** activity_cache_setting: the included white title (slot 1) and two views found by id. */
public class ActivityCacheSettingBindingImpl extends ActivityCacheSettingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // One include, declared on the root (index 0), tagged title_layout_white and placed in
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"title_layout_white"},
            new int[] {1},
            new int[] {R.layout.title_layout_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cache_setting_switch, 2);
        sViewsWithIds.put(R.id.btn_clear_log_cache, 3);
    }

    public ActivityCacheSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityCacheSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class order: the button from slot 3, the switch from slot 2
        // and the title from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (com.belvirex.lib_common_ui.view.SwitchItemView) bindings[2]
            , (TitleLayoutWhiteBinding) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Registers the title as a child binding of this one.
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
        // This binding has nothing of its own that could be pending, so the answer is the title's.
        return titleLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A rebind does no work here beyond the title's pending bindings.
        executeBindingsOn(titleLayout);
    }
}
