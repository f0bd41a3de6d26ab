/*
 * VIP status record whose fields are visible only inside the module; numbers default to -2,
 * strings to empty, and the read-only mns stays null.
 */
package com.braredor.photo.photorestoration.basic.bean

class IsVipModel {
   internal var phone_no: String = ""
   internal var viptype: Int = -2
   internal var vipname: String = ""
   internal var plan_id: Int = -2
   val mns: Array<String>? = null
   internal var pay_date: String = ""
   internal var end_date: String = ""
   internal var now_date: String = ""
   internal var forever: Int = -2
}
