/*
 * Turns four boolean inputs (showTop, showSkeleton, hideBack, netWorkError) into the arguments
 * passed to ViewAdapter.isVisible for six views. Each setter stores its value, sets its own dirty
 * bit under the object lock, reports the property change and requests a rebind. executeBindings
 * later takes and clears the bits, then updates only the views whose inputs changed. invalidateAll
 * sets bit 0x10, and every mask in executeBindings contains that bit, so the pass after
 * construction updates all six views.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityIntelligentDetailsH5BindingImpl extends ActivityIntelligentDetailsH5Binding  {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to fixed slots 7 to 11 of the array that
     * mapBindings fills. Slots 0 to 6 hold the root and the bound views that the private
     * constructor reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.iv_error, 8);
        sViewsWithIds.put(R.id.tv_error, 9);
        sViewsWithIds.put(R.id.tv_reload, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
    }
    /**
     * Bits: 0x1 showTop, 0x2 showSkeleton, 0x4 hideBack, 0x8 netWorkError, 0x10 full refresh. It
     * starts with every bit set, and the constructor's invalidateAll narrows it to 0x10. Guarded
     * by synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityIntelligentDetailsH5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns a 12-slot array, which the private constructor casts
        // to the types the base class expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityIntelligentDetailsH5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order. A wrong index binds
        // the wrong view or throws ClassCastException. Local field count 0: no observable fields
        // are watched.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (com.belvirex.lib_common_ui.view.SkeletonAnimWrapperView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.webkit.WebView) bindings[3]
            );
        // Clears the tags that located the bound views, tags root with this binding, then
        // schedules the first full pass.
        this.groupError.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewSkeleton.setTag(null);
        this.viewTitle.setTag(null);
        this.viewTop.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x10 alone already selects every update in
                // executeBindings.
                mDirtyFlags = 0x10L;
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
        // The ids match the ones each setter passes to notifyPropertyChanged. The (boolean) cast
        // unboxes, so null or a non-Boolean value throws. An unknown id returns false and changes
        // nothing.
        if (160 == variableId) {
            setShowTop((boolean) variable);
        }
        else if (156 == variableId) {
            setShowSkeleton((boolean) variable);
        }
        else if (34 == variableId) {
            setHideBack((boolean) variable);
        }
        else if (110 == variableId) {
            setNetWorkError((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowTop(boolean ShowTop) {
        // The field is written before the bit is set, so the pass that consumes the bit reads the
        // new value. requestRebind schedules that pass rather than running it here.
        this.mShowTop = ShowTop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }
    @Override
    public void setShowSkeleton(boolean ShowSkeleton) {
        this.mShowSkeleton = ShowSkeleton;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }
    @Override
    public void setHideBack(boolean HideBack) {
        this.mHideBack = HideBack;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setNetWorkError(boolean NetWorkError) {
        // Bit 0x8 feeds four of the six views: groupError, webView, ivBack and viewSkeleton.
        this.mNetWorkError = NetWorkError;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is no change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the bits in one locked step, so a setter that runs during this pass
        // sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // hideBack
        boolean hideBack = mHideBack;
        // showSkeleton
        boolean showSkeleton = mShowSkeleton;
        // netWorkError
        boolean netWorkError = mNetWorkError;
        // showTop
        boolean showTop = mShowTop;
        // viewTop visibility
        boolean visibleTop = false;
        // ivBack visibility
        boolean visibleBack = false;
        // viewSkeleton visibility
        boolean visibleSkeleton = false;
        // !netWorkError, also the webView visibility
        boolean netWorkError1 = false;

        // Example: setNetWorkError(true) alone gives 0x8. That skips the 0x15 branch but enters
        // 0x1c and 0x1a. viewTop and viewTitle are left untouched.
        if ((dirtyFlags & 0x1dL) != 0) {


                // visibleTop is true whenever hideBack is set, and otherwise follows showTop;
                // hideBack=false, showTop=false gives false.
                if ((dirtyFlags & 0x15L) != 0) {
                    if(hideBack) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }

                        // read hideBack ? true : showTop
                        visibleTop = hideBack ? true : showTop;
                }
                // visibleBack is true whenever hideBack is false; with hideBack=true it follows
                // netWorkError, so true/true gives true.
                if ((dirtyFlags & 0x1cL) != 0) {

                        // read !hideBack
                        boolean hideBack1 = !hideBack;
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(hideBack1) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read !hideBack ? true : netWorkError
                    visibleBack = hideBack1 ? true : netWorkError;
                }
        }

        // Mask 0x1a covers showSkeleton, netWorkError and full refresh. netWorkError=true forces
        // visibleSkeleton to false whatever showSkeleton holds.
        if ((dirtyFlags & 0x1aL) != 0) {


                // read !netWorkError
                netWorkError1 = !netWorkError;
            if((dirtyFlags & 0x1aL) != 0) {
                if(netWorkError1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read netWorkError1 ? showSkeleton : false
                visibleSkeleton = netWorkError1 ? showSkeleton : false;
        }
        // 0x18 lies inside 0x1a, so netWorkError1 is already computed here. groupError and webView
        // always get opposite values.
        if ((dirtyFlags & 0x18L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.groupError, netWorkError);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.webView, netWorkError1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivBack, visibleBack);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.viewSkeleton, visibleSkeleton);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // viewTitle follows showTop directly and ignores hideBack, unlike viewTop below.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.viewTitle, showTop);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.viewTop, visibleTop);
        }
    }
}
