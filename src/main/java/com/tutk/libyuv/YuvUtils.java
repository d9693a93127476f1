/*
 * Thin static wrappers over native routines that work on ByteBuffer frame data. They cover NV12 to
 * I420, Android 420 planes to I420, a green-screen check and a copy from a buffer to a byte array.
 * The static initializer loads the native library once, so any first call triggers that load. Both
 * public converters always pass rotation 0 and flip false to the native call.
 */
package com.tutk.libyuv;

import java.nio.ByteBuffer;

/**
 * 本类用于格式转换
 */
public abstract class YuvUtils {

    static {
        // This runs when the class is first initialized. If the library cannot be loaded,
        // initialization fails with an error and none of the methods here can be used.
        System.loadLibrary("tutk_media");
    }

    public static void convertNV12ToI420(ByteBuffer src, int stride, int width, int height, ByteBuffer dest) {
        nativeNV12ToI420ByteBuffer(src, stride, width, height, dest, 0, false);
    }

    public static void convertAndroid420ToI420(ByteBuffer srcY, int strideY, ByteBuffer srcU, int strideU, ByteBuffer srcV, int strideV, int pixelStrideUV, int width, int height, ByteBuffer dest) {
        nativeAndroid420ToI420ByteBuffer(srcY, strideY, srcU, strideU, srcV, strideV, pixelStrideUV, width, height, dest, 0, false);
    }

    private static native void nativeNV12ToI420ByteBuffer(ByteBuffer src, int stride, int width, int height, ByteBuffer dest, int rotation, boolean flip);

    private static native void nativeAndroid420ToI420ByteBuffer(ByteBuffer srcY, int strideY, ByteBuffer srcU, int strideU, ByteBuffer srcV, int strideV, int pixelStrideUV, int width, int height, ByteBuffer dest, int rotation, boolean flip);
    private static native boolean nativeIsGreenScreen(ByteBuffer data, int width, int height);
    private static native byte[] nativeBufferToByteArray(ByteBuffer src, int size);
    public static boolean isGreenScreen(ByteBuffer byteBuffer, int width, int height) {
        return nativeIsGreenScreen(byteBuffer, width, height);
    }

    public static byte[] toByteArray(ByteBuffer directBuffer,int size) {
        return nativeBufferToByteArray(directBuffer,size);
    }

}
