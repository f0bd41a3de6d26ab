/*
 * Callback contract for one typed request: success, thrown failure, or non-success server code.
 */
package com.braredor.photo.photorestoration.basic.model;

public interface ModelNetGetInterface<T> {
    void success(T msg);

    void failed(Throwable e);

    void onNetCodeError(int code, String errorMsg, T msg);
}
