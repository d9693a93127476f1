// Stand-in for the TUTK IOTC/Kalay P2P SDK (vendor AAR, not served): session-level settings (kept; there is
// no P2P network here).
package com.tutk.IOTC;

public class IOTCAPIs {
    public static final int IOTC_ER_NoERROR = 0;
    public static final int IOTC_ER_INVALID_ARG = -46;

    private static volatile int sessionAliveTimeoutSec = 60;
    private static volatile int autoWakeUp;

    public static int IOTC_Setup_Session_Alive_Timeout(int seconds) {
        if (seconds <= 0) return IOTC_ER_INVALID_ARG;
        sessionAliveTimeoutSec = seconds;
        return IOTC_ER_NoERROR;
    }

    public static int IOTC_WakeUp_Setup_Auto_WakeUp(int enable) {
        autoWakeUp = enable;
        return IOTC_ER_NoERROR;
    }

    public static int getSessionAliveTimeout() {
        return sessionAliveTimeoutSec;
    }
}
