/*
 * Callback that delivers the privacy policy from HttpPersenter.getPrivacypolicy, or its errors.
 */
package com.braredor.photo.photorestoration.basic.presenter;

import com.braredor.photo.photorestoration.basic.bean.PrivacyPolicy;

public interface IGetPrivacyPolicy extends IPreToViewBaseInterface {
    void success(PrivacyPolicy data);
}
