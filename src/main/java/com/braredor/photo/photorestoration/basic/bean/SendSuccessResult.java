package com.braredor.photo.photorestoration.basic.bean;

/**
 * Bare reply {code, msg} of feedback and logout.
 */
public class SendSuccessResult {
    private int code = -1;
    private String msg = "";

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
