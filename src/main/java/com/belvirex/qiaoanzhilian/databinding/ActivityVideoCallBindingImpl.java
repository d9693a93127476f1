/*
 * Concrete binding for the video-call layout that maps the view tree into eight slots, hands seven
 * of them to the superclass and keeps the root LinearLayout itself. The included title binding is
 * observed as local field 0, so its changes set dirty bit 0x1. invalidateAll sets bit 0x4 and
 * invalidates the child, and executeBindings clears the flags and runs the child's bindings.
 * setVariable accepts one variable, the custom-images flag, whose setter only stores it. The dirty
 * flags are guarded by synchronizing on this.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityVideoCallBindingImpl extends ActivityVideoCallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 the root, 1 the title include, 2 to 7 the views listed below. The include
        // entry places title_include_white, found inside the root view at slot 0, into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_key1, 2);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_modify1, 3);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.listview_accounts1, 4);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_key2, 5);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_modify2, 6);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.listview_accounts2, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVideoCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityVideoCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass parameters come in a different order from the slots: layoutHead is slot 1,
        // listviewAccounts1 slot 4, listviewAccounts2 slot 7, tvKey1 slot 2, tvKey2 slot 5,
        // tvModify1 slot 3 and tvModify2 slot 6. Any change to sViewsWithIds means checking every
        // index and cast here.
        super(bindingComponent, root, 1
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[1]
            , (android.widget.ListView) bindings[4]
            , (android.widget.ListView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the title binding so its changes arrive in onFieldChange as localFieldId 0.
        setContainedBinding(this.layoutHead);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone makes hasPendingBindings return true; the child is invalidated
                // next so it rebinds too.
                mDirtyFlags = 0x4L;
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
        // Pending work in the title binding also counts, even with this binding's own flags at
        // zero.
        if (layoutHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 47 is the only variable handled; any other id returns false. The cast unboxes, so
        // null throws NullPointerException and a non-Boolean value throws ClassCastException.
        if (47 == variableId) {
            setIsCustomImages((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsCustomImages(boolean IsCustomImages) {
        this.mIsCustomImages = IsCustomImages;
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same lifecycle owner as this one.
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
        switch (fieldId) {
            // Field id 0 from the title binding sets bit 0x1 and returns true; any other field id
            // is ignored.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's bindings after this binding's flags are cleared, so a change raised
        // during that step leaves a new pending flag.
        executeBindingsOn(layoutHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
