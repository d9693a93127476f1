package com.belvirex.encrypt.thumbnails

/**
 * Image model for an encrypted thumbnail: where it is and the AES-CTR key and IV that open it.
 */
data class EncryptedUrl(val url: String, val key: String, val iv: String)
