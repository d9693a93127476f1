/*
 * Encrypts and decrypts strings with AES in CFB mode, taking both the key and the IV from the same
 * key text, so one key and one plaintext always give the same Base64 output.
 */
package com.belvirex.utils.aes;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CFB/NoPadding with a text key (UTF-8, cut or zero-filled to 16 bytes) that is also the IV;
 * cipher text travels as Base64 without line breaks.
 */
public class AesCfbUtils {

    private static final String TRANSFORMATION = "AES/CFB/NoPadding";

    private static Cipher cipher(int mode, String key) throws Exception {
        // copyOf truncates or zero-fills: "abc" becomes its 3 bytes plus 13 zero bytes, and a key
        // longer than 16 UTF-8 bytes keeps only the first 16.
        byte[] k = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
        return cipher;
    }

    public static String encrypt(String key, String plainText) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            // encrypt wraps any failure in an unchecked exception, while decrypt lets its
            // exception, such as bad Base64 or a cipher error, reach the caller.
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String key, String cipherText) throws Exception {
        byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
        return new String(out, StandardCharsets.UTF_8);
    }
}
