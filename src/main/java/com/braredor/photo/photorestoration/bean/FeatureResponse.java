/*
 * Model of the face-check reply, with getters only. It declares just the top-level code,
 * data.result with face_num and face_list, and each face's gender type; no other field of the
 * reply has a place here.
 */
package com.braredor.photo.photorestoration.bean;

import java.util.List;

/**
 * Reply of the face check: {code, msg, data:{error_code, result:{face_num,
 * face_list:[{age, gender:{type}}]}}}.
 */
public class FeatureResponse {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {
            /**
             * Number of faces found; it is read separately from the face_list entries.
             */
            private int face_num;
            /**
             * One entry per face; only its gender is mapped.
             */
            private List<FaceListBean> face_list;

            public int getFace_num() {
                return face_num;
            }

            public List<FaceListBean> getFace_list() {
                return face_list;
            }

            public static class FaceListBean {
                private GenderBean gender;

                public GenderBean getGender() {
                    return gender;
                }

                public static class GenderBean {
                    /** "male" or "female". */
                    private String type;

                    public String getType() {
                        return type;
                    }
                }
            }
        }
    }
}
