package com.braredor.photo.photorestoration.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Java calls `TimeUtil.getStringDateFile()`; Kotlin uses both that call and the property
 * `TimeUtil.stringDateFile`, so both are declared.
 */
object TimeUtil {
    /** Current time as a file-name stamp, e.g. 20240131153045123. */
    @JvmStatic
    fun getStringDateFile(): String = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(Date())

    val stringDateFile: String
        @JvmName("stringDateFileValue") get() = getStringDateFile()

    /** Parses "yyyy-MM-dd HH:mm:ss" into milliseconds; 0 when unparsable. */
    @JvmStatic
    fun changeStringTimeToLong(time: String?): Long {
        return try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time)!!.time
        } catch (e: Exception) {
            0
        }
    }
}
