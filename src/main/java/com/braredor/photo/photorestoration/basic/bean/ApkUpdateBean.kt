/*
 * Update-check result: whether to update, a numeric code and the APK download address.
 */
package com.braredor.photo.photorestoration.basic.bean

class ApkUpdateBean {
    var is_update: Boolean=false
    var code: Int =0
    var apk_url: String=""//apk下载地址
}
