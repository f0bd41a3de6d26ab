/*
 * Callback for logout; it also gets code -1 locally when no token is stored.
 */
package com.braredor.photo.photorestoration.basic.presenter;

import com.braredor.photo.photorestoration.basic.bean.SendSuccessResult;

public interface ILoginOut extends IPreToViewBaseInterface {
    void success(SendSuccessResult data);
}
