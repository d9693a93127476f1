/*
 * Deletes files and folder trees, checks whether a path exists, zips a folder and reads a whole
 * file into memory. Deletion recurses: deleteFile empties a folder through cleanDirectory, which
 * calls deleteFile on each child, so a tree is removed from the bottom up. zipFolder walks the
 * tree through addToZip and names each entry by its path below the source's parent, so the
 * archive's top entry is the source's own name.
 */
package com.belvirex.common.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 文件工具
 */
public class MyFileUtil {

    /** 删除文件或整个目录 */
    public static boolean deleteFile(File file) {
        // False covers both null and a path that is already gone, so the result cannot tell
        // "nothing to delete" from a failed delete.
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            // File.delete removes only empty folders, so the children go first; a child that
            // cannot be deleted makes this delete return false.
            cleanDirectory(file);
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /** 清空目录内容，保留目录本身 */
    public static void cleanDirectory(File dir) {
        // listFiles gives null for a non-folder or an unreadable folder, and both end here without
        // error.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteFile(child);
        }
    }

    public static boolean isFileExits(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /** 把目录（含子目录）压缩为 zip，失败时返回 false */
    public static boolean zipFolder(String srcPath, String zipPath) {
        File src = new File(srcPath);
        if (!src.exists()) {
            return false;
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            // For srcPath /a/logs the entries are logs/, logs/x.txt, logs/sub/ and so on; a single
            // file zips as one entry named after it.
            addToZip(out, src, src.getName());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void addToZip(ZipOutputStream out, File file, String entryName) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // Folder entries end with "/" so that empty folders are kept in the archive.
            out.putNextEntry(new ZipEntry(entryName + "/"));
            out.closeEntry();
            if (children != null) {
                for (File child : children) {
                    addToZip(out, child, entryName + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(entryName));
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        out.closeEntry();
    }

    /** 读取整个文件，失败时为 null */
    public static byte[] path2ByteArray(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (Exception e) {
            return null;
        }
    }
}
