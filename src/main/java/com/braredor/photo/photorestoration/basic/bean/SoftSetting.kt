/*
 * App settings covering payment, support links, the default plan and ad options; the default plan
 * fields and pay_agency start at -1, and the ad counters start at 0.
 */
package com.braredor.photo.photorestoration.basic.bean

class SoftSetting {
    var pay_agency: Int = -1
    var kf: String = ""
    var qq_url: String = ""
    var qiyukf_key: String = ""
    var state: Boolean = false
    var default_plan_id: Int = -1
    var default_plan_price: Int = -1
    var default_plan_months: Int = -1
    var free: Boolean = false
    var ad_state: Boolean = false

    var sms_state: Boolean = false
    var ad_times: Int = 0
    var ad_max_times: Int = 0
    var ad_ratio: Int = 0
    var ad_platform: String = ""

}
