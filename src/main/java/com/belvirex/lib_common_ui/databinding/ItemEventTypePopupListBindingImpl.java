package com.belvirex.lib_common_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.lib_common_ui.BR;
import com.belvirex.lib_common_ui.R;

/**
 * Concrete event-type row binding: setItem stores the item, sets dirty bit 0x1 and requests a
 * rebind, and executeBindings then copies the item's name and selected state onto the TextView and
 * the root. Unlike the bottom-list row it binds no image, though it uses the same bean type.
 */
public class ItemEventTypePopupListBindingImpl extends ItemEventTypePopupListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
    }

    public ItemEventTypePopupListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 2 slots; the name view is read from index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemEventTypePopupListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the item and 0x2 a full invalidate; setting both forces a complete first
            // pass.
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
        // Only BR.item is accepted; other ids return false.
        if (BR.item == variableId) {
            setItem((com.belvirex.lib_common_ui.bean.BottomListBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(com.belvirex.lib_common_ui.bean.BottomListBean item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Schedules executeBindings rather than running it now, so several setItem calls in a row
        // bind once.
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
        com.belvirex.lib_common_ui.bean.BottomListBean item = mItem;
        // Example: after setItem the flags are 0x1, and 0x1 & 0x3 is 1, so a non-null item is
        // bound; a null item skips the block and the old text stays.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            this.tvName.setText(item.getName());
            this.tvName.setSelected(item.isSelect());
            this.getRoot().setSelected(item.isSelect());
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
