package com.braredor.photo.photorestoration.bean

/**
 * A bare instance has an empty FilePath and keeps CardType at 41.
 */
class TakePictureSuccess {
    var FilePath:String = ""
    var StartClassName:String = ""

    // 调到哪个界面：默认是41  扣图界面
    var CardType:Int = 41
    var ContentType:String = ""
}
