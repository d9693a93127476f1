package com.belvirex.storage.utils

import android.util.Base64
import com.belvirex.storage.sp.SharedPrefsService
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encryption of stored preference values (login name, password ...). The key is a setting
 * ([key]); when none is set, a random key is made on first use and kept in the app store
 * (SharedPrefsService) so values read back after a restart; with no store open it lasts the run.
 * Current format: Base64(16-byte IV + AES/CBC/PKCS5 ciphertext); old format: Base64(AES/ECB/PKCS5).
 */
object SpDecryptUtils {

    @JvmStatic
    @Volatile
    var key: String = ""

    private const val STORED_KEY = "sp_value_cipher_key"

    private val sessionKey: ByteArray by lazy { ByteArray(16).also { SecureRandom().nextBytes(it) } }

    @Synchronized
    private fun generatedKey(): ByteArray {
        val stored = SharedPrefsService.getString(STORED_KEY, "")
        if (stored.isNotEmpty()) return Base64.decode(stored, Base64.NO_WRAP)
        SharedPrefsService.putString(STORED_KEY, Base64.encodeToString(sessionKey, Base64.NO_WRAP))
        return sessionKey
    }

    private fun keySpec(): SecretKeySpec {
        val k = key
        val bytes = if (k.isEmpty()) generatedKey() else k.toByteArray(Charsets.UTF_8).copyOf(16)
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
