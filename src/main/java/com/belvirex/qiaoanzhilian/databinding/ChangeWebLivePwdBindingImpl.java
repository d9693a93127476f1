/*
 * Pushes a password-change view model and a toolbar model into the fragment_change_weblive_pwd
 * views, and carries user input back. Setters and observable callbacks each set a bit in
 * mDirtyFlags and request a rebind; executeBindings swaps the bits out under the lock, updates
 * only what they cover, then runs the nested title binding include2. Text typed into
 * etClearSettingEdittext flows back into viewModel.password through an inverse listener, and a tap
 * on tvSettingButton reaches viewModel.onConfirmClick through mCallback4. invalidateAll and
 * hasPendingBindings also cover include2, so the child is refreshed and reported together with
 * this binding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.qiaoanzhilian.R;

public class ChangeWebLivePwdBindingImpl extends ChangeWebLivePwdBinding implements com.belvirex.qiaoanzhilian.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) contains one include, title_include_new, whose binding lands in slot 3
        // of the seven-slot bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_new"},
            new int[] {3},
            new int[] {R.layout.title_include_new});
        // Slots 4 to 6 are found by view id, while slots 1 and 2 are the edit text and button that
        // the constructor clears tags on.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title_bg, 4);
        sViewsWithIds.put(R.id.rl_setting_send_tips, 5);
        sViewsWithIds.put(R.id.rl_setting_password_tips, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Click callback with source id 1; it is created once in the constructor and attached during
     * the full-refresh pass.
     */
    @Nullable
    private final View.OnClickListener mCallback4;
    // Writes the edited text back into viewModel.password
    private androidx.databinding.InverseBindingListener etClearSettingEdittextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etClearSettingEdittext);
            // localize variables for thread safety
            com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd.ChangeWebLivePwdViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.password
                androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
                // viewModel.password != null
                boolean viewModelPasswordJavaLangObjectNull = false;
                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {
                    // Setting the field notifies its registered observer, so
                    // onChangeViewModelPassword marks 0x8 and the next pass writes this same
                    // string back to the edit text.
                    viewModelPassword.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public ChangeWebLivePwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChangeWebLivePwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 include2, 1 viewModel, 2 toolBar and 3 viewModel.password,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (com.belvirex.lib_common_ui.view.ShowEditText) bindings[1]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.etClearSettingEdittext.setTag(null);
        // Registers include2 as a child so its rebinding is driven from this binding.
        setContainedBinding(this.include2);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSettingButton.setTag(null);
        setRootTag(root);
        // The 1 is the source id that comes back to _internalCallbackOnClick.
        mCallback4 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with just the full-refresh bit 0x10, since field
        // initializers have already run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The child is invalidated too, so its views are rebound in the same pass through
        // executeBindingsOn.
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
        // A child with pending work makes this binding count as pending even when its own flags
        // are clear.
        if (include2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 196 and 192 are the same ids the setters pass to notifyPropertyChanged, and any
        // other id returns false. A non-null value of the wrong type fails at the cast.
        if (196 == variableId) {
            setViewModel((com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd.ChangeWebLivePwdViewModel) variable);
        }
        else if (192 == variableId) {
            setToolBar((com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolBar(@Nullable com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel ToolBar) {
        // Moves observable slot 2 from the old toolbar model to this one, or clears it on null, so
        // later whole-object changes from the model set 0x4 via onChangeToolBar.
        updateRegistration(2, ToolBar);
        this.mToolBar = ToolBar;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd.ChangeWebLivePwdViewModel ViewModel) {
        // Slot 1 now watches this view model. Its password field is re-registered in slot 3 on the
        // next executeBindings, because 0x2 is part of the 0x1a test there.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included layout observes with the same lifecycle.
        include2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; an unknown slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude2((com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd.ChangeWebLivePwdViewModel) object, fieldId);
            case 2 :
                return onChangeToolBar((com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude2(com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBinding Include2, int fieldId) {
        // fieldId 0 signals that the whole object changed; any other property id is ignored here,
        // and the three handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd.ChangeWebLivePwdViewModel ViewModel, int fieldId) {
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
    /**
     * A change to the password ObservableField sets 0x8, which falls inside the 0x1a mask and
     * refreshes the edit text.
     */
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
        // Stays null when the view model or its password field is missing, so the edit text is
        // cleared in that case.
        java.lang.String viewModelPasswordGet = null;
        com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd.ChangeWebLivePwdViewModel viewModel = mViewModel;
        com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel toolBar = mToolBar;

        // 0x1a is viewModel 0x2 plus password 0x8 plus full refresh 0x10. For example, with only
        // 0x4 set after setToolBar, 0x4 & 0x1a is 0 and the text is not touched.
        if ((dirtyFlags & 0x1aL) != 0) {
            // viewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            if ((viewModel) != (null)) {
                viewModelPassword = viewModel.password;
            }
            // Registering on each pass follows a replaced password field and drops the listener
            // from the old one; a null argument just clears slot 3.
            updateRegistration(3, viewModelPassword);

            if ((viewModelPassword) != (null)) {
                viewModelPasswordGet = viewModelPassword.get();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etClearSettingEdittext, viewModelPasswordGet);
        }
        // Only invalidateAll sets 0x10. The text watcher and click listener are therefore
        // installed on the first pass and after each full invalidation, not on every variable
        // change.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etClearSettingEdittext, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etClearSettingEdittextandroidTextAttrChanged);
            this.tvSettingButton.setOnClickListener(mCallback4);
        }
        // 0x14 is toolBar 0x4 plus full refresh, so include2 receives the toolbar model when it
        // changes or on a full rebind.
        if ((dirtyFlags & 0x14L) != 0) {
            this.include2.setToolBar(toolBar);
        }
        // Runs the child's pending bindings after its toolbar was set above, so the child sees the
        // new model in the same pass.
        executeBindingsOn(include2);
    }
    /**
     * Every click here comes from mCallback4, so sourceId is not checked; with no view model set,
     * the tap does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd.ChangeWebLivePwdViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onConfirmClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include2
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): toolBar
        flag 3 (0x8L): viewModel.password
        flag 4 (0x10L): null
    flag mapping end*/
}
