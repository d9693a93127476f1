/*
 * Declares the abstract binding for the activity_equipment_grouping layout. It holds final
 * references to eight views and two bindable booleans, mInput and mIsSelectGroup, whose setters a
 * generated subclass implements. The static inflate and bind factories pass this layout id to
 * ViewDataBinding.inflateInternal or bind and cast the result to this type.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityEquipmentGroupingBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView deleteIv;
    @NonNull
    public final EditText etGroupingName;
    @NonNull
    public final AppCompatTextView functionTv;
    @NonNull
    public final RecyclerView rlGroups;
    @NonNull
    public final RelativeLayout titleInclude;
    @NonNull
    public final AppCompatTextView titleTv;
    @NonNull
    public final AppCompatTextView tvAdded;
    @NonNull
    public final AppCompatTextView tvSelectGroup;
    /**
     * mInput is written only through the subclass setter, and the getter reads it without taking
     * the binding's lock.
     */
    @Bindable
    public boolean mInput;
    @Bindable
    public boolean mIsSelectGroup;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. Each view reference
     * is assigned once here and never changes afterwards.
     */
    public ActivityEquipmentGroupingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView deleteIv, EditText etGroupingName, AppCompatTextView functionTv,
        RecyclerView rlGroups, RelativeLayout titleInclude, AppCompatTextView titleTv,
        AppCompatTextView tvAdded, AppCompatTextView tvSelectGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteIv = deleteIv;
        this.etGroupingName = etGroupingName;
        this.functionTv = functionTv;
        this.rlGroups = rlGroups;
        this.titleInclude = titleInclude;
        this.titleTv = titleTv;
        this.tvAdded = tvAdded;
        this.tvSelectGroup = tvSelectGroup;
    }

    /**
     * Implementations must mark their dirty state and request a rebind so the input-dependent
     * views update.
     */
    public abstract void setInput(boolean Input);

    public boolean getInput() {
        return mInput;
    }

    public abstract void setIsSelectGroup(boolean IsSelectGroup);

    public boolean getIsSelectGroup() {
        return mIsSelectGroup;
    }

    /**
     * The non-deprecated overloads fill in DataBindingUtil.getDefaultComponent and delegate to the
     * deprecated overloads that take a component.
     */
    @NonNull
    public static ActivityEquipmentGroupingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEquipmentGroupingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityEquipmentGroupingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This overload inflates with no parent and without attaching, so the caller has to add
        // the root view to a hierarchy itself.
        return (ActivityEquipmentGroupingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_equipment_grouping, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ActivityEquipmentGroupingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityEquipmentGroupingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_equipment_grouping, root, attachToRoot, component);
    }
    /**
     * Binds a view that was already inflated from activity_equipment_grouping, using the default
     * binding component.
     */
    public static ActivityEquipmentGroupingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEquipmentGroupingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityEquipmentGroupingBinding)bind(component, view, R.layout.activity_equipment_grouping);
    }

}
