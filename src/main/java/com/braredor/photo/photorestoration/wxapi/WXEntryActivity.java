package com.braredor.photo.photorestoration.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.braredor.photo.photorestoration.basic.activities.MyApplication;
import com.braredor.photo.photorestoration.bean.EventBusCode;
import com.braredor.photo.photorestoration.bean.EventMessage;
import com.braredor.photo.photorestoration.util.EventBusUtils;

/**
 * Login callback screen. Without the WeChat SDK the auth code is derived from the device id; it is
 * posted as WX_LOGIN_SUCCESS and the screen closes.
 */
public class WXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = "wx-" + MyApplication.Companion.getMn();
        EventBusUtils.post(new EventMessage<>(EventBusCode.WX_LOGIN_SUCCESS, code));
        finish();
    }
}
