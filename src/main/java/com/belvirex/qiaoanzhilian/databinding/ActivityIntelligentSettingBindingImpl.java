/*
 * Concrete binding for the intelligent-setting screen. It maps 32 slots, two of which hold
 * included bindings for a title bar and a load-failure page, and pushes three boolean variables
 * into views. setSupportSensitivity, setSupportArea and setSwitchOpen each store a value, set one
 * dirty bit and request a rebind. executeBindings then reads the bits and updates only the views
 * that depend on the changed inputs. Invalidation, pending checks, the lifecycle owner and
 * execution are all forwarded to both included bindings.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ActivityIntelligentSettingBindingImpl extends ActivityIntelligentSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 32 slots: the root at 0, slots 1 to 3 with no id entry here, the two includes
        // at 4 and 5, and the mapped ids at 6 to 31.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        // The includes belong to the root at index 0 and land in slots 4 and 5, which the
        // constructor casts to TitleIncludeWhiteBinding and LoadFailPageBinding. Tag names, slots
        // and layouts are matched by position across the three arrays.
        sIncludes.setIncludes(0,
            new String[] {"title_include_white", "load_fail_page"},
            new int[] {4, 5},
            new int[] {R.layout.title_include_white,
                R.layout.load_fail_page});
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.content_layout maps to slot 6, which reaches the parent constructor as a
        // LinearLayout.
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.upgrade_layout, 7);
        sViewsWithIds.put(R.id.upgrade_icon, 8);
        sViewsWithIds.put(R.id.upgrade_tv, 9);
        sViewsWithIds.put(R.id.name_iv, 10);
        sViewsWithIds.put(R.id.name_tv, 11);
        sViewsWithIds.put(R.id.state_tv, 12);
        sViewsWithIds.put(R.id.validity_tv, 13);
        sViewsWithIds.put(R.id.extended_use_tv, 14);
        sViewsWithIds.put(R.id.no_data_top_iv, 15);
        sViewsWithIds.put(R.id.open_switch_tv, 16);
        sViewsWithIds.put(R.id.ll_gesture, 17);
        sViewsWithIds.put(R.id.sensitivity_set_tv, 18);
        sViewsWithIds.put(R.id.arrow_icon, 19);
        sViewsWithIds.put(R.id.detection_area_set_tv, 20);
        sViewsWithIds.put(R.id.arrow_icon2, 21);
        sViewsWithIds.put(R.id.algorithm_version, 22);
        sViewsWithIds.put(R.id.layout_face, 23);
        sViewsWithIds.put(R.id.arrow_icon3, 24);
        sViewsWithIds.put(R.id.layout_face_push, 25);
        sViewsWithIds.put(R.id.tv_face_push, 26);
        sViewsWithIds.put(R.id.tv_tip, 27);
        sViewsWithIds.put(R.id.cl_face, 28);
        sViewsWithIds.put(R.id.riv_face, 29);
        sViewsWithIds.put(R.id.tv_face_tips, 30);
        sViewsWithIds.put(R.id.uninstall_algorithm_tv, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityIntelligentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityIntelligentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers the two included bindings, which onFieldChange sees as
        // field 0 (networkErrorLayout) and field 1 (titleInclude).
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[23]
            , (com.belvirex.lib_common_ui.view.CardConstrainLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (com.belvirex.lib_common_ui.databinding.LoadFailPageBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // Tags are cleared on the root and on the three views whose properties executeBindings
        // sets.
        this.detectionAreaSetLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers each include as a child binding of this one.
        setContainedBinding(this.networkErrorLayout);
        this.openSwitchIv.setTag(null);
        this.sensitivitySetLayout.setTag(null);
        setContainedBinding(this.titleInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-invalidate bit. Every mask in executeBindings includes it, so a
                // full pass refreshes all three views.
                mDirtyFlags = 0x20L;
        }
        // The includes keep their own flags, so they are invalidated separately.
        titleInclude.invalidateAll();
        networkErrorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first; after that, pending work in either include
        // is enough to return true.
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        if (networkErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match those the setters pass to notifyPropertyChanged. The casts unbox, so a
        // null or non-Boolean value throws instead of returning false. An unknown id returns
        // false.
        if (186 == variableId) {
            setSupportSensitivity((boolean) variable);
        }
        else if (174 == variableId) {
            setSupportArea((boolean) variable);
        }
        else if (190 == variableId) {
            setSwitchOpen((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSupportSensitivity(boolean SupportSensitivity) {
        this.mSupportSensitivity = SupportSensitivity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }
    @Override
    public void setSupportArea(boolean SupportArea) {
        this.mSupportArea = SupportArea;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }
    @Override
    public void setSwitchOpen(boolean SwitchOpen) {
        this.mSwitchOpen = SwitchOpen;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleInclude.setLifecycleOwner(lifecycleOwner);
        networkErrorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is networkErrorLayout and field 1 is titleInclude, matching the casts below.
        switch (localFieldId) {
            case 0 :
                return onChangeNetworkErrorLayout((com.belvirex.lib_common_ui.databinding.LoadFailPageBinding) object, fieldId);
            case 1 :
                return onChangeTitleInclude((com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNetworkErrorLayout(com.belvirex.lib_common_ui.databinding.LoadFailPageBinding NetworkErrorLayout, int fieldId) {
        // Only fieldId 0 counts as a change. It sets 0x1 here, or 0x2 for the title include, so
        // hasPendingBindings reports work even though executeBindings reads no value from either
        // include.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleInclude(com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding TitleInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter that runs during this pass
            // therefore sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once, and all updates below use these copies.
        boolean supportSensitivity = mSupportSensitivity;
        boolean supportArea = mSupportArea;
        boolean switchOpen = mSwitchOpen;

        // 0x3c covers any of the three variables or a full invalidate. 0x34 covers the inputs of
        // the sensitivity row, and 0x38 covers those of the area row.
        if ((dirtyFlags & 0x3cL) != 0) {
                        if ((dirtyFlags & 0x34L) != 0) {
                            if(switchOpen) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }
                        if ((dirtyFlags & 0x38L) != 0) {
                            if(switchOpen) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
        }

        boolean switchOpenSupportSensitivityBooleanFalse = false;
        boolean switchOpenSupportAreaBooleanFalse = false;

        // Example: setSupportArea(true) while switchOpen is false leaves dirty as 0x8. That
        // matches 0x38, so the area value is false and passed to isVisible, while the 0x34 checks
        // do not match and the sensitivity row is left untouched.
        if ((dirtyFlags & 0x38L) != 0) {

                    // read switchOpen ? supportArea : false
                    switchOpenSupportAreaBooleanFalse = ((switchOpen) ? (supportArea) : (false));
        }
        // A switchOpen change (0x10) matches both 0x34 and 0x38, so both rows are recomputed
        // together.
        if ((dirtyFlags & 0x34L) != 0) {

                    // read switchOpen ? supportSensitivity : false
                    switchOpenSupportSensitivityBooleanFalse = ((switchOpen) ? (supportSensitivity) : (false));
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.detectionAreaSetLayout, switchOpenSupportAreaBooleanFalse);
        }
        // Only switchOpen or a full invalidate matches 0x30, so the support flags never touch the
        // switch icon.
        if ((dirtyFlags & 0x30L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.openSwitchIv, switchOpen);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.sensitivitySetLayout, switchOpenSupportSensitivityBooleanFalse);
        }
        // The includes run after this binding's own views, each using its own dirty flags.
        executeBindingsOn(titleInclude);
        executeBindingsOn(networkErrorLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
