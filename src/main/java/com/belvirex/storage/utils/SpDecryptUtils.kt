package com.belvirex.storage.utils

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encryption of stored preference values (login name, password ...). The key is a setting
 * ([key]); when none is set a random key is made once per process, so such values read back
 * only within the same run (readers fall back to the stored text when decryption fails).
 * Current format: Base64(16-byte IV + AES/CBC/PKCS5 ciphertext); old format: Base64(AES/ECB/PKCS5).
 */
object SpDecryptUtils {

    @JvmStatic
    @Volatile
    var key: String = ""

    private val sessionKey: ByteArray by lazy { ByteArray(16).also { SecureRandom().nextBytes(it) } }

    private fun keySpec(): SecretKeySpec {
        val k = key
        val bytes = if (k.isEmpty()) sessionKey else k.toByteArray(Charsets.UTF_8).copyOf(16)
        return SecretKeySpec(bytes, "AES")
    }

    @JvmStatic
    fun encryptSpString(value: String): String {
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(), IvParameterSpec(iv))
        val out = cipher.doFinal(value.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(iv + out, Base64.NO_WRAP)
    }

    @JvmStatic
    fun decryptSpString(value: String): String {
        val data = Base64.decode(value, Base64.NO_WRAP)
        require(data.size > 16) { "not an encrypted value" }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, keySpec(), IvParameterSpec(data, 0, 16))
        return String(cipher.doFinal(data, 16, data.size - 16), Charsets.UTF_8)
    }

    @JvmStatic
    fun decryptOldSpString(value: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, keySpec())
        return String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), Charsets.UTF_8)
    }
}
