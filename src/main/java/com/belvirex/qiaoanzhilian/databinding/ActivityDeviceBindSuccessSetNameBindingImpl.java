/*
 * Implements the set-name binding: the input flag drives whether deleteIv is shown, and the layout
 * has no includes. setInput stores the value, sets dirty bit 0, notifies id 37 and requests a
 * rebind. executeBindings then copies and clears the flags under the lock, and it calls
 * ViewAdapter.isVisible when bit 0 or the full-rebind bit 1 is set.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDeviceBindSuccessSetNameBindingImpl extends ActivityDeviceBindSuccessSetNameBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts; the six id-tagged views fill slots 2 to 7.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.title_include, 2);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.return_back, 3);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.title_tv, 4);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.et_device_name, 5);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.grid_view, 6);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_done, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDeviceBindSuccessSetNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1 is deleteIv (located by its binding tag, not by id), and 2
        // to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceBindSuccessSetNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.GridView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // deleteIv carries a binding expression, so its lookup tag is cleared after mapping.
        this.deleteIv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37 is the binding id of the "input" variable
        if (37 == variableId) {
            // Unboxing the Object to boolean throws NullPointerException if variable is null.
            setInput((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInput(boolean Input) {
        this.mInput = Input;
        synchronized(this) {
            // Bit 0 records that input changed, so the next pass updates deleteIv.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding for property 37.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setInput during the pass sets fresh bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean input = mInput;
        // For example, after the constructor the flags are 0x2 and 0x2 & 0x3 is nonzero, so
        // visibility is applied with the default false; after setInput(true) the flags are 0x1 and
        // it is applied with true.
        if ((dirtyFlags & 0x3L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.deleteIv, input);
        }
    }
    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): input
        flag 1 (0x2L): null
    flag mapping end*/
}
