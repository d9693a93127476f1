// Stand-in for the Aliyun IoT Link SDK (com.aliyun.alink, not served): LAN device discovery. No network probe
// is sent here; a device stand-in reports what it finds through deviceFound, which reaches the
// running discovery's listener when the type is one it asked for.
package com.aliyun.alink.business.devicecenter.api.discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class LocalDeviceMgr {
    private static final LocalDeviceMgr INSTANCE = new LocalDeviceMgr();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private EnumSet<DiscoveryType> types;
    private IDeviceDiscoveryListener listener;

    public static LocalDeviceMgr getInstance() {
        return INSTANCE;
    }

    public synchronized void startDiscovery(Context context, EnumSet<DiscoveryType> types, Map<String, Object> params,
                                            IDeviceDiscoveryListener listener) {
        this.types = types == null ? EnumSet.noneOf(DiscoveryType.class) : EnumSet.copyOf(types);
        this.listener = listener;
    }

    public synchronized void stopDiscovery() {
        types = null;
        listener = null;
    }

    public synchronized boolean isDiscovering() {
        return listener != null;
    }

    public synchronized void deviceFound(DiscoveryType type, List<DeviceInfo> devices) {
        final IDeviceDiscoveryListener l = listener;
        if (l == null || types == null || !types.contains(type)) return;
        final List<DeviceInfo> copy = new ArrayList<>(devices);
        handler.post(() -> l.onDeviceFound(type, copy));
    }
}
