/*
 * Holds two image resource ids, both 0 by default, and five text fields, all empty by default.
 */
package com.braredor.photo.photorestoration.bean

class CaseModel {
     var leftImgId:Int = 0
     var rightImgId:Int = 0
     var txt1:String = ""
     var txt2:String = ""
     var txt3:String = ""
     var txt4:String = ""
     var txt5:String = ""
}
