// Stand-in for the TUTK IOTC/Kalay P2P SDK (vendor AAR, not served): the P2P server region.
package com.tutk.IOTC;

public enum TUTKRegion {
    REGION_ALL, REGION_CN, REGION_EU, REGION_US, REGION_ASIA
}
