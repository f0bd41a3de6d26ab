package com.braredor.photo.photorestoration.bean

/**
 * DrawableId defaults to 0, which is never a valid resource id.
 */
class TxtWithPhotoModel {
    var Intro:String = ""
    var DrawableId:Int = 0
}
