/*
 * Turns changes of the bindable flags into view updates on the SD playback screen by way of a bit
 * mask. Each setter stores its value, sets its bit under the object lock, fires
 * notifyPropertyChanged and requests a rebind. executeBindings then takes and clears the mask in
 * one locked step and reapplies only the groups whose bits are set. Bit 0x200 means a full rebind,
 * so invalidateAll, also called from the constructor, makes every group run. Some results combine
 * two flags: the empty-event view needs list mode and data, and the navigation bar needs
 * controller and live state.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;
import com.belvirex.qiaoanzhilian.ui.player.widgets.tools.WidgetsBindingAdapter;

public class ActivityCameraSdPlaybackBindingImpl extends ActivityCameraSdPlaybackBinding {

    /**
     * The layout has no included layouts; sViewsWithIds gives slots 8 to 25 of the bindings array
     * to views found by id, while slots 0 to 7 hold the views that carry binding expressions.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nest_scroll_view, 8);
        sViewsWithIds.put(R.id.inner_content, 9);
        sViewsWithIds.put(R.id.constraint, 10);
        sViewsWithIds.put(R.id.lin_controller, 11);
        sViewsWithIds.put(R.id.tv_begin_time, 12);
        sViewsWithIds.put(R.id.sb_time, 13);
        sViewsWithIds.put(R.id.tv_end_time, 14);
        sViewsWithIds.put(R.id.iv_replay, 15);
        sViewsWithIds.put(R.id.status_view, 16);
        sViewsWithIds.put(R.id.rv_event_list, 17);
        sViewsWithIds.put(R.id.rl_time_axis, 18);
        sViewsWithIds.put(R.id.banner_view, 19);
        sViewsWithIds.put(R.id.iv_radical_open_cloud_storage, 20);
        sViewsWithIds.put(R.id.tv_mode_switch, 21);
        sViewsWithIds.put(R.id.guide_layout, 22);
        sViewsWithIds.put(R.id.guide_iv, 23);
        sViewsWithIds.put(R.id.guide_tv1, 24);
        sViewsWithIds.put(R.id.tv_know, 25);
    }

    /*
     * Dirty flags: 0x1 hasData, 0x2 isPlaybackState, 0x4 isEventListMode,
     * 0x8 showMediaController, 0x10 liveEnable, 0x40 threeType, 0x80 fullScreen,
     * 0x100 isPlackPause, 0x200 rebind all; 0x400 and above mark branches of
     * derived expressions.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills a 26-slot array, using sViewsWithIds for the id-based
     * views; the private constructor then casts each slot to its field.
     */
    public ActivityCameraSdPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 0 means no observable fields are watched. Slot numbers must match the
     * indices fixed in the static block and the layout's tags; a mismatch fails with a
     * ClassCastException here.
     */
    private ActivityCameraSdPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belvirex.qiaoanzhilian.ui.activity.play.CloudBannerView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.belvirex.qiaoanzhilian.ui.player.widgets.PlayerControlPanel) bindings[3]
            , (com.belvirex.qiaoanzhilian.ui.player.widgets.panel.EventFilteringControlPanel) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (com.belvirex.qiaoanzhilian.ui.player.widgets.monitor.MultiMonitorView) bindings[1]
            , (com.belvirex.qiaoanzhilian.ui.player.widgets.NavigationBar) bindings[7]
            , (com.belvirex.lib_common_ui.view.CustomScrollView) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (com.belvirex.qiaoanzhilian.ui.player.widgets.panel.TimeLineControlPanel) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.SeekBar) bindings[13]
            , (com.belvirex.qiaoanzhilian.ui.player.widgets.SolidPlayerControlPanel) bindings[2]
            , (com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraStatusView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            );
        // Clearing the tags on the eight expression-bearing views removes the markers mapBindings
        // used to find them; setRootTag then links the root back to this binding.
        this.clRoot.setTag(null);
        this.controlPanel.setTag(null);
        this.eventFilteringPanel.setTag(null);
        this.linEmptyEvent.setTag(null);
        this.multiMonitor.setTag(null);
        this.navigationBar.setTag(null);
        this.refreshLayout.setTag(null);
        this.solidControlPanel.setTag(null);
        setRootTag(root);
        // Starting with a full invalidation makes the first executeBindings apply every flag's
        // default false value to the views.
        invalidateAll();
    }

    /**
     * Replaces the mask with 0x200 rather than OR-ing into it, because 0x200 is part of every
     * group mask tested in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True from any setter or invalidateAll call until the next executeBindings clears the mask.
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
     * Maps numeric property ids to setters and returns false for unknown ids. Each cast unboxes
     * the value, so a null or non-Boolean argument throws instead of returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setHasData((boolean) variable);
        }
        else if (75 == variableId) {
            setIsPlaybackState((boolean) variable);
        }
        else if (54 == variableId) {
            setIsEventListMode((boolean) variable);
        }
        else if (144 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (104 == variableId) {
            setLiveEnable((boolean) variable);
        }
        else if (114 == variableId) {
            setNoVideoTime((boolean) variable);
        }
        else if (191 == variableId) {
            setThreeType((boolean) variable);
        }
        else if (24 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (72 == variableId) {
            setIsPlackPause((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the bit is set and the rebind requested, so the coming pass
     * reads the new value; notifyPropertyChanged(29) tells listeners registered for this property.
     */
    @Override
    public void setHasData(boolean HasData) {
        this.mHasData = HasData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setIsPlaybackState(boolean IsPlaybackState) {
        this.mIsPlaybackState = IsPlaybackState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setIsEventListMode(boolean IsEventListMode) {
        this.mIsEventListMode = IsEventListMode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    /**
     * Only stores the value: it sets no dirty bit, sends no notification and requests no rebind.
     */
    @Override
    public void setNoVideoTime(boolean NoVideoTime) {
        this.mNoVideoTime = NoVideoTime;
    }
    @Override
    public void setThreeType(boolean ThreeType) {
        this.mThreeType = ThreeType;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setIsPlackPause(boolean IsPlackPause) {
        this.mIsPlackPause = IsPlackPause;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Always false, since the binding watches no observable fields.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The mask is copied and zeroed under the lock, so a setter called while views are being
     * updated sets a fresh bit and triggers another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once so every group in this pass sees the same values.
        boolean hasData = mHasData;
        boolean isPlaybackState = mIsPlaybackState;
        boolean isEventListMode = mIsEventListMode;
        boolean showMediaController = mShowMediaController;
        boolean liveEnable = mLiveEnable;
        boolean threeType = mThreeType;
        boolean fullScreen = mFullScreen;
        boolean isPlackPause = mIsPlackPause;

        boolean emptyEventVisible = false;
        boolean threeTypeVar = false;
        boolean fullScreenVar = false;
        boolean hasDataVar = false;
        boolean notLiveEnable = false;
        boolean navigationBarShow = false;
        // 0x205 covers a full rebind, list mode (0x4) and hasData (0x1). Of the branch bits set
        // here, only 0x2000, for list mode true, is read later, to decide whether !hasData must be
        // computed.
        if ((dirtyFlags & 0x205L) != 0) {


            if (isEventListMode) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
            }
        }
        // 0x218 covers a full rebind, liveEnable (0x10) and showMediaController (0x8); when the
        // controller is hidden, 0x4000 is set so the live flag is consulted for the navigation
        // bar.
        if ((dirtyFlags & 0x218L) != 0) {


            if (showMediaController) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }
        if ((dirtyFlags & 0x240L) != 0) {
            threeTypeVar = !threeType;
        }
        if ((dirtyFlags & 0x280L) != 0) {
            fullScreenVar = !fullScreen;
        }
        // Example: list mode true and hasData false give emptyEventVisible true; outside list mode
        // it stays false.
        if ((dirtyFlags & 0x2000L) != 0) {
            emptyEventVisible = !hasData;
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            notLiveEnable = !liveEnable;
        }
        // Trace: list mode true with hasData true shows refreshLayout and hides linEmptyEvent;
        // list mode false hides both, whatever hasData is.
        if ((dirtyFlags & 0x205L) != 0) {
            // the event list parts are only shown in event list mode
            hasDataVar = isEventListMode && hasData;
            emptyEventVisible = isEventListMode && emptyEventVisible;
        }
        if ((dirtyFlags & 0x218L) != 0) {
            // Controller shown gives a shown bar; controller hidden with liveEnable false gives a
            // shown bar; controller hidden with liveEnable true hides it.
            navigationBarShow = showMediaController ? true : notLiveEnable;
        }
        // With fullScreen true, fullScreenVar is false, so eventFilteringPanel is hidden, and the
        // three full-screen-aware widgets are told through bindFullScreen.
        if ((dirtyFlags & 0x280L) != 0) {
            WidgetsBindingAdapter.bindFullScreen(this.controlPanel, fullScreen);
            ViewAdapter.isVisible(this.eventFilteringPanel, fullScreenVar);
            WidgetsBindingAdapter.bindFullScreen(this.multiMonitor, fullScreen);
            WidgetsBindingAdapter.bindFullScreen(this.navigationBar, fullScreen);
        }
        // The live, pause and playback-state flags go to both control panels so they stay in step;
        // controlPanel's own showing follows showMediaController alone.
        if ((dirtyFlags & 0x210L) != 0) {
            WidgetsBindingAdapter.bindLiveEnable(this.controlPanel, liveEnable);
            WidgetsBindingAdapter.bindLiveEnable(this.solidControlPanel, liveEnable);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            WidgetsBindingAdapter.bindingPlayBackPause(this.controlPanel, isPlackPause);
            WidgetsBindingAdapter.bindingPlayBackPause(this.solidControlPanel, isPlackPause);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            WidgetsBindingAdapter.bindPlayBackState(this.controlPanel, isPlaybackState);
            WidgetsBindingAdapter.bindPlayBackState(this.solidControlPanel, isPlaybackState);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            WidgetsBindingAdapter.bindShow(this.controlPanel, showMediaController);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            ViewAdapter.isVisible(this.linEmptyEvent, emptyEventVisible);
            ViewAdapter.isVisible(this.refreshLayout, hasDataVar);
        }
        if ((dirtyFlags & 0x218L) != 0) {
            WidgetsBindingAdapter.bindShow(this.navigationBar, navigationBarShow);
        }
        // threeType true hides solidControlPanel; false shows it.
        if ((dirtyFlags & 0x240L) != 0) {
            ViewAdapter.isVisible(this.solidControlPanel, threeTypeVar);
        }
    }
}
