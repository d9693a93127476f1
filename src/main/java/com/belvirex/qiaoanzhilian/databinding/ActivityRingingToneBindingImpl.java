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

/** activity_ringing_tone: the included white title (slot 1) and three views found by id; voiceNum binds no view. */
public class ActivityRingingToneBindingImpl extends ActivityRingingToneBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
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
        super(bindingComponent, root, 0
            , (com.belvirex.lib_common_ui.view.EnterItemView) bindings[2]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[3]
            , (View) bindings[4]
            , (TitleIncludeWhiteBinding) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.viewTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        viewTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return viewTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.voiceNum == variableId) {
            setVoiceNum((int) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVoiceNum(int voiceNum) {
        this.mVoiceNum = voiceNum;
        notifyPropertyChanged(BR.voiceNum);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(viewTitle);
    }
}
