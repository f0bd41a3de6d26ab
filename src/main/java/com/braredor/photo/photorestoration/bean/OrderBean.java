/*
 * Serializable reply for placing an order: code, msg and the created order in data.
 */
package com.braredor.photo.photorestoration.bean;

import java.io.Serializable;

public class OrderBean implements Serializable {

    /**
     * code : 200
     * msg : 下单成功
     */

    public int code;
    public OrderItemBean data;
    public String msg;


}
