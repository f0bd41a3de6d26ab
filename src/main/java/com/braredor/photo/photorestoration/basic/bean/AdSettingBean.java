/*
 * Plain holder for two ad-related flags, free and vip, each read and written through its own
 * getter and setter.
 */
package com.braredor.photo.photorestoration.basic.bean;

public class AdSettingBean {
    private boolean free;
    private boolean vip;

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
