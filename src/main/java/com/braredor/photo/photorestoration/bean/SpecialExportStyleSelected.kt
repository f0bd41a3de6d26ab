/*
 * Holds a selectable style's type, drawable id, name and selected flag, with empty or zero
 * defaults.
 */
package com.braredor.photo.photorestoration.bean

class SpecialExportStyleSelected {
    var isSelected:Boolean = false
    var type:String = ""
    var drawableId:Int = 0
    var name:String = ""
}
