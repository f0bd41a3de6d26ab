/*
 * Callback that delivers the login result from HttpPersenter.WxLogin, or its errors.
 */
package com.braredor.photo.photorestoration.basic.presenter;

import com.braredor.photo.photorestoration.basic.bean.WxLogin;

public interface IWxLogin extends IPreToViewBaseInterface {
    void success(WxLogin data);
}
