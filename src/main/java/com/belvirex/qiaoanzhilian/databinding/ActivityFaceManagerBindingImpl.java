/*
 * Implements the binding for R.layout.activity_face_manager by locating its views and deriving
 * their visibility and selection from the four states. Each setter stores its value, sets its bit
 * in mDirtyFlags under the object lock, notifies property listeners and requests a rebind.
 * executeBindings then takes and clears those bits and works out which derived values need
 * recomputing. It adds branch bits above 0x10 to its local copy, so each conditional expression
 * evaluates only the input on the path taken. It then updates only the views whose inputs changed.
 * The constructor calls invalidateAll, so the first pass updates every bound view.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityFaceManagerBindingImpl extends ActivityFaceManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 10);
        sViewsWithIds.put(R.id.ll_top, 11);
        sViewsWithIds.put(R.id.tv_known, 12);
        sViewsWithIds.put(R.id.tv_unknown, 13);
        sViewsWithIds.put(R.id.rv_face, 14);
        sViewsWithIds.put(R.id.ll_unknow_face, 15);
        sViewsWithIds.put(R.id.rv_unknow_face, 16);
        sViewsWithIds.put(R.id.barrier, 17);
        sViewsWithIds.put(R.id.refresh_page_tv, 18);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFaceManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root, the nine views bound in executeBindings and the nine mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityFaceManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots in the base constructor's parameter order, so these slot numbers
        // must stay in step with sViewsWithIds and the layout.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[17]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (android.widget.LinearLayout) bindings[11]
                , (androidx.core.widget.NestedScrollView) bindings[15]
                , (android.widget.LinearLayout) bindings[9]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.recyclerview.widget.RecyclerView) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[16]
                , (com.belvirex.lib_common_ui.view.TitleBar) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        );
        // Views fetched through layout tags have those tags reset to null after the lookup.
        this.ivClose.setTag(null);
        this.ivEdit.setTag(null);
        this.ivNoData.setTag(null);
        this.layoutDelete.setTag(null);
        this.loadFailPageLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refresh.setTag(null);
        this.tvAddFace.setTag(null);
        this.tvAll.setTag(null);
        this.tvTips.setTag(null);
        // Links this binding to the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-refresh bit and is part of every mask executeBindings tests, so the
            // next pass rebinds every view; the assignment replaces any bits already set,
            // including the all-ones start value.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These ids match what each setter passes to notifyPropertyChanged. The (boolean) cast
        // unboxes, so null or a non-Boolean value throws, while an unknown id returns false and
        // changes nothing.
        if (13 == variableId) {
            setEnableDelete((boolean) variable);
        } else if (111 == variableId) {
            setNetworkError((boolean) variable);
        } else if (112 == variableId) {
            setNoData((boolean) variable);
        } else if (52 == variableId) {
            setIsEdit((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEnableDelete(boolean EnableDelete) {
        this.mEnableDelete = EnableDelete;
        synchronized (this) {
            // The bit is set under the lock so a concurrent read-and-clear in executeBindings
            // cannot lose it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setNetworkError(boolean NetworkError) {
        this.mNetworkError = NetworkError;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    public void setNoData(boolean NoData) {
        this.mNoData = NoData;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    public void setIsEdit(boolean IsEdit) {
        this.mIsEdit = IsEdit;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base gets 0 observable fields, so there is never a field change to handle.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Read-and-clear under one lock means a setter that runs after this point sets its bit
            // again and triggers another pass.
            mDirtyFlags = 0;
        }
        boolean EnableDelete = mEnableDelete;
        boolean NetworkError = mNetworkError;
        boolean NoData = mNoData;
        boolean IsEdit = mIsEdit;
        boolean isEmpty = false;
        boolean showClose = false;
        boolean notEditWithData = false;
        boolean notEdit = false;
        boolean notNetworkError = false;
        boolean showEdit = false;
        // 0x14 means noData changed or a full refresh is pending.
        if ((dirtyFlags & 0x14L) != 0) {
            isEmpty = !NoData;
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // 0x1a covers networkError, isEdit or a full refresh, which are the inputs of
            // showClose. The branch bit records the live side of IsEdit ? !NetworkError : false:
            // 0x40 when editing and 0x20 otherwise.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (IsEdit) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            notEdit = !IsEdit;


            // Likewise for !IsEdit ? !NoData : false: 0x400 when not editing, where isEmpty is
            // needed, and 0x200 when editing.
            if ((dirtyFlags & 0x1eL) != 0) {
                if (notEdit) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        // Only the editing branch needs !NetworkError for showClose; otherwise notNetworkError
        // stays false, and showClose then does not read it.
        if ((dirtyFlags & 0x40L) != 0) {

            notNetworkError = !NetworkError;
        }
        // Recomputes isEmpty when only networkError or isEdit changed, because the 0x14 test above
        // would have skipped it and left it false.
        if ((dirtyFlags & 0x400L) != 0) {
            isEmpty = !NoData;
        }

        if ((dirtyFlags & 0x1aL) != 0) {

            showClose = IsEdit ? notNetworkError : false;
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // notEditWithData is true only when not editing and NoData is false; its branch bit
            // 0x100 marks that showEdit needs !NetworkError.
            notEditWithData = notEdit ? isEmpty : false;

            if ((dirtyFlags & 0x1eL) != 0) {
                if (notEditWithData) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {

            notNetworkError = !NetworkError;
        }

        if ((dirtyFlags & 0x1eL) != 0) {

            // Example: IsEdit false, NoData false and NetworkError false give notEdit, isEmpty,
            // notEditWithData and notNetworkError all true, so showEdit is true and showClose is
            // false. With IsEdit true and NetworkError still false, the two swap.
            showEdit = notEditWithData ? notNetworkError : false;
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivClose, showClose);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivEdit, showEdit);
        }
        // refresh again receives the opposite of what ivNoData and tvTips receive.
        if ((dirtyFlags & 0x14L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivNoData, NoData);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.refresh, isEmpty);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvTips, NoData);
        }
        // 0x11 means enableDelete changed or a full refresh is pending; EnableDelete goes to
        // ViewAdapter.isSelectedCommand on layoutDelete.
        if ((dirtyFlags & 0x11L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.layoutDelete, EnableDelete);
        }
        // layoutDelete and tvAll get IsEdit while tvAddFace gets its opposite, so exactly one of
        // the two groups receives true.
        if ((dirtyFlags & 0x18L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.layoutDelete, IsEdit);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvAddFace, notEdit);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvAll, IsEdit);
        }
        // Only a networkError change or a full refresh touches loadFailPageLayout.
        if ((dirtyFlags & 0x12L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.loadFailPageLayout, NetworkError);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enableDelete
        flag 1 (0x2L): networkError
        flag 2 (0x4L): noData
        flag 3 (0x8L): isEdit
        flag 4 (0x10L): null
        flag 5 (0x20L): isEdit ? !networkError : false, isEdit false
        flag 6 (0x40L): isEdit ? !networkError : false, isEdit true
        flag 7 (0x80L): !isEdit && !noData ? !networkError : false, condition false
        flag 8 (0x100L): !isEdit && !noData ? !networkError : false, condition true
        flag 9 (0x200L): !isEdit ? !noData : false, isEdit true
        flag 10 (0x400L): !isEdit ? !noData : false, isEdit false
    flag mapping end*/
}
