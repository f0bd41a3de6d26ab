// Stand-in for the maker's private pay library com.jk.fufeicommon: the EventBus message it posts.
package com.jk.fufeicommon.event;

public class FufeiCommonEventMessage<T> {
    public final FufeiCommonEventbusCode code;
    public final T data;

    public FufeiCommonEventMessage(FufeiCommonEventbusCode code, T data) {
        this.code = code;
        this.data = data;
    }

    public FufeiCommonEventbusCode getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
