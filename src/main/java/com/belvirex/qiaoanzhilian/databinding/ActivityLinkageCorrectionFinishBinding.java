/*
 * Declares the typed view fields and the bindable status flag for the linkage-correction finish
 * layout. It also provides static helpers that inflate or bind that layout through
 * ViewDataBinding. The subclass fills the fields through this constructor and implements
 * setStatus.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityLinkageCorrectionFinishBinding extends ViewDataBinding {

    /**
     * The subclass passes in views it has already located. localFieldCount is the number of fields
     * that ViewDataBinding observes.
     */
    public ActivityLinkageCorrectionFinishBinding(Object bindingComponent, View root, int localFieldCount, TitleIncludeWhiteBinding layoutHead, AppCompatImageView linkageStatusIv, AppCompatTextView linkageStatusTv) {
        super(bindingComponent, root, localFieldCount);
        this.layoutHead = layoutHead;
        this.linkageStatusIv = linkageStatusIv;
        this.linkageStatusTv = linkageStatusTv;
    }

    /**
     * Implementations must store mStatus and schedule a rebind, and getStatus only reads back that
     * field.
     */
    public abstract void setStatus(boolean status);

    public boolean getStatus() {
        return mStatus;
    }

    /**
     * Public and bindable, so setting it directly bypasses the dirty flags that setStatus
     * maintains.
     */
    @Bindable
    public boolean mStatus;

    /**
     * Binding of the included white title header.
     */
    public final TitleIncludeWhiteBinding layoutHead;

    public final AppCompatImageView linkageStatusIv;

    public final AppCompatTextView linkageStatusTv;


    /**
     * Uses the default binding component, or null if none has been set through DataBindingUtil.
     */
    @NonNull
    public static ActivityLinkageCorrectionFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLinkageCorrectionFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    /**
     * All inflate overloads end here. inflateInternal inflates activity_linkage_correction_finish
     * and casts the result, so the layout must produce this binding type.
     */
    @Deprecated
    @NonNull
    public static ActivityLinkageCorrectionFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityLinkageCorrectionFinishBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_linkage_correction_finish, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityLinkageCorrectionFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Never attaches to a parent, so the caller adds the root view itself.
        return (ActivityLinkageCorrectionFinishBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_linkage_correction_finish, null, false, component);
    }

    /**
     * Binds a view that was already inflated from activity_linkage_correction_finish.
     */
    public static ActivityLinkageCorrectionFinishBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLinkageCorrectionFinishBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLinkageCorrectionFinishBinding)bind(component, view, R.layout.activity_linkage_correction_finish);
    }
}
