/*
 * Wires the feedback screen's views to a binding object. A static table gives each view id a fixed
 * slot. The constructor has the framework fill an array of 37 slots from the view tree and hands
 * the slots to the superclass in a fixed order, with the included title layout attached as a child
 * binding. One dirty-flag word, guarded by synchronizing on this object, records whether a rebind
 * is due. invalidateAll sets it, onFieldChange sets its low bit when the title binding changes,
 * and executeBindings clears it and runs the title binding, which is the only work a rebind does.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.BR;

public class ActivityFeedBackBindingImpl extends ActivityFeedBackBinding  {

    /**
     * Describes the one included layout: slot 0, the root, contains title_include_white, and that
     * layout's binding lands in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slots 2 to 36 are filled this way, slot
     * 0 is the root and slot 1 the include.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 37 is the total slot count and must equal the count passed to mapBindings in the
        // constructor, since the highest id slot is 36.
        sIncludes = new ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.cacheOpenLayout, 2);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_warn, 3);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.btnToOpen, 4);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.img_close, 5);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.rl_type, 6);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_type, 7);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.rl_type_select, 8);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_type_select, 9);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.img_type_arrow, 10);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.rl_describe, 11);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_describe, 12);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.describeET, 13);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_describe_count, 14);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_describe_total, 15);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.rl_type_device, 16);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_type_device, 17);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.rl_type_advice_select, 18);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_type_device_select, 19);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.img_type_device_arrow, 20);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.rl_time, 21);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_time, 22);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.rl_time_select, 23);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_time_select, 24);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.img_time_arrow, 25);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.rl_image, 26);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_image, 27);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.rv_media, 28);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_media_count, 29);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_media_total, 30);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.rl_log, 31);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.mSelectImgV, 32);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_log, 33);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_log_describe, 34);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.rl_bottom, 35);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.btnCommit, 36);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFeedBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the filled slot array; the slot count here has to
        // stay in step with the size of sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityFeedBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, field 0 being the title binding. Arguments
        // are positional: each cast picks a slot by index, so bindings[36], the view with id
        // btnCommit, is the first view argument and bindings[3], tv_warn, the last. Reordering
        // either list assigns views to the wrong fields or throws ClassCastException when the
        // types differ.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[36]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.belvirex.qiaoanzhilian.ali.weight.NonScrollableRecyclerView) bindings[28]
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Slot 0 is the root ConstraintLayout; its tag is cleared once it has been mapped, and
        // setRootTag below records this binding on root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the title binding so that its changes arrive through onFieldChange with local
        // field id 0.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Marks everything dirty and schedules a first bind, which also reaches the title binding.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 rather than ORing them, marks the title binding dirty too and
     * schedules a rebind; since the flags are now non-zero, hasPendingBindings reports true until
     * executeBindings runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This object's own flags are read under the lock; the child's state is checked afterward
        // without it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for every id and stores nothing, as this class has no variable fields to
     * assign.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the same owner to the title binding keeps both bindings tied to one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all change counts: it sets bit 0 (0x1) and returns true, so the base class
     * schedules a rebind; a change to any single property of the title binding returns false.
     */
    private boolean onChangeTitleLayout(com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding TitleLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears all flags before doing any work, so a change that arrives mid-bind sets them again
     * and is not lost; the only work is running the title binding's pending bindings.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
    flag mapping end*/
}
