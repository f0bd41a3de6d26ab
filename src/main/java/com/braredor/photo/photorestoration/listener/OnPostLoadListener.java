/*
 * Callback for a load: response text on success, progress against total while running, or a
 * failure message.
 */
package com.braredor.photo.photorestoration.listener;

public interface OnPostLoadListener {

    void onSuccess(String responseStr);

    void onLoading(long progress, long total);

    void onFailure(String message);
}
