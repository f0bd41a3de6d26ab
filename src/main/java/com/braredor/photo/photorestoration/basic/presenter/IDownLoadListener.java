/*
 * Download callbacks; HttpPersenter.DownloadFile posts each one through the application handler.
 */
package com.braredor.photo.photorestoration.basic.presenter;

public interface IDownLoadListener {
    void onSuccess(String data);
    void onLoading(int progress);
    void onFailure();
}
