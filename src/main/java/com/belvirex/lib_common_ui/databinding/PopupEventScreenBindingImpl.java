/*
 * Finds the popup's views by id, keeps a dirty-flag word and, on each binding pass, marks as
 * selected the option whose code equals position. setPosition, or setVariable with BR.position,
 * stores the value, sets bit 0x1 and asks for a rebind; invalidateAll sets 0x1 and 0x2 together.
 * executeBindings reads and clears the flags under the object lock, then updates all nine options
 * if either bit was set. Flags change only inside synchronized(this) blocks, so the read-and-clear
 * is a single step with respect to concurrent setters.
 */
package com.belvirex.lib_common_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.lib_common_ui.BR;
import com.belvirex.lib_common_ui.R;

public class PopupEventScreenBindingImpl extends PopupEventScreenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index, 1 to 11, in the 12-slot array that mapBindings fills; slot 0
     * is not read by this class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_content, 1);
        sViewsWithIds.put(R.id.lin_event_type4, 2);
        sViewsWithIds.put(R.id.lin_event_type_move, 3);
        sViewsWithIds.put(R.id.lin_event_type_person, 4);
        sViewsWithIds.put(R.id.lin_event_type_face, 5);
        sViewsWithIds.put(R.id.lin_event_type_pet, 6);
        sViewsWithIds.put(R.id.lin_event_type_package, 7);
        sViewsWithIds.put(R.id.lin_event_type1, 8);
        sViewsWithIds.put(R.id.lin_event_type2, 9);
        sViewsWithIds.put(R.id.lin_event_type3, 10);
        sViewsWithIds.put(R.id.v_touch_outside, 11);
    }

    public PopupEventScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to its view type and passes them in the parent constructor's parameter
     * order, which differs from slot order: slot 8 becomes linEventType1 and slot 2 becomes
     * linEventType4.
     */
    private PopupEventScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ScrollView) bindings[1]
            , (android.view.View) bindings[11]
            );
        // Drops the layout tag from the root before setRootTag stores this binding on the view, so
        // DataBindingUtil can later find the binding from it.
        root.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass applies the default position 0 and selects
        // linEventTypeMove.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 tracks position, and bit 0x2 is set only here; executeBindings treats both
            // bits alike.
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings clears the flags; the initial all-ones value also counts
            // as pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.position is accepted. The argument is cast and unboxed, so a null or non-Integer
        // value throws instead of returning false.
        if (BR.position == variableId) {
            setPosition((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPosition(int position) {
        // The field is written before the flag is set, so the pass requested below sees the new
        // value.
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property callbacks first, then schedules the binding pass.
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    /**
     * Nothing observable is bound, so no field change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and resetting the flags together means a setPosition arriving during
            // this pass leaves its bit set for the next pass.
            mDirtyFlags = 0;
        }
        // Worked example: position 109 selects linEventTypeFace only, while a value matching none
        // of the nine codes, such as 5, leaves every option unselected.
        int position = mPosition;
        // All nine views are written on each pass, not only the new match, so the previously
        // selected option is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            this.linEventType4.setSelected(position == -1);
            this.linEventTypeMove.setSelected(position == 0);
            this.linEventTypePerson.setSelected(position == 102);
            this.linEventTypeFace.setSelected(position == 109);
            this.linEventTypePet.setSelected(position == 105);
            this.linEventTypePackage.setSelected(position == 1017);
            this.linEventType1.setSelected(position == 200);
            this.linEventType2.setSelected(position == 201);
            this.linEventType3.setSelected(position == 202);
        }
    }

    /**
     * Starts as all ones so the binding counts as pending before the constructor's invalidateAll
     * narrows it to 0x3.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
