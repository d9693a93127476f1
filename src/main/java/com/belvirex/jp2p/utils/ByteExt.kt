/*
 * Converts Ints to and from 4-byte arrays in big- and little-endian order, copies arrays into
 * direct native-order NIO buffers, and frames a command with a payload into one byte message and
 * back. packageUserCmdData writes a flag byte, then the command and the payload length as
 * big-endian Ints from toByteArrayBig, then the payload. unpackUserCmdData reads the flag to find
 * where the command starts and decodes it with to4IntBig. It then skips the length field and
 * returns every remaining byte as the payload. With flag 0x01, bytes 1 to 8 stay zero when packing
 * and are skipped when unpacking.
 */
package com.belvirex.jp2p.utils

import com.belvirex.androidmysdk.util.toHexString
import com.belvirex.sdk.logger.LogUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.IntBuffer

const val BYTES_PER_FLOAT = 4
const val BYTES_PER_INT = 4

fun createFloatBuffer(array: FloatArray): FloatBuffer {
    // Allocate a direct ByteBuffer, using 4 bytes per float, and copy array into it.
    val bb = ByteBuffer.allocateDirect(array.size * BYTES_PER_FLOAT)
    // Set the order before asFloatBuffer, because the view keeps the order the ByteBuffer has when
    // the view is created.
    bb.order(ByteOrder.nativeOrder())
    val fb = bb.asFloatBuffer()
    fb.put(array)
    // put leaves the position at the end, so rewind it so that readers start at the first element.
    fb.position(0)
    return fb
}

fun createIntBuffer(array: IntArray): IntBuffer {
    // Allocate a direct ByteBuffer, using 4 bytes per int, and copy array into it.
    val bb = ByteBuffer.allocateDirect(array.size * BYTES_PER_INT)
    bb.order(ByteOrder.nativeOrder())
    val ib = bb.asIntBuffer()
    ib.put(array)
    ib.position(0)
    return ib
}

fun ByteArray.to4IntBig() : Int {
    // Only sizes 1, 2 and 4 are decoded, big-endian, and any other size gives 0; for example
    // [0x01, 0x02] gives 0x0102 = 258.
    return when (size) {
        1 -> (this[0].toInt() and 0xFF) shl 0
        2 -> ((this[0].toInt() and 0xFF) shl 8) or
                ((this[1].toInt() and 0xFF) shl 0)
        4 -> ((this[0].toInt() and 0xFF) shl 24) or
                ((this[1].toInt() and 0xFF) shl 16) or
                ((this[2].toInt() and 0xFF) shl 8) or
                ((this[3].toInt() and 0xFF) shl 0)
        else -> 0
    }
}

/**
 * Needs index + 3 < size, or the read throws ArrayIndexOutOfBoundsException.
 */
fun ByteArray.toIntBig(index: Int) : Int {
    return ((this[0 + index].toInt() and 0xFF) shl 24) or
            ((this[1 + index].toInt() and 0xFF) shl 16) or
            ((this[2 + index].toInt() and 0xFF) shl 8) or
            ((this[3 + index].toInt() and 0xFF) shl 0)
}

/**
 * Reads only the first four bytes and needs at least four; for example [0x01, 0, 0, 0] gives 1.
 */
fun ByteArray.to4IntLittle() : Int {
    return ((this[0].toInt() and 0xFF) shl 0) or
            ((this[1].toInt() and 0xFF) shl 8) or
            ((this[2].toInt() and 0xFF) shl 16) or
            ((this[3].toInt() and 0xFF) shl 24)
}

fun ByteArray.toIntLittle(index: Int) : Int {
    return ((this[0 + index].toInt() and 0xFF) shl 0) or
            ((this[1 + index].toInt() and 0xFF) shl 8) or
            ((this[2 + index].toInt() and 0xFF) shl 16) or
            ((this[3 + index].toInt() and 0xFF) shl 24)
}

fun packageUserCmdData(cmd: Int, data: ByteArray, isCompress: Boolean = false): ByteArray {
    // With cmd = 5 and a 2-byte payload uncompressed, the buffer is 8 + 2 + 1 = 11 bytes: 00 | 00
    // 00 00 05 | 00 00 00 02 | payload. Compressed, it is 19 bytes, with 8 zero bytes after the
    // flag.
    val offset = if (isCompress) 9 else 1

    val buffer = ByteArray(8 + data.size + offset)

    buffer[0] = if (isCompress) { 0x01 } else { 0x00 } // 是否 已经压缩 0 1
    System.arraycopy(toByteArrayBig(cmd), 0, buffer, offset, 4)
    System.arraycopy(toByteArrayBig(data.size), 0, buffer, 4 + offset, 4)
    System.arraycopy(data, 0, buffer, 8 + offset, data.size)

    LogUtils.i("JaRTC", buffer.toHexString(true))
    return buffer
}

fun unpackUserCmdData(data: ByteArray, offset: Int): Pair<Int, ByteArray> {
    // Any first byte other than 0x01 is read as uncompressed.
    val isCompress = data[0].toInt() == 0x01 // 是否 已经压缩

    var startIndex = 1
    if (isCompress) {
        startIndex = 9
    }
    // cmd
    val cmdBuffer = ByteArray(4)
    System.arraycopy(data, startIndex, cmdBuffer, 0, 4)
    val cmd = cmdBuffer.to4IntBig()

    startIndex += 4
    // length、data
    startIndex += 4
    // For the 11-byte uncompressed message, startIndex is 1 + 4 + 4 = 9, which leaves 2 payload
    // bytes. Input shorter than startIndex makes the size negative and throws.
    val buffer = ByteArray(data.size - startIndex)
    System.arraycopy(data, startIndex, buffer, 0, buffer.size)
    return Pair(cmd, buffer)
}

fun toByteArrayBig(value: Int): ByteArray {
    val targets = ByteArray(4)
    // ushr then toByte keeps the low 8 bits of each shift; 0x12345678 becomes 12 34 56 78.
    targets[0] = (value ushr 24).toByte()
    targets[1] = (value ushr 16).toByte()
    targets[2] = (value ushr 8).toByte()
    targets[3] = value.toByte()
    return targets
}

fun toByteArrayLittle(value: Int): ByteArray {
    val targets = ByteArray(4)
    targets[0] = value.toByte()
    targets[1] = (value ushr 8).toByte()
    targets[2] = (value ushr 16).toByte()
    targets[3] = (value ushr 24).toByte()
    return targets
}
