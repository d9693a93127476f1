/*
 * Keeps the title TextView in step with the ToolbarViewModel's observable title and sends taps on
 * the back image to the model's onBackClick. setToolBar, onFieldChange and invalidateAll record
 * changes as bits in mDirtyFlags under the instance lock. requestRebind then schedules
 * executeBindings, which copies and clears the bits and applies only the affected updates. Two
 * observed slots are used: slot 0 watches the model and slot 1 watches its title field. Slot 1 is
 * re-registered on every pass that touches the title, so a replaced title field is followed.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class TitleIncludeNewBindingImpl extends TitleIncludeNewBinding implements com.belvirex.qiaoanzhilian.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // function_fl and function_tv get slots 3 and 4 of the bindings array. The root, back
        // image and title fill slots 0 to 2, the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.function_fl, 3);
        sViewsWithIds.put(R.id.function_tv, 4);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public TitleIncludeNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns a 5-element array, one entry per slot, which the
        // private constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TitleIncludeNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 2 observed slots, for the model and its title. Casts by slot: 0 is the root
        // RelativeLayout, 1 the back image, 2 the title, 3 the function frame and 4 the function
        // text.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that were used to locate these views, so they read as null afterwards.
        this.returnBack.setTag(null);
        this.titleInclude.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidation flag so that the first executeBindings installs the click
        // listener and the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks bindings that depend on no variable, here the click listener. The 0x7
                // checks in executeBindings include it, so a full invalidation also refreshes the
                // title.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 192 is the variable id of toolBar
        if (192 == variableId) {
            setToolBar((com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolBar(@Nullable com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel ToolBar) {
        // Moves slot 0's listener from the old model to this one. Property changes on it then
        // arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ToolBar);
        this.mToolBar = ToolBar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the new toolBar to this binding's own observers, then schedules
        // executeBindings.
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result means a flag was set and a rebind is wanted. Slot 0 is the model and slot
        // 1 its title field; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel) object, fieldId);
            case 1 :
                return onChangeToolBarTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel ToolBar, int fieldId) {
        // Only fieldId 0 marks the model dirty; a change reported under any other property id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBarTitle(androidx.databinding.ObservableField<java.lang.String> ToolBarTitle, int fieldId) {
        // Only fieldId 0 marks the title dirty; other ids return false.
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
        // Copying and zeroing the flags under the lock means changes made during this pass set
        // fresh bits and cause another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String toolBarTitleGet = null;
        com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel toolBar = mToolBar;
        androidx.databinding.ObservableField<java.lang.String> toolBarTitle = null;

        // Mask 0x7 covers the model, the title and full invalidation. For example, dirtyFlags 0x2
        // (title changed) enters here, reads the current string and later sets it on titleTv.
        if ((dirtyFlags & 0x7L) != 0) {
                if (toolBar != null) {
                    // read toolBar.title
                    toolBarTitle = toolBar.title;
                }
                // Registration happens even when toolBarTitle is null, so a listener left on an
                // earlier title field is dropped.
                updateRegistration(1, toolBarTitle);

                if (toolBarTitle != null) {
                    // read toolBar.title.get()
                    toolBarTitleGet = toolBarTitle.get();
                }
        }
        // The listener is attached only on full invalidation because mCallback5 is final and never
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.returnBack.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null model or null title results in null text on titleTv.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, toolBarTitleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // toolBar != null
        boolean toolBarJavaLangObjectNull = false;
        // mToolBar is read at tap time, so the current model receives onBackClick; with no model
        // the tap does nothing. sourceId is not checked because mCallback5, with id 1, is the only
        // callback.
        com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel toolBar = mToolBar;

        toolBarJavaLangObjectNull = (toolBar) != (null);
        if (toolBarJavaLangObjectNull) {
            toolBar.onBackClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): toolBar.title
        flag 2 (0x4L): null
    flag mapping end*/
}
