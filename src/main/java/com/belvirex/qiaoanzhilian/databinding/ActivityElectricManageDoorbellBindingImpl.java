/*
 * Shows or hides the cards of the electricity-management layout according to seven bound
 * variables: six booleans and one int power-saving mode. Each setter stores its value, sets its
 * own bit in mDirtyFlags, notifies listeners and asks for a rebind. executeBindings then takes and
 * clears that mask, works out which modes are active, and calls ViewAdapter.isVisible only for
 * views whose inputs changed. The included title binding, layoutHead, is observed as local field
 * 0. It is invalidated, rebound and given the lifecycle owner together with this binding. Bits:
 * 0x1 layoutHead, 0x2 supportSupperInterval, 0x4 IsS3, 0x8 isAov, 0x10 powerSavingMode, 0x20 IsL2,
 * 0x40 isPowerCensus, 0x80 chargingStatus, 0x100 invalidate-all.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityElectricManageDoorbellBindingImpl extends ActivityElectricManageDoorbellBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table covers 40 binding slots, and the root (slot 0) pulls in
        // title_include_white at slot 11, which becomes layoutHead.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {11},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_white});
        // Views that have an id but no binding expression get slots 12 to 39 here, so mapBindings
        // can place them in the array that the constructor unpacks.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.flash_alarm_rl, 12);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.power_title_tv, 13);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_battery, 14);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.electric_bg_view, 15);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.power_layout, 16);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_power, 17);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.tv_power_100, 18);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.power_lower_tv, 19);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_performance_mode, 20);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_l2_capture_interval_super_save, 21);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_l2_event_trigger_interval_super_save, 22);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_power_saving_mode, 23);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_ultra_power_saving_mode, 24);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_super_power_saving_mode, 25);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_aov_capture_interval_super_save, 26);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_aov_event_trigger_interval_super_save, 27);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_intelligent_power_saving_mode, 28);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_aov_full_time, 29);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_aov_capture_interval, 30);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_aov_event_recording_duration, 31);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_aov_event_trigger_interval, 32);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_aov_super_power_saving_mode_view, 33);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_aov_super_power_saving_mode, 34);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_super_event_recording_duration, 35);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_super_event_trigger_interval, 36);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.lin_aov_standby_mode, 37);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.mTabLayout, 38);
        sViewsWithIds.put(com.belvirex.qiaoanzhilian.R.id.mViewPager, 39);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The mboundView fields hold slots that carry binding expressions but have no public field in
     * the base class; mboundView0 is the root layout.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final com.belvirex.lib_common_ui.view.CardLinearLayout mboundView2;
    @NonNull
    private final com.belvirex.lib_common_ui.view.CardLinearLayout mboundView3;
    @NonNull
    private final com.belvirex.lib_common_ui.view.CardLinearLayout mboundView4;
    @NonNull
    private final com.belvirex.lib_common_ui.view.CardLinearLayout mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    @NonNull
    private final com.belvirex.lib_common_ui.view.CardLinearLayout mboundView8;
    @NonNull
    private final com.belvirex.lib_common_ui.view.CardLinearLayout mboundView9;

    public ActivityElectricManageDoorbellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 40-element array indexed by slot; the
        // private constructor below unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityElectricManageDoorbellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only layoutHead is observed. The casts must follow the
        // base constructor's parameter order; for example, slot 1 becomes ivPower and slot 5
        // becomes linSuperIntervalSetting.
        super(bindingComponent, root, 1
            , (com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.ElectricBackgroundView) bindings[15]
            , (com.belvirex.lib_common_ui.view.CardLinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[11]
            , (com.belvirex.lib_common_ui.view.EnterItemView) bindings[30]
            , (com.belvirex.lib_common_ui.view.EnterItemView) bindings[26]
            , (com.belvirex.lib_common_ui.view.EnterItemView) bindings[31]
            , (com.belvirex.lib_common_ui.view.EnterItemView) bindings[32]
            , (com.belvirex.lib_common_ui.view.EnterItemView) bindings[27]
            , (com.belvirex.lib_common_ui.view.CheckItemView) bindings[29]
            , (com.belvirex.lib_common_ui.view.CheckItemView) bindings[37]
            , (com.belvirex.lib_common_ui.view.CheckItemView) bindings[34]
            , (android.widget.LinearLayout) bindings[33]
            , (com.belvirex.lib_common_ui.view.CheckItemView) bindings[28]
            , (com.belvirex.lib_common_ui.view.EnterItemView) bindings[21]
            , (com.belvirex.lib_common_ui.view.EnterItemView) bindings[22]
            , (com.belvirex.lib_common_ui.view.CheckItemView) bindings[20]
            , (com.belvirex.lib_common_ui.view.CheckItemView) bindings[23]
            , (com.belvirex.lib_common_ui.view.EnterItemView) bindings[35]
            , (com.belvirex.lib_common_ui.view.EnterItemView) bindings[36]
            , (com.belvirex.lib_common_ui.view.CardLinearLayout) bindings[5]
            , (com.belvirex.lib_common_ui.view.CheckItemView) bindings[25]
            , (com.belvirex.lib_common_ui.view.CheckItemView) bindings[24]
            , (com.google.android.material.tabs.TabLayout) bindings[38]
            , (androidx.viewpager2.widget.ViewPager2) bindings[39]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            );
        // Clears the tag that the layout used to locate this view, once the view has been
        // captured.
        this.ivPower.setTag(null);
        // Registers the included title binding as contained in this one, so that its rebinding
        // runs through executeBindingsOn.
        setContainedBinding(this.layoutHead);
        this.linSuperIntervalSetting.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (com.belvirex.lib_common_ui.view.CardLinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.belvirex.lib_common_ui.view.CardLinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.belvirex.lib_common_ui.view.CardLinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.belvirex.lib_common_ui.view.CardLinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.belvirex.lib_common_ui.view.CardLinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.belvirex.lib_common_ui.view.CardLinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Tags the root view with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty, so the first pass applies every visibility from the current
        // field values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask tested in executeBindings, so setting only this bit
                // makes each block run on the next pass.
                mDirtyFlags = 0x100L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        layoutHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the included title binding still has unapplied
        // changes.
        if (layoutHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          // The ids are generated variable constants, and each maps to one setter. An unknown id
          // returns false. A null value for a boolean or int variable throws NullPointerException
          // when it is unboxed.
          if (187 == variableId) {
            setSupportSupperInterval((boolean) variable);
        }
        else if (82 == variableId) {
            setIsS3((boolean) variable);
        }
        else if (41 == variableId) {
            setIsAov((boolean) variable);
        }
        else if (120 == variableId) {
            setPowerSavingMode((int) variable);
        }
        else if (61 == variableId) {
            setIsL2((boolean) variable);
        }
        else if (76 == variableId) {
            setIsPowerCensus((boolean) variable);
        }
        else if (6 == variableId) {
            setChargingStatus((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The same pattern holds for every setter: write the field, set one dirty bit under the lock,
     * notify with the matching variable id, then request a rebind. This bit (0x2) only feeds
     * linSuperIntervalSetting.
     */
    @Override
    public void setSupportSupperInterval(boolean SupportSupperInterval) {
        this.mSupportSupperInterval = SupportSupperInterval;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }
    @Override
    public void setIsS3(boolean IsS3) {
        this.mIsS3 = IsS3;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setIsAov(boolean isAov) {
        this.mIsAov = isAov;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    /**
     * Bit 0x10 drives mboundView3, 7, 8 and 9 as well as linSuperIntervalSetting, because all of
     * them depend on the mode value.
     */
    @Override
    public void setPowerSavingMode(int powerSavingMode) {
        this.mPowerSavingMode = powerSavingMode;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    @Override
    public void setIsL2(boolean IsL2) {
        this.mIsL2 = IsL2;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setIsPowerCensus(boolean isPowerCensus) {
        this.mIsPowerCensus = isPowerCensus;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    /**
     * Bit 0x80 only affects ivPower, which is visible while charging.
     */
    @Override
    public void setChargingStatus(boolean chargingStatus) {
        this.mChargingStatus = chargingStatus;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the included title binding observes the same lifecycle as its
        // parent.
        layoutHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is layoutHead, the only observed field; any other id causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutHead((com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutHead(com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding LayoutHead, int fieldId) {
        // Only field id 0 of the included binding marks bit 0x1, and returning true tells the
        // framework that this binding needs a rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a setter that runs while the views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean supportSupperInterval = mSupportSupperInterval;
        boolean powerSavingModeIs6 = false;
        boolean linSuperIntervalSettingVisible = false;
        boolean powerSaving_1 = false;
        boolean IsS3 = mIsS3;
        boolean isAov = mIsAov;
        int powerSavingMode = mPowerSavingMode;
        boolean IsL2 = mIsL2;
        boolean isPowerCensus = mIsPowerCensus;
        boolean chargingStatus = mChargingStatus;
        boolean powerSavingModeIs10 = false;

        // 0x112 means the mode, the super-interval support flag, or invalidate-all changed.
        // powerSaving_1 is true only for mode 3.
        if ((dirtyFlags & 0x112L) != 0) {
            if(powerSavingMode==3){
                    powerSaving_1 = true;
            }
            else {
                    powerSaving_1 = false;
            }
            if((dirtyFlags & 0x112L) != 0) {
                if(powerSaving_1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            // The mode-6 and mode-10 flags are computed only when the mode or invalidate-all bit
            // is set, and the blocks that read them are guarded by the same 0x110 mask. If only
            // supportSupperInterval changed, their false defaults are never applied.
            if ((dirtyFlags & 0x110L) != 0) {
                    powerSavingModeIs10 = powerSavingMode == 10;
                    powerSavingModeIs6 = powerSavingMode == 6;
            }
        }
        // With mode 3 and support true, the view is shown; with mode 3 and support false, it is
        // hidden; with mode 6, it is hidden whatever the support flag says.
        if ((dirtyFlags & 0x112L) != 0) {
            // the interval setting is only shown in mode 3 and when supported
            linSuperIntervalSettingVisible = powerSaving_1 ? supportSupperInterval : false;
        }
        // 0x180 means the charging status changed or everything was invalidated.
        if ((dirtyFlags & 0x180L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivPower, chargingStatus);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linSuperIntervalSetting, linSuperIntervalSettingVisible);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView10, isPowerCensus);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, IsL2);
        }
        // The mode picks which cards are shown. Mode 6 shows mboundView7 and mboundView8, mode 10
        // shows mboundView3, and mode 3 shows mboundView9. Any other value, for example 0, hides
        // all four.
        if ((dirtyFlags & 0x110L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, powerSavingModeIs10);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView7, powerSavingModeIs6);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView8, powerSavingModeIs6);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView9, powerSaving_1);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, IsS3);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView6, isAov);
        }
        // The included title binding applies its own pending changes after this binding's views
        // are updated.
        executeBindingsOn(layoutHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
