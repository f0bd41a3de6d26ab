/*
 * Pairs a nullable intro text, empty by default, with a drawable resource id, 0 by default.
 */
package com.braredor.photo.photorestoration.bean

class TxtWithPhotoModel {
    var intro:String? = ""
    var drawableId:Int = 0
}
