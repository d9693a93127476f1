/*
 * Wraps javax.crypto AES in several modes, and each method family takes its key in a different
 * form. encrypt/decrypt derive a 128-bit key from a SHA-256 hash of a passphrase. The CTR methods
 * mostly take a hex key and IV. The native methods and aesEncrypt fit a key string to 16
 * characters, the ECB methods zero-pad to whole blocks, and decryptCBC reads its IV from a hex
 * prefix. No mutable state is shared, since every method builds its own Cipher. Failures are
 * handled differently per method: some throw, some return null, and some return an empty string.
 */
package com.belvirex.common.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.belvirex.sdk.logger.LogUtils;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.util.encoders.Hex;

public class AESUtil {
    private static final String TAG = "AESUtil";
    /**
     * 加密算法
     */
    private static final String ALGORITHM = "AES";

    /**
     * Appends one "A". get16BitKey and aesEncrypt call it in a loop until the key reaches 16
     * characters, so "abc" becomes "abc" followed by thirteen A's.
     */
    public static String complement(String Key) {
        return Key + "A";
    }

    /**
     * Reverses encrypt: Base64-decodes with Base64Utils, then decrypts with the same
     * SHA-256-derived key. The input must therefore come from encrypt with the same sKey. Any
     * exception propagates.
     */
    public static String decrypt(String sSrc, String sKey) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, generateKey(sKey));
        byte[] decryptedData = cipher.doFinal(Base64Utils.decode(sSrc));
        return new String(decryptedData, StandardCharsets.UTF_8);
    }

    //CTR模式，16位向量解密
    public static String decryptAESCTR(String data, String mKey, String mIV) {
        String dataStr;
        try {
            // Input is Base64 without line wrapping, the same form encryptAESCTR produces.
            byte[] srcData = Base64.decode(data, Base64.NO_WRAP);
            final byte[] key = hexString2Bytes(mKey);
            final byte[] iv = hexString2Bytes(mIV);
            // An empty key or IV string returns null, while any later failure returns "". Callers
            // must handle both.
            if (key == null || iv == null) {
                LogUtils.e("xsh","keyBytes or ivBytes is null");
                return null;
            }
            SecretKeySpec skeySpec_En = new SecretKeySpec(key, "AES");
            IvParameterSpec ivParameterSpec_En = new IvParameterSpec(iv); //CTR模式需要一个向量iv
            // CTR with NoPadding gives output the same length as the input, so no block alignment
            // is needed. The IV must decode to 16 bytes (32 hex characters), or init throws and ""
            // is returned.
            Cipher cipher_De = Cipher.getInstance("AES/CTR/NoPadding");
            cipher_De.init(Cipher.DECRYPT_MODE, skeySpec_En, ivParameterSpec_En);
            byte[] dataBuffer = cipher_De.doFinal(srcData);
            dataStr = new String(dataBuffer, "UTF-8");
            LogUtils.d("xsh"," decryptAESCTR==> " + dataStr);
            return dataStr;
        } catch (Exception e) {
            return "";
        }
    }

    //CTR模式，16位向量解密
    public static byte[] decryptAESCTRToBytes(byte[] data, String mKey, String mIV) {
        try {
            // Same steps as decryptAESCTR but with raw bytes in and out. Both a missing key/IV and
            // any failure return null.
            final byte[] key = hexString2Bytes(mKey);
            final byte[] iv = hexString2Bytes(mIV);
            if (key == null || iv == null) {
                LogUtils.e("xsh","keyBytes or ivBytes is null");
                return null;
            }
            SecretKeySpec skeySpec_En = new SecretKeySpec(key, "AES");
            IvParameterSpec ivParameterSpec_En = new IvParameterSpec(iv); //CTR模式需要一个向量iv
            Cipher cipher_De = Cipher.getInstance("AES/CTR/NoPadding");
            cipher_De.init(Cipher.DECRYPT_MODE, skeySpec_En, ivParameterSpec_En);
            byte[] dataBuffer = cipher_De.doFinal(data);
            return dataBuffer;
        } catch (Exception e) {
            return null;
        }
    }

    //CTR模式，16位向量解密
    public static String decryptBytesAESCTR(byte[] data, String mKey, String mIV) {
        // Starts as "" so a failed decryption returns "", while an empty key or IV returns null.
        // CTR has no integrity check, so a wrong key gives garbled text rather than an exception.
        String dataStr = "";
        final byte[] key = hexString2Bytes(mKey);
        final byte[] iv = hexString2Bytes(mIV);
        if (key == null || iv == null) {
            LogUtils.e("xsh","keyBytes or ivBytes is null");
            return null;
        }
        SecretKeySpec skeySpec_En = new SecretKeySpec(key, "AES");
        IvParameterSpec ivParameterSpec_En = new IvParameterSpec(iv);
        try {
            Cipher cipher_De = Cipher.getInstance("AES/CTR/NoPadding");
            cipher_De.init(Cipher.DECRYPT_MODE, skeySpec_En, ivParameterSpec_En);
            byte[] dataBuffer = cipher_De.doFinal(data);
            dataStr = new String(dataBuffer, "UTF-8");
            LogUtils.d("xsh"," decryptBytesAESCTR==> " + dataStr);
        } catch (Exception e) {
        }
        return dataStr;
    }

    //CTR模式，16位向量加密
    public static String encryptAESCTR(String data, String mKey, String mIV) {
        // Returns null when the key or IV string is empty. Unlike the CTR decrypt methods, other
        // failures are rethrown as RuntimeException.
        final byte[] key = hexString2Bytes(mKey);
        final byte[] iv = hexString2Bytes(mIV);
        if (key == null || iv == null) {
            LogUtils.e("xsh","keyBytes or ivBytes is null");
            return null;
        }
        SecretKeySpec skeySpec_En = new SecretKeySpec(key, "AES");
        IvParameterSpec ivParameterSpec_En = new IvParameterSpec(iv);
        LogUtils.d("xsh", "plain:" + data);
        try {
            Cipher cipher_En = Cipher.getInstance("AES/CTR/NoPadding");
            cipher_En.init(Cipher.ENCRYPT_MODE, skeySpec_En, ivParameterSpec_En);
            // Output is Base64 with NO_WRAP, the form that decryptAESCTR decodes.
            String dataStr = Base64.encodeToString(cipher_En.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            LogUtils.d("xsh"," encryptAESCTR==> " + dataStr);
            return dataStr;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Parses each pair of hex digits as one byte; for example, "0aff" gives {10, -1}, because 255
     * cast to byte is -1. An odd-length string drops its last digit because length/2 rounds down.
     * A non-hex pair throws NumberFormatException. Null or empty input returns null.
     */
    public static byte[] hexString2Bytes(String hex) {
        if(TextUtils.isEmpty(hex)){
            return null;
        }
        byte[] bytes=new byte[hex.length()/2];
        for(int i=0;i<bytes.length;i++){
            String byteHex = hex.substring(i*2,i*2+2);
            Integer byteValue = Integer.valueOf(byteHex,16);
            bytes[i]=(byte) byteValue.intValue();
        }
        return bytes;
    }

    /**
     * Encrypts the UTF-8 bytes with the SHA-256-derived key and returns Base64Utils text for
     * decrypt. Exceptions propagate.
     */
    public static String encrypt(String sSrc, String sKey) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, generateKey(sKey));
        byte[] encryptedData = cipher.doFinal(sSrc.getBytes(StandardCharsets.UTF_8));
        return Base64Utils.encode(encryptedData);
    }

    /**
     * Fits the key to 16 characters and uses its UTF-8 bytes as an AES-128 key, which gives 16
     * bytes only when all characters are single-byte in UTF-8. Any failure is printed and returns
     * null.
     */
    public static String decryptNative(String cryptedStr, String sKey) {
        try {
            String key16 = get16BitKey(sKey);
            byte[] enCodeFormat = key16.getBytes("utf-8");
            SecretKey key = new SecretKeySpec(enCodeFormat, ALGORITHM);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, key);
            byte[] result = cipher.doFinal(Base64.decode(cryptedStr, Base64.DEFAULT));
            return new String(result, "utf-8");
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return null;
    }

    public static String encryptNative(String src, String sKey) throws Exception {
        String key16 = get16BitKey(sKey);
        byte[] enCodeFormat = key16.getBytes("utf-8");
        SecretKey key = new SecretKeySpec(enCodeFormat, ALGORITHM);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, key);
        byte[] result = cipher.doFinal(src.getBytes("utf-8"));
        // Base64.DEFAULT inserts line breaks. decryptNative decodes with DEFAULT, which accepts
        // them.
        return Base64.encodeToString(result, Base64.DEFAULT);
    }


    /**
     * A key of 16 or more characters keeps only its last 16, so a 20-character key drops its first
     * four. Shorter keys are padded with "A" through complement. A null key throws
     * NullPointerException.
     */
    private static String get16BitKey(String sKey) {
        if (sKey.length() >= 16) {
            sKey = sKey.substring(sKey.length() - 16, sKey.length());
        } else {
            while (sKey.length() < 16) {
                sKey = complement(sKey);
            }
        }
        return sKey;
    }

    /**
     * SHA-256 yields 32 bytes and only the first 16 are kept, giving an AES-128 key. The same
     * passphrase always yields the same key.
     */
    public static SecretKey generateKey(String sKey) throws Exception {
        // step 1: use SHA-256 to generate Hash
        byte[] data = MessageDigest.getInstance("SHA-256").digest(sKey.getBytes(StandardCharsets.UTF_8));

        // step 2: truncate it to 128 bits:
        // use first 16 bytes as key
        byte[] key = new byte[16];
        System.arraycopy(data, 0, key, 0, 16);

        return new SecretKeySpec(key, ALGORITHM);
    }

    /**
     * Concatenates a fixed prefix, both IDs and the value of AppUtil.getPhoneModel(). The same IDs
     * on the same phone model give the same key string.
     */
    public static String getKey(String UUID, String LivekitID) {
        String key = "QiaoAn" + UUID + LivekitID + AppUtil.getPhoneModel();
        return key;
    }

    /**
     * Fits the key exactly as get16BitKey does and encrypts with the provider's default AES
     * transformation. An empty key or any failure returns null.
     */
    public static String aesEncrypt(String data, String Key) {
        String encryptedBase64Str = null;
        try {

            // 判断Key是否为空
            if (TextUtils.isEmpty(Key)) {
                System.out.print("Key为空null");
                return null;
            }

            if (Key.length() >= 16) {
                Key = Key.substring(Key.length() - 16, Key.length());
            } else {
                while (Key.length() < 16) {
                    Key = complement(Key);
                }
            }

            LogUtils.i(TAG, "sSrc = " + data);

            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            kgen.init(128);
            // getBytes() without a charset uses the platform default. The key yields 16 bytes only
            // when all 16 characters are single-byte.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES");

            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] encryptedBytes = cipher.doFinal(data.getBytes("utf-8"));

            encryptedBase64Str = Base64Utils.encode(encryptedBytes);
        } catch (Exception e) {
            LogUtils.e(TAG, "加密失败");
        }

        return encryptedBase64Str;
    }

    /**
     * Unlike the other CTR methods, the input is hex, and iv and key are used as raw string bytes
     * rather than hex. The key must therefore be 16, 24 or 32 bytes and the IV 16 bytes.
     */
    public static String decryptCRT(String srcStr, String iv, String key) {
        String decryptStr = "";
        try {
            // hex 16进制转化为2进制
            byte[] srcData = Hex.decode(srcStr);

            IvParameterSpec zeroIv = new IvParameterSpec(iv.getBytes());
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");

            final String transformation = "AES/CTR/NoPadding";
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, zeroIv);
            byte[] decrypt = cipher.doFinal(srcData);

            decryptStr = new String(decrypt);

            // trim strips leading and trailing characters up to U+0020, including zero bytes. A
            // failure leaves "" as the result.
            decryptStr = decryptStr.trim();
        } catch (Exception e) {
            Log.e(TAG, "加密失败");
        }

        return decryptStr;
    }

    public static String encryptCTR(byte[] dataBytes, String key, String iv) {
        // Returns the ciphertext as lowercase-free-form hex text built from encryptCTRToByte's
        // bytes.
        return new String(Hex.encode(encryptCTRToByte(dataBytes, key, iv)));
    }

    /**
     * Key and IV are hex strings. An empty one makes SecretKeySpec or IvParameterSpec throw, which
     * is caught, so the method returns null.
     */
    public static byte[] encryptCTRToByte(byte[] dataBytes, String key, String iv) {
        byte[] encryptedData = null;
        try {

            byte[] keyByte = hexString2Bytes(key);
            byte[] ivByte = hexString2Bytes(iv);
            SecretKeySpec keySpec = new SecretKeySpec(keyByte, "AES");

            // CTR是AES加密的工作模式
            final String transformation = "AES/CTR/NoPadding";
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(ivByte));
            encryptedData = cipher.doFinal(dataBytes);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "加密失败");
        }

        return encryptedData;
    }

    /**
     * decryption mode is ecb
     */
    public static String decryptECB(String data, String key) {
        String decryptStr = "";

        // Pads the decoded input with zero bytes up to a multiple of 16. For example, length 20
        // gives remainder 4 and 12 zeros, making 32 bytes, while length 32 gives 16 - 0 = 16,
        // which the ternary turns into no padding.
        byte[] srcdata = Base64Utils.decode(data);
        int len = srcdata.length;
        int remainder = len % 16;
        int nComplementLen = 16 - remainder;
        int newDataLen = len + (nComplementLen == 16 ? 0 : nComplementLen);
        byte[] aesbytes = new byte[newDataLen];
        for (int zz = 0; zz < newDataLen; zz++) {
            if (zz < len) {
                aesbytes[zz] = srcdata[zz];
            } else {
                aesbytes[zz] = 0;
            }
        }
        try {
            // The key string's raw bytes must be 16, 24 or 32 bytes long.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");

            final String transformation = "AES/ECB/NoPadding";
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decrypt = cipher.doFinal(aesbytes);

            decryptStr = new String(decrypt);

            // Removes the trailing zero bytes that encryptECB adds, along with any real leading or
            // trailing whitespace.
            decryptStr = decryptStr.trim();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        return decryptStr;

    }

    /**
     * encryption mode is ecb
     */
    public static String encryptECB(byte[] srcBytes, String key) {
        // Zero-pads the plaintext to whole 16-byte blocks instead of using a padding scheme. A
        // plaintext that ends in zero bytes therefore cannot be told apart from its padding when
        // decrypted. Checked failures return "".
        try {
            byte[] keyByte = key.getBytes();
            SecretKeySpec spec = new SecretKeySpec(keyByte, "AES");

            // ECB是AES加密的工作模式，数据以0补齐到16字节整数倍
            final String transformation = "AES/ECB/NoPadding";
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, spec);

            int len = srcBytes.length;
            int remainder = len % 16;
            int nComplementLen = 16 - remainder;
            // Same rounding as decryptECB: 5 bytes become 16, and 16 bytes stay 16.
            int newDataLen = len + (nComplementLen == 16 ? 0 : nComplementLen);
            byte[] aesbytes = new byte[newDataLen];
            for (int zz = 0; zz < newDataLen; zz++) {
                if (zz < len) {
                    aesbytes[zz] = srcBytes[zz];
                } else {
                    aesbytes[zz] = 0;
                }
            }

            byte[] encryptedData = cipher.doFinal(aesbytes);
            return new String(Base64Utils.encode(encryptedData));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String decryptCBC(String data, String key) {
        String decryptStr = "";

        // Expects hex text whose first 32 characters are the 16-byte IV, followed by the
        // ciphertext. Input of 32 characters or fewer returns "".
        if (TextUtils.isEmpty(data) || data.length() <= 16 * 2) {
            return decryptStr;
        }

        try {
            String ivStr = data.substring(0, 16 * 2);
            IvParameterSpec zeroIv = new IvParameterSpec(Hex.decode(ivStr));
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");

            final String transformation = "AES/CBC/PKCS5Padding";
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, zeroIv);
            // For example, 96 hex characters give a 32-character IV and 64 characters of
            // ciphertext, which is 32 bytes or two blocks. PKCS5 padding is removed by the cipher.
            byte[] decrypt = cipher.doFinal(Hex.decode(data.substring(16 * 2)));

            decryptStr = new String(decrypt, StandardCharsets.UTF_8);
            decryptStr = decryptStr.trim();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is logged and "" is returned.
            Log.e(TAG, "解密失败");
        }

        return decryptStr;
    }


    /**
     * Decrypts Base64 (DEFAULT) text with ECB/PKCS5Padding, using the key's UTF-8 bytes, which
     * must be 16, 24 or 32 bytes long. All exceptions propagate to the caller.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String decryptOneClickRegister(String encryptedData, String key) throws Exception {
        byte[] keyBytes = key.getBytes("UTF-8");
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        byte[] encryptedDataBytes = Base64.decode(encryptedData, Base64.DEFAULT);
        byte[] decryptedDataBytes = cipher.doFinal(encryptedDataBytes);
        return new String(decryptedDataBytes, "UTF-8");
    }
}
