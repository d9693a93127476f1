/*
 * Resolves every view of activity_add_device into a fixed slot array and hands the slots to the
 * parent's fields. It forwards rebinding and lifecycle work to the included title binding. The
 * layout has no expressions of its own, so mDirtyFlags only records whether the title changed (bit
 * 0x1) or a full invalidation is pending (bit 0x2). Title changes arrive through onFieldChange and
 * set a bit, and executeBindings later clears the bits and runs the title's pending bindings.
 * Every read and write of mDirtyFlags happens under the instance lock.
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

public class ActivityAddDeviceBindingImpl extends ActivityAddDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 29 slots: 0 is the root, 1 the view holding the include, 2 the title binding,
        // and 3-28 the views listed in sViewsWithIds; this size must match the count passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        // The include sits inside the view in slot 1, and its binding is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"title_include_white"},
            new int[] {2},
            new int[] {R.layout.title_include_white});
        // Maps each view id to its slot; views with no entry here (slots 0 and 1) are located by
        // their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_no_blue_permission, 3);
        sViewsWithIds.put(R.id.tv_ble_connect, 4);
        sViewsWithIds.put(R.id.img_ble_connect, 5);
        sViewsWithIds.put(R.id.imgv_blue_loading, 6);
        sViewsWithIds.put(R.id.rl_list, 7);
        sViewsWithIds.put(R.id.search_rec, 8);
        sViewsWithIds.put(R.id.search_rl, 9);
        sViewsWithIds.put(R.id.search_image, 10);
        sViewsWithIds.put(R.id.tv_search_tip, 11);
        sViewsWithIds.put(R.id.search_text, 12);
        sViewsWithIds.put(R.id.ll_layout, 13);
        sViewsWithIds.put(R.id.four_g_layout, 14);
        sViewsWithIds.put(R.id.data_icon, 15);
        sViewsWithIds.put(R.id.data_title, 16);
        sViewsWithIds.put(R.id.data_desc, 17);
        sViewsWithIds.put(R.id.icon_arrow3, 18);
        sViewsWithIds.put(R.id.wifi_layout, 19);
        sViewsWithIds.put(R.id.wifi_icon, 20);
        sViewsWithIds.put(R.id.wifi_title, 21);
        sViewsWithIds.put(R.id.wifi_desc, 22);
        sViewsWithIds.put(R.id.icon_arrow1, 23);
        sViewsWithIds.put(R.id.wired_layout, 24);
        sViewsWithIds.put(R.id.wired_icon, 25);
        sViewsWithIds.put(R.id.wired_title, 26);
        sViewsWithIds.put(R.id.wired_desc, 27);
        sViewsWithIds.put(R.id.icon_arrow2, 28);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAddDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 29-element array, including the
        // nested binding for the include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityAddDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, with id 0, used for the title
        // binding.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            );
        // linSearchContent and the root were located through binding tags, which are cleared once
        // the views are captured.
        this.linSearchContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the title as a child binding so its changes report back here as local field 0.
        setContainedBinding(this.titleLayout);
        // Stores this binding on the root view so that bind and DataBindingUtil.getBinding can
        // find it later.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; the title binding is invalidated separately
                // below.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        // Schedules executeBindings to run later instead of calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title counts as well, so callers of executePendingBindings see the
        // whole tree.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so that LiveData observed by the title follows the same
        // lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, exists; any other id returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding TitleLayout, int fieldId) {
        // Only fieldId 0 sets bit 0x1; other field ids reported by the title are ignored here.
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
        synchronized(this) {
            // The flags are cleared without being read because no expression of this layout
            // depends on them; only the title's own bindings run.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
