package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.os.Build;

/** How the phone joins a device's AP hotspot on this Android version. */
public class APUtil {

    /**
     * From Android 10 an app may no longer switch the phone's Wi-Fi itself; it joins the AP through
     * a network request, which has to be dropped again when the AP part is over.
     */
    public static boolean targetSdkVersion30() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
