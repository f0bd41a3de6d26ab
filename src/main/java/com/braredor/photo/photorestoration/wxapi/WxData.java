package com.braredor.photo.photorestoration.wxapi;

/**
 * WeChat app data.
 */
public class WxData {
    /** Sent as appId with the login code. */
    public static final String WEIXIN_APP_ID = "WEIXIN_APP_ID_PLACEHOLDER";
}
