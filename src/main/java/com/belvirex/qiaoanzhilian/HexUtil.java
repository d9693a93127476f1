/*
 * Converts between hex text, raw bytes and integers for byte-level data. Each helper works only on
 * its own arguments with no shared state except the hexArray table. The multi-byte readers use
 * little-endian order, except byteToChar, which reads big-endian.
 */
package com.belvirex.qiaoanzhilian;

public class HexUtil {


    /**
     * 16进制表示的字符串转换为字节数组
     *
     * @param hexString 16进制表示的字符串
     * @return byte[] 字节数组
     */
    public static byte[] hexStringToBytes(String hexString) {
        // Null or empty input returns null rather than an empty array.
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        // Integer division drops a trailing odd character, so "ABC" yields one byte.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // The high nibble is shifted left four bits and ORed with the low nibble: "1F" gives
            // 1<<4 | 15 = 31.
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * 单个字节转换为两位16进制字符串
     *
     * @param b 字节
     * @return String 16进制字符串
     */
    public static String byteToHex(byte b) {
        // Masking with 0xFF makes the byte unsigned, so -1 gives "ff". Output is lowercase and
        // padded to two characters, so 5 gives "05".
        String hex = Integer.toHexString(b & 0xFF);
        if (hex.length() < 2) {
            hex = "0" + hex;
        }
        return hex;
    }

    /**
     * 从 begin 开始截取 count 个字节
     */
    public static byte[] subBytes(byte[] src, int begin, int count) {
        // begin + count must not pass the end of src, or the copy throws
        // ArrayIndexOutOfBoundsException.
        byte[] bs = new byte[count];
        for (int i = begin; i < begin + count; i++)
            bs[i - begin] = src[i];
        return bs;
    }

    // 一个字节的数，
    // 转成int，保证为0~255的正数
    public static int ubyteToInt(byte b) {
        // Keeps the low seven bits and adds 128 back for negative bytes: -1 gives 127 + 128 = 255.
        int x = b & 0x7f;
        if (b < 0) {
            x += 128;
        }
        return x;
    }
    /**
     * byte -> short，小端
     * */
    public static int byte2short(byte[] data, int idx) {
        int n = 0;
        // The byte at idx is the low byte: {0x34, 0x12} gives 0x1234, and the result is never
        // negative.
        n |= ((data[idx + 0] & 0xff) << 0);
        n |= ((data[idx + 1] & 0xff) << 8);
        return n;
    }

    /**
     * 小端 4 字节无符号整数 -> long
     * */
    public static long byte2uint2long(byte[] data, int idx){
        long value = 0;
        // Builds from the highest byte down, so {1,0,0,0} gives 1 and {-1,-1,-1,-1} gives
        // 4294967295, which fits in a long.
        value = HexUtil.ubyteToInt(data[idx + 3]);//3
        value = value << 8 | HexUtil.ubyteToInt(data[idx + 2]);//3 2
        value = value << 8 | HexUtil.ubyteToInt(data[idx + 1]);//3 2 1
        value = value << 8 | HexUtil.ubyteToInt(data[idx + 0]);//3 2 1 0
        return value;
    }

    /**
     * byte -> char
     */
    public static char byteToChar(byte[] b) {
        // Big-endian, unlike the other readers: {0x12, 0x34} gives char 0x1234.
        char c = (char) (((b[0] & 0xFF) << 8) | (b[1] & 0xFF));
        return c;
    }
    /**
     * byte -> int
     */
    public static int byteToInt(byte[] b) {
        // Little-endian into a signed int; a top byte of 0x80 or more makes the result negative.
        int rs = b[0] & 0xFF | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16
                | (b[3] & 0xFF) << 24;
        return rs;
    }


    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }



    /**
     * 16进制字符串转换为字节数组
     * @param hexString 16进制表示的字符串
     * @return byte[] 字节数组
     */
    public static byte[] hexString2Intger(String hexString) {
        // No null or empty check here. Each pair is parsed in base 16, and a non-hex pair throws
        // NumberFormatException.
        int len = (hexString.length() / 2);
        byte[] result = new byte[len];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (Integer.valueOf(hexString.substring(i * 2, i * 2 + 2), 16) & 0xFF);
        }
        return result;
    }

    public static String bytesToHex(byte[] bytes) {
        // Output is uppercase, taken from hexArray; unlike bytesToHexString, an empty array gives
        // an empty string.
        char hexDigits[] = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexDigits[j * 2] = hexArray[v >>> 4];
            hexDigits[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexDigits);
    }

    /*
 * byte[]字节数组转换为16进制字符串
 */
    public static String bytesToHexString(byte[] data) {
        // Empty input returns null, and output is lowercase.
        if (data.length == 0) return null;
        StringBuilder result = new StringBuilder("");
        for (int i = 0; i < data.length; i++) {
            int unsignedByte = data[i] & 0xff;
            String dst = Integer.toHexString(unsignedByte);
            if (dst.length() < 2) {
                result.append(0);
            }
            result.append(dst);
        }
        return result.toString();
    }
    public static final char[] hexArray = "0123456789ABCDEF".toCharArray();
}
