/*
 * Static helpers that write a .ts stream to disk and decrypt files in place. createTsFile copies
 * an InputStream into a newly created file. decryptFile and decryptTsFile read a file through
 * DecryptUtil and decrypt it with the given key, using the key's first 16 characters as the IV,
 * then write the result back to the same path. getDecryptedKey joins three caller values and a
 * fixed brand constant, then hashes the string with DecryptUtil.md5Hex. Every failure is logged
 * and rethrown as an unchecked RuntimeException.
 */
package com.belvirex.encrypt.help;

import android.text.TextUtils;

import com.belvirex.encrypt.utils.DecryptUtil;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.files.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件/ts 解密
 */
public class DecryptHelp {

    private static final String TAG = "MYSDK-ENCRYPT-DecryptHelp";
    /**
     * Fixed third segment of the string hashed in getDecryptedKey; changing it changes every key
     * derived by that method.
     */
    private static final String BRAND_NAME = "Acmecam";
    private static final String KEY_SEPARATOR = "&";

    /**
     * 创建ts文件
     * @param file 文件路径
     * @param tsStream 流
     * @return 文件
     */
    public static File createTsFile(String file, InputStream tsStream) {
        File tsFile = null;
        try {
            // A creation failure is logged and rethrown unchecked, so the caller never gets a null
            // file back.
            tsFile = FileUtils.createNewFile(file);
        } catch (Exception e) {
            LogUtils.e(TAG, "创建ts文件失败！createNewFile异常，filePath=" + file + ", err=" + e);
            throw new RuntimeException(e);
        }
        // Copies in reads of up to 32768 bytes. A 100000-byte stream takes at least four reads,
        // with the last one returning whatever remains, and only the n bytes actually read are
        // written.
        byte[] buffer = new byte[32768];
        // Because the parameter is declared as a resource, the caller's stream is closed here
        // whether the copy succeeds or fails, so callers must not reuse it.
        try (InputStream tsStreamCopy = tsStream;
             FileOutputStream fileOutputStream = new FileOutputStream(tsFile)) {
            int n;
            while ((n = tsStreamCopy.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, n);
            }
            fileOutputStream.flush();
        } catch (IOException e) {
            LogUtils.e(TAG, "创建ts文件失败！filePath=" + file + ", err=" + e);
            throw new RuntimeException(e);
        }

        return tsFile;
    }

    /**
     * 解密文件
     * @param filePath 文件路径
     * @param key key
     */
    public static void decryptFile(String filePath, String key) {
        try {
            // A null key, an empty key or a key shorter than 16 characters skips decryption
            // silently: the file is left as it is and nothing is thrown.
            if (!TextUtils.isEmpty(key) && key.length() >= 16) {
                // The IV is the key's first 16 characters, so for a 32-character key the IV is the
                // key's first half.
                String iv = key.substring(0, 16);
                LogUtils.v(TAG, "文件解密开始: filePath = " + filePath);
                byte[] encryptedData = DecryptUtil.readFileForDecrypt(filePath);
                byte[] decryptedData = DecryptUtil.decryptAesCtrNoPadding(encryptedData, key, iv);
                DecryptUtil.writeFileForDecrypt(filePath, decryptedData);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "解密文件失败！filePath=" + filePath + ", err=" + e);
            throw new RuntimeException(e);
        }
    }

    /**
     * 解密ts文件
     * @param filePath 文件路径
     * @param key key
     */
    public static void decryptTsFile(String filePath, String key) {
        try {
            if (!TextUtils.isEmpty(key) && key.length() >= 16) {
                String iv = key.substring(0, 16);
                LogUtils.v(TAG, "文件解密开始: filePath = " + filePath);
                // Differs from decryptFile only in reading through readFileHalfForDecrypt. The
                // decrypted bytes are still passed to writeFileForDecrypt for the same filePath.
                byte[] encryptedData = DecryptUtil.readFileHalfForDecrypt(filePath);
                byte[] decryptedData = DecryptUtil.decryptAesCtrNoPadding(encryptedData, key, iv);
                DecryptUtil.writeFileForDecrypt(filePath, decryptedData);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "解密文件失败！filePath=" + filePath + ", err=" + e);
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取解密的key，通过拼接firmId、converId、companyName、shareKey，然后进行md5，
     * 拼接逻辑：firmId&converId&companyName&shareKey
     * @param firmId 厂商id
     * @param converId camera id
     * @param shareKey shareKey
     * @return key
     */
    public static String getDecryptedKey(String firmId, String converId, String shareKey) {
        // For firmId "f1", converId "c2" and shareKey "s3", the hashed string is "f1&c2&" +
        // BRAND_NAME + "&s3". StringBuilder appends a null argument as the text "null".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append(firmId)
                .append(KEY_SEPARATOR)
                .append(converId)
                .append(KEY_SEPARATOR)
                .append(BRAND_NAME)
                .append(KEY_SEPARATOR)
                .append(shareKey);

        return DecryptUtil.INSTANCE.md5Hex(stringBuilder.toString());
    }
}
