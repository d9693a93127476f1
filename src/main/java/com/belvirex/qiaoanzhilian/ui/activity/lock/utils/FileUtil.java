/*
 * Computes the CRC-32 checksum of a file by streaming it through java.util.zip.CRC32 in 8192-byte
 * chunks. It returns the result either as a long or as lowercase hex.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import com.belvirex.sdk.logger.LogUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.CRC32;

public class FileUtil {
    private static final String TAG = "FileUtil";
    public static long crc32(String filePath) {
        long crc32Value=0;
        CRC32 crc32 = new CRC32();
        try (FileInputStream fis = new FileInputStream(filePath)) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = fis.read(buffer)) != -1) {
                crc32.update(buffer, 0, bytesRead);
            }

            crc32Value = crc32.getValue();
            LogUtils.d(TAG,"crc32: "+crc32Value);
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException on open or read gives 0, which is also the checksum of an empty file.
            crc32Value = 0;
        }
        return crc32Value;
    }

    public static String crc32Hex(String filePath) {
        long crc32Value = crc32(filePath);
        // Long.toHexString drops leading zeros, e.g. 0x0000abcd becomes "abcd", so the string can
        // be shorter than 8 characters.
        final String hexString = Long.toHexString(crc32Value);
        LogUtils.d(TAG,"crc32Hex: "+hexString);
        return hexString;
    }

}
