/*
 * Holds an error code, an image string, an error message and a log id, defaulting to 0 and empty
 * strings.
 */
package com.braredor.photo.photorestoration.bean

class ExportPictureBean {

    var error_code:Int = 0

    var image:String =""

    var error_msg:String = ""

    var log_id:String = ""
}
