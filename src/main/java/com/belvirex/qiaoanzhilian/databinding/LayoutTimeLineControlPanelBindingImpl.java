/*
 * Implements the time line control panel binding by turning three booleans into visibility values
 * for three views. Each setter stores its value, sets one bit in mDirtyFlags, reports the change
 * and asks for a rebind. executeBindings later takes and clears those bits under the lock and
 * recomputes only the expressions whose inputs changed. The landscape time rule and scan time
 * views follow showMediaController && fullScreen && !isEventListMode, while rlTimeAxis follows
 * !isEventListMode && !fullScreen. Nothing here is observable, so onFieldChange never requests
 * work.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class LayoutTimeLineControlPanelBindingImpl extends LayoutTimeLineControlPanelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no binding expressions, so mapBindings stores them at slots 4
        // and 5 of its six-entry array. The constructor passes timeRuleViewPort and tvScanTime to
        // the parent, and they are never updated here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.timeRuleViewPort, 4);
        sViewsWithIds.put(R.id.tv_scan_time, 5);
    }

    public LayoutTimeLineControlPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 0 to 3 hold the views whose layout tags mark them for binding; their tags are cleared
     * once found, and invalidateAll at the end queues the first full evaluation.
     */
    private LayoutTimeLineControlPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[3]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rlTimeAxis.setTag(null);
        this.timeRuleViewLand.setTag(null);
        this.tvAiAudioTranscription.setTag(null);
        this.tvScanTimeLand.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means invalidate all and is part of every mask tested in executeBindings
                // (0xb and 0xf), so the next pass recomputes every visibility.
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

    /**
     * Routes a value to the matching setter by the same ids the setters report. An unknown id
     * returns false, and a null value throws on the boolean unboxing cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (54 == variableId) {
            setIsEventListMode((boolean) variable);
        }
        else if (144 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setIsEventListMode(boolean IsEventListMode) {
        this.mIsEventListMode = IsEventListMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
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
        synchronized(this) {
            // Copying and clearing the bits in one locked step means a setter that runs during
            // this pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean fullScreen = mFullScreen;
        boolean isEventListMode = mIsEventListMode;
        boolean showMediaController = mShowMediaController;

        boolean isEventListMode1 = false;
        boolean showMediaController1View = false;
        boolean fullScreen1 = false;
        boolean isEventListModeFullScreen = false;
        boolean isEventListMode1View1 = false;

        // 0xb covers the fullScreen (0x1), isEventListMode (0x2) and invalidate-all (0x8) bits,
        // the inputs of the rlTimeAxis expression. Bits 0x10 and above are local markers for which
        // side of a condition was taken.
        if ((dirtyFlags & 0xbL) != 0) {
                // read !isEventListMode
                isEventListMode1 = !isEventListMode;
                if (isEventListMode1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {
                if (showMediaController) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
        }
        // Worked case: showMediaController true and fullScreen true give true, which sets 0x200 so
        // that !isEventListMode is read below.
        if ((dirtyFlags & 0xfL) != 0) {
                // read showMediaController ? fullScreen : false
                showMediaController1View = (showMediaController) ? fullScreen : false;
                if (showMediaController1View) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
        }
        if ((dirtyFlags & 0x200L) != 0) {

                        // read !isEventListMode
                        isEventListMode1 = !isEventListMode;

            if ((dirtyFlags & 0xbL) != 0) {
                    if (isEventListMode1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

                // read showMediaController && fullScreen ? !isEventListMode : false
                isEventListModeFullScreen = (showMediaController1View) ? isEventListMode1 : false;
        }
        // !fullScreen is computed only when !isEventListMode was true (marker 0x80). Otherwise
        // fullScreen1 stays false, which is harmless because the ternary below yields false in
        // that case anyway.
        if ((dirtyFlags & 0x80L) != 0) {
                        // read !fullScreen
                        fullScreen1 = !fullScreen;
        }

        // Example: isEventListMode false and fullScreen false give true for rlTimeAxis, while
        // fullScreen true gives false.
        if ((dirtyFlags & 0xbL) != 0) {
                // read !isEventListMode ? !fullScreen : false
                isEventListMode1View1 = (isEventListMode1) ? fullScreen1 : false;
        }

            // Any input change (0xf) reaches the two landscape views. rlTimeAxis updates only
            // under 0xb, so toggling showMediaController alone leaves it untouched.
            if((dirtyFlags & 0xfL) != 0) {
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.timeRuleViewLand, isEventListModeFullScreen);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvScanTimeLand, isEventListModeFullScreen);
            }
            if((dirtyFlags & 0xbL) != 0) {
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rlTimeAxis, isEventListMode1View1);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
