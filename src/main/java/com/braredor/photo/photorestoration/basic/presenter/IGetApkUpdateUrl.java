/*
 * Callback that delivers update info from HttpPersenter.getApkUpdateUrl, or its errors.
 */
package com.braredor.photo.photorestoration.basic.presenter;

import com.braredor.photo.photorestoration.basic.bean.ApkUpdateBean;

public interface IGetApkUpdateUrl extends IPreToViewBaseInterface {
    void success(ApkUpdateBean data);
}
