/*
 * Callback that delivers the user agreement content, or an error, to a view.
 */
package com.braredor.photo.photorestoration.basic.presenter;

import com.braredor.photo.photorestoration.basic.bean.AgreeMent;

public interface IGetAgreement extends IPreToViewBaseInterface {
    void success(AgreeMent data);
}
