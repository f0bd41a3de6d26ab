/*
 * Price list reply holding two lists of the same plan type, data and others; the sample shows
 * membership plans in the first and single-item prices in the second.
 */
package com.braredor.photo.photorestoration.bean;

import java.util.List;

/**
 *  支付价格选择
 */
public class PayPriceBean {

    /**
     * code : 200
     * data : [{"id":1,"name":"普通用户","full_name":"短期照片修复","viptype":0,"price":"15.00","original_price":"98.00","explain":"5","slogan":""},{"id":19,"name":"5天会员","full_name":"举办婚礼或聚会，需要修复一组照片时使用","viptype":0,"price":"15.00","original_price":"98.00","explain":"5","slogan":"限时特惠"}]
     * msg : 成功
     * others : [{"id":7,"name":"12寸单人","full_name":"12寸单人","viptype":0,"price":"3.00","explain":"","slogan":""},{"id":8,"name":"2寸多人","full_name":"2寸多人","viptype":0,"price":"3.00","explain":"","slogan":""},{"id":9,"name":"3D手办","full_name":"3D手办","viptype":0,"price":"6.00","explain":"","slogan":""}]
     */

    public int code;
    public String msg;
    public List<DataBean> data;
    public List<DataBean> others;

    /**
     * Each entry carries an id, two names, a viptype, current and original price, an explain text,
     * a slogan and is_default.
     */
    public static class DataBean {
        /**
         * id : 1
         * name : 普通用户
         * full_name : 短期照片修复
         * viptype : 0
         * price : 15.00
         * original_price : 98.00
         * explain : 5
         * slogan :
         */

        public int id;
        public String name;
        public String full_name;
        public int viptype;
        public int original_price; //原价
        public int price;
        public String explain;
        public String slogan;
        /**
         * Left at 0 when the key is missing, since DataBean's implicit constructor sets no value.
         */
        public int is_default; //是否默认选中
    }
}
