/*
 * Implements the cloud-player binding. It locates the layout's views once, keeps a bit mask of
 * changed inputs, and on each pass updates only the views that depend on them. Setters write a
 * field, set a dirty bit and request a rebind. executeBindings then takes and clears the mask
 * under the object's lock and calls ViewAdapter helpers for collectionTv, linController and
 * controlsLayout. Bits 0x1, 0x4 and 0x8 come from setIsFavorite, setShowMediaController and
 * setFullScreen, and 0x20 comes from invalidateAll.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityL2CloudPlayerBindingImpl extends ActivityL2CloudPlayerBinding {

    /**
     * No included layouts, so mapBindings resolves plain views only.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 4 to 23 are views reached
        // only by id, while slots 0 to 3 are found by mapBindings from the tags of the views that
        // carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_include, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.return_back, 6);
        sViewsWithIds.put(R.id.lin_live, 7);
        sViewsWithIds.put(R.id.rl_cloud_live_show, 8);
        sViewsWithIds.put(R.id.hud_view, 9);
        sViewsWithIds.put(R.id.cloud_ijkVideoView, 10);
        sViewsWithIds.put(R.id.iv_placeholder, 11);
        sViewsWithIds.put(R.id.camera_player_circle_progress, 12);
        sViewsWithIds.put(R.id.iv_replay, 13);
        sViewsWithIds.put(R.id.iv_video_play, 14);
        sViewsWithIds.put(R.id.iv_close_full_screen, 15);
        sViewsWithIds.put(R.id.iv_voice, 16);
        sViewsWithIds.put(R.id.tv_video_position, 17);
        sViewsWithIds.put(R.id.sb_time, 18);
        sViewsWithIds.put(R.id.tv_duration, 19);
        sViewsWithIds.put(R.id.iv_full_screen, 20);
        sViewsWithIds.put(R.id.shot_tv, 21);
        sViewsWithIds.put(R.id.download_tv, 22);
        sViewsWithIds.put(R.id.rl_favorite, 23);
    }
    /**
     * Slot 0, the root of the inflated tree, which has no public field in the base class.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Slot 1, whose visibility executeBindings sets from showFullScreenControls.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout controlsLayout;

    public ActivityL2CloudPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot-array size, one more than the highest index 23 in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type and position the base constructor expects, so a layout change to
     * a view's type would throw ClassCastException here. The field count of 0 means no observable
     * object is watched.
     */
    private ActivityL2CloudPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belvirex.lib_common_ui.view.CircleProgress) bindings[12]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.TableLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.SeekBar) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            );
        // Clears the tags mapBindings used to find slots 0 to 3; they are no longer needed after
        // lookup.
        this.collectionTv.setTag(null);
        this.linController.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.controlsLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.controlsLayout.setTag(null);
        // Tags the root with this binding so DataBindingUtil can find it from the root view.
        setRootTag(root);
        // Marks everything dirty so the first pass pushes the initial flag values, all false, into
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone already satisfies every mask tested
                // in executeBindings (0x2c, 0x21 and 0x24).
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True from a setter or invalidateAll until the next executeBindings clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic variable id to the typed setter. The (boolean) cast unboxes, so null throws
     * NullPointerException and a non-Boolean throws ClassCastException. An unknown id returns
     * false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setIsFavorite((boolean) variable);
        }
        else if (29 == variableId) {
            setHasData((boolean) variable);
        }
        else if (144 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (24 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (86 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Store, set bit 0x1, notify id 57, then schedule a pass; views change only when
     * executeBindings runs.
     */
    public void setIsFavorite(boolean IsFavorite) {
        this.mIsFavorite = IsFavorite;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    /**
     * Only stores the value: it sets no dirty bit, sends no notification and requests no rebind,
     * and executeBindings reads no field written here.
     */
    public void setHasData(boolean HasData) {
        this.mHasData = HasData;
    }
    /**
     * Bit 0x4 falls in masks 0x24 and 0x2c, so it refreshes both linController and controlsLayout.
     */
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    /**
     * Bit 0x8 falls only in mask 0x2c, so a full-screen change refreshes controlsLayout alone.
     */
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Like setHasData, it stores the value without marking anything dirty.
     */
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
    }

    /**
     * Always false, since no observable field is registered and nothing here can trigger a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies the field values read at the start of the pass; a setter called meanwhile sets a
     * fresh bit, so another pass follows.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a setter's bit set concurrently is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isFavorite = mIsFavorite;
        boolean showMediaController = mShowMediaController;
        boolean fullScreen = mFullScreen;
        // full-screen controls are shown only while the media controller is shown
        boolean showFullScreenControls = false;

        if ((dirtyFlags & 0x2cL) != 0) {
            if((dirtyFlags & 0x2cL) != 0) {
                if(showMediaController) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x2cL) != 0) {
                // With showMediaController true and fullScreen false, the result is false, so
                // controlsLayout is hidden while linController stays visible. With
                // showMediaController false, the result is false whatever fullScreen is.
                showFullScreenControls = showMediaController ? fullScreen : false;
        }

        // 0x21 matches after setIsFavorite or invalidateAll.
        if ((dirtyFlags & 0x21L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.collectionTv, (boolean) (isFavorite));
        }
        if ((dirtyFlags & 0x24L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linController, showMediaController);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.controlsLayout, (boolean) (showFullScreenControls));
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x20
     * before any pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
