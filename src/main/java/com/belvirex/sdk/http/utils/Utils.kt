/*
 * Small shared helpers: a random four-digit code from one SecureRandom kept for the object's
 * lifetime, a stack trace rendered to text, and OkHttp checks that decide whether a response has a
 * body, whether its encoding is one this code reads, and whether buffered bytes look like text.
 * Apart from that random source, the methods share no state and can be called in any order.
 */
package com.belvirex.sdk.http.utils

import java.io.EOFException
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException
import java.security.SecureRandom
import okhttp3.Headers
import okhttp3.Response
import okhttp3.internal.headersContentLength
import okio.Buffer

object Utils {
    private val secureRandom = SecureRandom()

    @JvmStatic
    fun generateSecure4DigitString(): String {
        // The bound is exclusive, so the value lies in 0..9999, and %04d pads it with zeros: 42
        // becomes "0042", so the result always has four digits.
        val number = secureRandom.nextInt(10000)
        return String.format("%04d", number)
    }

    @JvmStatic
    fun getStackTraceString(e: Throwable?): String {
        // A null throwable skips this block and returns an empty string.
        e?.run {
            // Host lookup failures are not worth a stack trace.
            var pThrowable: Throwable? = this
            // Walks the whole cause chain, so an UnknownHostException wrapped inside another
            // exception also gives an empty string.
            while (pThrowable != null) {
                if (pThrowable is UnknownHostException) {
                    return ""
                }
                pThrowable = pThrowable.cause
            }
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            printStackTrace(pw)
            // Flush before reading the StringWriter so that text still buffered in the PrintWriter
            // is included.
            pw.flush()
            return sw.toString()
        }
        return ""
    }

    fun bodyHasUnknownEncoding(headers: Headers): Boolean {
        // A missing header means the body is not encoded, so the answer is false.
        val contentEncoding = headers["Content-Encoding"] ?: return false
        // Only identity and gzip, in any letter case, count as known: "gzip" gives false, while
        // "br" or "deflate" give true.
        return !contentEncoding.equals("identity", true) &&
                !contentEncoding.equals("gzip", true)
    }

    fun hasBody(response: Response): Boolean {
        // HEAD requests never yield a body regardless of the response headers.
        if (response.request.method == "HEAD") {
            return false
        }

        val responseCode = response.code
        // Any code outside 1xx except 204 and 304 has a body: 200 returns true here, while 101,
        // 204 and 304 fall through to the header check below.
        if ((responseCode < 100 || responseCode >= 200) && responseCode != 204 && responseCode != 304) {
            return true
        }

        // If the Content-Length or Transfer-Encoding headers disagree with the response code, the
        // response is malformed. For best compatibility, we honor the headers.
        return response.headersContentLength() != -1L ||
                "chunked".equals(response.header("Transfer-Encoding"), ignoreCase = true)
    }

    fun isPlaintext(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            // Caps the sample at 64 bytes; copyTo leaves the source buffer unread, so the caller
            // can still consume it.
            val byteCount = if (buffer.size < 64) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount)
            // Checks at most 16 code points. Tab and newline are control characters but also
            // whitespace, so they pass, while a NUL byte gives false.
            for (i in 0 until 16) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (_: EOFException) {
            return false // Truncated UTF-8 sequence.
        }
    }
}
