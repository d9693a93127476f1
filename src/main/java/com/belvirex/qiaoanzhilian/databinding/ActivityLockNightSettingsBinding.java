/*
 * Declares public references to seven views of the activity_lock_night_settings layout (six
 * CheckItemView rows and the LinearLayoutCompat root), plus static methods that inflate or attach
 * a binding for it. A concrete subclass supplies the located views through the positional
 * constructor, while inflation and lookup are left to ViewDataBinding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * Base class for layout activity_lock_night_settings.xml
 */
abstract public class ActivityLockNightSettingsBinding extends ViewDataBinding {

    /**
     * Rows are declared in name order, but the subclass fills each one from its own slot; clAuto,
     * for example, comes from slot 5.
     */
    @NonNull
    public final com.belvirex.lib_common_ui.view.CheckItemView clAuto;

    @NonNull
    public final com.belvirex.lib_common_ui.view.CheckItemView clCloseNight;

    @NonNull
    public final com.belvirex.lib_common_ui.view.CheckItemView clColorNightMode;

    @NonNull
    public final com.belvirex.lib_common_ui.view.CheckItemView clForceNight;

    @NonNull
    public final com.belvirex.lib_common_ui.view.CheckItemView clRedNightMode;

    @NonNull
    public final com.belvirex.lib_common_ui.view.CheckItemView clTvForceDay;

    /**
     * Root of the layout; the subclass passes slot 0 here and clears that view's tag.
     */
    @NonNull
    public final LinearLayoutCompat main;

    /**
     * Six of the seven parameters share the CheckItemView type, so a reordered argument in the
     * subclass still compiles but binds the wrong row.
     */
    public ActivityLockNightSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.belvirex.lib_common_ui.view.CheckItemView clAuto
        , com.belvirex.lib_common_ui.view.CheckItemView clCloseNight
        , com.belvirex.lib_common_ui.view.CheckItemView clColorNightMode
        , com.belvirex.lib_common_ui.view.CheckItemView clForceNight
        , com.belvirex.lib_common_ui.view.CheckItemView clRedNightMode
        , com.belvirex.lib_common_ui.view.CheckItemView clTvForceDay
        , androidx.appcompat.widget.LinearLayoutCompat main
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clAuto = clAuto;
        this.clCloseNight = clCloseNight;
        this.clColorNightMode = clColorNightMode;
        this.clForceNight = clForceNight;
        this.clRedNightMode = clRedNightMode;
        this.clTvForceDay = clTvForceDay;
        this.main = main;
    }

    @NonNull
    public static ActivityLockNightSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent, which stays null unless one has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLockNightSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller adds the returned root to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLockNightSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLockNightSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_lock_night_settings. When attachToRoot is false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ActivityLockNightSettingsBinding>inflateInternal(inflater, R.layout.activity_lock_night_settings, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityLockNightSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLockNightSettingsBinding>inflateInternal(inflater, R.layout.activity_lock_night_settings, null, false, component);
    }
    @Deprecated
    public static ActivityLockNightSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so view must come from this layout.
        return (ActivityLockNightSettingsBinding)bind(component, view, R.layout.activity_lock_night_settings);
    }
}
