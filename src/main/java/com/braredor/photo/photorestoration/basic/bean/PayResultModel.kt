/*
 * Payment result that describes the VIP plan granted, its pay and end dates, the current date and
 * an explanation text.
 */
package com.braredor.photo.photorestoration.basic.bean

class PayResultModel {
    var pay_date: String = ""
    var phone_no: String = ""
    var viptype: Int = 0
    var plan_id: Int = 0
    var vipname: String = ""
    var end_date: String = ""
    var forever: Int = 0
    var now_date: String = ""
    var vip_explain: String = ""
}
