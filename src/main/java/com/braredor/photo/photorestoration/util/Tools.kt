/*
 * Gathers app-wide helpers behind one shared instance: package version and name lookups, the
 * channel meta-data, a device id kept in Storage, a chmod shell call, an APK install intent and
 * size formatting. Several methods only forward to UIUtils or FileUtil. The device id methods read
 * and write through MyApplication.instance, so the application object must be set up before they
 * are called.
 */
package com.braredor.photo.photorestoration.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.FileProvider
import com.braredor.photo.photorestoration.basic.activities.MyApplication
import java.io.File
import java.util.UUID

class Tools {
    companion object {
        private val tools = Tools()

        /**
         * Returns the one instance created with the companion; the class holds no fields, so every
         * caller shares it.
         */
        fun getInstence(): Tools = tools
    }

    /**
     * Returns null when the package manager can't find this app's own package name; getVersionName
     * turns that null into an empty string.
     */
    fun getVerName(context: Context): String? = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    fun getVersionName(context: Context): String = getVerName(context) ?: ""

    fun getIntVersionCode(context: Context): Int = try {
        // versionCode is the older int form of the version; 0 is returned when the lookup fails.
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }

    fun getAppName(context: Context): String = UIUtils.getAppName(context)

    /** The channel from the manifest's UMENG_CHANNEL meta-data, "" when absent. */
    fun getAppMetaData(context: Context): String = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get("UMENG_CHANNEL")?.toString() ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    /** The stored device id; a new one is made and stored when there is none. */
    fun getDeviceId(): String {
        val context = MyApplication.instance
        var id = Storage.getString(context, "deviceId")
        // An empty stored value means no id has been made yet. The new id is saved, so later calls
        // return the same one.
        if (id.isEmpty()) {
            // A random UUID with its four dashes removed leaves 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "")
            setDeviceID(id)
        }
        return id
    }

    fun setDeviceID(id: String) {
        Storage.saveString(MyApplication.instance, "deviceId", id)
    }

    fun isEmpty(obj: Any?): Boolean = UIUtils.isEmpty(obj)

    fun chmod(mode: String, path: String) {
        try {
            // waitFor blocks the calling thread until chmod exits. Its exit status is not checked;
            // only exceptions are logged.
            Runtime.getRuntime().exec(arrayOf("chmod", mode, path)).waitFor()
        } catch (e: Exception) {
            LogUtil.d("chmod failed: $e")
        }
    }

    fun installAPK(context: Context, file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        // The authority must match a FileProvider declared for this package with the .fileprovider
        // suffix, or getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file), "application/vnd.android.package-archive")
        // NEW_TASK lets a non-activity context start the installer; the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    /** e.g. 512B, 1.5KB, 2.25MB. */
    fun formatFileSize(size: Long): String = FileUtil.FormetFileSize(size)
}
