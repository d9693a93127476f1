package com.belvirex.encrypt.utils

import java.io.File
import java.io.RandomAccessFile
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Decryption of recorded files (AES-CTR, no padding, key and IV as text). A file is decrypted in
 * place: the decrypted bytes overwrite the start of the file, so a file whose first half only is
 * encrypted (ts segments) keeps its plain second half.
 */
object DecryptUtil {

    @JvmStatic
    fun decryptAesCtrNoPadding(data: ByteArray, key: String, iv: String): ByteArray {
        val cipher = Cipher.getInstance("AES/CTR/NoPadding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"),
            IvParameterSpec(iv.toByteArray(Charsets.UTF_8))
        )
        return cipher.doFinal(data)
    }

    @JvmStatic
    fun readFileForDecrypt(filePath: String): ByteArray = File(filePath).readBytes()

    /** The first half (rounded down) of the file. */
    @JvmStatic
    fun readFileHalfForDecrypt(filePath: String): ByteArray {
        RandomAccessFile(filePath, "r").use { raf ->
            val half = ByteArray((raf.length() / 2).toInt())
            raf.readFully(half)
            return half
        }
    }

    /** Writes [data] over the start of the file, leaving any longer rest as it is. */
    @JvmStatic
    fun writeFileForDecrypt(filePath: String, data: ByteArray) {
        RandomAccessFile(filePath, "rw").use { raf ->
            raf.seek(0)
            raf.write(data)
        }
    }

    fun md5Hex(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
