/*
 * Implements the next step binding. It pushes the view model's password text into edPassword,
 * hands the toolbar model to the included title binding, and turns clicks on three text views into
 * view model calls. Setters and change listeners set bits in mDirtyFlags and request a rebind;
 * executeBindings takes the bits, updates only what they cover, then runs the included binding's
 * own pass. Four observable slots track the included binding, the view model, the toolbar model
 * and the password field. The included binding is kept in step for invalidation, pending-change
 * checks and the lifecycle owner.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class NextStepBindingImpl extends NextStepBinding implements com.belvirex.qiaoanzhilian.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) contains one included title_include_new layout, which mapBindings
        // creates into slot 6 of the eleven-entry array. The id-only views below land in slots 5
        // and 7 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_new"},
            new int[] {6},
            new int[] {R.layout.title_include_new});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.network_error_container, 5);
        sViewsWithIds.put(R.id.content_container, 7);
        sViewsWithIds.put(R.id.imageView, 8);
        sViewsWithIds.put(R.id.web_guard_first_tips_tv, 9);
        sViewsWithIds.put(R.id.ed_password_tips, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public NextStepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Casts the mapped slots to the parent's views, wraps the included binding with
     * setContainedBinding and clears the layout tags on bound views. The click listeners are built
     * before invalidateAll so the first pass can attach them.
     */
    private NextStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBinding) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.edPassword.setTag(null);
        setContainedBinding(this.include2);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.modifyPassword.setTag(null);
        this.nextStopBtn.setTag(null);
        this.webOpenNoCorrectlyTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 3);
        // Each listener is created with this binding and an id from 1 to 3;
        // _internalCallbackOnClick switches on those same ids.
        mCallback1 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit and is part of every mask in executeBindings;
                // include2 is invalidated as well so the title rebinds too.
                mDirtyFlags = 0x10L;
        }
        include2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included binding also counts, even when this binding has no
        // bits set.
        if (include2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (196 == variableId) {
            setViewModel((com.belvirex.qiaoanzhilian.ui.activity.web_guard.next_step.NextStepViewModel) variable);
        }
        else if (192 == variableId) {
            setToolBar((com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belvirex.qiaoanzhilian.ui.activity.web_guard.next_step.NextStepViewModel ViewModel) {
        // Moves the slot 1 change listener from the previous view model to this one, so
        // notifications from the new model reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }
    public void setToolBar(@Nullable com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel ToolBar) {
        updateRegistration(2, ToolBar);
        this.mToolBar = ToolBar;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match those passed to updateRegistration (1, 2, 3) plus the included
        // binding (0); returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude2((com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.belvirex.qiaoanzhilian.ui.activity.web_guard.next_step.NextStepViewModel) object, fieldId);
            case 2 :
                return onChangeToolBar((com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude2(com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBinding Include2, int fieldId) {
        // Only a notification with field id 0 marks the binding dirty; any other field id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.belvirex.qiaoanzhilian.ui.activity.web_guard.next_step.NextStepViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel ToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvirex.qiaoanzhilian.ui.activity.web_guard.next_step.NextStepViewModel viewModel = mViewModel;
        java.lang.String viewModelPasswordGet = null;
        com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel toolBar = mToolBar;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;

        // 0x1a covers the view model (0x2), password (0x8) and invalidate-all (0x10) bits.
        // Replacing the view model re-reads its password field and moves the slot 3 registration
        // to it. With a null view model, slot 3 is registered with null and the text becomes null.
        if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    // Example: the password field changes, onChangeViewModelPassword sets 0x8, and
                    // this pass re-reads get() and then sets edPassword's text below.
                    updateRegistration(3, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
        }
        // Listeners are attached only on invalidate all because they depend on no variable; each
        // click reads mViewModel at that moment.
        if ((dirtyFlags & 0x10L) != 0) {
            this.modifyPassword.setOnClickListener(mCallback1);
            this.nextStopBtn.setOnClickListener(mCallback3);
            this.webOpenNoCorrectlyTv.setOnClickListener(mCallback2);
        }
        // 0x14 covers the toolbar and invalidate-all bits; a null toolbar model is passed through
        // unchanged.
        if ((dirtyFlags & 0x14L) != 0) {
            this.include2.setToolBar(toolBar);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edPassword, viewModelPasswordGet);
        }
        // Runs the included binding's pending work after its toolbar variable has been set above.
        executeBindingsOn(include2);
    }
    /**
     * Reads mViewModel once into a local so the null check and the call use the same object. Id 1
     * is modifyPassword, 2 is webOpenNoCorrectlyTv and 3 is nextStopBtn, matching the listeners
     * attached in executeBindings. A click while no view model is set does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.belvirex.qiaoanzhilian.ui.activity.web_guard.next_step.NextStepViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;



        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onModifyPasswordClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {




                    viewModel.onPasswordErrorClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {




                    viewModel.onBackToMainActivityClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include2
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): toolBar
        flag 3 (0x8L): viewModel.password
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
