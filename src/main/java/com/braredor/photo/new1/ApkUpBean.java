package com.braredor.photo.new1;

/**
 * Reply of the update check: {code, msg, data:{code, is_update, apk_url}}.
 */
public class ApkUpBean {
    public DataBean data;

    public static class DataBean {
        /** Version code of the newest apk. */
        public int code;
        /** True when the update is forced. */
        public boolean is_update;
        public String apk_url;
    }
}
