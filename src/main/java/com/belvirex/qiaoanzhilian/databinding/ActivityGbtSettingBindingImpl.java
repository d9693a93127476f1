/*
 * Binds the GBT settings screen layout to typed view fields and keeps its included title layout in
 * sync. A static id table assigns each view a slot in a 36-entry bindings array, and the
 * constructor casts those slots into the superclass fields. The title is a child binding at slot
 * 1, watched as local field 0. A long of dirty bits records what must be rebound: bit 0 when the
 * title changes and bit 1 on a full invalidate. executeBindings clears the bits and only runs the
 * title's bindings, because this screen binds no expressions of its own.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityGbtSettingBindingImpl extends ActivityGbtSettingBinding  {

    /**
     * Records that slot 0, the root, includes the title_include_white layout and that its binding
     * goes in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 2 to 35 come from here, slot 0 is
     * the root and slot 1 is the include.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 36 must equal the count passed to mapBindings in the constructor, so that slots
        // 0 to 35 all exist.
        sIncludes = new ViewDataBinding.IncludedLayouts(36);
        // Parent slot 0 holds one include: layout title_include_white, whose binding goes in slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {R.layout.title_include_white});
        // Slot numbers here must match the indexes that the private constructor casts. If a number
        // changes on one side only, a view ends up in the wrong field or fails its cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mScrollView, 2);
        sViewsWithIds.put(R.id.rl_use_status, 3);
        sViewsWithIds.put(R.id.v_use_switch, 4);
        sViewsWithIds.put(R.id.cl_gbt_version, 5);
        sViewsWithIds.put(R.id.tv_protocol_type_notnull, 6);
        sViewsWithIds.put(R.id.tv_title_protocol_type, 7);
        sViewsWithIds.put(R.id.imgv_protocol_tcp, 8);
        sViewsWithIds.put(R.id.tv_protocol_type_tcp, 9);
        sViewsWithIds.put(R.id.imgv_protocol_udp, 10);
        sViewsWithIds.put(R.id.tv_protocol_type_udp, 11);
        sViewsWithIds.put(R.id.tv_title_protocol_version, 12);
        sViewsWithIds.put(R.id.tv_protocol_version, 13);
        sViewsWithIds.put(R.id.cl_sip, 14);
        sViewsWithIds.put(R.id.cl_sip_server_id, 15);
        sViewsWithIds.put(R.id.cl_sip_server_area, 16);
        sViewsWithIds.put(R.id.cl_sip_server_ip, 17);
        sViewsWithIds.put(R.id.cl_sip_server_port, 18);
        sViewsWithIds.put(R.id.cl_sip_user_auth_id, 19);
        sViewsWithIds.put(R.id.cl_sip_local_port, 20);
        sViewsWithIds.put(R.id.cl_online, 21);
        sViewsWithIds.put(R.id.tv_notnull, 22);
        sViewsWithIds.put(R.id.tv_title_online_status, 23);
        sViewsWithIds.put(R.id.tv_online_status, 24);
        sViewsWithIds.put(R.id.cl_online_expiration, 25);
        sViewsWithIds.put(R.id.cl_online_psw, 26);
        sViewsWithIds.put(R.id.cl_online_psw_again, 27);
        sViewsWithIds.put(R.id.cl_communication_heart, 28);
        sViewsWithIds.put(R.id.cl_communication_heart_cycle, 29);
        sViewsWithIds.put(R.id.cl_communication_heart_max, 30);
        sViewsWithIds.put(R.id.cl_communication_heart_video_max, 31);
        sViewsWithIds.put(R.id.cl_communication_heart_video_id, 32);
        sViewsWithIds.put(R.id.gbt_group, 33);
        sViewsWithIds.put(R.id.rl_btn, 34);
        sViewsWithIds.put(R.id.mSendBtn, 35);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the view tree under root and fills a 36-slot array using sIncludes and
     * sViewsWithIds. The private constructor then distributes that array.
     */
    public ActivityGbtSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 is the number of observed local fields, which is only the title binding as field 0.
     * The arguments follow the superclass parameter order, not slot order; for example the first
     * argument is slot 28 and the title binding is slot 1.
     */
    private ActivityGbtSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView) bindings[29]
            , (com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView) bindings[30]
            , (com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView) bindings[32]
            , (com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView) bindings[25]
            , (com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTPswInputView) bindings[26]
            , (com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTPswInputView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView) bindings[20]
            , (com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView) bindings[16]
            , (com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView) bindings[15]
            , (com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView) bindings[17]
            , (com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView) bindings[18]
            , (com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.CameraGBTInputView) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.Button) bindings[35]
            , (android.widget.RelativeLayout) bindings[34]
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.view.View) bindings[4]
            );
        // Slot 0 is the root ConstraintLayout. Clearing its tag after mapping leaves the tag free
        // for other use.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers rlTitle as a child of this binding, so the child's changes and rebinds reach
        // this parent.
        setContainedBinding(this.rlTitle);
        // Stores this binding on the root view, so it can be looked up from the view later.
        setRootTag(root);
        // Sets the first bind in motion from construction, so the title gets bound even if nothing
        // else calls invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the initial all-ones value and any pending bit 0. That is
                // harmless because bit 1 forces a full pass anyway.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the included title, so its own expressions run again on the next pass.
        rlTitle.invalidateAll();
        // Schedules executeBindings instead of running it now. Repeated calls before the pass
        // still lead to one rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's bits under the same lock that writers use, then checks the child.
        // Either one pending makes the answer true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rlTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any id passed in.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the title, so lifecycle-aware values in the included layout
        // follow this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        rlTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title binding. Any other id is not observed and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRlTitle((com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlTitle(com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding RlTitle, int fieldId) {
        // Field id 0 means the whole child object changed. That sets bit 0 and returns true so
        // that a rebind follows. Any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the bits before binding, so a change that arrives during the pass sets them
            // again and schedules another pass.
            mDirtyFlags = 0;
        }
        // Runs the title's pending bindings right away, as part of this pass.
        executeBindingsOn(rlTitle);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rlTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
