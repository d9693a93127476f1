/*
 * Concrete binding that places the layout's views into fields and turns four boolean flags into
 * visibility updates. The constructor collects the views into a 51-slot bindings array, hands them
 * by slot to the parent, clears lookup tags and calls invalidateAll. Each setter stores its value,
 * sets one bit in mDirtyFlags under the object lock, notifies listeners and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views tied to bits that
 * were set. Bit 0x10 stands for a full refresh and is part of every mask, so after construction
 * every bound view gets its initial state.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * The setters, hasPendingBindings, invalidateAll and executeBindings touch mDirtyFlags only inside
 * synchronized(this).
 */
public class ActivityDoorlockCloudPlayBackBindingImpl extends ActivityDoorlockCloudPlayBackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, covering slots 11 to 50. Slots 0 to
        // 10 are filled without this table; they are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.return_back, 12);
        sViewsWithIds.put(R.id.lin_live, 13);
        sViewsWithIds.put(R.id.rl_cloud_live_show, 14);
        sViewsWithIds.put(R.id.cloud_ijkVideoView_layout, 15);
        sViewsWithIds.put(R.id.cloud_ijkVideoView, 16);
        sViewsWithIds.put(R.id.ijkVideoView_thumb, 17);
        sViewsWithIds.put(R.id.lock_up_tv, 18);
        sViewsWithIds.put(R.id.cloud_ijkVideoView1_layout, 19);
        sViewsWithIds.put(R.id.cloud_ijkVideoView_1, 20);
        sViewsWithIds.put(R.id.ijkVideoView_thumb1, 21);
        sViewsWithIds.put(R.id.lock_down_tv, 22);
        sViewsWithIds.put(R.id.iv_placeholder, 23);
        sViewsWithIds.put(R.id.hud_view, 24);
        sViewsWithIds.put(R.id.camera_player_circle_progress, 25);
        sViewsWithIds.put(R.id.iv_replay, 26);
        sViewsWithIds.put(R.id.iv_video_play, 27);
        sViewsWithIds.put(R.id.tv_title1, 28);
        sViewsWithIds.put(R.id.iv_voice, 29);
        sViewsWithIds.put(R.id.tv_video_position, 30);
        sViewsWithIds.put(R.id.sb_time, 31);
        sViewsWithIds.put(R.id.tv_duration, 32);
        sViewsWithIds.put(R.id.iv_full_screen, 33);
        sViewsWithIds.put(R.id.cl_bottom_layout, 34);
        sViewsWithIds.put(R.id.lin_screen, 35);
        sViewsWithIds.put(R.id.lin_date_pricker, 36);
        sViewsWithIds.put(R.id.pre_day_iv, 37);
        sViewsWithIds.put(R.id.date_picker_layout, 38);
        sViewsWithIds.put(R.id.date_picker_tv, 39);
        sViewsWithIds.put(R.id.next_day_iv, 40);
        sViewsWithIds.put(R.id.layout_screen, 41);
        sViewsWithIds.put(R.id.iv_screen, 42);
        sViewsWithIds.put(R.id.tv_screen, 43);
        sViewsWithIds.put(R.id.refreshLayout, 44);
        sViewsWithIds.put(R.id.delete_layout, 45);
        sViewsWithIds.put(R.id.select_all_layout, 46);
        sViewsWithIds.put(R.id.check_all_iv, 47);
        sViewsWithIds.put(R.id.check_all_tv, 48);
        sViewsWithIds.put(R.id.select_cancal_tv, 49);
        sViewsWithIds.put(R.id.select_delete_tv, 50);
    }
    /**
     * Layout views with no public field. executeBindings sets the visibility of mboundView4 and
     * mboundView8; mboundView0 only has its tag cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    @NonNull
    private final android.view.View mboundView8;

    public ActivityDoorlockCloudPlayBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 is the size of the bindings array, one slot for each index 0 to 50 used above and in
        // the private constructor. A view added to the layout needs a new slot and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private ActivityDoorlockCloudPlayBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, matching onFieldChange, which always returns
        // false. Each cast must match both the slot's view type and the parameter's position in
        // the parent constructor. For example, slot 25 becomes cameraPlayerCircleProgress and slot
        // 47 becomes checkAllIv.
        super(bindingComponent, root, 0
            , (com.belvirex.lib_common_ui.view.CircleProgress) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[16]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[20]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.TableLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[41]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.SeekBar) bindings[31]
            , (android.widget.LinearLayout) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            );
        // Clears the tags of the views in slots 0 to 10 once mapBindings has used them to locate
        // the views.
        this.ivDeviceSetting.setTag(null);
        this.ivDeviceSetting2.setTag(null);
        this.linController.setTag(null);
        this.linEmptyEvent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.rcyEvent.setTag(null);
        this.titleInclude.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvDeviceShare2.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll comes last, after
        // every field is assigned, because the rebind it schedules reads those fields.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than OR-ing into them. 0x10 alone is enough because every mask
        // in executeBindings includes it, so every bound view is refreshed.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the 0x10 left by the constructor before the first
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Generic setter keyed by numeric property id; each id matches the one its setter passes
        // to notifyPropertyChanged, e.g. 24 routes to setFullScreen. The value is unboxed by a
        // boolean cast, so a null or non-Boolean value for a known id throws. Unknown ids return
        // false and change nothing.
        boolean variableSet = true;
        if (29 == variableId) {
            setHasData((boolean) variable);
        }
        else if (86 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (144 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (24 == variableId) {
            setFullScreen((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasData(boolean HasData) {
        // The field is written outside the lock; only the dirty bit is synchronized. Bit 0x1 makes
        // the next pass recompute !hasData and update linEmptyEvent and rcyEvent.
        this.mHasData = HasData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        // Bit 0x2 selects ivDeviceSetting, ivDeviceSetting2, tvDeviceShare and tvDeviceShare2 in
        // executeBindings.
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        // Bit 0x4 affects linController directly, and it affects mboundView4 and mboundView8
        // through fullScreen ? showMediaController : false.
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    @Override
    public void setFullScreen(boolean FullScreen) {
        // Bit 0x8 drives titleInclude through !fullScreen and drives mboundView4 and mboundView8
        // through the combined expression. Example: fullScreen true with showMediaController true
        // passes true to both bound views and false to titleInclude.
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running during this pass sets a fresh
        // bit and triggers another rebind instead of being lost. The flag values are read
        // afterwards, outside the lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasData = mHasData;
        boolean isSelfDevice = mIsSelfDevice;
        boolean showMediaController = mShowMediaController;
        boolean fullScreen = mFullScreen;
        boolean notHasData = false;
        boolean notFullScreen = false;
        boolean fullScreenShowMediaController = false;

        // Example: after setHasData(false), only 0x1 is set. 0x1 & 0x11 is nonzero, so notHasData
        // becomes true. The later block passes true for linEmptyEvent and false for rcyEvent and
        // skips every other view.
        if ((dirtyFlags & 0x11L) != 0) {
            // read !hasData
            notHasData = !hasData;
        }
        // 0x1c covers showMediaController, fullScreen and the full-refresh bit, because the
        // combined value depends on both flags. Example: flags 0x4 with showMediaController true
        // and fullScreen false gives false.
        if ((dirtyFlags & 0x1cL) != 0) {
            if(fullScreen) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }

            // !fullScreen is needed only when fullScreen or the full-refresh bit changed, not for
            // a change to showMediaController alone.
            if ((dirtyFlags & 0x18L) != 0) {
                // read !fullScreen
                notFullScreen = !fullScreen;
            }

            // read fullScreen ? showMediaController : false
            fullScreenShowMediaController = fullScreen ? showMediaController : false;
        }

        // Each block below uses the same mask as the value it reads, so a view is touched only
        // when one of its inputs changed. Values that were not recomputed keep their false
        // defaults, and in that case they are not used.
        if ((dirtyFlags & 0x12L) != 0) {
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
            ViewAdapter.isVisible(this.ivDeviceSetting2, isSelfDevice);
            ViewAdapter.isVisible(this.tvDeviceShare, isSelfDevice);
            ViewAdapter.isVisible(this.tvDeviceShare2, isSelfDevice);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ViewAdapter.isVisible(this.linController, showMediaController);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ViewAdapter.isVisible(this.linEmptyEvent, notHasData);
            ViewAdapter.isVisible(this.rcyEvent, hasData);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewAdapter.isVisible(this.mboundView4, fullScreenShowMediaController);
            ViewAdapter.isVisible(this.mboundView8, fullScreenShowMediaController);
        }
        // 0x18 lies inside 0x1c, so notFullScreen has always been computed whenever this block
        // runs.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewAdapter.isVisible(this.titleInclude, notFullScreen);
        }
    }
    /**
     * Starts with every bit set, which invalidateAll in the constructor overwrites with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasData
        flag 1 (0x2L): isSelfDevice
        flag 2 (0x4L): showMediaController
        flag 3 (0x8L): fullScreen
        flag 4 (0x10L): null
        flag 5 (0x20L): fullScreen == false
        flag 6 (0x40L): fullScreen == true
    flag mapping end*/
}
