package com.belvirex.lib_common_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.lib_common_ui.BR;
import com.belvirex.lib_common_ui.R;

/**
 * Concrete bottom-popup row binding: setBottomListBean stores the bean, sets dirty bit 0x1 and
 * requests a rebind, and executeBindings later copies name, selection and image from the bean onto
 * the views. mDirtyFlags, read and written under the object lock, is the only link between the
 * setter and the bind pass.
 */
public class ItemBottomPopupListBindingImpl extends ItemBottomPopupListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_img, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
    }

    public ItemBottomPopupListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemBottomPopupListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 marks the bean and 0x2 a full invalidate; both are set so the first pass binds
            // everything.
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR.bottomListBean is the only id accepted; any other returns false, so the caller knows
        // it was not applied.
        if (BR.bottomListBean == variableId) {
            setBottomListBean((com.belvirex.lib_common_ui.bean.BottomListBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBottomListBean(com.belvirex.lib_common_ui.bean.BottomListBean bottomListBean) {
        this.mBottomListBean = bottomListBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers before the rebind is scheduled.
        notifyPropertyChanged(BR.bottomListBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvirex.lib_common_ui.bean.BottomListBean bean = mBottomListBean;
        // Skips a null bean, so the views keep their last values. After setBottomListBean the
        // flags are 0x1, and 0x1 & 0x3 is nonzero, so a set bean is bound.
        if ((dirtyFlags & 0x3L) != 0 && bean != null) {
            this.tvName.setText(bean.getName());
            this.tvName.setSelected(bean.isSelect());
            this.getRoot().setSelected(bean.isSelect());
            // A 0 image id skips setImageResource, so the old drawable stays; the next line hides
            // the view instead.
            if (bean.getImg() != 0) {
                this.ivImg.setImageResource(bean.getImg());
            }
            this.ivImg.setVisibility(bean.getImg() != 0 ? View.VISIBLE : View.GONE);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
