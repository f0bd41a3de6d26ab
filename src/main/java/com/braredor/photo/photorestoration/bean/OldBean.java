/*
 * Reply model whose field names match the keys in the sample JSON. A code and msg wrap data
 * describing one job: its ids, status, progress, timestamps kept as text, an error message, and a
 * result listing a zip and file entries.
 */
package com.braredor.photo.photorestoration.bean;

import java.util.List;

public class OldBean{

    /**
     * code : 0
     * msg : 请求成功
     */

    public int code;
    public DataBean data;
    public String msg;


    @Override
    public String toString() {
        // data prints through DataBean's inherited toString, so it shows as a class name and hash
        // rather than its fields.
        return "OldBean{" +
                "code=" + code +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    public static class DataBean{
        /**
         * client_id : 0
         * id : 1116
         * status : 3
         * created_at : 2020-06-18 10:29:44
         * updated_at : 2020-06-18 10:30:22
         * finished_at : 2020-06-18 10:30:22
         * error_message :
         * filemd5 : 6fdcf9fa5d62ef9860b9df98e98c1d28
         * with_scratch : 0
         * progress : 100
         */

        public int client_id;
        public int id;
        public int status;
        public String created_at;
        public String updated_at;
        public String finished_at;
        public String error_message;
        public ResultBean result;
        public String filemd5;
        public int with_scratch;
        public int progress;
    }

    /**
     * Declared beside DataBean rather than inside it, yet used as the type of DataBean.result.
     */
    public static class ResultBean {

        public String zip;
        public List<String> files;
    }

}
