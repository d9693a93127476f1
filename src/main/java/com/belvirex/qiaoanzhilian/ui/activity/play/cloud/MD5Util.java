/*
 * Computes MD5 digests of files or streams as hex strings. Each stream is read in fixed-size
 * chunks and closed in finally. getMD5Str and md5HashCode format the digest through
 * BigInteger.toString(16), which drops leading zero digits. md5HashCode32 pads every byte to two
 * digits and so always yields 32 lowercase characters. Every method catches its exceptions and
 * returns "" instead of throwing.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @Description: 获取MD5的工具类
 */
public class MD5Util {

    /**
     * 计算文件的MD5码
     *
     * @param filePath 文件路径
     * @return 返回文件的MD5码
     */
    public static String getMD5Str(String filePath) {
        String value = null;
        BigInteger bi = null;
        try {
            byte[] buffer = new byte[8192];
            int len = 0;
            // 获取MD5算法对象
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 以文件输入流的方式来获取文件数据
            File file = new File(filePath);
            // Opened after the MessageDigest lookup, so a missing file fails here with an
            // IOException and leaves bi null.
            FileInputStream fis = new FileInputStream(file);
            try {
                // Feeds only the len bytes actually read, so a short final chunk does not hash
                // stale buffer contents.
                while ((len = fis.read(buffer)) != -1) {
                    md.update(buffer, 0, len);
                }
            } finally {
                fis.close();
            }
            // 获取到文件数据的MD5码
            byte[] bytes = md.digest();
            // 拼接计算出来的md5值
            bi = new BigInteger(1, bytes);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // bi stays null on any caught exception, which gives "". A digest starting with byte 0x0a
        // yields "a..." here, shorter than 32 characters.
        if (bi != null) {
            value = bi.toString(16);
        } else {
            value = "";
        }
        return value;
    }


    /**
     * Closes the stream it is given, so the caller cannot read it again afterwards.
     */
    public static String md5HashCode(InputStream fis) {
        String hashString = "";
        try {
            //拿到一个MD5转换器,如果想使用SHA-1或SHA-256，则传入SHA-1,SHA-256
            MessageDigest md = MessageDigest.getInstance("MD5"); //将当前输入流转化为消息摘要的形式

            //输入流读数据到缓冲区
            int numRead = 0;
            byte[] buffer = new byte[1024];
            try {
                while ((numRead = fis.read(buffer, 0, 1024)) != -1) {
                    md.update(buffer, 0, numRead);
                }
            } finally {
                fis.close();
            }
            //计算完成，拿到摘要
            byte[] digest = md.digest();
            //将摘要转换为16进制字符串
            BigInteger bigInteger = new BigInteger(1, digest);

            // Same unpadded formatting as getMD5Str. Any exception, including one from a null
            // stream, leaves hashString as "".
            hashString = bigInteger.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashString;
    }

    /**
     * A missing file leaves fis null. The stream overload then throws NullPointerException inside
     * its try, which is caught there, and the result is "".
     */
    public static String md5HashCode32(String file) {
        InputStream fis;
        try {
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fis = null;
        }
        return md5HashCode32(fis);
    }

    /**
     * JAVA实现MD5加密 32位小写
     */
    public static String md5HashCode32(InputStream fis) {
        try {
            // 拿到一个MD5转换器
            MessageDigest md = MessageDigest.getInstance("MD5");

            // 使用MD5创建安全哈希值
            int numRead = 0;
            byte[] buffer = new byte[1024];
            try {
                while ((numRead = fis.read(buffer, 0, 1024)) != -1) {
                    md.update(buffer, 0, numRead);
                }
            } finally {
                fis.close();
            }
            byte[] messageDigest = md.digest();
            // 将byte转换为string
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // 转换为16进制
                int byteValue = messageDigest[i] & 0xFF;
                // Pads single-digit values, so 10 is appended as "0a". This keeps the output at
                // exactly two characters per byte, 32 in total.
                if (byteValue < 16) {
                    stringBuffer.append("0");
                }
                // 转换为16进制,小写字母
                stringBuffer.append(Integer.toHexString(byteValue));
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
