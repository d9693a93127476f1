/*
 * Supplies the concrete view mapping for the test-environment layout. A static table links each
 * view id to a slot in a 38-entry array. The superclass helper mapBindings fills that array from
 * the inflated tree, and the private constructor casts each slot to its view type and passes it
 * up. No variables, observed fields or expressions are handled, so the binding cycle reduces to a
 * dirty flag: invalidateAll sets it, requestRebind leads to executeBindings, and executeBindings
 * clears it without touching any view. Each read and write of the flag holds the lock on this
 * object.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityTestEnvironmentBindingImpl extends ActivityTestEnvironmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so mapBindings receives null for them.
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 is taken by the root ConstraintLayout, which has
        // no entry here. For example, title_bar goes to slot 1, which the constructor casts to
        // TitleBar and passes as the titleBar argument. Each id needs a distinct slot below 38.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tutk_log_layout, 2);
        sViewsWithIds.put(R.id.btn_t_log, 3);
        sViewsWithIds.put(R.id.naked_flow_rl, 4);
        sViewsWithIds.put(R.id.naked_flow_iv, 5);
        sViewsWithIds.put(R.id.layout_rtc, 6);
        sViewsWithIds.put(R.id.tv_rtc_dump, 7);
        sViewsWithIds.put(R.id.iv_rtc_dump, 8);
        sViewsWithIds.put(R.id.tv_rtc_test, 9);
        sViewsWithIds.put(R.id.iv_rtc_test, 10);
        sViewsWithIds.put(R.id.iv_rtc_restart, 11);
        sViewsWithIds.put(R.id.rtc_bottom, 12);
        sViewsWithIds.put(R.id.tv_http_encrypt, 13);
        sViewsWithIds.put(R.id.iv_http_encrypt, 14);
        sViewsWithIds.put(R.id.view_enable, 15);
        sViewsWithIds.put(R.id.iv_switch, 16);
        sViewsWithIds.put(R.id.cl_main_service, 17);
        sViewsWithIds.put(R.id.tv_environment_name, 18);
        sViewsWithIds.put(R.id.tv_switch, 19);
        sViewsWithIds.put(R.id.tv_main_path, 20);
        sViewsWithIds.put(R.id.et_main_path, 21);
        sViewsWithIds.put(R.id.tv_header, 22);
        sViewsWithIds.put(R.id.tv_add, 23);
        sViewsWithIds.put(R.id.tv_edit, 24);
        sViewsWithIds.put(R.id.line1, 25);
        sViewsWithIds.put(R.id.rlv_header, 26);
        sViewsWithIds.put(R.id.cl_ad_service, 27);
        sViewsWithIds.put(R.id.tv_ad_environment_name, 28);
        sViewsWithIds.put(R.id.tv_ad_switch, 29);
        sViewsWithIds.put(R.id.tv_ad_path, 30);
        sViewsWithIds.put(R.id.et_ad_path, 31);
        sViewsWithIds.put(R.id.tv_ad_header, 32);
        sViewsWithIds.put(R.id.tv_ad_add, 33);
        sViewsWithIds.put(R.id.tv_ad_edit, 34);
        sViewsWithIds.put(R.id.line2, 35);
        sViewsWithIds.put(R.id.ad_rlv_header, 36);
        sViewsWithIds.put(R.id.tv_save, 37);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTestEnvironmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is the array size: the root in slot 0 plus the 37 id entries in slots 1 to 37. A new
        // id placed in slot 38 would need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityTestEnvironmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. The casts must follow the
        // superclass parameter order: slot 36 (ad_rlv_header) comes first as adRlvHeader, and slot
        // 15 (view_enable) comes last as viewEnable.
        super(bindingComponent, root, 0
            , (com.belvirex.qiaoanzhilian.ali.weight.NonScrollableRecyclerView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[31]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.belvirex.qiaoanzhilian.ali.weight.NonScrollableRecyclerView) bindings[26]
            , (android.view.View) bindings[12]
            , (com.belvirex.lib_common_ui.view.TitleBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.view.View) bindings[15]
            );
        // Slot 0 holds the root. It is kept only in this private field and is not exposed through
        // a public one.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on root, so the binding
        // can later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so one rebind pass is requested right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 1 replaces the all-ones starting value; any nonzero value counts as
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from the moment invalidateAll runs until executeBindings resets the flag to
        // 0. With no included layouts there are no child bindings to check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and returns true without storing the value, since this binding
        // has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the local field count is 0, so no observed field can report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag and sets no view property. Its one visible effect is that
        // hasPendingBindings returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
