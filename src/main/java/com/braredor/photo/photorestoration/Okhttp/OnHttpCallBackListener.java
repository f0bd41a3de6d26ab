package com.braredor.photo.photorestoration.Okhttp;

/**
 * Result of a request. Called on the network thread.
 */
public interface OnHttpCallBackListener {
    void onComplete(String result);

    void onError(String msg);
}
