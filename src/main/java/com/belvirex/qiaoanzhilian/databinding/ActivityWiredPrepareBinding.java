/*
 * Declares the binding type for the activity_wired_prepare layout, exposing the finished-step text
 * view, the next-step text view and the included white title binding as final fields. Its static
 * inflate and bind methods are the ways callers obtain an instance. The two-argument forms fill in
 * DataBindingUtil's default component, and every path ends in inflateInternal or the base bind
 * with R.layout.activity_wired_prepare, so a returned object always belongs to that layout.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityWiredPrepareBinding extends ViewDataBinding {

    @NonNull
    public final TextView finishedStepTv;
    @NonNull
    public final TitleIncludeWhiteBinding includeTitle;
    @NonNull
    public final AppCompatTextView nextStepTv;

    /**
     * _localFieldCount sizes the base class's table of observed fields; the concrete subclass
     * passes 1 for the included title.
     */
    public ActivityWiredPrepareBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView finishedStepTv
        , TitleIncludeWhiteBinding includeTitle
        , AppCompatTextView nextStepTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.finishedStepTv = finishedStepTv;
        // The title is held as a binding object, not a view, so its own fields and invalidation
        // are reached through it.
        this.includeTitle = includeTitle;
        this.nextStepTv = nextStepTv;
    }

    @NonNull
    public static ActivityWiredPrepareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need not pass one; root and attachToRoot go
        // through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWiredPrepareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, as the deprecated overload below does.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWiredPrepareBinding bind(@NonNull View view) {
        // The view must come from activity_wired_prepare, since the deprecated bind casts the
        // result to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static ActivityWiredPrepareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWiredPrepareBinding>inflateInternal(inflater, R.layout.activity_wired_prepare, root, attachToRoot, component);
    }
    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static ActivityWiredPrepareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false mean the root view gets no parent layout params at
        // inflation.
        return ViewDataBinding.<ActivityWiredPrepareBinding>inflateInternal(inflater, R.layout.activity_wired_prepare, null, false, component);
    }
    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ActivityWiredPrepareBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWiredPrepareBinding)bind(component, view, R.layout.activity_wired_prepare);
    }
}
