/*
 * Holds the user license agreement text, which is empty until assigned.
 */
package com.braredor.photo.photorestoration.basic.bean

class AgreeMent {
    var agreement: String = "" //用户许可协议
}
