/*
 * Payment order description with order id, title, amount and status, plus two nested beans: QR
 * code URLs and image URLs for WeChat and Alipay, and pay info with app id, path, user name and
 * pay URL.
 */
package com.braredor.photo.photorestoration.basic.bean

class PayH5Model {

     var is_upgrade: Boolean = false //是否升级订单
     var title: String = ""
     var amount: Int = 0
     var machine_number: String = ""
     /**
      * Both nested beans are nullable and stay null unless assigned.
      */
     var qrcode: QrcodeBean? = null
     var payinfo: PayinfoBean? = null
     var id: String = "" //订单 id
     var status: Int = 0


    open class PayinfoBean {
         var appid: String = ""
         var path: String = ""
        //用户名
         var user_name: String = ""
         var pay_url: String = ""
    }

    open class QrcodeBean {
         var wechat_url: String=""
        var wechat_image_url: String = ""
         var alipay_url: String = ""
        var alipay_image_url = ""
    }
}
