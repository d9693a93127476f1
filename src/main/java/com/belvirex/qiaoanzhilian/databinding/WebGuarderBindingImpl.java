/*
 * Binds the web guard start page to a WebGuardViewModel and a ToolbarViewModel. Each setter
 * registers its object for change events, sets its dirty bit and requests a rebind.
 * executeBindings then reads the bits, re-reads and re-registers viewModel.tips, passes the tool
 * bar to the included title and runs the title's own pending bindings. Clicks on the two buttons
 * return through the shared OnClickListener class into _internalCallbackOnClick, which picks the
 * view-model method by source id.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.BR;
import com.belvirex.qiaoanzhilian.R;

/**
 * web_guarder: the tips text follows viewModel.tips, the next-step and "page cannot open" clicks go to the view
 * model (click ids 1 and 2), and the included title takes the toolBar.
 */
public class WebGuarderBindingImpl extends WebGuarderBinding implements com.belvirex.qiaoanzhilian.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: root 0, tips text 1, cant-open text 2, next button 3 and the included title
        // 4. The include sits inside the view in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"title_include_new"},
            new int[] {4},
            new int[] {R.layout.title_include_new});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public WebGuarderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WebGuarderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, matching the flag mapping below: 0 include2, 1 viewModel, 2
        // toolBar and 3 viewModel.tips.
        super(bindingComponent, root, 4
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBinding) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        setContainedBinding(this.include2);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextStopBtn.setTag(null);
        this.webGuardTipsTv.setTag(null);
        this.webPageCantOpenTv.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the cases handled in _internalCallbackOnClick, so changing one means
        // changing the other.
        mCallback1 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in every mask executeBindings tests (0x1a, 0x10, 0x14), so a full
                // invalidate redoes the tips text, both click listeners and the title's tool bar.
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
        if (include2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belvirex.qiaoanzhilian.ui.activity.web_guard.main.WebGuardViewModel) variable);
        }
        else if (BR.toolBar == variableId) {
            setToolBar((com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belvirex.qiaoanzhilian.ui.activity.web_guard.main.WebGuardViewModel ViewModel) {
        // Moves the slot 1 listener from the previous view model to this one; a null view model
        // just drops the listener.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setToolBar(@Nullable com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel ToolBar) {
        updateRegistration(2, ToolBar);
        this.mToolBar = ToolBar;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.toolBar);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, a change of the whole object, is acted on; a change reported for a
        // single property is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            switch (localFieldId) {
                case 0 :
                    mDirtyFlags |= 0x1L;
                    return true;
                case 1 :
                    mDirtyFlags |= 0x2L;
                    return true;
                case 2 :
                    mDirtyFlags |= 0x4L;
                    return true;
                // Slot 3 is viewModel.tips. A new value sets 0x8, which matches the 0x1a mask, so
                // the next pass reads tips.get() again and updates the text.
                case 3 :
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals so the whole pass uses the same objects even if a
        // setter runs meanwhile.
        com.belvirex.qiaoanzhilian.ui.activity.web_guard.main.WebGuardViewModel viewModel = mViewModel;
        com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel toolBar = mToolBar;
        androidx.databinding.ObservableField<java.lang.String> viewModelTips = null;
        java.lang.String viewModelTipsGet = null;

        // Example: setViewModel sets 0x2. 0x2 & 0x1a is non-zero, so tips is read, while 0x2 &
        // 0x14 and 0x2 & 0x10 are zero, so the title and the listeners stay untouched.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.tips
                    viewModelTips = viewModel.tips;
                }
                // Re-registers slot 3 on the tips field now reachable, so a new view model's tips
                // is watched and the old one's is not. With no view model, the slot is
                // unregistered.
                updateRegistration(3, viewModelTips);
                if (viewModelTips != null) {
                    viewModelTipsGet = viewModelTips.get();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are set only on a full invalidate because they never change; they reach
            // the view model through mCallback1 and mCallback2.
            this.nextStopBtn.setOnClickListener(mCallback1);
            this.webPageCantOpenTv.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.include2.setToolBar(toolBar);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.webGuardTipsTv, viewModelTipsGet);
        }
        // Runs the included title's bindings in this same pass, after its tool bar has been set
        // above.
        executeBindingsOn(include2);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.belvirex.qiaoanzhilian.ui.activity.web_guard.main.WebGuardViewModel viewModel = mViewModel;
        // A click that comes before a view model is set, or after it is cleared, does nothing.
        if (viewModel == null) {
            return;
        }
        switch(sourceId) {
            case 1:
                viewModel.nextStopBtnClick();
                break;
            case 2:
                viewModel.onWebPageCantOpenClick();
                break;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include2
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): toolBar
        flag 3 (0x8L): viewModel.tips
        flag 4 (0x10L): null
    flag mapping end*/
}
