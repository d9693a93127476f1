/*
 * Concrete binding for the four-picture screen. The constructor maps the inflated tree into
 * thirteen slots, passes twelve of them to the base fields and keeps slot 1 as a private view. It
 * clears the tags on the root and on slot 1, then marks a full rebind. Each setter stores its
 * value, sets one dirty bit and requests a rebind; executeBindings applies the three booleans to
 * the left arrow, the right arrow and the slot 1 view through ViewAdapter.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.BR;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * activity_four_picture: root (slot 0), the dim background (binding_1) and the views found by id.
 * Dirty bits: 0x1 hasPrePage, 0x2 hasNextPage, 0x4 showSelDevBg, 0x8 full rebind.
 */
public class ActivityFourPictureBindingImpl extends ActivityFourPictureBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only views with ids are listed here; slot 0, the root, and slot 1 have no entry and are
        // picked up by mapBindings from their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_choose_dev, 3);
        sViewsWithIds.put(R.id.iv_choose_dev, 4);
        sViewsWithIds.put(R.id.rv_four_picture, 5);
        sViewsWithIds.put(R.id.iv_left, 6);
        sViewsWithIds.put(R.id.iv_pic, 7);
        sViewsWithIds.put(R.id.tv_pic, 8);
        sViewsWithIds.put(R.id.iv_right, 9);
        sViewsWithIds.put(R.id.guide_layout, 10);
        sViewsWithIds.put(R.id.guide_iv, 11);
        sViewsWithIds.put(R.id.guide_got_it, 12);
    }

    @NonNull
    private final View mboundView1;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityFourPictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no included layouts, hence null; 13 is one more than the highest slot, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ActivityFourPictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[12]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[10]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[9]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            );
        this.clRoot.setTag(null);
        this.mboundView1 = (View) bindings[1];
        // Once a view is mapped, the tag that located it is cleared, which leaves the view tag
        // free for other code.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones starting value, so the first pass runs all three branches
            // through bit 0x8.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There is no nested binding here, so the dirty flags alone decide.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.hasPrePage == variableId) {
            setHasPrePage((boolean) variable);
        } else if (BR.hasNextPage == variableId) {
            setHasNextPage((boolean) variable);
        } else if (BR.showSelDevBg == variableId) {
            setShowSelDevBg((boolean) variable);
        } else {
            // Unknown ids return false so the caller can tell that nothing was set; a null value
            // for a known id fails on unboxing.
            return false;
        }
        return true;
    }

    @Override
    public void setHasPrePage(boolean hasPrePage) {
        this.mHasPrePage = hasPrePage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hasPrePage);
        super.requestRebind();
    }

    @Override
    public void setHasNextPage(boolean hasNextPage) {
        this.mHasNextPage = hasNextPage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hasNextPage);
        super.requestRebind();
    }

    @Override
    public void setShowSelDevBg(boolean showSelDevBg) {
        this.mShowSelDevBg = showSelDevBg;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showSelDevBg);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock. The booleans are read after this point,
            // so a set that races in between is applied now and again in its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The arrows keep their place when there is no page that way (invisible, not gone).
        if ((dirtyFlags & 0x9L) != 0) {
            ViewAdapter.inVisible(this.ivLeft, mHasPrePage);
        }
        // 0xa is 0x2 plus 0x8. After only setHasNextPage(true), dirtyFlags is 0x2, so this branch
        // runs and the 0x9 and 0xc branches are skipped. invalidateAll's 0x8 runs all three
        // branches.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewAdapter.inVisible(this.ivRight, mHasNextPage);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // 0xc is 0x4 plus 0x8; the target is the unnamed slot 1 view kept in mboundView1.
            ViewAdapter.isVisible(this.mboundView1, mShowSelDevBg);
        }
    }
}
