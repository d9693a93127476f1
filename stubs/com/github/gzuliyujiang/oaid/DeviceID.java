// Stand-in for Android_CN_OAID (not served): reading the OAID needs a phone maker's identifier
// service, which this host does not have, so the getter always hears onOAIDGetError.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class DeviceID {
    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("No OAID provider on this device"));
    }
}
