/*
 * Callback that receives the membership query result, along with the shared error callbacks.
 */
package com.braredor.photo.photorestoration.basic.presenter;

import com.braredor.photo.photorestoration.basic.bean.IsVipModel;

public interface ICheckVipInterface extends IPreToViewBaseInterface {
    void success(IsVipModel data);
}
