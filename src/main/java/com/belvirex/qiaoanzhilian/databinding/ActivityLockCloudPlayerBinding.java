/*
 * Declares the typed view handles for the lock cloud player layout, one bindable flag
 * (showMediaController), and static factories that create a binding from a LayoutInflater or an
 * existing view. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_lock_cloud_player, and the bind overloads end in the library's bind with that
 * same layout id. Overloads without a component take DataBindingUtil.getDefaultComponent. A
 * concrete subclass passes the view references to the constructor and implements
 * setShowMediaController, whose rebind shows or hides the controller views.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.CircleProgress;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.raldatro.lib_video.ijk.IjkVideoView;

/**
 * Kept abstract: setShowMediaController and the bind pass come from the layout-specific subclass
 * that inflate and bind return.
 */
public abstract class ActivityLockCloudPlayerBinding extends ViewDataBinding {

    @NonNull
    public final CircleProgress cameraPlayerCircleProgress;
    @NonNull
    public final IjkVideoView cloudIjkVideoView;
    @NonNull
    public final IjkVideoView cloudIjkVideoView2;
    @NonNull
    public final AppCompatImageView downloadIv;
    @NonNull
    public final TableLayout hudView;
    @NonNull
    public final AppCompatImageView imgBg1;
    @NonNull
    public final AppCompatImageView imgBg2;
    @NonNull
    public final AppCompatImageView ivCloudPlayNext;
    @NonNull
    public final AppCompatImageView ivCloudPlayPrevious;
    @NonNull
    public final AppCompatImageView ivPlayerOrPause;
    @NonNull
    public final AppCompatImageView ivReplay;
    @NonNull
    public final AppCompatImageView ivVoice;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat linController;
    @NonNull
    public final RelativeLayout lineIjk1;
    @NonNull
    public final ConfigurableFrameLayout lineIjk2;
    /**
     * In the implementation this is bindings[0], the layout's root view.
     */
    @NonNull
    public final LinearLayout llPlayer;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat msgDetailLayout;
    @NonNull
    public final FrameLayout playerOrPauseFl;
    @NonNull
    public final RelativeLayout playerOrPauseLayout;
    @NonNull
    public final ImageView returnBack;
    @NonNull
    public final RelativeLayout rlCloudLiveShow;
    @NonNull
    public final SeekBar sbTime;
    @NonNull
    public final AppCompatImageView snapshotIv;
    @NonNull
    public final ConstraintLayout titlePortraitRl;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDuration;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvVideoPosition;
    @NonNull
    public final TextView txAlarmType;
    @NonNull
    public final TextView txName;
    @NonNull
    public final TextView txTime;
    /**
     * Holds the last value given to setShowMediaController and defaults to false. It is read by
     * getShowMediaController and by the subclass when it rebinds.
     */
    @Bindable
    public boolean mShowMediaController;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks (0 for this layout's
     * implementation). The remaining arguments are assigned to fields purely by position, so
     * reordering parameters without reordering the caller's casts would silently swap views of the
     * same type, for example the many AppCompatImageView arguments.
     */
    public ActivityLockCloudPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleProgress cameraPlayerCircleProgress, IjkVideoView cloudIjkVideoView
        , IjkVideoView cloudIjkVideoView2, AppCompatImageView downloadIv, TableLayout hudView
        , AppCompatImageView imgBg1, AppCompatImageView imgBg2, AppCompatImageView ivCloudPlayNext
        , AppCompatImageView ivCloudPlayPrevious, AppCompatImageView ivPlayerOrPause, AppCompatImageView ivReplay
        , AppCompatImageView ivVoice, androidx.appcompat.widget.LinearLayoutCompat linController, RelativeLayout lineIjk1
        , ConfigurableFrameLayout lineIjk2, LinearLayout llPlayer, androidx.appcompat.widget.LinearLayoutCompat msgDetailLayout
        , FrameLayout playerOrPauseFl, RelativeLayout playerOrPauseLayout, ImageView returnBack
        , RelativeLayout rlCloudLiveShow, SeekBar sbTime, AppCompatImageView snapshotIv
        , ConstraintLayout titlePortraitRl, TextView titleTv, androidx.appcompat.widget.AppCompatTextView tvDuration
        , androidx.appcompat.widget.AppCompatTextView tvVideoPosition, TextView txAlarmType
        , TextView txName, TextView txTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraPlayerCircleProgress = cameraPlayerCircleProgress;
        this.cloudIjkVideoView = cloudIjkVideoView;
        this.cloudIjkVideoView2 = cloudIjkVideoView2;
        this.downloadIv = downloadIv;
        this.hudView = hudView;
        this.imgBg1 = imgBg1;
        this.imgBg2 = imgBg2;
        this.ivCloudPlayNext = ivCloudPlayNext;
        this.ivCloudPlayPrevious = ivCloudPlayPrevious;
        this.ivPlayerOrPause = ivPlayerOrPause;
        this.ivReplay = ivReplay;
        this.ivVoice = ivVoice;
        this.linController = linController;
        this.lineIjk1 = lineIjk1;
        this.lineIjk2 = lineIjk2;
        this.llPlayer = llPlayer;
        this.msgDetailLayout = msgDetailLayout;
        this.playerOrPauseFl = playerOrPauseFl;
        this.playerOrPauseLayout = playerOrPauseLayout;
        this.returnBack = returnBack;
        this.rlCloudLiveShow = rlCloudLiveShow;
        this.sbTime = sbTime;
        this.snapshotIv = snapshotIv;
        this.titlePortraitRl = titlePortraitRl;
        this.titleTv = titleTv;
        this.tvDuration = tvDuration;
        this.tvVideoPosition = tvVideoPosition;
        this.txAlarmType = txAlarmType;
        this.txName = txName;
        this.txTime = txTime;
    }

    /**
     * The implementation stores the flag, marks it dirty and requests a rebind. Writing
     * mShowMediaController directly would skip the rebind.
     */
    public abstract void setShowMediaController(boolean showMediaController);

    /**
     * Returns the stored value only; it does not show whether a rebind has applied it to the views
     * yet.
     */
    public boolean getShowMediaController() {
        return mShowMediaController;
    }

    /**
     * Uses the default binding component. As with LayoutInflater, attachToRoot only has an effect
     * when root is non-null.
     */
    @NonNull
    public static ActivityLockCloudPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static ActivityLockCloudPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Variant that takes an explicit component; the Object is passed through to inflateInternal
     * unchanged.
     */
    @Deprecated
    @NonNull
    public static ActivityLockCloudPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityLockCloudPlayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_lock_cloud_player, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityLockCloudPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityLockCloudPlayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_lock_cloud_player, root, attachToRoot, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static ActivityLockCloudPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLockCloudPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to the library's bind keyed by R.layout.activity_lock_cloud_player, so the
        // view must come from that layout.
        return (ActivityLockCloudPlayerBinding)bind(component, view, R.layout.activity_lock_cloud_player);
    }
}
