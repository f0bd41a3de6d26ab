/*
 * Serializable reply holding only a status code and a message, with no data payload.
 */
package com.braredor.photo.photorestoration.bean;

import java.io.Serializable;

public class JsonBean implements Serializable {

    /**
     * code : 200
     * msg : 修复次数小于1了，请充值
     */

    public int code;
    public String msg;
}
