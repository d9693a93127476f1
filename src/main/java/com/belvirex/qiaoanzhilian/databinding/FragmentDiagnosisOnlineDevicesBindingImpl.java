/*
 * Finds five views in the inflated online-devices layout and keeps three of them in step with
 * noDevice. Pending work lives in mDirtyFlags: bit 0x1 means noDevice changed and 0x2 means rebind
 * everything. setNoDevice and invalidateAll set bits and request a rebind, and executeBindings
 * clears the bits and applies the flag. ivNoDevice and the text view in slot 3 receive noDevice,
 * while rvDeviceList receives its negation.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class FragmentDiagnosisOnlineDevicesBindingImpl extends FragmentDiagnosisOnlineDevicesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // refreshLayout is found by id into slot 4, and mapBindings fills slots 0 to 3 from the
        // views it tags. The count of 5 passed below must cover slots 0 to 4.
        sViewsWithIds.put(R.id.refreshLayout, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    public FragmentDiagnosisOnlineDevicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDiagnosisOnlineDevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clears the tag that marked this view for mapBindings.
        this.ivNoDevice.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rvDeviceList.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the views are set even if setNoDevice is never called.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This is the same id that setNoDevice reports to notifyPropertyChanged. The cast unboxes,
        // so a null variable throws NullPointerException and a non-Boolean throws
        // ClassCastException.
        if (113 == variableId) {
            setNoDevice((boolean) variable);
        }
        else {
            // Unknown ids return false and leave the binding untouched.
            variableSet = false;
        }
            return variableSet;
    }

    public void setNoDevice(boolean NoDevice) {
        this.mNoDevice = NoDevice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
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
            // Takes and clears the bits under the lock, so a setter that runs during binding
            // leaves new bits for another pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean noDevice = mNoDevice;
        boolean noDeviceBooleanFalseJavaLangObjectNull = false;

        // Either bit rewrites all three views. For example, with noDevice true, ivNoDevice and
        // mboundView3 get true and rvDeviceList gets false.
        if ((dirtyFlags & 0x3L) != 0) {
            // read 1: !noDevice ? true : false
            noDeviceBooleanFalseJavaLangObjectNull = !noDevice;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivNoDevice, noDevice);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, noDevice);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rvDeviceList, noDeviceBooleanFalseJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noDevice
        flag 1 (0x2L): null
    flag mapping end*/
}
