/*
 * Callback that adds the login check result to the shared error callbacks.
 */
package com.braredor.photo.photorestoration.basic.presenter;

import com.braredor.photo.photorestoration.basic.bean.CheckLogin;

public interface ICheckLogin extends IPreToViewBaseInterface{
    void success(CheckLogin data);
}
