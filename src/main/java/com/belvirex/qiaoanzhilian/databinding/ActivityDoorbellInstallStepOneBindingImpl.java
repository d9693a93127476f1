/*
 * Binds the doorbell installation guide layout, showing one of three step panels according to
 * mStep and driving the included white title binding alongside it. setStep stores the step, sets
 * dirty bit 0x2 under the lock and requests a rebind. executeBindings later takes and clears the
 * bits, works out which panel matches the step, and then runs the title binding on every pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each pass through to the title binding
 * too, and a change reported by the title binding sets bit 0x1.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.qiaoanzhilian.R;

public class ActivityDoorbellInstallStepOneBindingImpl extends ActivityDoorbellInstallStepOneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 16 slots in total: slot 0 is the root, whose include of title_include_white goes into
        // slot 4. Slots 1 to 3 are the three step panels, which have no ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {4},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.next_step_tv, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.tv_text1, 7);
        sViewsWithIds.put(R.id.iv_door_bell_guide_first_step, 8);
        sViewsWithIds.put(R.id.iv_door_bell_guide_second_step, 9);
        sViewsWithIds.put(R.id.iv_door_bell_guide_third_step, 10);
        sViewsWithIds.put(R.id.tv_text2, 11);
        sViewsWithIds.put(R.id.iv_door_bell_guide_third_step_1, 12);
        sViewsWithIds.put(R.id.iv_door_bell_guide_third_step_2, 13);
        sViewsWithIds.put(R.id.tv_setting, 14);
        sViewsWithIds.put(R.id.iv_door_bell_guide_fourth_step, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public ActivityDoorbellInstallStepOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 16-entry array from the includes and the id map; the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityDoorbellInstallStepOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the title binding, which is why onFieldChange
        // handles only case 0.
        super(bindingComponent, root, 1
            , (TitleIncludeWhiteBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.ScrollView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // Records this binding as the container of the title binding before the first
        // invalidateAll reaches it.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The step panels are located by binding tag, not by id, so their tags are cleared after
        // lookup.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and the step mask 0x6 includes it, so the next pass
                // works out all three panels even if setStep was never called.
                mDirtyFlags = 0x4L;
        }
        // The title binding is invalidated as well, so both refresh in the same pass.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title binding counts as pending here even when this binding's own
        // bits are clear.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 173 matches the id setStep passes to notifyPropertyChanged; a null variable fails on
        // unboxing, and a value that is not an Integer fails on the cast.
        if (173 == variableId) {
            setStep((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStep(int Step) {
        this.mStep = Step;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the title binding uses the same lifecycle owner as this one.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(TitleIncludeWhiteBinding IncludeTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true to report the change; other field ids are
            // ignored and return false.
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared under the lock, so a setStep call during this pass sets
            // its bit again for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int step = mStep;
        boolean stepEqual1 = false;
        boolean stepEqual3 = false;
        boolean stepEqual2 = false;
        // Example: step 2 gives stepEqual2 true and the other two false, so only mboundView2
        // receives true; a step of 0 or 4 passes false to all three panels.
        if ((dirtyFlags & 0x6L) != 0) {
                stepEqual1 = (step) == (1);
                stepEqual3 = (step) == (3);
                stepEqual2 = (step) == (2);
        }
        // Same mask as above; when neither bit is set the booleans keep their false defaults but
        // are not used.
        if ((dirtyFlags & 0x6L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, stepEqual1);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, stepEqual2);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, stepEqual3);
        }
        // Runs on every pass, including passes where only the title binding changed.
        executeBindingsOn(includeTitle);
    }
    /**
     * The all-ones initial value is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): step
        flag 2 (0x4L): null
    flag mapping end*/
}
