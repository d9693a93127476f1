/*
 * Keeps the visibility of two containers in the banner header layout in step with two boolean
 * variables. Each setter stores its value, sets its own bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears the bits under the object lock, then updates only the
 * views whose bit, or the full-refresh bit 0x4, is set. Only linCloudBg and llBanner are driven;
 * the three text views are just exposed through the parent class.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class BannerHeadLayoutBindingImpl extends BannerHeadLayoutBinding  {

    /**
     * No layouts are included, so mapBindings receives null for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_cloude_title, 2);
        sViewsWithIds.put(R.id.tv_cloud_content, 3);
        sViewsWithIds.put(R.id.tv_free_collection, 4);
    }

    public BannerHeadLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BannerHeadLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered, so onFieldChange has nothing to react
        // to.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (LinearLayout) bindings[0]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[4]
            );
        // Clearing the tags on the two bound containers removes the markers mapBindings used to
        // locate them.
        this.linCloudBg.setTag(null);
        this.llBanner.setTag(null);
        setRootTag(root);
        // This runs after field initializers, so the all-ones starting value of mDirtyFlags is
        // replaced by the single full-refresh bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // The variable is unboxed here, so passing null for either id throws; callers must pass a
        // Boolean.
        if (136 == variableId) {
            setShowCloud((boolean) variable);
        }
        else if (132 == variableId) {
            setShowBanner((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowCloud(boolean showCloud) {
        this.mShowCloud = showCloud;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }
    @Override
    public void setShowBanner(boolean showBanner) {
        this.mShowBanner = showBanner;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(132);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are swapped out, so a setter running mid-pass
        // re-marks its bit and triggers another pass.
        boolean showCloud = mShowCloud;
        boolean showBanner = mShowBanner;
        // 0x5 is showCloud's bit plus the full-refresh bit. For example, after only setShowBanner
        // the flags are 0x2: 0x2 & 0x5 is 0, so linCloudBg is left alone, while 0x2 & 0x6 is
        // nonzero, so llBanner is updated.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewAdapter.isVisible(this.linCloudBg, showCloud);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewAdapter.isVisible(this.llBanner, showBanner);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showCloud
        flag 1 (0x2L): showBanner
        flag 2 (0x4L): null
    flag mapping end*/
}
