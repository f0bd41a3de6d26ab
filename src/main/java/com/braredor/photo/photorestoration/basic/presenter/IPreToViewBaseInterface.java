/*
 * Shared error part of every request callback: server code errors and outright request failures.
 */
package com.braredor.photo.photorestoration.basic.presenter;

public interface IPreToViewBaseInterface {
    /*
        接口打通了 但是code错误
     */
    void onNetCodeError(int code, String msg);

    /*
     请求失败
   */
    void failed(Throwable msg);
}
