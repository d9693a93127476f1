package com.belvirex.MYDeviceLinkCore.ble;

/** A write, packet by packet: current of total packets written, with the bytes just written. */
public interface IBleWriteCallback {
    void onWriteSuccess(int current, int total, byte[] justWrite);

    void onWriteFailure(int errorCode, String errorMsg);
}
