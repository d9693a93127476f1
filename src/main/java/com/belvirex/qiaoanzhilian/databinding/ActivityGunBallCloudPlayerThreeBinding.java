/*
 * Holds typed references to the views of the activity_gun_ball_cloud_player_three layout, together
 * with the screen-state values that drive them, for a screen with up to four IjkVideoView players.
 * Callers get an instance from one of the static bind or inflate factories, and each factory
 * reaches ViewDataBinding with this layout id. Callers then change screen state through the
 * abstract setters that the concrete subclass implements. The getters only read the m-prefixed
 * fields back, so whether a change updates any view depends on the setter the subclass supplies.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.CircleProgress;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.raldatro.lib_video.ijk.IjkVideoView;

/**
 * Abstract so that the factories can return the concrete binding built for this layout id. The
 * public final view fields are assigned once in the constructor and never change after that.
 */
public abstract class ActivityGunBallCloudPlayerThreeBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final ScrollView cameraScrollLayout;

    @NonNull
    public final CircleProgress circleProgress;

    @NonNull
    public final AppCompatImageView cowelfIv;

    @NonNull
    public final AppCompatImageView guideIv;

    @NonNull
    public final RelativeLayout guideLayout1;

    @NonNull
    public final AppCompatTextView guideTv1;

    @NonNull
    public final TableLayout hudView;

    /**
     * ijkVideoView through ijkVideoView4 hold the player views. The subclass makes ijkVideoView4
     * visible only when channelNum is above 3, and it binds no state to the other three.
     */
    @NonNull
    public final IjkVideoView ijkVideoView;

    @NonNull
    public final IjkVideoView ijkVideoView2;

    @NonNull
    public final IjkVideoView ijkVideoView3;

    @NonNull
    public final IjkVideoView ijkVideoView4;

    @NonNull
    public final AppCompatImageView imgBg2;

    @NonNull
    public final AppCompatImageView imgBg3;

    @NonNull
    public final AppCompatImageView imgBg4;

    @NonNull
    public final AppCompatImageView ivCloudPlayNext;

    @NonNull
    public final AppCompatImageView ivCloudPlayPrevious;

    @NonNull
    public final AppCompatImageView ivPlayerOrPause;

    @NonNull
    public final AppCompatImageView ivPlayerOrPauseLand;

    @NonNull
    public final RelativeLayout linLiveContent2;

    @NonNull
    public final RelativeLayout lineIjk1;

    @NonNull
    public final ConfigurableFrameLayout lineIjk2;

    @NonNull
    public final AppCompatImageView returnBack;

    @NonNull
    public final RelativeLayout rlPlayer;

    @NonNull
    public final ConstraintLayout titleInclude;

    @NonNull
    public final AppCompatTextView tvMonitorName;

    @NonNull
    public final AppCompatTextView tvMonitorName2;

    @NonNull
    public final AppCompatTextView tvMonitorName3;

    @NonNull
    public final AppCompatTextView tvMonitorName4;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * These fields are public and writable, but assigning one directly skips its setter. No dirty
     * bit is then set and no rebind is requested, so changes should go through the setters.
     */
    @Bindable
    public int mChannelNum;

    @Bindable
    public boolean mFullScreen;

    @Bindable
    public boolean mIsBackUp;

    @Bindable
    public boolean mIsCollect;

    @Bindable
    public boolean mIsCowelf;

    @Bindable
    public boolean mIsDownloadEnable;

    @Bindable
    public boolean mIsPlay;

    @Bindable
    public boolean mIsSelfDevice;

    @Bindable
    public boolean mIsShowCollect;

    @Bindable
    public boolean mIsTimeAlum;

    @Bindable
    public boolean mShowMediaController;

    /**
     * Receives every view already looked up from the layout, in a fixed parameter order that the
     * subclass's casts must match. It hands the binding component, root and observable-field count
     * to ViewDataBinding before storing the views.
     */
    public ActivityGunBallCloudPlayerThreeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout bottomLayout, ScrollView cameraScrollLayout, CircleProgress circleProgress,
        AppCompatImageView cowelfIv, AppCompatImageView guideIv, RelativeLayout guideLayout1,
        AppCompatTextView guideTv1, TableLayout hudView, IjkVideoView ijkVideoView,
        IjkVideoView ijkVideoView2, IjkVideoView ijkVideoView3, IjkVideoView ijkVideoView4,
        AppCompatImageView imgBg2, AppCompatImageView imgBg3, AppCompatImageView imgBg4,
        AppCompatImageView ivCloudPlayNext, AppCompatImageView ivCloudPlayPrevious,
        AppCompatImageView ivPlayerOrPause, AppCompatImageView ivPlayerOrPauseLand,
        RelativeLayout linLiveContent2, RelativeLayout lineIjk1,
        ConfigurableFrameLayout lineIjk2, AppCompatImageView returnBack, RelativeLayout rlPlayer,
        ConstraintLayout titleInclude, AppCompatTextView tvMonitorName, AppCompatTextView tvMonitorName2,
        AppCompatTextView tvMonitorName3, AppCompatTextView tvMonitorName4, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.cameraScrollLayout = cameraScrollLayout;
        this.circleProgress = circleProgress;
        this.cowelfIv = cowelfIv;
        this.guideIv = guideIv;
        this.guideLayout1 = guideLayout1;
        this.guideTv1 = guideTv1;
        this.hudView = hudView;
        this.ijkVideoView = ijkVideoView;
        this.ijkVideoView2 = ijkVideoView2;
        this.ijkVideoView3 = ijkVideoView3;
        this.ijkVideoView4 = ijkVideoView4;
        this.imgBg2 = imgBg2;
        this.imgBg3 = imgBg3;
        this.imgBg4 = imgBg4;
        this.ivCloudPlayNext = ivCloudPlayNext;
        this.ivCloudPlayPrevious = ivCloudPlayPrevious;
        this.ivPlayerOrPause = ivPlayerOrPause;
        this.ivPlayerOrPauseLand = ivPlayerOrPauseLand;
        this.linLiveContent2 = linLiveContent2;
        this.lineIjk1 = lineIjk1;
        this.lineIjk2 = lineIjk2;
        this.returnBack = returnBack;
        this.rlPlayer = rlPlayer;
        this.titleInclude = titleInclude;
        this.tvMonitorName = tvMonitorName;
        this.tvMonitorName2 = tvMonitorName2;
        this.tvMonitorName3 = tvMonitorName3;
        this.tvMonitorName4 = tvMonitorName4;
        this.tvTitle = tvTitle;
    }

    /**
     * Implemented by the subclass, which stores the value. For most of these properties it also
     * marks the affected views dirty, notifies listeners and requests a rebind.
     */
    public abstract void setChannelNum(int channelNum);

    public abstract void setFullScreen(boolean fullScreen);

    public abstract void setIsBackUp(boolean isBackUp);

    public abstract void setIsCollect(boolean isCollect);

    public abstract void setIsCowelf(boolean isCowelf);

    public abstract void setIsDownloadEnable(boolean isDownloadEnable);

    public abstract void setIsPlay(boolean isPlay);

    public abstract void setIsSelfDevice(boolean isSelfDevice);

    public abstract void setIsShowCollect(boolean isShowCollect);

    public abstract void setIsTimeAlum(boolean isTimeAlum);

    public abstract void setShowMediaController(boolean showMediaController);

    /**
     * Each getter returns the field as last written, whether by a setter or by direct assignment,
     * and does no binding work.
     */
    public int getChannelNum() {
        return mChannelNum;
    }

    public boolean getFullScreen() {
        return mFullScreen;
    }

    public boolean getIsBackUp() {
        return mIsBackUp;
    }

    public boolean getIsCollect() {
        return mIsCollect;
    }

    public boolean getIsCowelf() {
        return mIsCowelf;
    }

    public boolean getIsDownloadEnable() {
        return mIsDownloadEnable;
    }

    public boolean getIsPlay() {
        return mIsPlay;
    }

    public boolean getIsSelfDevice() {
        return mIsSelfDevice;
    }

    public boolean getIsShowCollect() {
        return mIsShowCollect;
    }

    public boolean getIsTimeAlum() {
        return mIsTimeAlum;
    }

    public boolean getShowMediaController() {
        return mShowMediaController;
    }

    /**
     * Binds an already inflated view using DataBindingUtil's default component and casts the
     * result to this binding type.
     */
    public static ActivityGunBallCloudPlayerThreeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGunBallCloudPlayerThreeBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with this layout id, so the view is treated as the
        // root of activity_gun_ball_cloud_player_three.
        return (ActivityGunBallCloudPlayerThreeBinding)bind(component, view, R.layout.activity_gun_ball_cloud_player_three);
    }

    @NonNull
    @Deprecated
    public static ActivityGunBallCloudPlayerThreeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Inflates through ViewDataBinding.inflateInternal. The parent supplies layout params and,
        // when attachToParent is true, also receives the new root view.
        return (ActivityGunBallCloudPlayerThreeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_gun_ball_cloud_player_three, parent, attachToParent, component);
    }

    @NonNull
    public static ActivityGunBallCloudPlayerThreeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Same as the four-argument form, using DataBindingUtil's default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGunBallCloudPlayerThreeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, through the two-argument form with the
        // default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGunBallCloudPlayerThreeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and attachToParent false, so the returned root is detached and the
        // caller must place it, for example with setContentView(binding.getRoot()).
        return (ActivityGunBallCloudPlayerThreeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_gun_ball_cloud_player_three, null, false, component);
    }
}
