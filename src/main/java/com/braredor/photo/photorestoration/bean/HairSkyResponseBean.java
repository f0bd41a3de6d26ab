package com.braredor.photo.photorestoration.bean;

import java.util.List;

/**
 * Reply of the hair style list: {code, msg, data:[{id, demo, res}]}.
 */
public class HairSkyResponseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /** Thumbnail URL. */
        private String demo;
        /** URL of the hair image laid over the photo. */
        private String res;
        private boolean check;

        public String getDemo() {
            return demo;
        }

        public String getRes() {
            return res;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
