// Stand-in for the TUTK IOTC/Kalay P2P SDK (vendor AAR, not served): global settings.
package com.tutk.IOTC;

public class TUTKGlobalAPIs {
    private static volatile TUTKRegion region = TUTKRegion.REGION_ALL;

    public static int TUTK_SDK_Set_Region(TUTKRegion r) {
        if (r == null) return -1;
        region = r;
        return 0;
    }

    public static TUTKRegion getRegion() {
        return region;
    }
}
