/*
 * Binds the cloud video player layout by locating thirty-one views by slot and keeping four
 * containers that have no field in the base class. It turns the fullScreen and showMediaController
 * flags into ViewAdapter.isVisible calls. A setter stores its flag, sets a bit in a lock-guarded
 * dirty mask, notifies observers and requests a rebind. executeBindings then snapshots and clears
 * the mask and updates only the views whose inputs changed. The controller row follows
 * showMediaController alone, while three containers follow showMediaController and fullScreen
 * together.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ActivityAliCloudVideoPlayerBindingImpl extends ActivityAliCloudVideoPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes. Slots 0 to 4 are not listed by id: they hold the root, the three
        // containers and linController, whose tags the constructor clears. The ids below place
        // every other view in slots 5 to 30.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 5);
        sViewsWithIds.put(R.id.return_back, 6);
        sViewsWithIds.put(R.id.title_tv, 7);
        sViewsWithIds.put(R.id.rl_cloud_play, 8);
        sViewsWithIds.put(R.id.cloud_player_textureview, 9);
        sViewsWithIds.put(R.id.tx_packageName, 10);
        sViewsWithIds.put(R.id.iv_close_full_screen, 11);
        sViewsWithIds.put(R.id.iv_cloud_play_previous_land, 12);
        sViewsWithIds.put(R.id.iv_player_or_pause_land, 13);
        sViewsWithIds.put(R.id.iv_cloud_play_next_land, 14);
        sViewsWithIds.put(R.id.iv_land_screenshot, 15);
        sViewsWithIds.put(R.id.iv_land_download, 16);
        sViewsWithIds.put(R.id.cloud_play_voice, 17);
        sViewsWithIds.put(R.id.cloud_current_time, 18);
        sViewsWithIds.put(R.id.cloud_progress, 19);
        sViewsWithIds.put(R.id.cloud_time_all, 20);
        sViewsWithIds.put(R.id.iv_full_screen, 21);
        sViewsWithIds.put(R.id.ll_default_cloud_button, 22);
        sViewsWithIds.put(R.id.iv_cloud_play_previous, 23);
        sViewsWithIds.put(R.id.iv_player_or_pause, 24);
        sViewsWithIds.put(R.id.iv_cloud_play_next, 25);
        sViewsWithIds.put(R.id.rl_shotscreen, 26);
        sViewsWithIds.put(R.id.iv_port_cloud_shotscreen, 27);
        sViewsWithIds.put(R.id.rl_port_download, 28);
        sViewsWithIds.put(R.id.iv_port_download, 29);
        sViewsWithIds.put(R.id.tv_port_download, 30);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    private final RelativeLayout mboundView2;
    @NonNull
    private final LinearLayoutCompat mboundView3;

    public ActivityAliCloudVideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 31-slot array in one walk of root; the private constructor casts
        // each slot to its field type, for example slot 18 to cloudCurrentTime and slot 4 to
        // linController.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityAliCloudVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[18]
            , (ImageView) bindings[17]
            , (ZoomableTextureView) bindings[9]
            , (SeekBar) bindings[19]
            , (TextView) bindings[20]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[25]
            , (AppCompatImageView) bindings[14]
            , (AppCompatImageView) bindings[23]
            , (AppCompatImageView) bindings[12]
            , (ImageView) bindings[21]
            , (AppCompatImageView) bindings[16]
            , (AppCompatImageView) bindings[15]
            , (AppCompatImageView) bindings[24]
            , (AppCompatImageView) bindings[13]
            , (AppCompatImageView) bindings[27]
            , (AppCompatImageView) bindings[29]
            , (LinearLayout) bindings[4]
            , (RelativeLayout) bindings[22]
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[28]
            , (RelativeLayout) bindings[26]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[7]
            , (AppCompatTextView) bindings[30]
            , (TextView) bindings[10]
            );
        // Clears the lookup tag on each view captured from slots 0 to 4 once it is stored.
        this.linController.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayoutCompat) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first pass, so initial visibility is applied
        // from the default false flags: linController and all three containers get false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    // Variable ids: 57 = isFavorite, 144 = showMediaController, 24 = fullScreen
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each branch unboxes the Object to boolean, so a null value throws NullPointerException
        // and a non-Boolean throws ClassCastException. An unknown id returns false, which tells
        // the caller this binding does not use it.
        boolean variableSet = true;
        if (57 == variableId) {
            setIsFavorite((boolean) variable);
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
    public void setFullScreen(boolean FullScreen) {
        // The field is written before the dirty bit is set, so the pass the bit triggers reads the
        // new value.
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setIsFavorite(boolean IsFavorite) {
        // Only stores the value; no dirty bit, notification or rebind follows.
        this.mIsFavorite = IsFavorite;
    }
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no fields, since its local field count is 0, so every change
        // report returns false and schedules nothing.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen together under the lock, so a setter running during
            // this pass sets a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags are read after the snapshot, so a value stored before its bit was captured is
        // still picked up.
        boolean showMediaController = mShowMediaController;
        boolean fullScreen = mFullScreen;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowMediaController = false;
        boolean longfullScreenAndroidxDatabindingViewDataBindingSafeUnbox = false;
        boolean fullScreenChandroidxDatabindingViewDataBindingSafeUnboxShowMediaControllerShowMediaControllerfullScreenFalse = false;
        boolean showMediaControllerfullScreen = false;

        // Mask 0xe covers the showMediaController, fullScreen and full-rebind bits; the local copy
        // then records which side of showMediaController is in effect.
        if ((dirtyFlags & 0xeL) != 0) {
                if (showMediaController) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // safeUnbox on a primitive boolean returns the same value, since the value here can
            // never be null.
            androidxDatabindingViewDataBindingSafeUnboxShowMediaController = ViewDataBinding.safeUnbox(showMediaController);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // showMediaController ? fullScreen : false equals showMediaController AND fullScreen;
            // for example, true and false gives false, and true and true gives true.
            longfullScreenAndroidxDatabindingViewDataBindingSafeUnbox = ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxShowMediaController ? fullScreen : false);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            fullScreenChandroidxDatabindingViewDataBindingSafeUnboxShowMediaControllerShowMediaControllerfullScreenFalse = longfullScreenAndroidxDatabindingViewDataBindingSafeUnbox;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Applies the same condition again, so the result stays showMediaController AND
            // fullScreen; with showMediaController false every container gets false, whatever
            // fullScreen is.
            showMediaControllerfullScreen = androidxDatabindingViewDataBindingSafeUnboxShowMediaController ? fullScreenChandroidxDatabindingViewDataBindingSafeUnboxShowMediaControllerShowMediaControllerfullScreenFalse : false;
        }

        // Mask 0xa is the showMediaController or full-rebind bit; a fullScreen-only change (0x4)
        // skips this call because linController does not depend on fullScreen.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewAdapter.isVisible(this.linController, showMediaController);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // All three containers get the combined value; for example, showMediaController true
            // with fullScreen false passes false for each, while linController gets true.
            ViewAdapter.isVisible(this.mboundView1, showMediaControllerfullScreen);
            ViewAdapter.isVisible(this.mboundView2, showMediaControllerfullScreen);
            ViewAdapter.isVisible(this.mboundView3, showMediaControllerfullScreen);
        }
    }
    // 0x2L: showMediaController, 0x4L: fullScreen, 0x8L: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
