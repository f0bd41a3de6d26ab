/*
 * Callback that delivers the payment page model from HttpPersenter.getPayH5, or its errors.
 */
package com.braredor.photo.photorestoration.basic.presenter;

import com.braredor.photo.photorestoration.basic.bean.PayH5Model;

public interface IPayH5Interface extends IPreToViewBaseInterface {
    void success(PayH5Model data);
}
