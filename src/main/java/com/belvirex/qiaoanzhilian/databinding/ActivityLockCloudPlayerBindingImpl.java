/*
 * Implements the lock cloud player binding. The static id table lets mapBindings collect 31 views
 * into an array, the private constructor hands them to the parent's fields, and one boolean,
 * showMediaController, drives the visibility of four views. Setting it through
 * setShowMediaController or setVariable sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the object lock. If
 * either bit was set, it passes the current value to ViewAdapter.isVisible for linController, the
 * view in slot 1, playerOrPauseLayout and titlePortraitRl. No observable fields are tracked, so
 * onFieldChange returns false.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ActivityLockCloudPlayerBindingImpl extends ActivityLockCloudPlayerBinding {

    /**
     * Null because this layout declares no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids for slots 5 to 30. Slots 0 to 4 are the root and the four views whose visibility is
     * bound; none of them has an entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.rl_cloud_live_show, 5);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.line_ijk1, 6);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.cloud_ijkVideoView, 7);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.img_bg1, 8);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.line_ijk2, 9);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.cloud_ijkVideoView2, 10);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.img_bg2, 11);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.msg_detail_layout, 12);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tx_alarm_type, 13);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tx_time, 14);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tx_name, 15);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.return_back, 16);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.title_tv, 17);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_voice, 18);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_video_position, 19);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.sb_time, 20);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_duration, 21);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.hud_view, 22);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.camera_player_circle_progress, 23);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_cloud_play_previous, 24);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.player_or_pause_fl, 25);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_player_or_pause, 26);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_replay, 27);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.iv_cloud_play_next, 28);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.download_iv, 29);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.snapshot_iv, 30);
    }
    // views
    @NonNull
    private final android.view.View mboundView1;

    /**
     * 31 is the array size, one more than the highest slot, 30.
     */
    public ActivityLockCloudPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityLockCloudPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding observes no fields, consistent with onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (com.belvirex.lib_common_ui.view.CircleProgress) bindings[23]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[7]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (android.widget.TableLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.SeekBar) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tags on the views located without an id entry, slots 0 to 4.
        this.linController.setTag(null);
        this.llPlayer.setTag(null);
        // Slot 1 has no id entry and no field in the parent class, so this is the only reference
        // to it.
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.playerOrPauseLayout.setTag(null);
        this.titlePortraitRl.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first bind pass applies visibility before any setter has run; with
        // the default false, all four views get isVisible(false).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, dropping the all-ones initial value. Bit 0x2 alone
                // passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 144 is recognized, the same id that setShowMediaController notifies. The value
        // is unboxed, so null throws a NullPointerException.
        if (144 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        // Every call marks the flag dirty, even when the value is unchanged, so setting the same
        // value twice still reruns the four visibility calls.
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 144 before the rebind is requested.
        notifyPropertyChanged(144);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshot and cleared together under the lock, so a setter running during
        // the pass sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so all four views get the same value within one pass.
        boolean showMediaController = mShowMediaController;
        // 0x3 covers both the setter bit and the invalidate bit. For example, flags of 0x2 after
        // construction or 0x1 after setShowMediaController(true) both enter, while 0 skips all
        // four calls.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.isVisible(this.linController, showMediaController);
            ViewAdapter.isVisible(this.mboundView1, showMediaController);
            ViewAdapter.isVisible(this.playerOrPauseLayout, showMediaController);
            ViewAdapter.isVisible(this.titlePortraitRl, showMediaController);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showMediaController
        flag 1 (0x2L): null
    flag mapping end*/
}
