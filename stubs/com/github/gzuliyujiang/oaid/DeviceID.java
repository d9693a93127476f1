// Stand-in for the Android_CN_OAID library (com.github.gzuliyujiang:oaid, not served): the vendor OAID services are
// not present on this host, so every OAID query ends in onOAIDGetError, as on a device without them.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {

    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        if (getter == null) {
            return;
        }
        getter.onOAIDGetError(new UnsupportedOperationException("OAID service not available"));
    }
}
