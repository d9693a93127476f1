/*
 * Concrete binding for the lock user detail layout: it finds every view once, hands the views to
 * the parent's fields, and keeps the included title bar binding in step with itself. The static
 * tables tell mapBindings how to fill a 53-slot array. Slot 0 is the root ConstraintLayout, slot 1
 * is the title_include_white include, and slots 2 to 52 are views looked up by id. The constructor
 * casts those slots in the parent's field order, registers the included binding and schedules a
 * first rebind. With no variables or observed fields, a rebind only clears the dirty flag and
 * forwards to the title binding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.qiaoanzhilian.R;

/**
 * The layout binds no expressions of its own, so every invalidate, pending check, lifecycle change
 * and execute call is passed on to the included title binding.
 */
public class ActivityLockUserDetailBindingImpl extends ActivityLockUserDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. A view left out of this table is not
     * captured by mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 53 is the same slot count passed to mapBindings, so every slot index used in this class
        // must stay below it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(53);
        // Three parallel one-entry arrays: the include tag name, its target slot 1, and the layout
        // resource that the include inflates.
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        sViewsWithIds = new SparseIntArray();
        // The constructor reads slots by these same numbers. Renumbering an entry here means
        // changing the matching cast below, or a view lands in the wrong field or fails its cast.
        sViewsWithIds.put(R.id.nick_layout, 2);
        sViewsWithIds.put(R.id.lock_nick_title, 3);
        sViewsWithIds.put(R.id.lock_nick_tv, 4);
        sViewsWithIds.put(R.id.lock_permission_title_tv, 5);
        sViewsWithIds.put(R.id.lock_user_type_tv, 6);
        sViewsWithIds.put(R.id.lock_pwd_title_layout, 7);
        sViewsWithIds.put(R.id.lock_pwd_img, 8);
        sViewsWithIds.put(R.id.lock_pwd_title_tv, 9);
        sViewsWithIds.put(R.id.lock_user_pwd_layout, 10);
        sViewsWithIds.put(R.id.lock_user_pwd_name_tv, 11);
        sViewsWithIds.put(R.id.lock_pwd_delete_tv, 12);
        sViewsWithIds.put(R.id.lock_input_pwd_tv, 13);
        sViewsWithIds.put(R.id.lock_finger_print_title_layout, 14);
        sViewsWithIds.put(R.id.lock_finger_print_img, 15);
        sViewsWithIds.put(R.id.lock_finger_print_title_tv, 16);
        sViewsWithIds.put(R.id.lock_finger_print_layout, 17);
        sViewsWithIds.put(R.id.lock_finger_print_name_tv, 18);
        sViewsWithIds.put(R.id.lock_finger_print_delete_tv, 19);
        sViewsWithIds.put(R.id.lock_input_finger_print_tv, 20);
        sViewsWithIds.put(R.id.lock_face_title_layout, 21);
        sViewsWithIds.put(R.id.lock_face_img, 22);
        sViewsWithIds.put(R.id.lock_face_title_tv, 23);
        sViewsWithIds.put(R.id.lock_face_layout, 24);
        sViewsWithIds.put(R.id.lock_user_face_name_tv, 25);
        sViewsWithIds.put(R.id.lock_face_delete_tv, 26);
        sViewsWithIds.put(R.id.lock_input_face_tv, 27);
        sViewsWithIds.put(R.id.lock_palm_vein_title_layout, 28);
        sViewsWithIds.put(R.id.lock_palm_vein_img, 29);
        sViewsWithIds.put(R.id.lock_palm_vein_title_tv, 30);
        sViewsWithIds.put(R.id.lock_palm_vein_layout, 31);
        sViewsWithIds.put(R.id.lock_palm_vein_name_tv, 32);
        sViewsWithIds.put(R.id.lock_palm_vein_delete_tv, 33);
        sViewsWithIds.put(R.id.lock_input_palm_vein_tv, 34);
        sViewsWithIds.put(R.id.lock_door_card_title_layout, 35);
        sViewsWithIds.put(R.id.lock_door_card_img, 36);
        sViewsWithIds.put(R.id.lock_door_card_title_tv, 37);
        sViewsWithIds.put(R.id.lock_door_card_layout, 38);
        sViewsWithIds.put(R.id.lock_door_card_name_tv, 39);
        sViewsWithIds.put(R.id.lock_door_card_delete_tv, 40);
        sViewsWithIds.put(R.id.lock_input_door_card_tv, 41);
        sViewsWithIds.put(R.id.lock_force_finger_title_layout, 42);
        sViewsWithIds.put(R.id.lock_force_finger_img, 43);
        sViewsWithIds.put(R.id.lock_force_finger_title_tv, 44);
        sViewsWithIds.put(R.id.lock_force_finger_layout, 45);
        sViewsWithIds.put(R.id.lock_force_finger_name_tv, 46);
        sViewsWithIds.put(R.id.lock_force_finger_delete_tv, 47);
        sViewsWithIds.put(R.id.lock_input_force_finger_tv, 48);
        sViewsWithIds.put(R.id.lock_delete_user_btn, 49);
        // Slots 50 to 52 hold the three disconnect views. The constructor passes them first
        // because the parent's parameters are alphabetical.
        sViewsWithIds.put(R.id.ble_disconnect_layout, 50);
        sViewsWithIds.put(R.id.clock_close_img, 51);
        sViewsWithIds.put(R.id.disconnect_tip_tv, 52);
    }
    /**
     * Binding of the included title bar, taken from slot 1. Every method below dereferences it
     * without a null check, so the include must be present in the layout.
     */
    @Nullable
    private final TitleIncludeWhiteBinding mboundView0;
    /**
     * Root ConstraintLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView01;

    /**
     * Public entry point: mapBindings walks root once and returns the filled 53-slot array that
     * the private constructor consumes.
     */
    public ActivityLockUserDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private ActivityLockUserDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches the empty onFieldChange. Slots are picked out of order
        // because the parent's parameters are sorted by name while slots follow the id table; for
        // example, the first argument, bleDisconnectLayout, is slot 50.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // Slot 1 holds the already built include binding rather than a view, so it is cast to
        // TitleIncludeWhiteBinding.
        this.mboundView0 = (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[1];
        // Registers the title binding as a child, so rebind requests from it are routed through
        // this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that marked the root during mapping; setRootTag then records this binding
        // on the root.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the title include also gets its
        // initial pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only touched under the instance lock, so concurrent invalidate and
        // execute calls cannot lose an update.
        synchronized(this) {
                // Bit 0 is the only flag; with no variables there is nothing else to track.
                mDirtyFlags = 0x1L;
        }
        // The include is invalidated too; otherwise it would keep its own clean state and skip
        // rebinding.
        mboundView0.invalidateAll();
        // This only schedules the work; the actual binding runs later, in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding's own flag is set, which is checked first under the
        // lock, or if the included binding is still dirty.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is also passed down, so the included title binding observes with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the include runs, so an invalidation that arrives during
            // the run sets them again instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings directly, since this layout has no expressions of
        // its own to apply.
        ViewDataBinding.executeBindingsOn(mboundView0);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
