// Stand-in for the TUTK IOTC/Kalay P2P SDK (vendor AAR, not served): a device found on the LAN.
package com.tutk.IOTC;

public class st_LanSearchInfo {
    public byte[] UID = new byte[21];
    public byte[] IP = new byte[47];
    public short port;
}
