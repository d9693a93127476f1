/*
 * Declares public, typed references to the 28 views of the activity_lock_mult_volume layout, plus
 * static entry points that inflate or attach a binding for it. The views form four parallel groups
 * (alarm, call, key and ling). Each group has a ConstraintLayout container, an IndicatorSeekBar,
 * an AppCompatTextView heading and four TextView labels named mute, low, medium and high.
 * Inflation and view lookup are left to ViewDataBinding, and a concrete subclass hands the located
 * views to the positional constructor. Each field is final and set once there, so callers read
 * views directly with no further lookups.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * Base class for layout activity_lock_mult_volume.xml
 */
abstract public class ActivityLockMultVolumeBinding extends ViewDataBinding {

    /**
     * Container of the alarm group; the call, key and ling containers below follow the same
     * pattern.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clAlarmVol;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCallVol;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clKeyVol;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clLingVol;

    /**
     * One seek bar per group, taken from the com.warkiz.widget library.
     */
    @NonNull
    public final com.warkiz.widget.IndicatorSeekBar sbAlarmVolume;

    @NonNull
    public final com.warkiz.widget.IndicatorSeekBar sbCallVolume;

    @NonNull
    public final com.warkiz.widget.IndicatorSeekBar sbKeyVolume;

    @NonNull
    public final com.warkiz.widget.IndicatorSeekBar sbLingVolume;

    /**
     * Each group has four plain labels (high, low, medium and mute), declared here for the alarm
     * group.
     */
    @NonNull
    public final TextView tvAlarmVolHigh;

    @NonNull
    public final TextView tvAlarmVolLow;

    @NonNull
    public final TextView tvAlarmVolMedium;

    @NonNull
    public final TextView tvAlarmVolMute;

    /**
     * Heading of the alarm group. Each group's heading is an AppCompatTextView, unlike its four
     * plain TextView labels.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAlarmVolume;

    @NonNull
    public final TextView tvCallVolHigh;

    @NonNull
    public final TextView tvCallVolLow;

    @NonNull
    public final TextView tvCallVolMedium;

    @NonNull
    public final TextView tvCallVolMute;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCallVolume;

    @NonNull
    public final TextView tvKeyVolHigh;

    @NonNull
    public final TextView tvKeyVolLow;

    @NonNull
    public final TextView tvKeyVolMedium;

    @NonNull
    public final TextView tvKeyVolMute;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvKeyVolume;

    @NonNull
    public final TextView tvLingVolHigh;

    @NonNull
    public final TextView tvLingVolLow;

    @NonNull
    public final TextView tvLingVolMedium;

    @NonNull
    public final TextView tvLingVolMute;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLingVolume;

    /**
     * Parameter order must match the argument order in the subclass's super call exactly, because
     * all 28 views arrive by position. Many parameters share the TextView type, so swapping two of
     * them still compiles but wires the wrong label.
     */
    public ActivityLockMultVolumeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clAlarmVol
        , androidx.constraintlayout.widget.ConstraintLayout clCallVol
        , androidx.constraintlayout.widget.ConstraintLayout clKeyVol
        , androidx.constraintlayout.widget.ConstraintLayout clLingVol
        , com.warkiz.widget.IndicatorSeekBar sbAlarmVolume
        , com.warkiz.widget.IndicatorSeekBar sbCallVolume
        , com.warkiz.widget.IndicatorSeekBar sbKeyVolume
        , com.warkiz.widget.IndicatorSeekBar sbLingVolume
        , TextView tvAlarmVolHigh
        , TextView tvAlarmVolLow
        , TextView tvAlarmVolMedium
        , TextView tvAlarmVolMute
        , androidx.appcompat.widget.AppCompatTextView tvAlarmVolume
        , TextView tvCallVolHigh
        , TextView tvCallVolLow
        , TextView tvCallVolMedium
        , TextView tvCallVolMute
        , androidx.appcompat.widget.AppCompatTextView tvCallVolume
        , TextView tvKeyVolHigh
        , TextView tvKeyVolLow
        , TextView tvKeyVolMedium
        , TextView tvKeyVolMute
        , androidx.appcompat.widget.AppCompatTextView tvKeyVolume
        , TextView tvLingVolHigh
        , TextView tvLingVolLow
        , TextView tvLingVolMedium
        , TextView tvLingVolMute
        , androidx.appcompat.widget.AppCompatTextView tvLingVolume
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track; the shown
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.clAlarmVol = clAlarmVol;
        this.clCallVol = clCallVol;
        this.clKeyVol = clKeyVol;
        this.clLingVol = clLingVol;
        this.sbAlarmVolume = sbAlarmVolume;
        this.sbCallVolume = sbCallVolume;
        this.sbKeyVolume = sbKeyVolume;
        this.sbLingVolume = sbLingVolume;
        this.tvAlarmVolHigh = tvAlarmVolHigh;
        this.tvAlarmVolLow = tvAlarmVolLow;
        this.tvAlarmVolMedium = tvAlarmVolMedium;
        this.tvAlarmVolMute = tvAlarmVolMute;
        this.tvAlarmVolume = tvAlarmVolume;
        this.tvCallVolHigh = tvCallVolHigh;
        this.tvCallVolLow = tvCallVolLow;
        this.tvCallVolMedium = tvCallVolMedium;
        this.tvCallVolMute = tvCallVolMute;
        this.tvCallVolume = tvCallVolume;
        this.tvKeyVolHigh = tvKeyVolHigh;
        this.tvKeyVolLow = tvKeyVolLow;
        this.tvKeyVolMedium = tvKeyVolMedium;
        this.tvKeyVolMute = tvKeyVolMute;
        this.tvKeyVolume = tvKeyVolume;
        this.tvLingVolHigh = tvLingVolHigh;
        this.tvLingVolLow = tvLingVolLow;
        this.tvLingVolMedium = tvLingVolMedium;
        this.tvLingVolMute = tvLingVolMute;
        this.tvLingVolume = tvLingVolume;
    }

    @NonNull
    public static ActivityLockMultVolumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default DataBindingComponent, which stays null unless one has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLockMultVolumeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLockMultVolumeBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLockMultVolumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_lock_mult_volume and returns its binding.
        // With attachToRoot true the new view is added to root; otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.<ActivityLockMultVolumeBinding>inflateInternal(inflater, R.layout.activity_lock_mult_volume, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityLockMultVolumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the inflated root gets no layout parameters from a container.
        return ViewDataBinding.<ActivityLockMultVolumeBinding>inflateInternal(inflater, R.layout.activity_lock_mult_volume, null, false, component);
    }
    @Deprecated
    public static ActivityLockMultVolumeBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so view must come from activity_lock_mult_volume.
        return (ActivityLockMultVolumeBinding)bind(component, view, R.layout.activity_lock_mult_volume);
    }
}
