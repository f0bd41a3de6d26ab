/*
 * Login-check result with the user's id, nickname, jwt, avatar and union id, plus the optional VIP
 * details held in the nested VipBean.
 */
package com.braredor.photo.photorestoration.basic.bean

class CheckLogin {
    var id: Int = 0
    var nickname: String = ""
    var jwt: String = ""
    var avatar: String = ""
    var wechat_union_id: String = ""
    /**
     * Stays null when no VIP data is assigned, so callers must null-check it.
     */
    var vip: VipBean? = null


    open class VipBean {
        var forever: Int = 0
        var viptype: Int = 0
        var plan_id: Int = 0
        var actived_at: String = ""
        var status: Int = 0
        var expired_at: String = ""
        var vipname: String = ""
        var now_date: String = ""
    }
}
