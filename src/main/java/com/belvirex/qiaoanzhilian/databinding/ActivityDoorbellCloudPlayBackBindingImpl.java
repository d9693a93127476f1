/*
 * Concrete binding for the cloud playback layout: it locates its views once, then keeps the
 * visibility of eight views in step with the five boolean variables. The constructor maps the
 * inflated tree into a 54-slot array, hands the slots to the base class, clears the binding tags
 * and marks everything dirty. Each setter records its value, sets one bit in mDirtyFlags and
 * schedules a rebind. executeBindings later takes and clears those bits under the object's lock,
 * then makes only the visibility calls whose inputs changed. Bit 0x20 stands for a full refresh
 * and is part of every mask, so invalidateAll refreshes every bound view.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ActivityDoorbellCloudPlayBackBindingImpl extends ActivityDoorbellCloudPlayBackBinding {

  /**
   * The layout has no included layouts with bindings of their own, so mapBindings receives null
   * here.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 9 to 53 of the bindings array, for views found only by id. Slots 0 to 8
   * belong to views tagged in the layout: the root and the eight views updated in executeBindings.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title_include, 9);
    sViewsWithIds.put(R.id.tv_title, 10);
    sViewsWithIds.put(R.id.return_back, 11);
    sViewsWithIds.put(R.id.scroll_content, 12);
    sViewsWithIds.put(R.id.lin_live, 13);
    sViewsWithIds.put(R.id.rl_cloud_live_show, 14);
    sViewsWithIds.put(R.id.hud_view, 15);
    sViewsWithIds.put(R.id.rl_cloud, 16);
    sViewsWithIds.put(R.id.cloud_ijkVideoView, 17);
    sViewsWithIds.put(R.id.iv_placeholder, 18);
    sViewsWithIds.put(R.id.view_line, 19);
    sViewsWithIds.put(R.id.line_ijk2, 20);
    sViewsWithIds.put(R.id.gun_cloud_ijkVideoView, 21);
    sViewsWithIds.put(R.id.iv_gun_placeholder, 22);
    sViewsWithIds.put(R.id.camera_player_circle_progress, 23);
    sViewsWithIds.put(R.id.iv_replay, 24);
    sViewsWithIds.put(R.id.iv_video_play, 25);
    sViewsWithIds.put(R.id.iv_close_full_screen, 26);
    sViewsWithIds.put(R.id.iv_voice, 27);
    sViewsWithIds.put(R.id.tv_video_position, 28);
    sViewsWithIds.put(R.id.sb_time, 29);
    sViewsWithIds.put(R.id.tv_duration, 30);
    sViewsWithIds.put(R.id.iv_full_screen, 31);
    sViewsWithIds.put(R.id.con_bottom_content, 32);
    sViewsWithIds.put(R.id.lin_screen, 33);
    sViewsWithIds.put(R.id.lin_date_pricker, 34);
    sViewsWithIds.put(R.id.pre_day_iv, 35);
    sViewsWithIds.put(R.id.date_picker_layout, 36);
    sViewsWithIds.put(R.id.date_picker_tv, 37);
    sViewsWithIds.put(R.id.next_day_iv, 38);
    sViewsWithIds.put(R.id.tv_face, 39);
    sViewsWithIds.put(R.id.layout_screen, 40);
    sViewsWithIds.put(R.id.iv_screen, 41);
    sViewsWithIds.put(R.id.tv_screen, 42);
    sViewsWithIds.put(R.id.cloud_guide_view, 43);
    sViewsWithIds.put(R.id.refreshLayout, 44);
    sViewsWithIds.put(R.id.delete_layout, 45);
    sViewsWithIds.put(R.id.select_all_layout, 46);
    sViewsWithIds.put(R.id.check_all_iv, 47);
    sViewsWithIds.put(R.id.check_all_tv, 48);
    sViewsWithIds.put(R.id.select_cancal_tv, 49);
    sViewsWithIds.put(R.id.select_delete_tv, 50);
    sViewsWithIds.put(R.id.time_album_layout, 51);
    sViewsWithIds.put(R.id.time_album_iv, 52);
    sViewsWithIds.put(R.id.time_album_tv, 53);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Slots 3, 4 and 5 are driven by expressions but are not public fields of the base class, so
   * they are held privately. mboundView0, the root, is kept only so its tag can be cleared.
   */
  @NonNull
  private final android.widget.ImageView mboundView3;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
  @NonNull
  private final android.widget.ImageView mboundView5;

  public ActivityDoorbellCloudPlayBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 54 is the slot count, one more than the highest index, 53, used in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
  }
  private ActivityDoorbellCloudPlayBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 as the local field count because no variable is an observable object. Each cast
    // takes the slot of the matching view, so if the layout changes a view's type, the cast here
    // fails with ClassCastException.
    super(bindingComponent, root, 0
        , (com.belvirex.lib_common_ui.view.CircleProgress) bindings[23]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
        , (com.belvirex.lib_common_ui.view.CloudGuideView) bindings[43]
        , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
        , (android.widget.LinearLayout) bindings[36]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
        , (android.widget.LinearLayout) bindings[45]
        , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[21]
        , (android.widget.TableLayout) bindings[15]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
        , (android.widget.LinearLayout) bindings[40]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
        , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[34]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[33]
        , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[20]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[44]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.SeekBar) bindings[29]
        , (android.widget.ScrollView) bindings[12]
        , (android.widget.LinearLayout) bindings[46]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
        , (android.widget.LinearLayout) bindings[51]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
        , (android.view.View) bindings[19]
        );
    // Clears the binding markers that mapBindings used to find the tagged views, leaving their
    // tags free for other code.
    this.ivDeviceSetting.setTag(null);
    this.linController.setTag(null);
    this.linEmptyEvent.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.ImageView) bindings[5];
    this.mboundView5.setTag(null);
    this.rcyEvent.setTag(null);
    this.tvDeviceShare.setTag(null);
    // Links the root to this binding, so a later lookup of the binding from the root view returns
    // this instance.
    setRootTag(root);
    // Schedules the first pass so that every bound view gets its visibility from the default false
    // values.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags rather than OR-ing into them; 0x20 appears in every mask in
        // executeBindings, so all branches run on the next pass.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the full-refresh bit, means a rebind is still due.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Each id is the number the matching setter passes to notifyPropertyChanged. A null value
      // throws NullPointerException when unboxed to boolean, and a non-Boolean throws
      // ClassCastException. An unknown id leaves all state unchanged and returns false.
      if (29 == variableId) {
            setHasData((Boolean) variable);
        }
        else if (86 == variableId) {
            setIsSelfDevice((Boolean) variable);
        }
        else if (144 == variableId) {
            setShowMediaController((Boolean) variable);
        }
        else if (46 == variableId) {
            setIsCowelf((Boolean) variable);
        }
        else if (24 == variableId) {
            setFullScreen((Boolean) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setHasData(boolean HasData) {
    // Bit 0x1 marks hasData. There is no equality check, so setting the same value again still
    // notifies and schedules a rebind.
    this.mHasData = HasData;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  @Override
  public void setIsSelfDevice(boolean IsSelfDevice) {
    // Bit 0x2 selects the branch that updates ivDeviceSetting and tvDeviceShare.
    this.mIsSelfDevice = IsSelfDevice;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(86);
    super.requestRebind();
  }
  @Override
  public void setShowMediaController(boolean ShowMediaController) {
    // Bit 0x4 affects linController directly, and mboundView4 together with fullScreen.
    this.mShowMediaController = ShowMediaController;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(144);
    super.requestRebind();
  }
  @Override
  public void setIsCowelf(boolean IsCowelf) {
    // Bit 0x8 affects mboundView3 directly, and mboundView5 together with fullScreen.
    this.mIsCowelf = IsCowelf;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }
  @Override
  public void setFullScreen(boolean FullScreen) {
    // Bit 0x10 only feeds the combined checks for mboundView4 and mboundView5, never a view on its
    // own.
    this.mFullScreen = FullScreen;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a change to react to and the result
    // is always false.
    switch (localFieldId) {
      default:
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then zeroing inside the lock means that a setter running during this pass sets
      // a fresh bit and gets another pass, instead of having its bit lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // All five values are read even when only one bit is set; the masks below decide which of them
    // are used.
    boolean hasData = mHasData;
    boolean isSelfDevice = mIsSelfDevice;
    boolean showMediaController = mShowMediaController;
    boolean isCowelf = mIsCowelf;
    boolean fullScreen = mFullScreen;
    boolean hasDataBoolean2 = false;
    boolean fullScreenMboundView4VisibleCofull = false;
    boolean fullScreenMboundView5VisibleCofull = false;

    // 0x21 is the hasData bit or full refresh. If neither is set, hasDataBoolean2 stays false, but
    // its only use below is guarded by the same mask.
    if ((dirtyFlags & 0x21L) != 0) {



            // read hasData ? false : true
        hasDataBoolean2 = !hasData;
    }
    // 0x34 covers showMediaController, fullScreen and full refresh. The result is true only when
    // both flags are true; for example, showMediaController true and fullScreen false gives false.
    if ((dirtyFlags & 0x34L) != 0) {



            // read showMediaController ? fullScreen : false
        fullScreenMboundView4VisibleCofull = ((showMediaController) ? (fullScreen) : (false));
    }
    // 0x38 covers isCowelf, fullScreen and full refresh. As above, the result is true only when
    // both flags are true.
    if ((dirtyFlags & 0x38L) != 0) {



            // read isCowelf ? fullScreen : false
        fullScreenMboundView5VisibleCofull = ((isCowelf) ? (fullScreen) : (false));
    }
    // Both views take the same flag, so the settings and share icons are always passed the same
    // visibility.
    if ((dirtyFlags & 0x22L) != 0) {

        com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvDeviceShare, isSelfDevice);
    }
    if ((dirtyFlags & 0x24L) != 0) {

        com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linController, showMediaController);
    }
    // linEmptyEvent gets the negation of hasData and rcyEvent gets hasData itself. With hasData
    // false, the empty view is passed true and the list false, so exactly one of the two is passed
    // true.
    if ((dirtyFlags & 0x21L) != 0) {

        com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linEmptyEvent, hasDataBoolean2);
        com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rcyEvent, hasData);
    }
    if ((dirtyFlags & 0x28L) != 0) {

        com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, isCowelf);
    }
    // Uses the same mask as the computation above, so the value passed here is always the one just
    // computed in this pass.
    if ((dirtyFlags & 0x34L) != 0) {

        com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, fullScreenMboundView4VisibleCofull);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView5, fullScreenMboundView5VisibleCofull);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
