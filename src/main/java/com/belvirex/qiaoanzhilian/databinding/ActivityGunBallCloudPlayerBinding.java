/*
 * Holds typed references to the views of the activity_gun_ball_cloud_player layout plus two
 * bindable booleans, and offers static inflate and bind entry points that create or attach the
 * binding through ViewDataBinding with that layout id. The constructor receives every view already
 * resolved by ActivityGunBallCloudPlayerBindingImpl and only stores them. Callers set
 * showMediaController and fullScreen through the abstract setters, whose implementation records
 * the value, marks it dirty and requests a rebind; the getters simply read back the stored fields.
 * Inflate or bind must run before the view fields are used, since they are final and fixed at
 * construction.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.CircleProgress;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.raldatro.lib_video.ijk.IjkVideoView;

public abstract class ActivityGunBallCloudPlayerBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgress cameraPlayerCircleProgress;

  @NonNull
  public final IjkVideoView cloudIjkVideoView;

  @NonNull
  public final IjkVideoView cloudIjkVideoView2;

  /**
   * Visibility of this title bar is driven by the binding: the implementation shows it only while
   * fullScreen and showMediaController are both true.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutLandTitle;

  @NonNull
  public final TableLayout hudView;

  @NonNull
  public final AppCompatImageView imgBg1;

  @NonNull
  public final AppCompatImageView imgBg2;

  @NonNull
  public final AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final AppCompatImageView ivCloudPlayNext;

  @NonNull
  public final AppCompatImageView ivCloudPlayNextLand;

  @NonNull
  public final AppCompatImageView ivCloudPlayPrevious;

  @NonNull
  public final AppCompatImageView ivCloudPlayPreviousLand;

  @NonNull
  public final AppCompatImageView ivFavorite;

  @NonNull
  public final AppCompatImageView ivLandDownload;

  @NonNull
  public final AppCompatImageView ivLandFavorite;

  @NonNull
  public final AppCompatImageView ivLandScreenshot;

  @NonNull
  public final AppCompatImageView ivPlayerOrPause;

  @NonNull
  public final AppCompatImageView ivPlayerOrPauseLand;

  @NonNull
  public final AppCompatImageView ivPortCloudShotscreen;

  @NonNull
  public final AppCompatImageView ivPortDownload;

  /**
   * Shown or hidden together with constraintLayoutLandTitle and rlPlayer, under the same combined
   * fullScreen and showMediaController condition.
   */
  @NonNull
  public final LinearLayoutCompat linLand;

  @NonNull
  public final RelativeLayout lineIjk1;

  @NonNull
  public final ConfigurableFrameLayout lineIjk2;

  /**
   * Taken by the implementation from binding slot 0, the top of the layout, and its tag is cleared
   * after construction.
   */
  @NonNull
  public final LinearLayout llPlayer;

  @NonNull
  public final ImageView playCloudRestart;

  @NonNull
  public final ImageView returnBack;

  @NonNull
  public final RelativeLayout rlCloudLiveShow;

  @NonNull
  public final RelativeLayout rlDefaultCloudButton;

  @NonNull
  public final RelativeLayout rlFavorite;

  /**
   * Third view whose visibility follows the combined fullScreen and showMediaController value
   * computed in the implementation.
   */
  @NonNull
  public final RelativeLayout rlPlayer;

  @NonNull
  public final RelativeLayout rlPortDownload;

  @NonNull
  public final RelativeLayout rlShotscreen;

  @NonNull
  public final ConstraintLayout titlePortraitRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final AppCompatTextView tvFavorite;

  @NonNull
  public final AppCompatTextView tvPortDownload;

  @NonNull
  public final TextView txPackageName;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineHor;

  /**
   * Last value passed to setShowMediaController, false until set; read by getShowMediaController
   * and by the implementation when it recomputes landscape control visibility.
   */
  @Bindable
  public boolean mShowMediaController;

  /**
   * Last value passed to setFullScreen, false until set; it gates showMediaController, so while it
   * is false the landscape controls stay hidden whatever showMediaController holds.
   */
  @Bindable
  public boolean mFullScreen;

  /**
   * Receives views that the subclass has already looked up and cast; the parameter order must
   * match the order in which the subclass passes its binding slots, or fields would point at the
   * wrong views.
   */
  public ActivityGunBallCloudPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleProgress cameraPlayerCircleProgress,
      IjkVideoView cloudIjkVideoView, IjkVideoView cloudIjkVideoView2,
      ConstraintLayout constraintLayoutLandTitle, TableLayout hudView, AppCompatImageView imgBg1,
      AppCompatImageView imgBg2, AppCompatImageView ivCloseFullScreen,
      AppCompatImageView ivCloudPlayNext, AppCompatImageView ivCloudPlayNextLand,
      AppCompatImageView ivCloudPlayPrevious, AppCompatImageView ivCloudPlayPreviousLand,
      AppCompatImageView ivFavorite, AppCompatImageView ivLandDownload,
      AppCompatImageView ivLandFavorite, AppCompatImageView ivLandScreenshot,
      AppCompatImageView ivPlayerOrPause, AppCompatImageView ivPlayerOrPauseLand,
      AppCompatImageView ivPortCloudShotscreen, AppCompatImageView ivPortDownload,
      LinearLayoutCompat linLand, RelativeLayout lineIjk1, ConfigurableFrameLayout lineIjk2,
      LinearLayout llPlayer, ImageView playCloudRestart, ImageView returnBack,
      RelativeLayout rlCloudLiveShow, RelativeLayout rlDefaultCloudButton, RelativeLayout rlFavorite,
      RelativeLayout rlPlayer, RelativeLayout rlPortDownload, RelativeLayout rlShotscreen,
      ConstraintLayout titlePortraitRl, TextView titleTv, AppCompatTextView tvFavorite,
      AppCompatTextView tvPortDownload, TextView txPackageName, View viewLine, View viewLineHor) {
    // The implementation passes 0 for _localFieldCount, as it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPlayerCircleProgress = cameraPlayerCircleProgress;
    this.cloudIjkVideoView = cloudIjkVideoView;
    this.cloudIjkVideoView2 = cloudIjkVideoView2;
    this.constraintLayoutLandTitle = constraintLayoutLandTitle;
    this.hudView = hudView;
    this.imgBg1 = imgBg1;
    this.imgBg2 = imgBg2;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivCloudPlayNext = ivCloudPlayNext;
    this.ivCloudPlayNextLand = ivCloudPlayNextLand;
    this.ivCloudPlayPrevious = ivCloudPlayPrevious;
    this.ivCloudPlayPreviousLand = ivCloudPlayPreviousLand;
    this.ivFavorite = ivFavorite;
    this.ivLandDownload = ivLandDownload;
    this.ivLandFavorite = ivLandFavorite;
    this.ivLandScreenshot = ivLandScreenshot;
    this.ivPlayerOrPause = ivPlayerOrPause;
    this.ivPlayerOrPauseLand = ivPlayerOrPauseLand;
    this.ivPortCloudShotscreen = ivPortCloudShotscreen;
    this.ivPortDownload = ivPortDownload;
    this.linLand = linLand;
    this.lineIjk1 = lineIjk1;
    this.lineIjk2 = lineIjk2;
    this.llPlayer = llPlayer;
    this.playCloudRestart = playCloudRestart;
    this.returnBack = returnBack;
    this.rlCloudLiveShow = rlCloudLiveShow;
    this.rlDefaultCloudButton = rlDefaultCloudButton;
    this.rlFavorite = rlFavorite;
    this.rlPlayer = rlPlayer;
    this.rlPortDownload = rlPortDownload;
    this.rlShotscreen = rlShotscreen;
    this.titlePortraitRl = titlePortraitRl;
    this.titleTv = titleTv;
    this.tvFavorite = tvFavorite;
    this.tvPortDownload = tvPortDownload;
    this.txPackageName = txPackageName;
    this.viewLine = viewLine;
    this.viewLineHor = viewLineHor;
  }

  /**
   * Implemented to store the value, set a dirty bit and request a rebind, so visibility changes on
   * the next binding pass rather than at once.
   */
  public abstract void setShowMediaController(boolean showMediaController);

  public abstract void setFullScreen(boolean fullScreen);

  /**
   * Returns the stored field, not what is on screen; until pending bindings run, the two can
   * differ.
   */
  public boolean getShowMediaController() {
    return this.mShowMediaController;
  }

  public boolean getFullScreen() {
    return this.mFullScreen;
  }

  /**
   * Inflates with the default binding component, with no parent and not attached.
   */
  @NonNull
  public static ActivityGunBallCloudPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; otherwise root, if given, only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityGunBallCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the two-argument component overload, both calling
   * inflateInternal with this layout id so the returned binding matches these fields.
   */
  @Deprecated
  @NonNull
  public static ActivityGunBallCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGunBallCloudPlayerBinding>inflateInternal(inflater, R.layout.activity_gun_ball_cloud_player, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGunBallCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGunBallCloudPlayerBinding>inflateInternal(inflater, R.layout.activity_gun_ball_cloud_player, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  public static ActivityGunBallCloudPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
   */
  @Deprecated
  public static ActivityGunBallCloudPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGunBallCloudPlayerBinding)bind(component, view, R.layout.activity_gun_ball_cloud_player);
  }
}
