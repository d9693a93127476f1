/*
 * Concrete binding for the cloud player layout: it resolves the layout's views into a 39-slot
 * array, hands them to the parent constructor, and keeps a dirty-flag word recording which bound
 * values changed. The two setters store their value, set a flag bit, notify listeners and request
 * a rebind, while invalidateAll sets its own bit. executeBindings later reads and clears the flags
 * under the object lock, derives one visibility value from fullScreen and showMediaController, and
 * applies it to the landscape title bar, linLand and rlPlayer through ViewAdapter.isVisible.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ActivityGunBallCloudPlayerBindingImpl extends ActivityGunBallCloudPlayerBinding {

  /**
   * The layout has no included layouts, so mapBindings receives null for them.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots in the bindings array passed to the constructor; slots 0 to 3 are not
   * listed here and hold llPlayer, constraintLayoutLandTitle, rlPlayer and linLand, whose tags the
   * constructor clears.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title_portrait_rl, 4);
    sViewsWithIds.put(R.id.return_back, 5);
    sViewsWithIds.put(R.id.title_tv, 6);
    sViewsWithIds.put(R.id.rl_cloud_live_show, 7);
    sViewsWithIds.put(R.id.line_ijk1, 8);
    sViewsWithIds.put(R.id.cloud_ijkVideoView, 9);
    sViewsWithIds.put(R.id.img_bg1, 10);
    sViewsWithIds.put(R.id.view_line, 11);
    sViewsWithIds.put(R.id.view_line_hor, 12);
    sViewsWithIds.put(R.id.line_ijk2, 13);
    sViewsWithIds.put(R.id.cloud_ijkVideoView2, 14);
    sViewsWithIds.put(R.id.img_bg2, 15);
    sViewsWithIds.put(R.id.iv_close_full_screen, 16);
    sViewsWithIds.put(R.id.iv_cloud_play_previous_land, 17);
    sViewsWithIds.put(R.id.iv_player_or_pause_land, 18);
    sViewsWithIds.put(R.id.iv_cloud_play_next_land, 19);
    sViewsWithIds.put(R.id.iv_land_screenshot, 20);
    sViewsWithIds.put(R.id.iv_land_download, 21);
    sViewsWithIds.put(R.id.iv_land_favorite, 22);
    sViewsWithIds.put(R.id.hud_view, 23);
    sViewsWithIds.put(R.id.camera_player_circle_progress, 24);
    sViewsWithIds.put(R.id.play_cloud_restart, 25);
    sViewsWithIds.put(R.id.tx_packageName, 26);
    sViewsWithIds.put(R.id.rl_default_cloud_button, 27);
    sViewsWithIds.put(R.id.iv_cloud_play_previous, 28);
    sViewsWithIds.put(R.id.iv_player_or_pause, 29);
    sViewsWithIds.put(R.id.iv_cloud_play_next, 30);
    sViewsWithIds.put(R.id.rl_shotscreen, 31);
    sViewsWithIds.put(R.id.iv_port_cloud_shotscreen, 32);
    sViewsWithIds.put(R.id.rl_port_download, 33);
    sViewsWithIds.put(R.id.iv_port_download, 34);
    sViewsWithIds.put(R.id.tv_port_download, 35);
    sViewsWithIds.put(R.id.rl_favorite, 36);
    sViewsWithIds.put(R.id.iv_favorite, 37);
    sViewsWithIds.put(R.id.tv_favorite, 38);
  }

  /**
   * Bit 0x1 marks showMediaController changed, 0x2 fullScreen and 0x4 a full invalidation;
   * starting at -1, with all bits set, makes hasPendingBindings report true even before
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public ActivityGunBallCloudPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 39 is one more than the highest slot used, 38, so every mapped view has a place in the
    // array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
  }
  private ActivityGunBallCloudPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot indices must pair with the parent constructor's parameter order; for example slot 24 is
    // the circle progress and slots 9 and 14 are the two video views.
    super(bindingComponent, root, 0
      , (com.belvirex.lib_common_ui.view.CircleProgress) bindings[24]
      , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[9]
      , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[14]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.widget.TableLayout) bindings[23]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
      , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
      , (android.widget.RelativeLayout) bindings[8]
      , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[13]
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.ImageView) bindings[25]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.RelativeLayout) bindings[7]
      , (android.widget.RelativeLayout) bindings[27]
      , (android.widget.RelativeLayout) bindings[36]
      , (android.widget.RelativeLayout) bindings[2]
      , (android.widget.RelativeLayout) bindings[33]
      , (android.widget.RelativeLayout) bindings[31]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
      , (android.widget.TextView) bindings[6]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
      , (android.widget.TextView) bindings[26]
      , (android.view.View) bindings[11]
      , (android.view.View) bindings[12]
      );
    // Clears the tags on the bound views and associates this binding with root; invalidateAll then
    // schedules the first executeBindings pass.
    this.constraintLayoutLandTitle.setTag(null);
    this.linLand.setTag(null);
    this.llPlayer.setTag(null);
    this.rlPlayer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs the flags, which drops individual bits; executeBindings reacts
        // to any of the three bits in the same way, so no change is lost.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Only the dirty flags count, as there are no nested bindings to consult.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The ids 144 and 24 are the same ones the setters report through notifyPropertyChanged; a
    // null value here fails when the Boolean is unboxed.
    if (144 == variableId) {
      setShowMediaController((Boolean) variable);
    }
    else if (24 == variableId) {
      setFullScreen((Boolean) variable);
    }
    else {
      // Unknown ids are ignored and reported by returning false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShowMediaController(boolean ShowMediaController) {
    this.mShowMediaController = ShowMediaController;
    synchronized(this) {
      // Set under the same lock that executeBindings uses to read and reset mDirtyFlags, so a
      // change made after that reset keeps its bit for the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(144);
    super.requestRebind();
  }
  @Override
  public void setFullScreen(boolean FullScreen) {
    this.mFullScreen = FullScreen;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because the constructor registered zero local observable fields.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset happen in one locked step, so setter calls during this pass mark flags
      // for a later pass instead of being cleared.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean showMediaController = mShowMediaController;
    boolean fullScreen = mFullScreen;

    if ((dirtyFlags & 0x7L) != 0) {
      if(fullScreen) {
        dirtyFlags |= 0x10L;
      }
      else {
        dirtyFlags |= 0x8L;
      }
    }

    // landscape controls are shown only in full screen while the media controller is shown
    boolean jDynamicShowMediaController = false;
    // Example: fullScreen true with showMediaController false gives false, fullScreen false gives
    // false regardless, and only true with true gives true.
    if ((dirtyFlags & 0x7L) != 0) {
      if (fullScreen) {
        jDynamicShowMediaController = showMediaController;
      }
    }
    // Runs when any of the three bits is set, including the initial all-ones value, so the first
    // pass always applies visibility.
    if ((dirtyFlags & 0x7L) != 0) {
      ViewAdapter.isVisible(this.constraintLayoutLandTitle, jDynamicShowMediaController);
      ViewAdapter.isVisible(this.linLand, jDynamicShowMediaController);
      ViewAdapter.isVisible(this.rlPlayer, jDynamicShowMediaController);
    }
  }
}
