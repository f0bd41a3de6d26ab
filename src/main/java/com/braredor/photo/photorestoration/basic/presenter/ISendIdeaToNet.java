/*
 * Callback for the feedback sent by HttpPersenter.sendIdeaToNet, along with the shared error
 * callbacks.
 */
package com.braredor.photo.photorestoration.basic.presenter;

import com.braredor.photo.photorestoration.basic.bean.SendSuccessResult;

public interface ISendIdeaToNet extends IPreToViewBaseInterface {
    void success(SendSuccessResult data);
}
