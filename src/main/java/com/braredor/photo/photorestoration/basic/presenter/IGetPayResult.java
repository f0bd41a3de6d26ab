/*
 * Callback for the payment result of one order, along with the shared error callbacks.
 */
package com.braredor.photo.photorestoration.basic.presenter;

import com.braredor.photo.photorestoration.basic.bean.PayResultModel;

public interface IGetPayResult extends IPreToViewBaseInterface {
    void success(PayResultModel data);
}
