/*
 * Declares the binding type for the fragment_add_by_qr_code layout: two included bindings, one for
 * the normal QR view and one for the error view, plus two bindable variables, a view model and a
 * toolbar model. The setters are abstract so the concrete binding can record dirty bits and hand
 * both values down to the includes. Static inflate and bind methods, with default-component and
 * explicit-component forms, are how instances are created.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.AddByQrCodeViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel;

public abstract class AddByQrCodeBinding extends ViewDataBinding {

    /**
     * The error-state included binding; it receives the same view model and toolbar as the normal
     * one.
     */
    @NonNull
    public final FragmentQrCodeErrorBinding qrCodeErrorLayout;
    @NonNull
    public final FragmentQrCodeNormalBinding qrCodeLayout;
    /**
     * Public for reading through getViewModel; assigning it directly skips the dirty bit and
     * rebind that setViewModel triggers.
     */
    @Bindable
    public AddByQrCodeViewModel mViewModel;
    /**
     * Same rule as mViewModel: change it through setToolBar so the includes are updated.
     */
    @Bindable
    public ToolbarViewModel mToolBar;

    public AddByQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FragmentQrCodeErrorBinding qrCodeErrorLayout
        , FragmentQrCodeNormalBinding qrCodeLayout
        ) {
        // The concrete binding passes 4, one slot each for the view model, toolbar and the two
        // includes.
        super(_bindingComponent, _root, _localFieldCount);
        this.qrCodeErrorLayout = qrCodeErrorLayout;
        this.qrCodeLayout = qrCodeLayout;
    }

    /**
     * Expected to register for change events, store the value and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable AddByQrCodeViewModel viewModel);
    @Nullable
    public AddByQrCodeViewModel getViewModel() {
        // Returns whatever was last set, which may be null.
        return mViewModel;
    }

    /**
     * Like setViewModel, expected to push the value down to both included layouts on the next
     * binding pass.
     */
    public abstract void setToolBar(@Nullable ToolbarViewModel toolBar);
    @Nullable
    public ToolbarViewModel getToolBar() {
        return mToolBar;
    }

    @NonNull
    public static AddByQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddByQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AddByQrCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static AddByQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AddByQrCodeBinding>inflateInternal(inflater, R.layout.fragment_add_by_qr_code, root, attachToRoot, component);
    }
    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static AddByQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates unattached with no parent.
        return ViewDataBinding.<AddByQrCodeBinding>inflateInternal(inflater, R.layout.fragment_add_by_qr_code, null, false, component);
    }
    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static AddByQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from fragment_add_by_qr_code for this cast to hold.
        return (AddByQrCodeBinding)bind(component, view, R.layout.fragment_add_by_qr_code);
    }
}
