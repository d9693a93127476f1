/*
 * Concrete binding for activity_face_remark in which isEdit is the only variable that reaches a
 * view: its inverse goes to tvNewRemark through ViewAdapter.isVisible. setEnableDelete and
 * setNetworkError only store their values for the getters. The dirty mask uses 0x4 for isEdit and
 * 0x8 for a full rebind, which the constructor sets through invalidateAll. executeBindings copies
 * and clears the mask under the object's lock.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ActivityFaceRemarkBindingImpl extends ActivityFaceRemarkBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 5 come from view ids. Slot 0 (the root) and slot 1 (tvNewRemark) come from
        // binding tags.
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.iv_face, 3);
        sViewsWithIds.put(R.id.tv_tip, 4);
        sViewsWithIds.put(R.id.rv_face, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFaceRemarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 through 5, matching the highest id slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityFaceRemarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange has nothing to observe and returns false.
        super(bindingComponent, root, 0
            , (com.belvirex.lib_common_ui.view.CircleImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.belvirex.lib_common_ui.view.TitleBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // The root ConstraintLayout is kept privately and is not one of the public view fields.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tvNewRemark is the only child with a bound expression, so its marker tag is cleared
        // along with the root's.
        this.tvNewRemark.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set. executeBindings tests 0xc, which covers it, so a full rebind
                // recomputes notEdit.
                mDirtyFlags = 0x8L;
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
        // Unknown ids return false. A null or non-Boolean value fails on the cast.
        if (13 == variableId) {
            setEnableDelete((boolean) variable);
        }
        else if (111 == variableId) {
            setNetworkError((boolean) variable);
        }
        else if (52 == variableId) {
            setIsEdit((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnableDelete(boolean EnableDelete) {
        // Stores the value only, with no dirty bit, notification or rebind. A change is visible
        // through getEnableDelete and nowhere else.
        this.mEnableDelete = EnableDelete;
    }
    @Override
    public void setIsEdit(boolean IsEdit) {
        this.mIsEdit = IsEdit;
        synchronized(this) {
            // The lock keeps this OR from racing with the read-and-clear in executeBindings.
            mDirtyFlags |= 0x4L;
        }
        // Notifies callbacks with the same id that setVariable routes to setIsEdit.
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setNetworkError(boolean NetworkError) {
        // Like setEnableDelete, this only stores the value for getNetworkError.
        this.mNetworkError = NetworkError;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // notEdit keeps its false default unless the mask has bit 0x4 or 0x8.
        boolean notEdit = false;
        boolean isEdit = mIsEdit;

        // Example: setIsEdit(true) leaves the mask at 0x4. 0x4 & 0xc is 4, so notEdit becomes
        // false and that value goes to tvNewRemark. With a mask of 0, neither block runs.
        if ((dirtyFlags & 0xcL) != 0) {
            notEdit = !isEdit;
        }

        // Tests the same mask as the block above, so the default value of notEdit is never passed
        // on.
        if ((dirtyFlags & 0xcL) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvNewRemark, notEdit);
        }
    }
    // bit 0x4: isEdit, bit 0x8: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
