/*
 * Builds the view binding for the linkage correction layout. The static tables tell mapBindings
 * which slot of a 23-entry array each view lands in, and the private constructor casts those slots
 * into the parent's typed view fields. The only observed state is the included title layout held
 * in layoutHead, registered as local field 0. Its changes set a dirty bit here, and invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to it. Beyond rebinding
 * that include, executeBindings does no work of its own.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ActivityLinkageCorrectionNewBindingImpl extends ActivityLinkageCorrectionNewBinding  {

    /**
     * Describes the single included layout: slot 0, the root, contains title_include_white, and
     * that include's binding goes into slot 1.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 2 through 22. Slots 0 and 1 are filled from the root and the
     * include rather than by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 23 matches the array size passed to mapBindings, so adding a slot means raising both
        // numbers.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.content_layout, 2);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.view_linkage_guidance_tv, 3);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_live_content, 4);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.ja_soft_monitor, 5);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.soft_monitor, 6);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_player_thumb, 7);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.ball_square_iv, 8);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.gun1_tv, 9);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.gun2_tv, 10);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_live_content2, 11);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.ja_soft_monitor2, 12);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.ja_soft_monitor3, 13);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.soft_monitor2, 14);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.soft_monitor3, 15);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_player_thumb2, 16);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.gun_square_iv, 17);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.gun_square_iv2, 18);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.confirm_tv, 19);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.loading_layout, 20);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.linkage_correction_loading_iv, 21);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.progress_bar_tv, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Entry point used when the layout is inflated or bound. mapBindings walks the view tree and
     * returns the Object[] that the private constructor unpacks.
     */
    public ActivityLinkageCorrectionNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityLinkageCorrectionNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local observable fields; field 0 is the included title binding,
        // matching the case in onFieldChange. Each cast below must agree with the real view type
        // in that slot, or a ClassCastException is thrown.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[16]
            , (com.belvirex.jp2p.camera.JaVideoMonitor) bindings[5]
            , (com.belvirex.jp2p.camera.JaVideoMonitor) bindings[12]
            , (com.belvirex.jp2p.camera.JaVideoMonitor) bindings[13]
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[6]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[14]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Links the included title binding to this one as its containing binding.
        setContainedBinding(this.layoutHead);
        // Slot 0 is the root RelativeLayout; its tag is cleared once mapping is done.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Puts the binding into the dirty state so the first bind pass covers the include. Until
        // this call the field initializer had every bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment rather than OR, so the all-ones initial value is replaced by the single
        // 0x4 bit.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The include keeps its own dirty flags, so it has to be invalidated separately.
        layoutHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, so callers only need to ask this
        // binding.
        if (layoutHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 104 is accepted and routed to setLiveEnable. Any other id returns false,
     * telling the caller the variable was not set. A null value for 104 throws when unboxed to
     * boolean.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (104 == variableId) {
            setLiveEnable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value; it neither sets a dirty bit nor requests a rebind.
     */
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
    }

    /**
     * Hands the same owner to the include so both bindings share one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutHead.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the included title binding, is observed; any other id reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutHead((com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets dirty bit 0x1 and returns true so a rebind is scheduled; other field ids are
     * ignored and return false.
     */
    private boolean onChangeLayoutHead(com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding LayoutHead, int fieldId) {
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
        // Flags are cleared under the same lock the other methods use, before any binding work.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The only binding step: runs the include's pending bindings as part of this pass.
        executeBindingsOn(layoutHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
