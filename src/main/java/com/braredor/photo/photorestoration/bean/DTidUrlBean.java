/*
 * Reply for a task lookup: code and msg wrap data, which holds the task id, a numeric status and
 * resultUrl.
 */
package com.braredor.photo.photorestoration.bean;

import java.io.Serializable;

/**
 *  查询 TId 图片地址
 */
public class DTidUrlBean {

    /**
     * code : 200
     * msg : 获取成功
     */

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean implements Serializable {
        /**
         * status : 3
         * taskId : 349746bd-b707-4382-a1f7-f12da45f52f2
         */

        public String resultUrl;
        public int status;
        public String taskId;

    }
}
