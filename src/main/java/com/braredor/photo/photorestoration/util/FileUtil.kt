package com.braredor.photo.photorestoration.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.basic.activities.MyApplication
import com.braredor.photo.photorestoration.view.Recovery.ImageBean
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.text.DecimalFormat

/**
 * Paths and file helpers. All paths are app-specific: saved results under the external files dir
 * (the files dir when there is none), caches under the external cache dir (or the cache dir).
 * Directory paths end with "/" and are created when asked for. Java calls the getters; Kotlin uses
 * both `FileUtil.getCacheImgPath()` and `FileUtil.cacheImgPath`, so both are declared.
 */
object FileUtil {
    private fun app(): Context = MyApplication.instance

    private fun filesRoot(context: Context): File = context.getExternalFilesDir(null) ?: context.filesDir

    private fun cacheRoot(context: Context): File = context.externalCacheDir ?: context.cacheDir

    private fun dir(file: File): String {
        file.mkdirs()
        return file.absolutePath + "/"
    }

    /** Work files of a job (crops, downloads). */
    @JvmStatic
    fun getCacheFilePath(): String = dir(File(cacheRoot(app()), "file"))

    /** Camera shots and converted images. */
    @JvmStatic
    fun getCacheImgPath(): String = dir(File(cacheRoot(app()), "img"))

    val cacheImgPath: String
        @JvmName("cacheImgPathValue") get() = getCacheImgPath()

    /** Results kept for the history list. */
    @JvmStatic
    fun getInSaveImgPath(): String = dir(File(filesRoot(app()), "inSave"))

    /** Where the user's saved pictures go. */
    @JvmStatic
    fun getRootFilePath(context: Context, appName: String): String = dir(File(filesRoot(context), appName))

    /** Download folder of the app update; the same folder the update dialog installs from. */
    @JvmStatic
    fun getRootFilePathTxt(): String = getRootFilePath(app(), app().getString(R.string.app_name))

    /** A second storage volume, "" when there is none. */
    val secondaryStoragePath: String
        get() = System.getenv("SECONDARY_STORAGE") ?: ""

    /** The file name.jpg in the folder dirName of the files dir. */
    @JvmStatic
    fun getNewFile(context: Context, dirName: String, name: String): File =
        File(dir(File(filesRoot(context), dirName)), "$name.jpg")

    @JvmStatic
    fun copy(from: String?, to: String?): Boolean = write(to) { FileInputStream(from!!) }

    /** assetPath is a file:///android_asset/... path, as getFreePhoto gives. */
    @JvmStatic
    fun copyAssets(context: Context, assetPath: String, out: String): Boolean =
        write(out) { context.assets.open(assetPath.substringAfter("android_asset/")) }

    private fun write(to: String?, open: () -> InputStream): Boolean {
        return try {
            File(to!!).parentFile?.mkdirs()
            open().use { i -> FileOutputStream(to).use { o -> i.copyTo(o) } }
            true
        } catch (e: Exception) {
            LogUtil.d("copy failed: $e")
            false
        }
    }

    /**
     * A copy of the picture in the cache, whose path is returned. A free sample (an asset path)
     * is returned as it is, so that later screens still see it as a sample.
     */
    @JvmStatic
    fun copyBit(path: String): String {
        if (path.contains("android_asset")) return path
        val out = getCacheFilePath() + System.currentTimeMillis() + "_" + File(path).name
        return if (copy(path, out)) out else path
    }

    @JvmStatic
    fun SavaImage(bitmap: Bitmap, file: File) {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }

    @JvmStatic
    fun getBitmapFromBitmap(bitmap: Bitmap, context: Context): Drawable = BitmapDrawable(context.resources, bitmap)

    /** Rotation stored in the picture's EXIF data: 0, 90, 180 or 270. */
    @JvmStatic
    fun getBitmapDegree(path: String?): Int {
        return try {
            when (ExifInterface(path!!).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: Exception) {
            0
        }
    }

    @JvmStatic
    fun getRealFilePath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            if (it.moveToFirst()) return it.getString(0)
        }
        return null
    }

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) (file.listFiles() ?: arrayOf()).sumOf { sizeOf(it) } else file.length()

    /** Size of a file or folder in the unit: 1 B, 2 KB, 3 MB, 4 GB. */
    @JvmStatic
    fun getFileOrFilesSize(path: String?, unit: Int): Double {
        val size = if (path == null) 0.0 else sizeOf(File(path)).toDouble()
        return when (unit) {
            2 -> size / 1024
            3 -> size / 1024 / 1024
            4 -> size / 1024 / 1024 / 1024
            else -> size
        }
    }

    @JvmStatic
    fun getFileSize(path: String?): Long = if (path == null) 0 else sizeOf(File(path))

    @JvmStatic
    fun getAutoFileOrFilesSize(path: String?): String = FormetFileSize(getFileSize(path))

    @JvmStatic
    fun getCacheFileSize(context: Context): Long = sizeOf(context.cacheDir) + (context.externalCacheDir?.let { sizeOf(it) } ?: 0)

    /** e.g. 0B, 1.5KB, 2.25MB. */
    @JvmStatic
    fun FormetFileSize(size: Long): String {
        val df = DecimalFormat("0.##")
        return when {
            size < 1024 -> "${size}B"
            size < 1024 * 1024 -> df.format(size / 1024.0) + "KB"
            size < 1024 * 1024 * 1024 -> df.format(size / 1024.0 / 1024) + "MB"
            else -> df.format(size / 1024.0 / 1024 / 1024) + "GB"
        }
    }

    private fun deleteContents(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    @JvmStatic
    fun ClearAllCache(context: Context) {
        deleteContents(context.cacheDir)
        deleteContents(context.externalCacheDir)
    }

    /** Free bytes where the app stores its files. */
    @JvmStatic
    fun getSDCardAllSize(): Long = filesRoot(app()).usableSpace

    /** The free sample photos shipped in assets/free/, as file:///android_asset/free/... paths. */
    @JvmStatic
    fun getFreePhoto(context: Context): List<ImageBean> =
        (context.assets.list("free") ?: arrayOf()).map { ImageBean(0L, "file:///android_asset/free/$it", 0L, 1, 0) }
}
