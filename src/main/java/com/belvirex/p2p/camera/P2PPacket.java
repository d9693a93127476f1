/*
 * Static helpers that lay out a 64-bit value or an eight-byte array in three different byte orders
 * for packet fields.
 */
package com.belvirex.p2p.camera;

import com.tutk.IOTC.Packet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class P2PPacket extends Packet {

    /**
     * Reverses the first eight bytes into a new array, so [1,2,3,4,5,6,7,8] becomes
     * [8,7,6,5,4,3,2,1]. Input shorter than eight bytes throws ArrayIndexOutOfBoundsException, and
     * any bytes past eight are ignored.
     */
    public static byte[] byteToBytes(byte[] bytes) {
        byte[] reversed = new byte[8];//生成8字节的byte
        reversed[7] = bytes[0];
        reversed[6] = bytes[1];
        reversed[5] = bytes[2];
        reversed[4] = bytes[3];
        reversed[3] = bytes[4];
        reversed[2] = bytes[5];
        reversed[1] = bytes[6];
        reversed[0] = bytes[7];
        return reversed;
    }

    /**
     * This is little-endian throughout, so 0x0000000100000002 gives [2,0,0,0,1,0,0,0].
     */
    public static byte[] convertToCustomFormat(long value) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.putLong(value);
        return byteBuffer.array();
    }

    /**
     * Each 32-bit half is stored little-endian, but the high half comes first. The same
     * 0x0000000100000002 gives [1,0,0,0,2,0,0,0], with the high word's low byte in b[0] and the
     * low word's low byte in b[4].
     */
    public static byte[] LongToBytes(long n) {
        byte[] b = new byte[8];
        b[7] = (byte) (n >> 24);
        b[6] = (byte) (n >> 16);
        b[5] = (byte) (n >> 8);
        b[4] = (byte) n;
        b[3] = (byte) (n >> 56);
        b[2] = (byte) (n >> 48);
        b[1] = (byte) (n >> 40);
        b[0] = (byte) (n >> 32);
        return b;
    }

}
