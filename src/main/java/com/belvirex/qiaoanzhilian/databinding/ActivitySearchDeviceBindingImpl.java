/*
 * Concrete binding for the search-device layout that turns showView into the visibility of three
 * content areas and forwards invalidation, lifecycle and rebinding to the included title binding.
 * State lives in mDirtyFlags, a bitmask guarded by synchronized(this): the setter and change
 * callback OR bits in, and executeBindings takes and clears them in one step before applying only
 * what changed. The constructor must map views, clear their tags, register the included binding
 * and then call invalidateAll so the first pass binds everything.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ActivitySearchDeviceBindingImpl extends ActivitySearchDeviceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots in total; slot 4 holds the title_include_white binding included under the view
        // in slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {4},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        // Views that only need lookup by id take slots 5 to 9; slots 0 to 3 are the tagged root,
        // emptyView, rvNameList and loadingView cast below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.name_et, 5);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.search_tv, 6);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.empty_iv, 7);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.empty_tv, 8);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.loading_iv, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySearchDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 10-element array indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySearchDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the one observed field, titleLayout, which onFieldChange
        // knows as id 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[4]
            );
        // Tags used to locate views during mapping are cleared so they do not stay on the views.
        this.emptyView.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvNameList.setTag(null);
        // Registers the title binding as a child so its rebinds run inside this binding's pass.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is fine because 0x4 already forces every
                // expression; executeBindings tests it through the 0x6 mask.
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding counts as pending here too.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 163 is the same id setShowView passes to notifyPropertyChanged; the int cast unboxes, so
        // a null or non-Integer value throws.
        if (163 == variableId) {
            setShowView((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowView(int ShowView) {
        this.mShowView = ShowView;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings recompute the three visibilities.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so its observers follow the same lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the whole title binding, sets 0x1; returning true makes the
     * library request a rebind, though 0x1 alone triggers no visibility work here.
     */
    private boolean onChangeTitleLayout(com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding TitleLayout, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and reset under the lock so changes arriving during binding are kept
            // for the next pass.
            mDirtyFlags = 0;
        }
        int showView = mShowView;
        boolean showEmpty = false;
        boolean showLoading = false;
        boolean showList = false;

        // The 0x6 mask is showView (0x2) plus invalidateAll (0x4). With showView 3 only
        // showLoading is true; a value outside 1 to 3, such as 0, leaves all three false.
        if ((dirtyFlags & 0x6L) != 0) {
            // showView: 1 = empty, 2 = list, 3 = loading
            showEmpty = (showView) == (1);
            showLoading = (showView) == (3);
            showList = (showView) == (2);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // All three views are updated together so exactly the chosen area, or none, ends up
            // visible.
            ViewAdapter.isVisible(this.emptyView, showEmpty);
            ViewAdapter.isVisible(this.loadingView, showLoading);
            ViewAdapter.isVisible(this.rvNameList, showList);
        }
        // Runs on every pass, independent of this binding's own flags.
        executeBindingsOn(titleLayout);
    }
    /**
     * All bits set at start, so everything is dirty until the constructor's invalidateAll replaces
     * the mask with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): showView
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
