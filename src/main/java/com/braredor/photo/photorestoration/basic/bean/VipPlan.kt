/*
 * One purchasable VIP plan with its ids, type, duration in months, display names, texts, and
 * original and current prices.
 */
package com.braredor.photo.photorestoration.basic.bean

class VipPlan {
    /**
     * Selection flag that starts false, kept apart from the plan's own data.
     */
    var isSlececited: Boolean = false
    var id: Int = 0
    var viptype: Int = 0
    var is_default: Int = 0
    var is_uninst: Int = 0
    var months: Int = 0
    var soft_id: String = ""
    var name: String = ""
    var show_name: String = ""
    var full_name: String = ""
    var machine_quota: String = ""
    var slogan: String = ""
    var deschand: String = ""
    var explain: String = ""
    var original_price: Int = 0
    var price: Int = 0

}
