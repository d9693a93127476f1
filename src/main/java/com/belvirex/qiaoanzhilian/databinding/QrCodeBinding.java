/*
 * Typed handle for the fragment_qr_code_clicked layout. It holds the QR image view, the root
 * constraint layout and the nested title binding, plus two bindable inputs: a toolbar model and a
 * QR view model. Instances come from the inflate or bind factories. The models are pushed in
 * through the abstract setters, which the subclass uses to register observation and schedule
 * rebinds.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.show_qrcode.QrCodeViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel;

public abstract class QrCodeBinding extends ViewDataBinding {

    /**
     * A binding of the included title layout; the subclass hands it the toolbar model whenever the
     * toolbar input is rebound.
     */
    @NonNull
    public final TitleIncludeNewBinding include2;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Both models may be null; with no view model the subclass sets a null bitmap and ignores
     * clicks.
     */
    @Bindable
    public ToolbarViewModel mToolBar;

    @Bindable
    public QrCodeViewModel mViewModel;

    /**
     * _localFieldCount sizes the observer slots of the base class; the views arrive already
     * resolved and are stored as they are.
     */
    public QrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleIncludeNewBinding include2, ImageView ivQrCode, ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include2 = include2;
        this.ivQrCode = ivQrCode;
        this.rootLayout = rootLayout;
    }

    /**
     * Implementations must register the model and mark it dirty; assigning mToolBar directly would
     * never reach include2.
     */
    public abstract void setToolBar(@Nullable ToolbarViewModel toolBar);

    @Nullable
    public ToolbarViewModel getToolBar() {
        return mToolBar;
    }

    public abstract void setViewModel(@Nullable QrCodeViewModel viewModel);

    @Nullable
    public QrCodeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Every inflate variant ends in inflateInternal with the fragment_qr_code_clicked layout; the
     * variants without a component use the default one.
     */
    @NonNull
    public static QrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<QrCodeBinding>inflateInternal(inflater, R.layout.fragment_qr_code_clicked, root, attachToRoot, component);
    }

    @NonNull
    public static QrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<QrCodeBinding>inflateInternal(inflater, R.layout.fragment_qr_code_clicked, null, false, component);
    }

    public static QrCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Requires a view inflated from fragment_qr_code_clicked and casts the base result to this
     * type.
     */
    @Deprecated
    public static QrCodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (QrCodeBinding)bind(component, view, R.layout.fragment_qr_code_clicked);
    }
}
