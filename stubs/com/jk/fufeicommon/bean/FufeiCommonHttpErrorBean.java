// Stand-in for the maker's private pay library com.jk.fufeicommon: a failed request (which method, why).
package com.jk.fufeicommon.bean;

public class FufeiCommonHttpErrorBean {
    public String methodName;
    public String msg;

    public FufeiCommonHttpErrorBean(String methodName, String msg) {
        this.methodName = methodName;
        this.msg = msg;
    }
}
