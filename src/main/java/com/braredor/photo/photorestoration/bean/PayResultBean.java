/*
 * Membership reply: data holds the phone number, plan name and type, active and forever flags, and
 * pay, end and current dates as text. It also holds an explanation line and a plan id.
 */
package com.braredor.photo.photorestoration.bean;

/**
 *  会员信息
 */
public class PayResultBean {

    /**
     * code : 200
     * msg : 成功
     */

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        /**
         * vipname : 普通用户
         * viptype : 0
         * actived : 0
         * forever : 0
         * pay_date :
         * end_date :
         * now_date : 2020-05-25 16:49:59
         * vip_explain : 恢复次数：5次/天
         */

        public String phone_no;
        public String vipname;
        public int viptype;
        /**
         * These flags arrive as ints; the sample shows 0 for both.
         */
        public int actived;
        public int forever;
        public String pay_date;
        public String end_date;
        public String now_date;
        public String vip_explain;
        public int plan_id;
    }
}
