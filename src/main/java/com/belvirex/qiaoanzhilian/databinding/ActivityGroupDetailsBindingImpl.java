/*
 * Fills the group details binding from a 12-slot bindings array and keeps the included title
 * layout's binding up to date. Slot 0 is the root LinearLayout, slot 1 is the title include, and
 * slots 2 to 11 come from the id table. The title is the only observed field, as local field 0.
 * Its changes set bit 0 of the dirty flags, while invalidateAll sets bit 1. With no expressions of
 * its own, executeBindings only clears the bits and runs the title's pending bindings.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityGroupDetailsBindingImpl extends ActivityGroupDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 12 must match the count passed to mapBindings, which makes slots 0 to 11 valid.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The root at slot 0 includes title_include_white, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {R.layout.title_include_white});
        // The slot numbers here are the indexes the private constructor reads. For example,
        // tv_grop_name goes to slot 4 and becomes the tvGropName field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_groups_name, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_grop_name, 4);
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.tv_device_count, 6);
        sViewsWithIds.put(R.id.swipe_refresh_device_list, 7);
        sViewsWithIds.put(R.id.rv_device_list, 8);
        sViewsWithIds.put(R.id.lin_add_devices_to_this_group, 9);
        sViewsWithIds.put(R.id.tv_add_to_group, 10);
        sViewsWithIds.put(R.id.tv_delete_group, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the tree under root and fills the array from the include and id tables.
     * The private constructor then casts each slot.
     */
    public ActivityGroupDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityGroupDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass parameters, not the slots.
        // linAddDevicesToThisGroup comes first from slot 9, and title is fifth from slot 1. The 1
        // is the count of observed fields.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout) bindings[7]
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        // Slot 0 is the root. Its tag is cleared once mapping no longer needs it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the title a child of this binding, so its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.title);
        // Attaches this binding to the root view, so the root can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, dropping any earlier bits, since a full pass covers them.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so its expressions are evaluated again, not only
        // scheduled.
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the bits under the lock that the change handlers use, then asks the title. Either
        // being pending counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and true is returned whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The title gets the same lifecycle owner, so observers in the included layout follow this
        // screen.
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed. Other ids return false and cause no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding Title, int fieldId) {
        // Field id 0 stands for a change to the whole child. It sets bit 0 and returns true so
        // that a rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Bits are cleared before the child runs, so changes made during the pass set them
            // again.
            mDirtyFlags = 0;
        }
        // Runs the title's pending bindings now, within this pass.
        executeBindingsOn(title);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
