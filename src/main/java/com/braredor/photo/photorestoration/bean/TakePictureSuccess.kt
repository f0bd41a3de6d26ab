/*
 * Carries a file path, start class name, content type and target cardType, which defaults to 41.
 */
package com.braredor.photo.photorestoration.bean

class TakePictureSuccess {
    var filePath:String = ""
    var startClassName:String = ""

    // 调到哪个界面：默认是41  扣图界面
    var cardType:Int = 41
    var contentType:String = ""
}
