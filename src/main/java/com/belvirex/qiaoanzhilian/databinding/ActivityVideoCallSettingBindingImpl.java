/*
 * Binds the video-call settings layout to one boolean that switches between two containers. The
 * layout is mapped into 14 slots: the root RelativeLayout at 0, two bound LinearLayouts at 1 and
 * 2, the included white title at 3, and ten id'd views at 4 to 13. setIsDeviceList records the
 * value, sets dirty bit 0x2 and asks for a rebind. executeBindings then copies and clears
 * mDirtyFlags under the object's lock, passes the flag and its negation to the two containers, and
 * runs the title's own bindings last.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityVideoCallSettingBindingImpl extends ActivityVideoCallSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Capacity 14 must equal the slot count passed to mapBindings below, or the index lookups
        // in the private constructor go out of range.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The title_include_white layout nested in slot 0 is stored at index 3, which the
        // constructor casts to the layoutHead binding.
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {3},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.scrollview, 4);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_call_account, 5);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.listview_accounts, 6);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_add_other_accounts, 7);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_calling_device, 8);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.listview_devices, 9);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_add_other_device, 10);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_bottom, 11);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_syn, 12);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_save, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityVideoCallSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array indexed as set up in the
        // static block; the private constructor only reads that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityVideoCallSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed slot, the included title, which
        // onFieldChange sees as localFieldId 0.
        super(bindingComponent, root, 1
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ListView) bindings[6]
            , (android.widget.ListView) bindings[9]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // Makes layoutHead a child of this binding so the title is tied to this binding's
        // rebinding.
        setContainedBinding(this.layoutHead);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings pass applies visibility even if setIsDeviceList is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 is the mapping's null flag, and because
                // executeBindings tests 0x6, this alone forces both containers to be refreshed.
                mDirtyFlags = 0x4L;
        }
        // Invalidating the child here means the title rebinds in the same pass instead of waiting
        // for its own change.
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
        // A clean parent still reports pending work while the included title has unapplied
        // bindings.
        if (layoutHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 49 is the variable id for isDeviceList; any other id leaves variableSet false so the
        // caller knows this layout has no such variable.
        if (49 == variableId) {
            setIsDeviceList((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDeviceList(boolean IsDeviceList) {
        this.mIsDeviceList = IsDeviceList;
        synchronized(this) {
            // ORing keeps any other pending bits, such as 0x1 from a title change, for the next
            // pass.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of id 49 before requesting the rebind that applies the new value.
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutHead((com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutHead(com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding LayoutHead, int fieldId) {
        // Only fieldId 0, a change of the whole title object, sets bit 0x1; any other property id
        // is ignored and returns false.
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
            // Copying and zeroing under the lock lets a setter that runs during binding set fresh
            // bits that survive to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isDeviceList = mIsDeviceList;
        boolean isDeviceListNot = false;

        // Mask 0x6 combines the isDeviceList bit 0x2 and the full-invalidate bit 0x4; a title-only
        // change (0x1) skips both visibility calls.
        if ((dirtyFlags & 0x6L) != 0) {

            isDeviceListNot = !(isDeviceList);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: after setIsDeviceList(true), dirtyFlags is 0x2, so mboundView1 gets false
            // and mboundView2 gets true; with false the two values swap.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, isDeviceListNot);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, isDeviceList);
        }
        // Runs on every pass regardless of this binding's bits.
        executeBindingsOn(layoutHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutHead
        flag 1 (0x2L): isDeviceList
        flag 2 (0x4L): null
    flag mapping end*/
}
