/*
 * Typed access to the views of the grouping settings layout, plus one bindable flag, isEditSort.
 * The abstract setter is implemented by the concrete subclass, which stores the value in
 * mIsEditSort, marks it dirty and schedules a rebind. The getter reads the field directly. The
 * static inflate and bind factories resolve to the layout activity_grouping_settings, and the ones
 * without a component argument pass DataBindingUtil's default component. The view fields are final
 * and are set once by the constructor.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityGroupingSettingsBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout groupOffline;
    @NonNull
    public final AppCompatImageView imgCancel;
    @NonNull
    public final AppCompatImageView imgConfirm;
    @NonNull
    public final AppCompatImageView imgEditSort;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final AppCompatImageView returnBack;
    @NonNull
    public final RelativeLayout rlAddGroups;
    @NonNull
    public final RecyclerView rvGroupsNameList;
    @NonNull
    public final RelativeLayout titleInclude;
    @NonNull
    public final AppCompatTextView titleTv;
    @NonNull
    public final AppCompatTextView tvGroupingName;
    @NonNull
    public final AppCompatTextView tvOfflineDeviceCount;

    /**
     * Backing field for isEditSort. The subclass setter writes it, and both the getter and the
     * binding pass read it. It starts out false.
     */
    @Bindable
    public boolean mIsEditSort;

    /**
     * _localFieldCount is passed to the superclass unchanged. Each view argument must already be
     * cast to its field's type.
     */
    public ActivityGroupingSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout groupOffline, AppCompatImageView imgCancel, AppCompatImageView imgConfirm
        , AppCompatImageView imgEditSort, LinearLayout ll, AppCompatImageView returnBack
        , RelativeLayout rlAddGroups, RecyclerView rvGroupsNameList, RelativeLayout titleInclude
        , AppCompatTextView titleTv, AppCompatTextView tvGroupingName, AppCompatTextView tvOfflineDeviceCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupOffline = groupOffline;
        this.imgCancel = imgCancel;
        this.imgConfirm = imgConfirm;
        this.imgEditSort = imgEditSort;
        this.ll = ll;
        this.returnBack = returnBack;
        this.rlAddGroups = rlAddGroups;
        this.rvGroupsNameList = rvGroupsNameList;
        this.titleInclude = titleInclude;
        this.titleTv = titleTv;
        this.tvGroupingName = tvGroupingName;
        this.tvOfflineDeviceCount = tvOfflineDeviceCount;
    }
    /**
     * Implementations must store the value in mIsEditSort and schedule a rebind so the layout
     * shows it. Assigning the field directly skips the rebind.
     */
    public abstract void setIsEditSort(boolean isEditSort);
    /**
     * Returns the field as last stored, even if the layout has not been rebound yet.
     */
    public boolean getIsEditSort() {
        return mIsEditSort;
    }

    @NonNull
    public static ActivityGroupingSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id is fixed, and the result is cast to this type.
     */
    @Deprecated
    @NonNull
    public static ActivityGroupingSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityGroupingSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_grouping_settings, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityGroupingSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityGroupingSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching. The caller adds the root view to a container.
        return (ActivityGroupingSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_grouping_settings, null, false, component);
    }
    /**
     * Attaches to a view that was already inflated, using the default component.
     */
    public static ActivityGroupingSettingsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityGroupingSettingsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ActivityGroupingSettingsBinding)bind(component, view, R.layout.activity_grouping_settings);
    }
}
