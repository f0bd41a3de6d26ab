/*
 * Plain holder of a code, an age in years, a drawable resource and a selection flag, with a getter
 * and a setter for each.
 */
package com.braredor.photo.photorestoration.bean;

import androidx.annotation.DrawableRes;

/**
 * One age entry of the age-change list.
 */
public class AgeShowBean {
    private int code;
    private int age;
    @DrawableRes
    private int drawable;
    /**
     * Starts false; only setSelct changes it, so the owner of the list keeps the selection.
     */
    private boolean selct;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(@DrawableRes int drawable) {
        this.drawable = drawable;
    }

    public boolean isSelct() {
        return selct;
    }

    public void setSelct(boolean selct) {
        this.selct = selct;
    }
}
