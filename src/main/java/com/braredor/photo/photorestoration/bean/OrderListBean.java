/*
 * Paged reply for the order list: data holds the paging numbers and the OrderItemBean entries for
 * that page.
 */
package com.braredor.photo.photorestoration.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListBean implements Serializable {


    /**
     * code : 200
     * msg : 成功
     */

    public int code;
    public DataBeanXX data;
    public String msg;

    public static class DataBeanXX implements Serializable {
        /**
         * current_page : 1
         * last_page : 9
         * limit : 20
         * offset : 0
         * pre_page : 1
         * total : 166
         */

        public int current_page;
        /**
         * In the sample, 166 orders at a limit of 20 give last_page 9.
         */
        public int last_page;
        public int limit;
        public int offset;
        public int pre_page;
        public int total;
        public List<OrderItemBean> data;
    }
}
