package com.braredor.photo.photorestoration.bean;

import java.io.Serializable;

/**
 *  获取 TId;
 */

public class DTidBean {

    /**
     * code : 200
     * data : {"id":"349746bd-b707-4382-a1f7-f12da45f52f2"}
     * msg : 获取成功
     */

    public int code;
    /**
     * Gson fills these public fields by JSON key name. data is null when the response has no data
     * object.
     */
    public DataBean data;
    public String msg;

    public static class DataBean implements Serializable {
        /**
         * id : 349746bd-b707-4382-a1f7-f12da45f52f2
         */

        public String id;
    }
}
