/*
 * Login result with id, nickname, jwt, avatar and a nullable nested VipBean that has the same
 * fields as CheckLogin's VipBean; it has no wechat_union_id.
 */
package com.braredor.photo.photorestoration.basic.bean

class WxLogin {
    var id: Int = 0
    var nickname: String = ""
    var jwt: String = ""
    var avatar = ""
    var vip: VipBean? = null

    class VipBean {
        var forever: Int = 0
        var viptype: Int = 0
        var plan_id: Int = 0

        var actived_at: String = ""
        var status: Int = 0
        var expired_at = ""
        var vipname = ""
        var now_date = ""
    }
}
