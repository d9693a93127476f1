/*
 * Typed access to the views of the group details layout, plus static factories that inflate that
 * layout or attach to an existing view. Each factory resolves to ViewDataBinding.inflateInternal
 * or bind with the layout activity_group_details and casts the result to this type. The versions
 * without a component argument pass DataBindingUtil's default component to the deprecated versions
 * that take one. The view fields are final and set once by the constructor. title is the binding
 * of an included layout rather than a view, so its views are reached through it.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;

public abstract class ActivityGroupDetailsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linAddDevicesToThisGroup;
    @NonNull
    public final RelativeLayout rlGroupsName;
    @NonNull
    public final RecyclerView rvDeviceList;
    @NonNull
    public final SuperSwipeRefreshLayout swipeRefreshDeviceList;
    /**
     * Binding of the included title layout. Its own views and pending state belong to that
     * binding.
     */
    @NonNull
    public final TitleIncludeWhiteBinding title;
    @NonNull
    public final AppCompatTextView tvAddToGroup;
    @NonNull
    public final AppCompatTextView tvDeleteGroup;
    @NonNull
    public final AppCompatTextView tvDeviceCount;
    @NonNull
    public final AppCompatTextView tvGropName;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final View view;
    /**
     * _localFieldCount is how many observed fields the concrete subclass tracks and is handed
     * straight to the superclass. Each view argument must already be cast to its field's type.
     */
    public ActivityGroupDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout linAddDevicesToThisGroup, RelativeLayout rlGroupsName, RecyclerView rvDeviceList
        , SuperSwipeRefreshLayout swipeRefreshDeviceList, TitleIncludeWhiteBinding title
        , AppCompatTextView tvAddToGroup, AppCompatTextView tvDeleteGroup, AppCompatTextView tvDeviceCount
        , AppCompatTextView tvGropName, AppCompatTextView tvTitle, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linAddDevicesToThisGroup = linAddDevicesToThisGroup;
        this.rlGroupsName = rlGroupsName;
        this.rvDeviceList = rvDeviceList;
        this.swipeRefreshDeviceList = swipeRefreshDeviceList;
        this.title = title;
        this.tvAddToGroup = tvAddToGroup;
        this.tvDeleteGroup = tvDeleteGroup;
        this.tvDeviceCount = tvDeviceCount;
        this.tvGropName = tvGropName;
        this.tvTitle = tvTitle;
        this.view = view;
    }

    /**
     * Uses the default component. When attachToRoot is true, the inflated layout is added to root.
     */
    @NonNull
    public static ActivityGroupDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id is fixed, so the cast holds only while that layout maps to a binding of this
     * type.
     */
    @Deprecated
    @NonNull
    public static ActivityGroupDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityGroupDetailsBinding)ViewDataBinding.inflateInternal(inflater, com.belvirex.qiaoanzhilian.R.layout.activity_group_details, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityGroupDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and does not attach, so the caller must add the root view to a
     * container.
     */
    @Deprecated
    @NonNull
    public static ActivityGroupDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ActivityGroupDetailsBinding)ViewDataBinding.inflateInternal(inflater, com.belvirex.qiaoanzhilian.R.layout.activity_group_details, null, false, component);
    }
    /**
     * Attaches to a view that was already inflated, using the default component.
     */
    public static ActivityGroupDetailsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * view is expected to be the root of activity_group_details. The result is cast to this type.
     */
    @Deprecated
    public static ActivityGroupDetailsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ActivityGroupDetailsBinding)bind(component, view, com.belvirex.qiaoanzhilian.R.layout.activity_group_details);
    }
}
