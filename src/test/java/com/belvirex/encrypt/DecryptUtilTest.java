/*
 * Checks that DecryptUtil opens a .ts segment whose first half is AES/CTR encrypted: it reads that
 * half, decrypts it with the key and IV, and writes the result back into the file in place. The
 * test builds such a file with its own cipher and expects the whole file to match the plain bytes
 * afterwards.
 */
package com.belvirex.encrypt;

import static org.junit.Assert.assertArrayEquals;

import com.belvirex.encrypt.utils.DecryptUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DecryptUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * md5Hex gives a 32-character hex string, whose UTF-8 bytes form a 32-byte AES key; the IV is
     * its first 16 characters.
     */
    private static final String KEY = DecryptUtil.INSTANCE.md5Hex("firm&conver&Acmecam&share");
    private static final String IV = KEY.substring(0, 16);

    private static byte[] encrypt(byte[] plain) throws Exception {
        Cipher c = Cipher.getInstance("AES/CTR/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return c.doFinal(plain);
    }

    @Test
    public void tsFileWithEncryptedFirstHalfIsOpenedInPlace() throws Exception {
        // An odd length of 1001 puts the end of the encrypted part at 500, half the length rounded
        // down, so DecryptUtil must use the same split.
        byte[] plain = new byte[1001];
        for (int i = 0; i < plain.length; i++) {
            plain[i] = (byte) (i * 7);
        }
        // CTR without padding keeps the length, so the 500 plain bytes give exactly 500 encrypted
        // bytes.
        byte[] half = encrypt(Arrays.copyOf(plain, 500));
        byte[] onDisk = Arrays.copyOf(half, plain.length);
        System.arraycopy(plain, 500, onDisk, 500, plain.length - 500);
        File f = tmp.newFile("seg.ts");
        Files.write(f.toPath(), onDisk);

        byte[] data = DecryptUtil.readFileHalfForDecrypt(f.getPath());
        // Writes the decrypted first half back over the encrypted bytes and leaves bytes 500 to
        // 1000 as they were.
        DecryptUtil.writeFileForDecrypt(f.getPath(), DecryptUtil.decryptAesCtrNoPadding(data, KEY, IV));

        assertArrayEquals(plain, Files.readAllBytes(f.toPath()));
    }
}
