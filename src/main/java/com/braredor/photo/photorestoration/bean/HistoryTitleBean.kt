/*
 * Holds a title's name, a selected flag and a selectedType int, defaulting to empty, false and 0.
 */
package com.braredor.photo.photorestoration.bean

class HistoryTitleBean {
    var isSlected:Boolean = false
    var name:String = ""
    var selectedType:Int = 0
}
