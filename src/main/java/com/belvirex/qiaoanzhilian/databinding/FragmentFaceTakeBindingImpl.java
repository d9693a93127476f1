/*
 * Keeps two booleans of the face-capture screen in step with its views. A setter stores the value,
 * sets its dirty bit and asks for a rebind, and executeBindings later writes only the views whose
 * bits are set. Bit 0x1 is enableFlash, 0x2 is enableShot and 0x4 is a full refresh that touches
 * every bound view. The views come from one mapBindings pass over the root, which fills array
 * slots by id, and are handed to the parent class.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.BR;
import com.belvirex.qiaoanzhilian.R;

/**
 * Binding of fragment_face_take: every view is found by id. enableShot enables the shutter and
 * shows the shot controls; enableFlash marks the flash button as on.
 */
public class FragmentFaceTakeBindingImpl extends FragmentFaceTakeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers are indexes into the array that mapBindings returns. Slot 0 is kept for the
        // root, so the eight ids take 1 to 8 and the array has 9 entries.
        sViewsWithIds.put(R.id.group_shot, 1);
        sViewsWithIds.put(R.id.iv_capture, 2);
        sViewsWithIds.put(R.id.iv_flash_light, 3);
        sViewsWithIds.put(R.id.iv_switch_camera, 4);
        sViewsWithIds.put(R.id.texture_view, 5);
        sViewsWithIds.put(R.id.title_bar, 6);
        sViewsWithIds.put(R.id.tv_tips, 7);
        sViewsWithIds.put(R.id.view_mask, 8);
    }
    /**
     * All bits stay set until the constructor ends. invalidateAll then narrows the flags to 0x4,
     * so the first executeBindings pass writes both the flash view and the shot views.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentFaceTakeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentFaceTakeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face.AutoFixTextureView) bindings[5]
            , (com.belvirex.lib_common_ui.view.TitleBar) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.enableFlash == variableId) {
            // The cast unboxes the value, so passing null for either variable throws
            // NullPointerException rather than being ignored.
            setEnableFlash((boolean) variable);
        } else if (BR.enableShot == variableId) {
            setEnableShot((boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setEnableFlash(boolean enableFlash) {
        this.mEnableFlash = enableFlash;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.enableFlash);
        super.requestRebind();
    }

    @Override
    public void setEnableShot(boolean enableShot) {
        this.mEnableShot = enableShot;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.enableShot);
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
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a setter that runs while views are
            // being written marks a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Example: after setEnableFlash alone the flags are 0x1. 0x1 & 0x5 is non-zero and 0x1 &
        // 0x6 is zero, so only the flash button is updated and the shutter keeps its state.
        if ((dirtyFlags & 0x5L) != 0) {
            ivFlashLight.setSelected(mEnableFlash);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ivCapture.setEnabled(mEnableShot);
            groupShot.setVisibility(mEnableShot ? View.VISIBLE : View.GONE);
        }
    }
}
