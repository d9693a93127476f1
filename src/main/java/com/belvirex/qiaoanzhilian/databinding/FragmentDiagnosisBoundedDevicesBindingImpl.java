/*
 * Implements the bounded-devices binding by tying one boolean, SelectedOnline, to two tab labels
 * and two pairs of indicator views. Setting the flag, directly or through setVariable with id 127,
 * stores the value, marks dirty bit 0x1 and asks for a rebind. executeBindings then snapshots and
 * clears the flags under the object lock and pushes the value and its negation to the ViewAdapter
 * helpers. Bit 0x2 stands for a full refresh from invalidateAll, which the constructor calls so
 * the first pass writes every bound view.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class FragmentDiagnosisBoundedDevicesBindingImpl extends FragmentDiagnosisBoundedDevicesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id rather than by tag: slots 7 to 9 have no expression bound, and they
        // are the only views whose tags are not cleared below.
        sViewsWithIds.put(R.id.top_bg, 7);
        sViewsWithIds.put(R.id.view_bg, 8);
        sViewsWithIds.put(R.id.fl_container, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDiagnosisBoundedDevicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0, bound views at 1 to 6, id-only views at 7 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentDiagnosisBoundedDevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast relies on the slot order above, e.g. bindings[9] is the FrameLayout registered
        // as R.id.fl_container.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag each bound view carried so that mapBindings could find it.
        this.tvOffline.setTag(null);
        this.tvOnline.setTag(null);
        this.viewLeft.setTag(null);
        this.viewLeftSelected.setTag(null);
        this.viewRight.setTag(null);
        this.viewRightSelected.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit; it falls inside the 0x3 mask used in executeBindings, so
                // every bound view is written on the next pass.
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
        // Only id 127 is accepted; for any other id nothing is stored and false tells the caller
        // the variable does not belong here. A null value throws NullPointerException when unboxed
        // to boolean, and a non-Boolean throws ClassCastException.
        if (127 == variableId) {
            setSelectedOnline((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedOnline(boolean SelectedOnline) {
        this.mSelectedOnline = SelectedOnline;
        synchronized(this) {
            // The lock guards the flag word shared with executeBindings, which reads and resets it
            // in one step.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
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
            // Copying then zeroing under the lock means a setter call that lands during the rest
            // of this method sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read outside the lock, so a value set concurrently may be picked up here
        // and applied again on the following pass.
        boolean SelectedOnline = mSelectedOnline;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelectedOnline1 = false;
        if ((dirtyFlags & 0x3L) != 0) {

                    // read !SelectedOnline
                    androidxDatabindingViewDataBindingSafeUnboxSelectedOnline1 = !SelectedOnline;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Worked case: SelectedOnline true passes false to tvOffline and the left pair and
            // true to tvOnline and the right pair; false reverses every argument, so exactly one
            // side is flagged at a time.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.tvOffline, androidxDatabindingViewDataBindingSafeUnboxSelectedOnline1);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.tvOnline, SelectedOnline);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.viewLeft, androidxDatabindingViewDataBindingSafeUnboxSelectedOnline1);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.viewLeftSelected, androidxDatabindingViewDataBindingSafeUnboxSelectedOnline1);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.viewRight, SelectedOnline);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.viewRightSelected, SelectedOnline);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): SelectedOnline
        flag 1 (0x2L): null
    flag mapping end*/
}
