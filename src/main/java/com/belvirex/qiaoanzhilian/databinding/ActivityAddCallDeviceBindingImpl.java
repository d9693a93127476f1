/*
 * Maps the inflated activity_add_call_device tree into the view fields, then keeps the views in
 * step with the three boolean flags. Each setter sets a bit in mDirtyFlags under the instance lock
 * and requests a rebind. executeBindings later takes and clears the bits and updates only the
 * views whose flag bit is set, then runs the included title binding. Bit 0x10 means a full refresh
 * and is part of every check, so invalidateAll updates all of them.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.lib_common_ui.view.ClearEditText;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ActivityAddCallDeviceBindingImpl extends ActivityAddCallDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven binding slots. Slot 6 holds the title include placed inside the view at slot 1,
        // and the id map below puts four id-only views at slots 7 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"title_include_white"},
            new int[] {6},
            new int[] {R.layout.title_include_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_enter_phone_number, 7);
        sViewsWithIds.put(R.id.line2, 8);
        sViewsWithIds.put(R.id.tv_call_account, 9);
        sViewsWithIds.put(R.id.listview_query_device, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final LinearLayout mboundView4;

    public ActivityAddCallDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills an 11-entry array indexed by the slots set up
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAddCallDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed field count; its slot 0 is layoutHead, matched in onFieldChange.
        super(bindingComponent, root, 1
            , (ClearEditText) bindings[7]
            , (TitleIncludeWhiteBinding) bindings[6]
            , (View) bindings[8]
            , (ListView) bindings[10]
            , (AppCompatTextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            );
        // Ties the included binding to this one as its container.
        setContainedBinding(this.layoutHead);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each tag is cleared once its view has been mapped into a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvAddTo.setTag(null);
        this.tvSeek.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings apply every flag, because every check includes bit 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-refresh bit rather than adding to them.
                mDirtyFlags = 0x10L;
        }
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
        // Pending work in the include also counts as pending here.
        if (layoutHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a generic variable id to the matching typed setter. Any other id returns false; a
        // null value for a known id fails on unboxing.
        if (44 == variableId) {
            setIsCheck((boolean) variable);
        }
        else if (80 == variableId) {
            setIsQueryDevice((boolean) variable);
        }
        else if (60 == variableId) {
            setIsInput((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsCheck(boolean IsCheck) {
        this.mIsCheck = IsCheck;
        synchronized(this) {
            // Bit 0x2 limits the next rebind to the selected state of tvAddTo.
            mDirtyFlags |= 0x2L;
        }
        // Observers of property 44 are notified before the rebind is requested.
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setIsQueryDevice(boolean IsQueryDevice) {
        this.mIsQueryDevice = IsQueryDevice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setIsInput(boolean IsInput) {
        this.mIsInput = IsInput;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title include; any other id reports no change.
                return onChangeLayoutHead((TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutHead(TitleIncludeWhiteBinding LayoutHead, int fieldId) {
        // Only field id 0 from the include sets bit 0x1 and returns true, which the data-binding
        // runtime takes as a reason to rebind; other ids are ignored.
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
        // The bits are copied and cleared under the lock, so a setter that runs meanwhile sets
        // bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isCheck = mIsCheck;
        boolean isQueryDevice = mIsQueryDevice;
        boolean isInput = mIsInput;
        boolean isNotQueryDevice = false;

        // Mask 0x14 is isQueryDevice (0x4) plus full refresh (0x10). For example, after only
        // setIsQueryDevice(true) the bits are 0x4, so this branch runs while the 0x12 and 0x18
        // branches do not.
        if ((dirtyFlags & 0x14L) != 0) {
                isNotQueryDevice = !isQueryDevice;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The two containers are mutually exclusive: mboundView4 shows when isQueryDevice is
            // true, and mboundView3 when it is false.
            ViewAdapter.isVisible(this.mboundView3, isNotQueryDevice);
            ViewAdapter.isVisible(this.mboundView4, isQueryDevice);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            ViewAdapter.isSelectedCommand(this.tvAddTo, isCheck);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // isInput drives both the enabled and the selected state of tvSeek.
            CustomBindAdapter.viewSetEnable(this.tvSeek, isInput);
            ViewAdapter.isSelectedCommand(this.tvSeek, isInput);
        }
        // Runs the include's pending bindings after this layout's own.
        executeBindingsOn(layoutHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutHead
        flag 1 (0x2L): isCheck
        flag 2 (0x4L): isQueryDevice
        flag 3 (0x8L): isInput
        flag 4 (0x10L): null
    flag mapping end*/
}
