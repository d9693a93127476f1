/*
 * mapBindings fills six slots, the parent stores them, and the inSelect variable drives
 * tvAddToGroup during executeBindings. mDirtyFlags records title changes (0x1), inSelect changes
 * (0x2) and full invalidation (0x4). setInSelect and the title callback set bits, and
 * executeBindings takes a snapshot, clears the flags, and does only the work the snapshot asks
 * for.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.qiaoanzhilian.R;

public class ActivityAddDeviceToGroupingBindingImpl extends ActivityAddDeviceToGroupingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots: 0 is the root, 1 tvAddToGroup, 2 the title binding included
        // directly in the root, and 3-5 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {2},
            new int[] {R.layout.title_include_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_device_list, 3);
        sViewsWithIds.put(R.id.rv_device_list, 4);
        sViewsWithIds.put(R.id.lin_no_device, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAddDeviceToGroupingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAddDeviceToGroupingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout) bindings[3]
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the title as a child binding, reported back as local field 0.
        setContainedBinding(this.title);
        // tvAddToGroup and the root have no id entry, so they were found by binding tag; the tags
        // are cleared once the views are captured.
        this.tvAddToGroup.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first executeBindings applies inSelect even if it
        // was never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        boolean variableSet = true;
        // 35 is the only variable id this binding accepts, and it maps to inSelect; the cast
        // unboxes, so a null variable throws NullPointerException.
        if (35 == variableId) {
            setInSelect((boolean) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInSelect(boolean InSelect) {
        // The value is stored before the flag is set, so the rebind reads the new value.
        this.mInSelect = InSelect;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property-change listeners for inSelect, then schedules the rebind.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1; other changes reported by the title are ignored.
     */
    private boolean onChangeTitle(com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding Title, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a change that arrives
            // during the update sets fresh bits and is picked up by another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean inSelect = mInSelect;
        // 0x6 covers the inSelect bit and the full-invalidation bit. After setInSelect(true) the
        // flags are 0x2, and 0x2 & 0x6 is nonzero, so both adapters run; after a title change
        // alone the flags are 0x1, 0x1 & 0x6 is 0, and the button is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {

            // Both adapters receive the same boolean read from mInSelect above.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvAddToGroup, inSelect);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.tvAddToGroup, inSelect);
        }
        // The title's own pending bindings run on every pass, whatever the flags say.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): InSelect
        flag 2 (0x4L): null
    flag mapping end*/
}
