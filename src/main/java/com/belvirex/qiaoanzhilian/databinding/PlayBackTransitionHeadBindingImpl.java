/*
 * Concrete binding for the play-back transition header. It maps the inflated views into the base
 * class fields and passes the three boolean inputs to visibility adapters. Each setter stores its
 * value, ORs a bit into mDirtyFlags under the object lock and requests a rebind. executeBindings
 * then takes the flags and clears them in one locked step, and touches only the views whose bits
 * are set. The nested combo-guide binding is invalidated, lifecycle-linked and executed together
 * with this one.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class PlayBackTransitionHeadBindingImpl extends PlayBackTransitionHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // A slot table of 17 entries: the include_30_days_combo_guide layout, placed inside the
        // root (slot 0), fills slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"include_30_days_combo_guide"},
            new int[] {5},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.include_30_days_combo_guide});
        // Views that have ids but no bindings take slots 6 to 16; slots 1 to 4 are the tagged
        // views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_cloud_icon, 6);
        sViewsWithIds.put(R.id.tv_cloude_title, 7);
        sViewsWithIds.put(R.id.tv_cloud_content, 8);
        sViewsWithIds.put(R.id.tv_free_collection, 9);
        sViewsWithIds.put(R.id.cl_bell_cloud_live_show, 10);
        sViewsWithIds.put(R.id.live_broadcast_icon, 11);
        sViewsWithIds.put(R.id.live_title_tv, 12);
        sViewsWithIds.put(R.id.live_desc_tv, 13);
        sViewsWithIds.put(R.id.appCompatImageView6, 14);
        sViewsWithIds.put(R.id.img_no_data, 15);
        sViewsWithIds.put(R.id.tv_no_data_content, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the inflated tree once and returns an array indexed by those slot numbers,
     * which the private constructor casts into each field.
     */
    public PlayBackTransitionHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PlayBackTransitionHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one listener slot for the included binding, the only
        // observed object (see onFieldChange).
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            );
        // Registers the include so that its changes reach onFieldChange and it is rebound together
        // with this binding.
        setContainedBinding(this.include30DaysCombo);
        // Clears the tags that mapBindings used to find these views, so the tags no longer hold
        // layout markers.
        this.linCloudBg.setTag(null);
        this.linEmptyEvent.setTag(null);
        this.llBanner.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDescription.setTag(null);
        setRootTag(root);
        // Forces a first full bind; this also replaces the all-ones initial value of mDirtyFlags
        // with 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; every mask in executeBindings includes it, so all
                // visibility updates run on the next pass.
                mDirtyFlags = 0x10L;
        }
        include30DaysCombo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if this binding or the include still has changes that have not been
            // applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include30DaysCombo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unboxing by cast means a null or non-Boolean value for these ids throws; unknown ids
        // return false and change nothing.
        if (29 == variableId) {
            setHasData((boolean) variable);
        }
        else if (132 == variableId) {
            setShowBanner((boolean) variable);
        }
        else if (136 == variableId) {
            setShowCloud((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasData(boolean HasData) {
        // Bit 0x2 marks hasData; notifyPropertyChanged uses the same id, 29, that setVariable maps
        // to this setter.
        this.mHasData = HasData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setShowBanner(boolean ShowBanner) {
        // Bit 0x4 marks showBanner, with id 132.
        this.mShowBanner = ShowBanner;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setShowCloud(boolean ShowCloud) {
        // Bit 0x8 marks showCloud, with id 136.
        this.mShowCloud = ShowCloud;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the include, so both bindings observe under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        include30DaysCombo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the include, is registered; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude30DaysCombo((com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude30DaysCombo(com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding binding, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports the change as handled.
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
        // Copies and zeroes the flags under the lock, so changes that arrive during this pass set
        // new bits and start another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once into a local, so every view in this pass sees the same values.
        boolean hasData = mHasData;
        boolean showBanner = mShowBanner;
        boolean showCloud = mShowCloud;
        boolean ifelseCallHasData0 = false;

        // Mask 0x12 means hasData (0x2) or full refresh (0x10). For example, after
        // setHasData(false) the flags are 0x2, so linEmptyEvent gets true and tvDescription gets
        // false, while llBanner and linCloudBg are skipped.
        if ((dirtyFlags & 0x12L) != 0) {



                // read !hasData
                ifelseCallHasData0 = !hasData;
        }
        // 0x18 means the showCloud bit or a full refresh.
        if ((dirtyFlags & 0x18L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linCloudBg, showCloud);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linEmptyEvent, ifelseCallHasData0);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvDescription, hasData);
        }
        // 0x14 means the showBanner bit or a full refresh.
        if ((dirtyFlags & 0x14L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.llBanner, showBanner);
        }
        // Runs the include's pending bindings after this layout's own views are updated.
        executeBindingsOn(include30DaysCombo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
