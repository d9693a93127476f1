// Stand-in for the Qumeng ad SDK (com.qumeng.advlib, vendor AAR, not served): the network is not rebuilt; init succeeds, every request answers "no fill" on the main looper.
package com.qumeng.advlib.core;

import android.content.pm.PackageInfo;

import java.util.List;
import java.util.Map;

/** What the app lets the SDK read; override to change. */
public abstract class QMCustomControl {
    public Map<String, Object> getCustomConfig() {
        return null;
    }

    public boolean isCanUseAppList() {
        return true;
    }

    public List<PackageInfo> getAppList() {
        return null;
    }

    public boolean isCanUseBootId() {
        return true;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public String getOaid() {
        return null;
    }
}
