/*
 * Finds a usable app-specific folder, and copies a user's tempHead folder from external cache
 * storage into external files storage. getSafeFolderPath falls back from external files to
 * external cache to internal files. migrateTempHeadFromCacheToFiles checks its inputs and both
 * directories, creates the target, then calls copyDirectory. copyDirectory recurses and passes
 * each plain file to copyFile. The source is left in place, and migration failures are logged, not
 * thrown.
 */
package com.belvirex.basic.util;

import android.app.Application;
import android.text.TextUtils;

import com.belvirex.sdk.logger.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

// 文件相关的工具类
public class FileUtils {
    private static String TAG = "FileUtil";

    /**
     * 获取安全的文件夹路径
     */
    public static String getSafeFolderPath(Application context) {
        // Only a null result moves on to the next candidate, so the path comes from the first
        // directory that is not null.
        File mFile = context.getExternalFilesDir(null);
        String folderPath = null;
        //1、尝试获取外部文件路径
        if (mFile != null) {
            folderPath = mFile.getAbsolutePath();
        } else {
            //2、外部文件路径不可用，尝试获取外部缓存路径
            mFile = context.getExternalCacheDir();
            if (mFile != null) {
                folderPath = mFile.getAbsolutePath();
            } else {
                //3、尝试获取内部文件路径
                mFile = context.getFilesDir();
                folderPath = mFile.getAbsolutePath();
            }
        }
        return folderPath;
    }

    /**
     * 检测并将头像临时目录从外部缓存迁移到外部文件目录
     * @param context
     * @param userName
     */
    public static void migrateTempHeadFromCacheToFiles(Application context,String userName) {
        // TextUtils.isEmpty rejects both null and an empty userName; otherwise tempHead would sit
        // directly under the root directories.
        if (context == null || TextUtils.isEmpty(userName)) {
            LogUtils.d(TAG,"context or username is null");
            return;
        }

        try {
            File oldDir = context.getExternalCacheDir();
            File newDir = context.getExternalFilesDir(null);

            if (oldDir == null || newDir == null) {
                LogUtils.d(TAG,"cacheDir or filesDir is null");
                return;
            }

            // 原目录完整路径
            File oldTempDir = new File(oldDir, userName + File.separator + "tempHead");
            // 目标目录路径
            File newTempDir = new File(newDir, userName + File.separator + "tempHead");

            // 判断原目录是否存在
            if (!oldTempDir.exists() || !oldTempDir.isDirectory()) {
                // Also returns when the source path exists but is a plain file.
                LogUtils.d(TAG,"source dir not exists: " + oldTempDir.getAbsolutePath());
                return;
            }

            // 检查目标目录是否已存在（如果已存在则跳过迁移）
            if (newTempDir.exists() && newTempDir.isDirectory()) {
                // An existing target counts as already migrated, even if it is empty or partly
                // filled, so an interrupted migration is not repeated.
                LogUtils.d(TAG,"target dir already exists, skip migration");
                return;
            }

            // 创建目标目录
            if (!newTempDir.mkdirs()) {
                LogUtils.e(TAG,"failed to create target dir: " + newTempDir.getAbsolutePath());
                return;
            }

            // 拷贝目录内容
            copyDirectory(oldTempDir, newTempDir);

            // This line runs only if every copy finished without throwing.
            LogUtils.d(TAG,"migration completed from " + oldTempDir.getAbsolutePath() + " to " + newTempDir.getAbsolutePath());

        } catch (Exception e) {
            LogUtils.e(TAG,"error occurred"+e);
        }
    }

    /**
     * 递归拷贝目录
     */
    private static void copyDirectory(File sourceDir, File targetDir) throws IOException {
        if (!sourceDir.exists() || !sourceDir.isDirectory()) {
            return;
        }

        if (!targetDir.exists()) {
            // The mkdirs result is ignored; for nested calls, this is where each subfolder is
            // created.
            targetDir.mkdirs();
        }

        File[] files = sourceDir.listFiles();
        // listFiles gives null on an I/O error, which ends the copy of this folder silently.
        if (files == null) {
            return;
        }

        for (File file : files) {
            File targetFile = new File(targetDir, file.getName());

            if (file.isDirectory()) {
                copyDirectory(file, targetFile);
            } else {
                copyFile(file, targetFile);
            }
        }
    }

    /**
     * 拷贝文件
     */
    private static void copyFile(File sourceFile, File targetFile) throws IOException {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(sourceFile);
            fos = new FileOutputStream(targetFile);
            // Copies in 8192-byte chunks, so a 20000-byte file takes reads of 8192, 8192 and 3616
            // bytes before read returns -1.
            byte[] buffer = new byte[8192];
            int length;
            while ((length = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
            fos.flush();
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output close.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
