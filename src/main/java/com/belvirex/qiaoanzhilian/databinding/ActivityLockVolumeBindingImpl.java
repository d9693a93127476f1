/*
 * Binds the lock-volume screen's layout, which holds an included white title and four
 * CheckItemView options. A static table tells mapBindings where the title and the four option
 * views sit in the view tree. The constructor passes those views to the parent binding and
 * registers the title as a nested binding. This binding has no variables of its own, so
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings mainly pass each call
 * on to the title binding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.lib_common_ui.view.CheckItemView;

public class ActivityLockVolumeBindingImpl extends ActivityLockVolumeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 6 is the size of the bindings array: the root is slot 0, the title binding slot 1,
        // and the option views slots 2 to 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Includes title_include_white under the root view (index 0); its binding is stored in
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        // Maps view ids to slots so that mapBindings can find the option views by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.select_high_modu_fl, 2);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.select_middle_modu_fl, 3);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.select_low_modu_fl, 4);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.select_mute_fl, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding mboundView1;

    public ActivityLockVolumeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and fills a 6-slot array from sIncludes and
        // sViewsWithIds; the private constructor then reads from that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLockVolumeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed as 2, 4, 3, 5, which is the parameter order of the parent
        // constructor, not slot order. The 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (CheckItemView) bindings[2]
            , (CheckItemView) bindings[4]
            , (CheckItemView) bindings[3]
            , (CheckItemView) bindings[5]
            );
        this.mboundView1 = (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[1];
        // Makes this binding the title's container, so the title's rebind requests and lifecycle
        // owner go through this binding.
        setContainedBinding(this.mboundView1);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root layout now that mapBindings has found it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so setting it marks a rebind as pending even though no
                // variables exist.
                mDirtyFlags = 0x1L;
        }
        // Invalidates the title too, so the next pass rebinds it as well.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested title also counts as pending for this binding.
        if (mboundView1.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included title observes with this screen's lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags before the child runs, so an invalidation made during the child's
            // bind sets them again.
            mDirtyFlags = 0;
        }
        // Runs the title's pending bindings at once, within this pass.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
