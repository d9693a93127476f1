/*
 * Holds the views and two boolean states, network error and no data, for the layout
 * R.layout.activity_face_know, and offers static ways to get an instance. The inflate overloads
 * build a new view tree, while bind attaches to a tree that is already inflated. Each short
 * overload fills in DataBindingUtil's default component and forwards to its deprecated twin, which
 * calls into ViewDataBinding. View references are fixed once the constructor runs. The two states
 * live in public fields read by plain getters, and their abstract setters are left to a subclass
 * that records the change and schedules the view update.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.view.TitleBar;
import com.belvirex.qiaoanzhilian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityFaceKnowBinding extends ViewDataBinding {

    @NonNull
    public static ActivityFaceKnowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; attachToRoot decides whether the new tree is added to root or only
        // takes its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFaceKnowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityFaceKnowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_face_know, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFaceKnowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned tree is detached and the caller must add it
        // somewhere itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFaceKnowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityFaceKnowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_face_know, null,
                false, bindingComponent);
    }

    /**
     * The view must be the root of a tree inflated from R.layout.activity_face_know, because the
     * overload below casts the result to this type.
     */
    public static ActivityFaceKnowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFaceKnowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityFaceKnowBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_face_know);
    }

    /**
     * Receives the views the subclass has already located; _localFieldCount is the number of
     * observable fields the binding watches, and the subclass passes 0.
     */
    public ActivityFaceKnowBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, AppCompatImageView ivNoData, LinearLayout loadFailPageLayout, SmartRefreshLayout refresh, AppCompatTextView refreshPageTv, RecyclerView rvFace, TitleBar titleBar, AppCompatTextView tvManager, AppCompatTextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.ivNoData = ivNoData;
        this.loadFailPageLayout = loadFailPageLayout;
        this.refresh = refresh;
        this.refreshPageTv = refreshPageTv;
        this.rvFace = rvFace;
        this.titleBar = titleBar;
        this.tvManager = tvManager;
        this.tvTips = tvTips;
    }

    /**
     * Implemented by the subclass; assigning mNetworkError directly changes what the getter
     * returns but marks nothing dirty, so the views only follow changes made through this setter.
     */
    public abstract void setNetworkError(boolean networkError);

    public boolean getNetworkError() {
        return mNetworkError;
    }

    /**
     * Each view field is non-null and set once in the constructor from the subclass's lookup.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final AppCompatImageView ivNoData;
    @NonNull
    public final LinearLayout loadFailPageLayout;
    @NonNull
    public final SmartRefreshLayout refresh;
    @NonNull
    public final AppCompatTextView refreshPageTv;
    @NonNull
    public final RecyclerView rvFace;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final AppCompatTextView tvManager;
    @NonNull
    public final AppCompatTextView tvTips;


    /**
     * Both states start as false, Java's default, until a setter or a direct assignment changes
     * them.
     */
    @Bindable
    public boolean mNetworkError;

    @Bindable
    public boolean mNoData;

    public abstract void setNoData(boolean noData);

    public boolean getNoData() {
        return mNoData;
    }

}
