// Stand-in for the maker's private pay library com.jk.fufeicommon: its EventBus event codes.
package com.jk.fufeicommon.event;

public enum FufeiCommonEventbusCode {
    LOGIN_SUCCESS,
    PAY_SUCCESS,
    VIP_EXPIRED,
    MINE_GOVIP,
    MINE_BUTTON_CLICK
}
