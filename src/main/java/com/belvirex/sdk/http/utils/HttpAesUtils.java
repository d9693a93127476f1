/*
 * Encrypts and decrypts HTTP bodies with AES-GCM, using as the key the X25519 shared secret
 * between a client key pair and a fixed server public key chosen by environment. init must run
 * first: it creates the client key pair once and derives ssKey, which encrypt and decrypt use as
 * the AES key. getNonce makes a 12-byte IV as URL-safe Base64. encrypt and decrypt take that same
 * string and turn it back into bytes with decodeNonce. All state is static, so every caller in the
 * process shares one key pair and one secret.
 */
package com.belvirex.sdk.http.utils;

import android.os.Build;
import android.util.Base64;

import com.belvirex.sdk.http.HttpConfig;
import com.belvirex.sdk.logger.LogUtils;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyAgreement;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;

import org.jetbrains.annotations.Nullable;

public class HttpAesUtils {
    /**
     * On Android S and later the create* methods try the default providers first and fall back to
     * the bundled BouncyCastle provider; below S they use BouncyCastle directly.
     */
    private static final boolean USE_PLATFORM_X25519 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    private static final String ALGORITHM_X25519 = "X25519";
    private static final Provider BC_PROVIDER = new BouncyCastleProvider();
    /**
     * Server public keys as hex of X.509-encoded keys, which generateSS decodes with Hex and
     * X509EncodedKeySpec; getServerPublicKeyStr picks one by HttpConfig's test flag.
     */
    private static final String SERVER_PUBLIC_KEY_TEST = "302a300506032b656e032100130c3b52fd24684f061ed7719cedc8ef8350fda91e6c01e2eb08de5df43c0533";
    private static final String SERVER_PUBLIC_PRD = "302a300506032b656e03210070785cd6207fee382af57d3d8c3a787244d35c038a70f3a6ef101a88e0c5a57e";
    private static final String TAG = "HttpAesUtils";
    private static final SecureRandom SECURE_RANDOM = new SecureRandom();
    /**
     * Null until generateKeyPair succeeds, then kept for the life of the process.
     */
    private static KeyPair keyPair;
    /**
     * X25519 shared secret, 32 bytes, so the AES key is 256-bit; set only by generateSS and null
     * before init.
     */
    private static byte[] ssKey;


    /**
     * 加密/解密报文
     *
     * @param mode 模式
     * @param data 数据
     * @param key key
     * @param iv iv
     * @return 结果
     */
    private static byte[] aes(int mode, byte[] data, byte[] key, byte[] iv) {
        // A new Cipher per call, since Cipher objects hold state between init and doFinal; if
        // AES/GCM is unavailable the method returns an empty array instead of throwing.
        Cipher cipher = getCipher();
        if (cipher != null) {
            try {
                SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
                AlgorithmParameterSpec paramSpec = getAlgorithmParameterSpec(iv);
                // On decrypt GCM checks the 128-bit tag, so altered data or a wrong key or nonce
                // raises AEADBadTagException, a BadPaddingException, which becomes the
                // IllegalStateException below.
                cipher.init(mode, keySpec, paramSpec);
                // Encrypt output is the ciphertext followed by the 16-byte tag, e.g. a 20-byte
                // body gives 36 bytes; decrypt expects that layout.
                return cipher.doFinal(data);
            } catch (InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
                LogUtils.e(TAG, Utils.getStackTraceString(e));
                throw new IllegalStateException("AES operation failed", e);
            }
        }
        return new byte[0];
    }

    /**
     * 创建密钥协约
     *
     * @return 密钥协约
     * @throws NoSuchAlgorithmException No Algorithm Exception
     */
    private static KeyAgreement createKeyAgreement() throws NoSuchAlgorithmException {
        if (USE_PLATFORM_X25519) {
            try {
                return KeyAgreement.getInstance(ALGORITHM_X25519);
            } catch (NoSuchAlgorithmException ignored) {
                return KeyAgreement.getInstance(ALGORITHM_X25519, BC_PROVIDER);
            }
        }

        return KeyAgreement.getInstance(ALGORITHM_X25519, BC_PROVIDER);
    }

    /**
     * 创建密钥工厂
     *
     * @return 密钥工厂
     * @throws NoSuchAlgorithmException No Algorithm Exception
     */
    private static KeyFactory createKeyFactory() throws NoSuchAlgorithmException {
        if (USE_PLATFORM_X25519) {
            try {
                return KeyFactory.getInstance(ALGORITHM_X25519);
            } catch (NoSuchAlgorithmException ignored) {
                return KeyFactory.getInstance(ALGORITHM_X25519, BC_PROVIDER);
            }
        }

        return KeyFactory.getInstance(ALGORITHM_X25519, BC_PROVIDER);
    }

    /**
     * 创建密钥对生成器
     *
     * @return 密钥对生成器
     * @throws NoSuchAlgorithmException No Algorithm Exception
     */
    private static KeyPairGenerator createKeyPairGenerator() throws NoSuchAlgorithmException {
        if (USE_PLATFORM_X25519) {
            try {
                return KeyPairGenerator.getInstance(ALGORITHM_X25519);
            } catch (NoSuchAlgorithmException ignored) {
                return KeyPairGenerator.getInstance(ALGORITHM_X25519, BC_PROVIDER);
            }
        }

        return KeyPairGenerator.getInstance(ALGORITHM_X25519, BC_PROVIDER);
    }

    /**
     * base64字符串转nonce字节数组
     *
     * @param base64Nonce base64格式的nonce
     * @return nonce字节数组
     */
    private static byte[] decodeNonce(String base64Nonce) {
        // Reverses getNonce's URL-safe swap ('_' to '/', '-' to '+') so standard Base64 decoding
        // accepts the string.
        String base64NonceStandard = base64Nonce.replace("_", "/").replace("-", "+");
        return Base64.decode(base64NonceStandard, Base64.NO_WRAP);
    }

    /**
     * 解密报文
     *
     * @param encryptBytes 加密字节数组
     * @param base64Nonce base64格式的nonce
     */
    public static String decrypt(byte[] encryptBytes, String base64Nonce) {
        // The nonce must be the exact string used when the data was encrypted, because GCM
        // authenticates with it.
        byte[] decryptBytes = aes(Cipher.DECRYPT_MODE, encryptBytes, HttpAesUtils.ssKey, decodeNonce(base64Nonce));
        return new String(decryptBytes, StandardCharsets.UTF_8);
    }

    /**
     * 加密请求体
     *
     * @param body 请求体对象
     * @param base64Nonce base64格式的nonce
     */
    public static byte[] encrypt(String body, String base64Nonce) {
        byte[] plaintextBytes = body.getBytes(StandardCharsets.UTF_8);
        return aes(Cipher.ENCRYPT_MODE, plaintextBytes, HttpAesUtils.ssKey, decodeNonce(base64Nonce));
    }

    /**
     * 生成密钥对
     */
    private static void generateKeyPair() {
        try {
            // The null check keeps the first key pair, so repeated init calls reuse it; exceptions
            // are only logged and leave keyPair null.
            if (keyPair == null) {
                KeyPairGenerator keyPairGenerator = createKeyPairGenerator();
                keyPair = keyPairGenerator.generateKeyPair();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, Utils.getStackTraceString(e));
        }
    }

    /**
     * 生成密钥协议
     */
    private static void generateSS() {
        // Runs on every init, pairing the private key with the current environment's server key;
        // any exception, including a null keyPair, is printed and leaves ssKey as it was.
        try {
            KeyAgreement keyAgreement = createKeyAgreement();
            keyAgreement.init(keyPair.getPrivate());
            byte[] serverPublicKeyHexBytes = Hex.decode(getServerPublicKeyStr());
            KeyFactory keyFactory = createKeyFactory();
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(serverPublicKeyHexBytes);
            PublicKey publicKey = keyFactory.generatePublic(keySpec);
            // true marks the last phase; X25519 agreement needs only the one peer key.
            keyAgreement.doPhase(publicKey, true);
            HttpAesUtils.ssKey = keyAgreement.generateSecret();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static AlgorithmParameterSpec getAlgorithmParameterSpec(byte[] iv) {
        // 128 is the GCM tag length in bits; iv is the 12-byte nonce.
        return new GCMParameterSpec(128, iv);
    }

    @Nullable
    private static Cipher getCipher() {
        try {
            return Cipher.getInstance("AES/GCM/NoPadding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException ignored) {

        }
        return null;
    }

    /**
     * 生成12字节类型的nonce
     *
     * @return nonce base64字符串
     */
    public static String getNonce() {
        // Layout: bytes 0-3 random, bytes 4-11 the millisecond timestamp lowest byte first, e.g.
        // timestamp 0x0102030405060708 fills bytes 4-11 with 08 07 06 05 04 03 02 01.
        byte[] iv = new byte[12];
        long timestamp = System.currentTimeMillis();
        byte[] randomBytes = new byte[4];
        SECURE_RANDOM.nextBytes(randomBytes);
        String randomText = Hex.toHexString(randomBytes);
        StringBuilder sb1 = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            byte byteValue = randomBytes[i];
            iv[i] = byteValue;
            sb1.append(byteValue & 0xFF);
        }
        for (int i = 4; i < 12; i++) {
            byte byteValue = (byte) ((timestamp >> ((i - 4) * 8)) & 0xFF);
            iv[i] = byteValue;
            sb1.append(byteValue & 0xFF);
        }
        // 12 bytes encode to 16 Base64 characters with no '=' padding; '/' and '+' become '_' and
        // '-' so the value is URL-safe.
        String base64Nonce = Base64.encodeToString(iv, Base64.NO_WRAP).replace("/", "_").replace("+", "-");
        LogUtils.d(TAG, "随机数:" + randomText + "," + "明文:" + sb1 + ", base64文:" + base64Nonce);
        return base64Nonce;
    }

    public static String getPublicKeyStr() {
        // Hex of the public key's encoded form; throws NullPointerException if no key pair exists
        // yet.
        return Hex.toHexString(keyPair.getPublic().getEncoded());
    }

    /**
     * 获取服务器公钥
     *
     * @return 服务器公钥
     */
    private static String getServerPublicKeyStr() {
        if (HttpConfig.getTestEnvironment()) {
            return SERVER_PUBLIC_KEY_TEST;
        }
        return SERVER_PUBLIC_PRD;
    }

    public static String getSsKeyString() {
        return Base64.encodeToString(ssKey, Base64.NO_WRAP);
    }

    public static void init() {
        // Order matters: generateSS needs the private key generateKeyPair creates.
        generateKeyPair();
        generateSS();
    }

}
