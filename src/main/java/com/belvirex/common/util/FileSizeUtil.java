/*
 * Measures sizes in bytes and converts them to the unit chosen by a SIZETYPE constant. Recursion
 * sums directory trees, and StatFs gives the free space of the app's data partition.
 */
package com.belvirex.common.util;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

/**
 * 文件大小与剩余空间
 */
public class FileSizeUtil {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /** 文件或目录（递归）的大小，按 sizeType 换算 */
    public static double getFileOrFilesSize(String path, int sizeType) {
        // A path that does not exist gives 0.
        return convert(sizeOf(new File(path)), sizeType);
    }

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        // listFiles returns null when the directory cannot be read; such a directory then adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Recurses into subdirectories to any depth, summing as long.
                total += sizeOf(child);
            }
        }
        return total;
    }

    private static double convert(long bytes, int sizeType) {
        switch (sizeType) {
            case SIZETYPE_KB:
                return bytes / 1024.0;
            case SIZETYPE_MB:
                return bytes / (1024.0 * 1024);
            case SIZETYPE_GB:
                // Binary units: 1536 bytes with SIZETYPE_KB gives 1.5.
                return bytes / (1024.0 * 1024 * 1024);
            default:
                // SIZETYPE_B and any unknown value return raw bytes.
                return bytes;
        }
    }

    /** 应用数据所在分区的剩余空间（GB） */
    public static double getSystemFreeStorageSize(Context context) {
        StatFs stat = new StatFs(context.getFilesDir().getAbsolutePath());
        // Bytes available to the app, converted to GB.
        return convert(stat.getAvailableBytes(), SIZETYPE_GB);
    }
}
