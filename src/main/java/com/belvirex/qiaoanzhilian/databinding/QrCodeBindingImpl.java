/*
 * Concrete binding that wires the QR code screen. It shows the view model's observable bitmap in
 * ivQrCode, forwards the toolbar model to the included title binding and sends image clicks to the
 * view model. Four observer slots track the bitmap field, the include, the view model and the
 * toolbar, and a change in any of them sets a bit in mDirtyFlags. executeBindings clears the flags
 * under a lock and reapplies only what those bits select; the flag mapping at the end of the class
 * lists which bit belongs to which input.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.show_qrcode.QrCodeViewModel;

public class QrCodeBindingImpl extends QrCodeBinding implements com.belvirex.qiaoanzhilian.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root layout, 1 is the QR image view, and 2 is filled by the
        // title_include_new include inside the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_new"},
            new int[] {2},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_new});
        // null means no views are looked up by id alone; only tagged views and the include are
        // mapped.
        sViewsWithIds = null;
    }
    /**
     * A single listener, created once in the constructor and reused; it calls back into
     * _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public QrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private QrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots, matching the cases in onFieldChange: 0 is the bitmap field, 1 is
        // include2, 2 is the view model and 3 is the toolbar.
        super(bindingComponent, root, 4
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBinding) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        setContainedBinding(this.include2);
        this.ivQrCode.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; it selects the bitmap, toolbar and click-listener
                // branches in executeBindings.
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
        // Pending work in the include also counts, since the include is executed as part of this
        // binding.
        if (include2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 192 and 196 match the ids these setters pass to notifyPropertyChanged; a value of
        // the wrong type throws ClassCastException, and unknown ids return false.
        if (192 == variableId) {
            setToolBar((com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel) variable);
        }
        else if (196 == variableId) {
            setViewModel((com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.show_qrcode.QrCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolBar(@Nullable com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel ToolBar) {
        // Points slot 3 at the new toolbar before storing it; a change on that toolbar then sets
        // 0x8 through onChangeToolBar.
        updateRegistration(3, ToolBar);
        this.mToolBar = ToolBar;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.show_qrcode.QrCodeViewModel ViewModel) {
        // Slot 2 now observes the new view model; bit 0x4 reruns the bitmap branch, which also
        // points slot 0 at the new model's qrcodeBitmap field.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast for each slot relies on that slot only ever being registered with the
                // matching type.
                return onChangeViewModelQrcodeBitmap((androidx.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
            case 1 :
                return onChangeInclude2((com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.show_qrcode.QrCodeViewModel) object, fieldId);
            case 3 :
                return onChangeToolBar((com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQrcodeBitmap(androidx.databinding.ObservableField<android.graphics.Bitmap> ViewModelQrcodeBitmap, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports the change; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude2(com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBinding Include2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.show_qrcode.QrCodeViewModel ViewModel, int fieldId) {
        // Only fieldId 0 counts; changes the view model reports under other ids do nothing here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel ToolBar, int fieldId) {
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
        // Snapshots and zeroes the flags under the lock; changes made during this pass set new
        // bits and request another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.show_qrcode.QrCodeViewModel viewModel = mViewModel;
        com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel toolBar = mToolBar;
        android.graphics.Bitmap viewModelQrcodeBitmapGet = null;
        androidx.databinding.ObservableField<android.graphics.Bitmap> viewModelQrcodeBitmap = null;

        // 0x15 means the bitmap field (0x1), the view model (0x4) or a full refresh (0x10). For
        // example, replacing the view model gives flags 0x4, so the bitmap is re-read and
        // re-registered while the toolbar and click branches are skipped.
        if ((dirtyFlags & 0x15L) != 0) {



                // With a null view model the field stays null, so slot 0 is registered with null
                // and the image gets a null bitmap.
                if (viewModel != null) {
                    // read viewModel.qrcodeBitmap
                    viewModelQrcodeBitmap = viewModel.qrcodeBitmap;
                }
                // Registering again on each pass keeps slot 0 on the current model's field, so a
                // later set() on that field reaches onChangeViewModelQrcodeBitmap.
                updateRegistration(0, viewModelQrcodeBitmap);


                if (viewModelQrcodeBitmap != null) {
                    // read viewModel.qrcodeBitmap.get()
                    viewModelQrcodeBitmapGet = viewModelQrcodeBitmap.get();
                }
        }
        // 0x18 means the toolbar bit or a full refresh; include2 receives null when no toolbar is
        // set.
        if ((dirtyFlags & 0x18L) != 0) {

            this.include2.setToolBar(toolBar);
        }
        // The listener is attached only on a full refresh; it never changes, so later passes skip
        // it.
        if ((dirtyFlags & 0x10L) != 0) {

            this.ivQrCode.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Passes the bitmap, which may be null, to the image adapter.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.image.ViewAdapter.setImageBitmap(this.ivQrCode, viewModelQrcodeBitmapGet);
        }
        // The include's pending bindings run after this layout's own views are updated.
        executeBindingsOn(include2);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId goes unchecked because mCallback9 is the only listener; a click with no view
        // model set is dropped.
        QrCodeViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onQrcodeClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.qrcodeBitmap
        flag 1 (0x2L): include2
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): toolBar
        flag 4 (0x10L): null
    flag mapping end*/
}
