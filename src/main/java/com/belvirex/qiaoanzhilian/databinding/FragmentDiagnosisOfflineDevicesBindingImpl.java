/*
 * Implements the offline-devices binding by turning three booleans into visibility flags for the
 * no-wifi, empty-list, device-list and scanning views. Setters and setVariable store a value, set
 * its dirty bit (0x1 WifiNotConnect, 0x2 Scanning, 0x4 NoDevice) and request a rebind, while
 * invalidateAll sets 0x8, which lies in every mask used below. executeBindings snapshots and
 * clears the flags under the lock, derives three combined flags, and writes only the groups whose
 * inputs changed: 0x9 for the no-wifi views, 0xb for the scan view, 0xd for the list and no-device
 * views. Bits 0x10 to 0x200 are set only on the local copy, to record which branch of a condition
 * was taken.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class FragmentDiagnosisOfflineDevicesBindingImpl extends FragmentDiagnosisOfflineDevicesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the refresh layout is located by id; it is the one view among slots 1 to 11 whose
        // tag is not cleared, and it has no expression bound.
        sViewsWithIds.put(R.id.refreshLayout, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bound to the no-device flag but without a public field, so this class keeps its own
     * reference.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;

    public FragmentDiagnosisOfflineDevicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0, bound views at 1 to 10, the refresh layout at 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentDiagnosisOfflineDevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot order, e.g. bindings[10] becomes scanView and bindings[2] the no-wifi
        // background view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.belvirex.qiaoanzhilian.ali.diagnosis.tools.ScannerDeviceView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[2]
            );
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
                // Replaces the all-ones starting value with the full-refresh bit alone; 0x8
                // matches the 0x9, 0xb and 0xd masks, so one pass writes every bound view.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 200, 126 and 113 map to the three setters; any other id stores nothing and returns
        // false. Unboxing a null value throws NullPointerException, and a non-Boolean throws
        // ClassCastException.
        if (200 == variableId) {
            setWifiNotConnect((Boolean) variable);
        }
        else if (126 == variableId) {
            setScanning((Boolean) variable);
        }
        else if (113 == variableId) {
            setNoDevice((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWifiNotConnect(boolean WifiNotConnect) {
        this.mWifiNotConnect = WifiNotConnect;
        synchronized(this) {
            // Each setter owns one bit, so calls for different flags made before a rebind merge
            // into a single pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }
    @Override
    public void setScanning(boolean Scanning) {
        this.mScanning = Scanning;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }
    @Override
    public void setNoDevice(boolean NoDevice) {
        this.mNoDevice = NoDevice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean WifiNotConnect = mWifiNotConnect;
        boolean Scanning = mScanning;
        boolean NoDevice = mNoDevice;
        boolean scanViewVisible = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxWifiNotConnect1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxNoDevice1 = false;
        boolean deviceListVisible = false;
        boolean noDeviceVisible = false;

        // Mask 0xb covers WifiNotConnect, Scanning and full refresh, the inputs of the scan view;
        // the 0x200 and 0x100 bits only record which branch was taken.
        if ((dirtyFlags & 0xbL) != 0) {

            // read !WifiNotConnect
            androidxDatabindingViewDataBindingSafeUnboxWifiNotConnect1 = !WifiNotConnect;
            if (androidxDatabindingViewDataBindingSafeUnboxWifiNotConnect1) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        // Mask 0xd covers WifiNotConnect, NoDevice and full refresh, the inputs of the list and
        // no-device views.
        if ((dirtyFlags & 0xdL) != 0) {
            if (NoDevice) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }

            // read !NoDevice
            androidxDatabindingViewDataBindingSafeUnboxNoDevice1 = !NoDevice;
            if ((dirtyFlags & 0xdL) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxNoDevice1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Recomputes !WifiNotConnect whenever the no-device branch recorded 0x20 or 0x80. Trace:
        // only setNoDevice(true) was called, so the flags are 0x4; the 0xb block is skipped, 0x80
        // and 0x10 are set, 0xa0 matches, and the value is ready for the ternaries below, which
        // would otherwise read the default false.
        if ((dirtyFlags & 0xa0L) != 0) {

                    // read !WifiNotConnect
                    androidxDatabindingViewDataBindingSafeUnboxWifiNotConnect1 = !WifiNotConnect;
                if ((dirtyFlags & 0xbL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxWifiNotConnect1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }
        // The list shows only when NoDevice and WifiNotConnect are both false, the empty state
        // only when NoDevice is true and WifiNotConnect false; e.g. NoDevice true, WifiNotConnect
        // false gives noDeviceVisible true and deviceListVisible false, while WifiNotConnect true
        // makes both false.
        if ((dirtyFlags & 0xdL) != 0) {

                // read !NoDevice ? !WifiNotConnect : false
                deviceListVisible = ((androidxDatabindingViewDataBindingSafeUnboxNoDevice1) ? (androidxDatabindingViewDataBindingSafeUnboxWifiNotConnect1) : (false));
                // read NoDevice ? !WifiNotConnect : false
                noDeviceVisible = ((NoDevice) ? (androidxDatabindingViewDataBindingSafeUnboxWifiNotConnect1) : (false));
        }
        // The scan view follows Scanning only while WifiNotConnect is false; WifiNotConnect true
        // forces false whatever Scanning holds.
        if ((dirtyFlags & 0xbL) != 0) {

                // read !WifiNotConnect ? Scanning : false
                scanViewVisible = ((androidxDatabindingViewDataBindingSafeUnboxWifiNotConnect1) ? (Scanning) : (false));
        }
        // The text view in slot 7 shares noDeviceVisible with the no-device icon and label.
        if ((dirtyFlags & 0xdL) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivNoDevice, noDeviceVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView7, noDeviceVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rvDeviceList, deviceListVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvNoDevice, noDeviceVisible);
        }
        // The no-wifi views take the raw flag and depend on no other input, hence the narrower 0x9
        // mask; a change to Scanning or NoDevice alone skips them.
        if ((dirtyFlags & 0x9L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivNoWifiDevice, WifiNotConnect);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvNoWifiDevice, WifiNotConnect);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvNoWifiTips, WifiNotConnect);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvOpenWifi, WifiNotConnect);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.viewBgNoWifi, WifiNotConnect);
        }
        // Runs last but reads only values computed above, so its place among the groups does not
        // change the result.
        if ((dirtyFlags & 0xbL) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.scanView, scanViewVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): WifiNotConnect
        flag 1 (0x2L): Scanning
        flag 2 (0x4L): NoDevice
        flag 3 (0x8L): null
        flag 4 (0x10L): !NoDevice
        flag 5 (0x20L): !NoDevice
        flag 6 (0x40L): NoDevice
        flag 7 (0x80L): NoDevice
        flag 8 (0x100L): !WifiNotConnect
        flag 9 (0x200L): !WifiNotConnect
    flag mapping end*/
}
