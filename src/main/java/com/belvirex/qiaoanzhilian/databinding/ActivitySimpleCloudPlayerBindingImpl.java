/*
 * Binds the cloud-playback screen layout to four boolean variables (favorite, media controller
 * shown, full screen, playing) and turns them into selected states and visibility on tagged views.
 * Each setter stores its value, sets one bit in mDirtyFlags, reports the property change and asks
 * for a rebind. executeBindings later takes and clears those bits under the object lock and
 * updates only the views whose inputs changed. invalidateAll sets a bit that every update group
 * tests, so the first pass after construction applies all four values. mDirtyFlags is shared
 * between the setters and the binding pass, so every read and write of it holds the lock.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ActivitySimpleCloudPlayerBindingImpl extends ActivitySimpleCloudPlayerBinding {

    /**
     * No layouts are included, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots 9 to 37 of the 38-slot bindings array; slots 0 to 8 are left
     * for the root and the views that carry binding expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_portrait_rl, 9);
        sViewsWithIds.put(R.id.return_back, 10);
        sViewsWithIds.put(R.id.title_tv, 11);
        sViewsWithIds.put(R.id.rl_cloud_live_show, 12);
        sViewsWithIds.put(R.id.cloud_ijkVideoView, 13);
        sViewsWithIds.put(R.id.hud_view, 14);
        sViewsWithIds.put(R.id.camera_player_circle_progress, 15);
        sViewsWithIds.put(R.id.tx_packageName, 16);
        sViewsWithIds.put(R.id.iv_close_full_screen, 17);
        sViewsWithIds.put(R.id.iv_cloud_play_previous_land, 18);
        sViewsWithIds.put(R.id.iv_player_or_pause_land, 19);
        sViewsWithIds.put(R.id.iv_cloud_play_next_land, 20);
        sViewsWithIds.put(R.id.iv_land_screenshot, 21);
        sViewsWithIds.put(R.id.iv_land_download, 22);
        sViewsWithIds.put(R.id.iv_voice, 23);
        sViewsWithIds.put(R.id.tv_video_position, 24);
        sViewsWithIds.put(R.id.sb_time, 25);
        sViewsWithIds.put(R.id.tv_duration, 26);
        sViewsWithIds.put(R.id.iv_full_screen, 27);
        sViewsWithIds.put(R.id.ll_default_cloud_button, 28);
        sViewsWithIds.put(R.id.iv_cloud_play_previous, 29);
        sViewsWithIds.put(R.id.iv_player_or_pause, 30);
        sViewsWithIds.put(R.id.iv_cloud_play_next, 31);
        sViewsWithIds.put(R.id.rl_shotscreen, 32);
        sViewsWithIds.put(R.id.iv_port_cloud_shotscreen, 33);
        sViewsWithIds.put(R.id.rl_port_download, 34);
        sViewsWithIds.put(R.id.iv_port_download, 35);
        sViewsWithIds.put(R.id.tv_port_download, 36);
        sViewsWithIds.put(R.id.rl_favorite, 37);
    }
    /**
     * Bit set of pending work: 0x1 favorite, 0x2 media controller, 0x4 full screen, 0x8 playing,
     * 0x10 full refresh. Starting at -1 marks everything dirty until the constructor's
     * invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 to mboundView3 follow the controller and full-screen values, mboundView6 follows
     * the playing value and mboundView8 the favorite value.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;

    /**
     * mapBindings walks root and fills a 38-entry array, matching id-bearing views through
     * sViewsWithIds, then hands the array to the private constructor.
     */
    public ActivitySimpleCloudPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type expected at that position, so these indexes must stay in step
     * with sViewsWithIds and the layout; a slot holding a different view type fails with
     * ClassCastException at construction.
     */
    private ActivitySimpleCloudPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked by this binding.
        super(bindingComponent, root, 0
            , (com.belvirex.lib_common_ui.view.CircleProgress) bindings[15]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[13]
            , (android.widget.TableLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.RelativeLayout) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.SeekBar) bindings[25]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            );
        // Views with expressions carry a binding tag in the inflated layout; setting it to null
        // clears that marker once the view has been found.
        this.ivFavorite.setTag(null);
        this.ivLandFavorite.setTag(null);
        this.linController.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        // setRootTag attaches this binding to root so a later lookup on the same view finds it;
        // invalidateAll comes last so the first pass sees every field assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x10 alone is enough because every update group in
        // executeBindings tests it.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic variable id to its typed setter: 57 favorite, 144 media controller, 24 full
     * screen, 73 playing; other ids return false. The value is unboxed to boolean, so a null value
     * throws NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        else if (73 == variableId) {
            setIsPlay((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value before marking bit 0x8, then notifies observers of property 73 and
     * schedules a rebind; the other three setters follow the same order with their own bits and
     * ids.
     */
    @Override
    public void setIsPlay(boolean IsPlay) {
        this.mIsPlay = IsPlay;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    /**
     * Bit 0x2 drives linController on its own and, together with full screen, the three controller
     * containers.
     */
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    /**
     * Bit 0x4 only affects the containers that need both full screen and the media controller.
     */
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Bit 0x1 drives the selected state of the three favorite views.
     */
    @Override
    public void setIsFavorite(boolean IsFavorite) {
        this.mIsFavorite = IsFavorite;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change ever needs a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step; a setter running during this pass sets
        // fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the lock is released, so a value may be newer than the copied
        // bits; the setter that wrote it has still marked its bit for another pass.
        boolean isFavorite = mIsFavorite;
        boolean showMediaController = mShowMediaController;
        boolean fullScreen = mFullScreen;
        boolean isPlay = mIsPlay;
        boolean isVisibleFullScreen = false;
        boolean isVisiblePlayButton = false;
        boolean isVisibleController = false;

        // 0x16 covers the full-refresh, full-screen and media-controller bits.
        if ((dirtyFlags & 0x16L) != 0) {
            if ((dirtyFlags & 0x16L) != 0) {
                if(showMediaController) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        // 0x18 is the full-refresh or playing bit; the play button is visible only while not
        // playing.
        if ((dirtyFlags & 0x18L) != 0) {
            isVisiblePlayButton = !isPlay;
        }
        // Controller visibility is showMediaController AND fullScreen: with the controller true
        // and full screen false, mboundView1 to 3 are hidden while linController stays visible.
        if ((dirtyFlags & 0x16L) != 0) {
            if(!showMediaController) {
                isVisibleController = false;
            } else {
                isVisibleController = fullScreen;
            }
            isVisibleFullScreen = isVisibleController;
        }
        // 0x11 means favorite changed or a full refresh; the same selected state goes to the
        // portrait icon, the landscape icon and mboundView8.
        if ((dirtyFlags & 0x11L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivFavorite, isFavorite);
            ViewAdapter.isSelectedCommand(this.ivLandFavorite, isFavorite);
            ViewAdapter.isSelectedCommand(this.mboundView8, isFavorite);
        }
        // 0x12: linController depends on showMediaController alone, so a full-screen change does
        // not touch it.
        if ((dirtyFlags & 0x12L) != 0) {
            ViewAdapter.isVisible(this.linController, showMediaController);
        }
        // mboundView2 and mboundView3 always get the same value as mboundView1, since
        // isVisibleFullScreen copies isVisibleController.
        if ((dirtyFlags & 0x16L) != 0) {
            ViewAdapter.isVisible(this.mboundView1, isVisibleController);
            ViewAdapter.isVisible(this.mboundView2, isVisibleFullScreen);
            ViewAdapter.isVisible(this.mboundView3, isVisibleFullScreen);
        }
        // mboundView6 follows !isPlay; for example isPlay false makes it visible.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewAdapter.isVisible(this.mboundView6, isVisiblePlayButton);
        }
    }
}
