/*
 * Keeps the unbound-devices views consistent with three flags. When wifiNotConnect is true, only
 * the five no-Wi-Fi views get true. Otherwise noDevice chooses between the empty-state views and
 * rvDeviceList, and scanView gets scanning. Each setter writes its field, sets its bit in
 * mDirtyFlags (0x1 wifiNotConnect, 0x2 scanning, 0x4 noDevice, 0x8 everything) and requests a
 * rebind. executeBindings then consumes the bits and rewrites only the views whose inputs changed.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class FragmentDiagnosisUnboundDevicesBindingImpl extends FragmentDiagnosisUnboundDevicesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // view_bg and refreshLayout are found by id into slots 11 and 12, and mapBindings fills
        // slots 0 to 10 from tagged views. The count of 13 passed below covers slots 0 to 12.
        sViewsWithIds.put(R.id.view_bg, 11);
        sViewsWithIds.put(R.id.refreshLayout, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;

    public FragmentDiagnosisUnboundDevicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentDiagnosisUnboundDevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here must line up with the superclass constructor's parameters. Slots 0
        // and 7 are kept only in this class.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.belvirex.qiaoanzhilian.ali.diagnosis.tools.ScannerDeviceView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[2]
            );
        // Tags are cleared for every slot except 11 and 12, which came from the id table rather
        // than from tags.
        this.ivNoDevice.setTag(null);
        this.ivNoWifiDevice.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.rvDeviceList.setTag(null);
        this.scanView.setTag(null);
        this.tvNoDevice.setTag(null);
        this.tvNoWifiDevice.setTag(null);
        this.tvNoWifiTips.setTag(null);
        this.tvOpenWifi.setTag(null);
        this.viewBgNoWifi.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask that executeBindings tests, so a full invalidation
                // rewrites all ten bound views.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter reports to notifyPropertyChanged. Unboxing a null
        // variable throws NullPointerException.
        if (200 == variableId) {
            setWifiNotConnect((boolean) variable);
        }
        else if (126 == variableId) {
            setScanning((boolean) variable);
        }
        else if (113 == variableId) {
            setNoDevice((boolean) variable);
        }
        else {
            // Unknown ids return false and change nothing.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4. Everything that reads noDevice is tested against mask 0xd.
     */
    public void setNoDevice(boolean NoDevice) {
        this.mNoDevice = NoDevice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2. Only scanView depends on it, under mask 0xb.
     */
    public void setScanning(boolean Scanning) {
        this.mScanning = Scanning;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }
    /**
     * Sets bit 0x1, which sits in masks 0xb, 0xd and 0x9 because wifiNotConnect feeds every bound
     * view.
     */
    public void setWifiNotConnect(boolean WifiNotConnect) {
        this.mWifiNotConnect = WifiNotConnect;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(200);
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
            // Snapshots and clears the bits under the lock, so bits set by a setter while binding
            // runs survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean wifiNotConnect = mWifiNotConnect;
        boolean scanning = mScanning;
        boolean noDevice = mNoDevice;
        boolean noDeviceBooleanFalseJavaLangObjectNull = false;
        boolean wifiNotConnectBooleanFalseJavaLangObjectNull = false;
        boolean scanningBooleanFalseJavaLangObjectNull = false;
        boolean noDeviceBooleanFalseJavaLangObjectNull1 = false;
        boolean noDeviceWifiNotConnectBooleanFalseJavaLangObjectNull = false;

        // Mask 0xb covers wifiNotConnect, scanning or a full rebind. The negated wifiNotConnect
        // value computed here is what scanView needs.
        if ((dirtyFlags & 0xbL) != 0) {
            // read 1: !wifiNotConnect ? true : false
            wifiNotConnectBooleanFalseJavaLangObjectNull = !wifiNotConnect;
            if ((dirtyFlags & 0xbL) != 0) {
                if(wifiNotConnectBooleanFalseJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Mask 0xd covers wifiNotConnect, noDevice or a full rebind. Whichever way noDevice goes,
        // one of the branch bits 0x80 or 0x20 gets set, and the next block tests for exactly
        // those.
        if ((dirtyFlags & 0xdL) != 0) {
            // read 1: !noDevice ? true : false
            noDeviceBooleanFalseJavaLangObjectNull = !noDevice;
            if ((dirtyFlags & 0xdL) != 0) {
                if(noDevice) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if(noDeviceBooleanFalseJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Recomputes !wifiNotConnect when the 0xb block was skipped, which happens when only
        // noDevice changed. Without this, the two values in the 0xd block below would use the
        // false default.
        if ((dirtyFlags & 0xa0L) != 0) {
            // read 1: !wifiNotConnect ? true : false
            wifiNotConnectBooleanFalseJavaLangObjectNull = !wifiNotConnect;
            if ((dirtyFlags & 0xbL) != 0) {
                if(wifiNotConnectBooleanFalseJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // The empty-state views need noDevice && !wifiNotConnect, and the list needs !noDevice &&
        // !wifiNotConnect.
        if ((dirtyFlags & 0xdL) != 0) {
            // read 2: noDeviceBooleanFalseJavaLangObjectNull ? wifiNotConnectBooleanFalseJavaLangObjectNull : false
            noDeviceBooleanFalseJavaLangObjectNull1 = ((noDeviceBooleanFalseJavaLangObjectNull) ? (wifiNotConnectBooleanFalseJavaLangObjectNull) : (false));
            // read 2: noDevice ? wifiNotConnectBooleanFalseJavaLangObjectNull : false
            noDeviceWifiNotConnectBooleanFalseJavaLangObjectNull = ((noDevice) ? (wifiNotConnectBooleanFalseJavaLangObjectNull) : (false));
        }
        // scanView gets scanning only while wifiNotConnect is false; otherwise it gets false.
        if ((dirtyFlags & 0xbL) != 0) {
            // read 1: (!wifiNotConnect ? true : false) ? scanning : false
            scanningBooleanFalseJavaLangObjectNull = ((wifiNotConnectBooleanFalseJavaLangObjectNull) ? (scanning) : (false));
        }
        // Worked example: after setNoDevice(true) alone, dirtyFlags is 0x4. The 0xd block adds
        // 0x80 and 0x10, giving 0x94, and the 0xa0 block sets !wifiNotConnect. With wifiNotConnect
        // false, ivNoDevice, mboundView7 and tvNoDevice then get true while rvDeviceList gets
        // false. 0x94 misses masks 0x9 and 0xb, so the no-Wi-Fi views and scanView are left as
        // they were.
        if ((dirtyFlags & 0xdL) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivNoDevice, noDeviceWifiNotConnectBooleanFalseJavaLangObjectNull);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView7, noDeviceWifiNotConnectBooleanFalseJavaLangObjectNull);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rvDeviceList, noDeviceBooleanFalseJavaLangObjectNull1);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvNoDevice, noDeviceWifiNotConnectBooleanFalseJavaLangObjectNull);
        }
        // The five no-Wi-Fi views take wifiNotConnect directly and do not depend on noDevice or
        // scanning.
        if ((dirtyFlags & 0x9L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivNoWifiDevice, wifiNotConnect);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvNoWifiDevice, wifiNotConnect);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvNoWifiTips, wifiNotConnect);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvOpenWifi, wifiNotConnect);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.viewBgNoWifi, wifiNotConnect);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.scanView, scanningBooleanFalseJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wifiNotConnect
        flag 1 (0x2L): scanning
        flag 2 (0x4L): noDevice
        flag 3 (0x8L): null
        flag 4 (0x10L): !noDevice ? true : false == false
        flag 5 (0x20L): !noDevice ? true : false == true
        flag 6 (0x40L): noDevice == false
        flag 7 (0x80L): noDevice == true
        flag 8 (0x100L): !wifiNotConnect ? true : false == false
        flag 9 (0x200L): !wifiNotConnect ? true : false == true
    flag mapping end*/
}
