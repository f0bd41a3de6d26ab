/*
 * Reply to a payment request: an order's title, id, amount, machine number and status. payinfo
 * adds a pay URL, appid, user name and path, and qrcode adds link and image URLs for Alipay and
 * WeChat.
 */
package com.braredor.photo.photorestoration.bean;

public class PayH5Bean {

    /**
     * code : 200
     * msg : 成功
     */

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        /**
         * title : 8元美团劵
         * amount : 800
         * status : 3
         */

        public String title;
        public String id;
        public int amount;
        public String machine_number;
        public int status;
        public PayinfoBean payinfo;
        public QrcodeBean qrcode;

        public static class PayinfoBean {

            public String pay_url;
            public String appid;
            public String user_name;
            public String path;
        }

        public static class QrcodeBean {

            public String alipay_url;
            public String alipay_image_url;
            public String wechat_url;
            public String wechat_image_url;
        }
    }
}
