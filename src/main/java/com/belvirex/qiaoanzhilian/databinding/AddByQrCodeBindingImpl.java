/*
 * Implements the QR-code add-device binding, whose job is to pass two variables down to the normal
 * and error included layouts. setViewModel and setToolBar register for change events on the new
 * object, store it, set a dirty bit and request a rebind. executeBindings copies and clears the
 * bits under the lock, forwards the toolbar when 0x2 or 0x10 is set and the view model when 0x1 or
 * 0x10 is set, and then runs the normal layout's bindings before the error layout's. Changes
 * reported by either include set bits that no forwarding mask tests.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AddByQrCodeBindingImpl extends AddByQrCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: root FrameLayout 0, normal layout 1, error layout 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Both included layouts sit inside root slot 0, at indexes 1 and 2, in the same order as
        // their layout ids.
        sIncludes.setIncludes(0, 
            new String[] {"fragment_qr_code_normal", "fragment_qr_code_error"},
            new int[] {1, 2},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.fragment_qr_code_normal,
                com.belvirex.qiaoanzhilian.R.layout.fragment_qr_code_error});
        // No id'd views beyond the includes, so no id table is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public AddByQrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AddByQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields: viewModel 0, toolBar 1, error layout 2, normal layout 3,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (com.belvirex.qiaoanzhilian.databinding.FragmentQrCodeErrorBinding) bindings[2]
            , (com.belvirex.qiaoanzhilian.databinding.FragmentQrCodeNormalBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both includes become children so invalidateAll and executeBindingsOn reach them.
        setContainedBinding(this.qrCodeLayout);
        setContainedBinding(this.qrCodeErrorLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the null flag; it lies in both forwarding masks, 0x12 and 0x11, so the
                // first pass forwards both variables even if they are still null.
                mDirtyFlags = 0x10L;
        }
        qrCodeLayout.invalidateAll();
        qrCodeErrorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either include with unapplied bindings keeps this binding pending.
        if (qrCodeLayout.hasPendingBindings()) {
            return true;
        }
        if (qrCodeErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 196 is the view model's variable id and 192 the toolbar's; any other id returns false.
        if (196 == variableId) {
            setViewModel((com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.AddByQrCodeViewModel) variable);
        }
        else if (192 == variableId) {
            setToolBar((com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.AddByQrCodeViewModel ViewModel) {
        // Moves the slot-0 listener onto the new object so later changes reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id 196 that setVariable checks.
        notifyPropertyChanged(196);
        super.requestRebind();
    }
    @Override
    public void setToolBar(@Nullable com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel ToolBar) {
        // Slot 1 follows the toolbar model the same way slot 0 follows the view model.
        updateRegistration(1, ToolBar);
        this.mToolBar = ToolBar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        qrCodeLayout.setLifecycleOwner(lifecycleOwner);
        qrCodeErrorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot chosen in updateRegistration or the constructor order, not a
        // variable id.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.AddByQrCodeViewModel) object, fieldId);
            case 1 :
                return onChangeToolBar((com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel) object, fieldId);
            case 2 :
                return onChangeQrCodeErrorLayout((com.belvirex.qiaoanzhilian.databinding.FragmentQrCodeErrorBinding) object, fieldId);
            case 3 :
                return onChangeQrCodeLayout((com.belvirex.qiaoanzhilian.databinding.FragmentQrCodeNormalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.AddByQrCodeViewModel ViewModel, int fieldId) {
        // Only fieldId 0, a whole-object change, marks bit 0x1; other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel ToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4 when the error include reports a change; executeBindings tests neither 0x11 nor
     * 0x12 for it.
     */
    private boolean onChangeQrCodeErrorLayout(com.belvirex.qiaoanzhilian.databinding.FragmentQrCodeErrorBinding QrCodeErrorLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same for the normal include with bit 0x8.
     */
    private boolean onChangeQrCodeLayout(com.belvirex.qiaoanzhilian.databinding.FragmentQrCodeNormalBinding QrCodeLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock keeps bits set by setters during binding for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.AddByQrCodeViewModel viewModel = mViewModel;
        com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel toolBar = mToolBar;

        // Mask 0x12 is toolbar bit 0x2 or the full-invalidate bit 0x10. Example: after setToolBar
        // only, dirtyFlags is 0x2, so the toolbar is forwarded and the 0x11 block is skipped.
        if ((dirtyFlags & 0x12L) != 0) {

            this.qrCodeErrorLayout.setToolBar(toolBar);
            this.qrCodeLayout.setToolBar(toolBar);
        }
        // Mask 0x11 pairs view model bit 0x1 with 0x10; both includes always get the same object.
        if ((dirtyFlags & 0x11L) != 0) {

            this.qrCodeErrorLayout.setViewModel(viewModel);
            this.qrCodeLayout.setViewModel(viewModel);
        }
        // Runs each include after it has received its values, normal first, on every pass.
        executeBindingsOn(qrCodeLayout);
        executeBindingsOn(qrCodeErrorLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): toolBar
        flag 2 (0x4L): qrCodeErrorLayout
        flag 3 (0x8L): qrCodeLayout
        flag 4 (0x10L): null
    flag mapping end*/
}
