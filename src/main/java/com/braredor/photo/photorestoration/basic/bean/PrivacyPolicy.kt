/*
 * Holds the privacy policy text, which is empty until assigned.
 */
package com.braredor.photo.photorestoration.basic.bean

class PrivacyPolicy {
    var privacy_policy: String = ""
}
