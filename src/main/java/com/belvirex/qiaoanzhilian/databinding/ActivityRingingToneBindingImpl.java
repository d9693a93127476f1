/*
 * Binds activity_ringing_tone to one int variable, voiceNum, and to the included white title
 * layout. The static tables tell mapBindings which of five slots holds the include and which hold
 * the three views with ids, and the private constructor hands those slots to the superclass.
 * Setting voiceNum raises a dirty bit and asks for a rebind. executeBindings then reads and clears
 * the bits, updates the max marker, and rebinds the title last.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.qiaoanzhilian.BR;
import com.belvirex.qiaoanzhilian.R;

/** activity_ringing_tone: the included white title (slot 1) and three views found by id; voiceNum shows the max marker below the top level. */
public class ActivityRingingToneBindingImpl extends ActivityRingingToneBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 is the include, and 2 to 4 are the views with ids below.
        // mapBindings is given the same count of 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {R.layout.title_include_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lin_ringtype, 2);
        sViewsWithIds.put(R.id.sb_volume, 3);
        sViewsWithIds.put(R.id.v_volume_max, 4);
    }

    public ActivityRingingToneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityRingingToneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means the binding observes no Observable fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.belvirex.lib_common_ui.view.EnterItemView) bindings[2]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[3]
            , (View) bindings[4]
            , (TitleIncludeWhiteBinding) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Ties the title's binding to this one, so that rebind requests from the title go through
        // this binding.
        setContainedBinding(this.viewTitle);
        setRootTag(root);
        // Schedules the first bind, so the marker and title do not wait for the first setVoiceNum.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. Assigning it rather than OR-ing is enough,
                // because 0x2 alone passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        viewTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this binding or the included title still has dirty bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only voiceNum is accepted, and the cast unboxes an Integer. Any other variable id
        // returns false, meaning the id is not one of this layout's.
        if (BR.voiceNum == variableId) {
            setVoiceNum((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVoiceNum(int VoiceNum) {
        this.mVoiceNum = VoiceNum;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.voiceNum);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a setVoiceNum that arrives during the bind
        // sets a fresh bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int voiceNum = mVoiceNum;
        // Runs on either bit. After invalidateAll only 0x2 is set, and 0x2 & 0x3 = 2, so the
        // marker is still refreshed; a voiceNum of 2 hides it, while 0 or 1 shows it.
        if ((dirtyFlags & 0x3L) != 0) {
            // The max marker shows below the top level (2), as the screen sets it when a drag ends.
            this.vVolumeMax.setVisibility(voiceNum == 2 ? View.GONE : View.VISIBLE);
        }
        // The title rebinds after this layout's own view.
        executeBindingsOn(viewTitle);
    }
    /**
     * Starts with every bit set, though the constructor's invalidateAll overwrites it with 0x2
     * before any bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): voiceNum
        flag 1 (0x2L): null
    flag mapping end*/
}
