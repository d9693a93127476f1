/*
 * Concrete binding for a layout with no binding expressions: it only locates the views and hands
 * them to the base class. mapBindings fills 20 slots. Slot 0 is the root ConstraintLayout, and
 * slots 1 to 19 are the views listed in sViewsWithIds. The dirty-flag cycle is kept minimal:
 * invalidateAll sets one bit and executeBindings clears it, so a pending binding never changes a
 * view.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityIntelligentEventFeedbackBindingImpl extends ActivityIntelligentEventFeedbackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must agree with the indices read in the private constructor; for example,
        // et_description is slot 11, which becomes etDescription.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.top_bg, 2);
        sViewsWithIds.put(R.id.tv_problem_type, 3);
        sViewsWithIds.put(R.id.iv_algorithmic_sel, 4);
        sViewsWithIds.put(R.id.tv_algorithmic_problem, 5);
        sViewsWithIds.put(R.id.iv_ai_sel, 6);
        sViewsWithIds.put(R.id.tv_ai_problem, 7);
        sViewsWithIds.put(R.id.view_top_space, 8);
        sViewsWithIds.put(R.id.view_bg_description, 9);
        sViewsWithIds.put(R.id.tv_problem_description, 10);
        sViewsWithIds.put(R.id.et_description, 11);
        sViewsWithIds.put(R.id.tv_font_count, 12);
        sViewsWithIds.put(R.id.view_center_space, 13);
        sViewsWithIds.put(R.id.view_bg_picture, 14);
        sViewsWithIds.put(R.id.tv_picture, 15);
        sViewsWithIds.put(R.id.rv_media, 16);
        sViewsWithIds.put(R.id.tv_images_count, 17);
        sViewsWithIds.put(R.id.view_picture_bottom, 18);
        sViewsWithIds.put(R.id.tv_submit, 19);
    }
    /**
     * After construction only bit 0x1 is ever set; the initial -1 is replaced by the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityIntelligentEventFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityIntelligentEventFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's alphabetical parameters, not slot order: rvMedia
        // reads slot 16 and titleBar slot 1.
        super(bindingComponent, root, 0
            , (com.belvirex.lib_common_ui.view.NotContainsEmojiEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.belvirex.qiaoanzhilian.ali.weight.NonScrollableRecyclerView) bindings[16]
            , (com.belvirex.lib_common_ui.view.TitleBar) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[8]
            );
        // Only the root's tag is cleared; the other views are located through sViewsWithIds.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit, so hasPendingBindings reports true until the scheduled
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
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
        // Returns true for every id and stores nothing, since no variable here affects a view.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (count 0), so no field change is handled.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the bits under the lock is the whole pass; nothing is read or written to the
        // views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
