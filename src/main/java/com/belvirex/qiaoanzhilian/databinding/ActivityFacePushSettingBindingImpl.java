/*
 * Concrete binding for activity_face_push_setting that keeps a bit mask of changed variables and
 * applies only those changes to views. The public constructor maps the inflated hierarchy into a
 * twelve-slot array, and the private one takes the views from it and marks everything dirty.
 * setNoData and setNetworkError store the value, set their bit, notify property callbacks and
 * request a rebind. executeBindings later copies and clears the mask under the object's lock. It
 * then hands networkError to loadFailPageLayout and noData to mboundView1 through
 * ViewAdapter.isVisible.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ActivityFacePushSettingBindingImpl extends ActivityFacePushSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots for views that are found by id. Slots 0 to 2 are not listed here, so mapBindings
        // fills them from binding tags on the views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.tv_all_open, 4);
        sViewsWithIds.put(R.id.tv_all_close, 5);
        sViewsWithIds.put(R.id.refresh, 6);
        sViewsWithIds.put(R.id.rv_face, 7);
        sViewsWithIds.put(R.id.iv_no_data, 8);
        sViewsWithIds.put(R.id.tv_tips, 9);
        sViewsWithIds.put(R.id.refresh_page_tv, 10);
        sViewsWithIds.put(R.id.tv_save, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityFacePushSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, covering indices 0 through 11. That matches the highest id slot,
        // 11, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityFacePushSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable fields are tracked, which is why onFieldChange
        // always returns false. Each cast takes the slot listed above, e.g. slot 8 from
        // R.id.iv_no_data becomes ivNoData.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.belvirex.lib_common_ui.view.TitleBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Clears the binding tags that mapBindings used to find these views, now that the views
        // are held in fields.
        this.loadFailPageLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so that later bind calls on that root find this
        // instance.
        setRootTag(root);
        // Forces the first executeBindings to push both variables even though neither setter has
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. Assigning it instead of OR-ing it is enough, because
                // both masks tested in executeBindings include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the mask, and again
            // after any setter.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A null variable throws NullPointerException on unboxing, and a non-Boolean throws
        // ClassCastException. Any other id returns false so the caller can try another binding.
        if (111 == variableId) {
            setNetworkError((boolean) variable);
        }
        else if (112 == variableId) {
            setNoData((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNetworkError(boolean NetworkError) {
        this.mNetworkError = NetworkError;
        synchronized(this) {
            // The lock pairs with the read-and-clear in executeBindings, so a bit set at the same
            // time is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Reports the same id that setVariable routes here to any registered property-change
        // callbacks.
        notifyPropertyChanged(111);
        // Schedules executeBindings rather than running it now, so several setter calls before the
        // next frame collapse into one pass.
        super.requestRebind();
    }
    public void setNoData(boolean NoData) {
        this.mNoData = NoData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(112);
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
            // Copying and then zeroing under the lock means a bit set after this point triggers a
            // later pass instead of being wiped unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean networkError = mNetworkError;
        boolean noData = mNoData;
        // 0x5 is networkError's bit 0x1 plus the full-rebind bit 0x4. For example, after only
        // setNoData the mask is 0x2, and 0x2 & 0x5 is 0, so loadFailPageLayout is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.loadFailPageLayout, networkError);
        }
        // 0x6 combines noData's bit 0x2 with 0x4. For the mask 0x2 above this gives 2, so
        // mboundView1 alone is updated.
        if ((dirtyFlags & 0x6L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, noData);
        }
    }
    // bit 0x1: networkError, bit 0x2: noData, bit 0x4: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
