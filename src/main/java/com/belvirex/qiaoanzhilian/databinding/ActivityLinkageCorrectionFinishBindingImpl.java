/*
 * Holds the views of the linkage-correction finish screen and shows or hides two text views
 * according to the status value. The public constructor lets mapBindings gather six slots,
 * including the included header binding, and the private one passes them to the superclass and
 * keeps the root and both text views. setStatus and header changes only mark bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears the bits under the lock and updates
 * both text views only when status or invalidate-all is marked. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings are also forwarded to the header.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.qiaoanzhilian.R;

public class ActivityLinkageCorrectionFinishBindingImpl extends ActivityLinkageCorrectionFinishBinding {

    /**
     * Slot 0, the root, includes title_include_white, and that binding lands in slot 3 of the
     * 6-entry array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {3},
            new int[] {R.layout.title_include_white});
        // Slots 4 and 5 come from view ids. Slots 1 and 2 hold the two views that the status
        // bindings act on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linkage_status_iv, 4);
        sViewsWithIds.put(R.id.linkage_status_tv, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public ActivityLinkageCorrectionFinishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLinkageCorrectionFinishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the one observed local field: layoutHead, local field 0.
        super(bindingComponent, root, 1
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Makes this binding the container of the header, so header changes arrive through
        // onFieldChange.
        setContainedBinding(this.layoutHead);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to 0x4, so the first pass computes everything.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x4 and invalidates the header as well, since executeBindings runs
     * the header's bindings from here.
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
     * Reports pending work when any own bit is set or the header still has work.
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
     * Only id 172, the id that setStatus notifies, is accepted. The Boolean is unboxed, so it must
     * be non-null. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (172 == variableId) {
            setStatus((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x2 and requests a rebind. The views are changed only in the next executeBindings.
     */
    @Override
    public void setStatus(boolean status) {
        this.mStatus = status;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(172);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutHead((com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true makes the framework rebind. Only a whole-object change (field id 0) marks bit
     * 0x1.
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
     * Copying and clearing the flags together under the lock keeps a concurrent setStatus for the
     * next pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean status = mStatus;
        boolean isVisible1 = false;

        // Mask 0x6 covers status and invalidate-all. For example, setStatus(true) gives flags 0x2
        // and isVisible1 false, and setStatus(false) gives true. A header-only change (0x1) leaves
        // both text views untouched.
        if ((dirtyFlags & 0x6L) != 0) {



                // read !status
                isVisible1 = !status;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both text views always get the same flag.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, isVisible1);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, isVisible1);
        }
        // Runs on every pass so the header applies its own changes.
        executeBindingsOn(layoutHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutHead
        flag 1 (0x2L): status
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
