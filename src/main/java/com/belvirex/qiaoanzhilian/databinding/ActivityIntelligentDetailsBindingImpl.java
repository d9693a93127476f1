/*
 * Concrete binding for the intelligent details screen, which has no variables of its own and only
 * holds views and manages three included bindings. The constructor maps the tree into ten slots,
 * clears binding tags, registers the error, network failure and title bindings as contained, and
 * invalidates. Each included binding is an observed local field, and a field 0 change on it sets
 * its own bit in mDirtyFlags; invalidateAll sets 0x8. executeBindings clears the mask without
 * reading it and only forwards to the three included bindings, so the bits are read only by
 * hasPendingBindings.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.qiaoanzhilian.R;

public class ActivityIntelligentDetailsBindingImpl extends ActivityIntelligentDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are two include groups. Slot 0, the root, holds the title layout in slot 2 and the
        // load failure layout in slot 4. Slot 1, contentLayout, holds the error common page layout
        // in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white", "load_fail_page"},
            new int[] {2, 4},
            new int[] {R.layout.title_include_white, R.layout.load_fail_page});
        sIncludes.setIncludes(1, 
            new String[] {"error_common_page_layout"},
            new int[] {3},
            new int[] {R.layout.error_common_page_layout});
        // Plain views looked up by id fill slots 5 to 9, completing the ten slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_iv, 5);
        sViewsWithIds.put(R.id.intelligent_name_tv, 6);
        sViewsWithIds.put(R.id.question_iv, 7);
        sViewsWithIds.put(R.id.package_usage_details_tv, 8);
        sViewsWithIds.put(R.id.recycle_view, 9);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityIntelligentDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityIntelligentDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, one per included binding. onFieldChange numbers them 0
        // title, 1 network error and 2 error common layout, which differs from their slot order of
        // 2, 4 and 3.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[1]
            , (com.belvirex.qiaoanzhilian.databinding.ErrorCommonPageLayoutBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.belvirex.lib_common_ui.databinding.LoadFailPageBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[2]
            );
        // Clears the tag that mapBindings used to locate contentLayout, as is done for the root
        // below.
        this.contentLayout.setTag(null);
        setContainedBinding(this.errorCommonLayout);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.networkErrorLayout);
        setContainedBinding(this.titleInclude);
        setRootTag(root);
        // Marks everything dirty so that the first pass runs all three included bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate bit and replaces any earlier bits; each included binding
                // is then invalidated in turn.
                mDirtyFlags = 0x8L;
        }
        titleInclude.invalidateAll();
        errorCommonLayout.invalidateAll();
        networkErrorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if this mask has any bit set, or if an included binding still has
            // pending work. The included bindings are checked in the order title, error common,
            // network error.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        if (errorCommonLayout.hasPendingBindings()) {
            return true;
        }
        if (networkErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The abstract binding declares no bindable properties, so nothing is stored, yet every
        // id, known or not, returns true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects which included binding changed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleInclude((com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) object, fieldId);
            case 1 :
                return onChangeNetworkErrorLayout((com.belvirex.lib_common_ui.databinding.LoadFailPageBinding) object, fieldId);
            case 2 :
                return onChangeErrorCommonLayout((com.belvirex.qiaoanzhilian.databinding.ErrorCommonPageLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleInclude(com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding TitleInclude, int fieldId) {
        switch (fieldId) {
            // Field 0 of the title binding sets bit 0x1; other field ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNetworkErrorLayout(com.belvirex.lib_common_ui.databinding.LoadFailPageBinding NetworkErrorLayout, int fieldId) {
        switch (fieldId) {
            // Field 0 of the network failure binding sets bit 0x2.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeErrorCommonLayout(com.belvirex.qiaoanzhilian.databinding.ErrorCommonPageLayoutBinding ErrorCommonLayout, int fieldId) {
        switch (fieldId) {
            // Field 0 of the error common binding sets bit 0x4.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is zeroed without being read, because no view here depends on it; only the
        // included bindings are executed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleInclude);
        executeBindingsOn(errorCommonLayout);
        executeBindingsOn(networkErrorLayout);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to each included binding after the parent takes it, so all three
        // follow the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        titleInclude.setLifecycleOwner(lifecycleOwner);
        errorCommonLayout.setLifecycleOwner(lifecycleOwner);
        networkErrorLayout.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleInclude
        flag 1 (0x2L): networkErrorLayout
        flag 2 (0x4L): errorCommonLayout
        flag 3 (0x8L): null
    flag mapping end*/
}
