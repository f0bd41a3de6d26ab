/*
 * Holds a card type's name and whether it is selected, defaulting to false and empty.
 */
package com.braredor.photo.photorestoration.bean

class CardTypeBean {
     var isSelectd:Boolean = false
     var name:String = ""
}
