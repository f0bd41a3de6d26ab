/*
 * Callback that delivers app settings from HttpPersenter.getSoftSetting, or its errors.
 */
package com.braredor.photo.photorestoration.basic.presenter;

import com.braredor.photo.photorestoration.basic.bean.SoftSetting;

public interface IGetSoftSettingInterface extends IPreToViewBaseInterface {
    void success(SoftSetting data);
}
