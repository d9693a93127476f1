package com.belvirex.utils.files

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * File helpers of the SDK: create (with parent folders), delete, move, save a bitmap as JPEG.
 */
object FileUtils {

    /** Makes the parent folders and an empty file (an existing file is kept). */
    @JvmStatic
    fun createNewFile(path: String): File {
        val file = File(path)
        file.parentFile?.let { if (!it.exists()) it.mkdirs() }
        if (!file.exists()) file.createNewFile()
        return file
    }

    @JvmStatic
    fun createNewFile(file: File): File = createNewFile(file.path)

    @JvmStatic
    fun deleteFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return file.exists() && file.delete()
    }

    /** Moves [from] to [to], copying and deleting when a rename is not possible. */
    @JvmStatic
    fun moveFile(from: String, to: String): Boolean {
        val src = File(from)
        if (!src.exists()) return false
        val dst = File(to)
        dst.parentFile?.let { if (!it.exists()) it.mkdirs() }
        if (src.renameTo(dst)) return true
        src.copyTo(dst, overwrite = true)
        return src.delete()
    }

    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, path: String): Boolean {
        if (bitmap == null) return false
        val file = createNewFile(path)
        FileOutputStream(file).use { return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }
}
