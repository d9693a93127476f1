/*
 * Holds the views and four boolean states (edit mode, delete enabled, network error and no data)
 * for R.layout.activity_face_manager, with static inflate and bind entry points. The short
 * overloads supply DataBindingUtil's default component and forward to deprecated overloads that
 * call into ViewDataBinding. inflate creates a new view tree, while bind wraps one that is already
 * inflated. The constructor stores eighteen view references that never change afterwards. The
 * states sit in public fields read by plain getters, and their abstract setters are left to a
 * subclass that records the change and schedules the view update.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.view.TitleBar;
import com.belvirex.qiaoanzhilian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityFaceManagerBinding extends ViewDataBinding {

    @NonNull
    public static ActivityFaceManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; attachToRoot decides whether the new tree is added to root or only
        // takes its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFaceManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityFaceManagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_face_manager, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFaceManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFaceManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attaching, so the caller must add the returned root view itself.
        return (ActivityFaceManagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_face_manager,
                null, false, bindingComponent);
    }

    /**
     * The view must be the root of a tree inflated from R.layout.activity_face_manager, because
     * the overload below casts the result to this type.
     */
    public static ActivityFaceManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFaceManagerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityFaceManagerBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_face_manager);
    }

    /**
     * The eighteen view arguments arrive in the same order as the fields below; _localFieldCount
     * is the number of observable fields watched, and the subclass passes 0.
     */
    public ActivityFaceManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         Barrier barrier, AppCompatImageView ivClose, AppCompatImageView ivEdit, AppCompatImageView ivNoData, AppCompatTextView layoutDelete, LinearLayout llTop, NestedScrollView llUnknowFace, LinearLayout loadFailPageLayout, SmartRefreshLayout refresh, AppCompatTextView refreshPageTv, RecyclerView rvFace, RecyclerView rvUnknowFace, TitleBar titleBar, AppCompatTextView tvAddFace, AppCompatTextView tvAll, AppCompatTextView tvKnown, AppCompatTextView tvTips, AppCompatTextView tvUnknown) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.ivClose = ivClose;
        this.ivEdit = ivEdit;
        this.ivNoData = ivNoData;
        this.layoutDelete = layoutDelete;
        this.llTop = llTop;
        this.llUnknowFace = llUnknowFace;
        this.loadFailPageLayout = loadFailPageLayout;
        this.refresh = refresh;
        this.refreshPageTv = refreshPageTv;
        this.rvFace = rvFace;
        this.rvUnknowFace = rvUnknowFace;
        this.titleBar = titleBar;
        this.tvAddFace = tvAddFace;
        this.tvAll = tvAll;
        this.tvKnown = tvKnown;
        this.tvTips = tvTips;
        this.tvUnknown = tvUnknown;
    }

    /**
     * All four setters are implemented by the subclass. Writing the public fields directly changes
     * what the getters return but marks nothing dirty, so the views do not follow.
     */
    public abstract void setIsEdit(boolean isEdit);

    public abstract void setEnableDelete(boolean isOk);

    public abstract void setNetworkError(boolean networkError);

    public abstract void setNoData(boolean noData);


    /**
     * These getters are plain reads of the public fields and return false until a setter or a
     * direct assignment changes them.
     */
    public boolean getIsEdit() {
        return mIsEdit;
    }

    public boolean getNetworkError() {
        return mNetworkError;
    }

    public boolean getNoData() {
        return mNoData;
    }

    public boolean getEnableDelete() {
        return mEnableDelete;
    }

    /**
     * Each view field is non-null and set once in the constructor from the subclass's lookup.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivNoData;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView layoutDelete;
    @NonNull
    public final android.widget.LinearLayout llTop;
    @NonNull
    public final androidx.core.widget.NestedScrollView llUnknowFace;
    @NonNull
    public final android.widget.LinearLayout loadFailPageLayout;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refresh;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView refreshPageTv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFace;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvUnknowFace;
    @NonNull
    public final com.belvirex.lib_common_ui.view.TitleBar titleBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAddFace;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAll;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvKnown;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTips;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvUnknown;
    @Bindable
    public boolean mIsEdit;
    @Bindable
    public boolean mEnableDelete;

    @Bindable
    public boolean mNetworkError;

    @Bindable
    public boolean mNoData;

}
