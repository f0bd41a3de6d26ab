/*
 * Mutable holder for one effect option: a title, a numeric code, an int picture value and a
 * Drawable picture. It also carries a selection flag that the caller toggles through setSelect.
 */
package com.braredor.photo.photorestoration.bean;

import android.graphics.drawable.Drawable;

/**
 *      动效处理
 */
public class DynamicsBean {

    private String title;
    private int code;
    private int dy_Pic;
    private Drawable pic;
    /**
     * Starts false; nothing here clears the flag on other items when one is selected.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public Drawable getPic() {
        return pic;
    }

    public void setPic(Drawable pic) {
        this.pic = pic;
    }

    public int getDy_Pic() {
        return dy_Pic;
    }

    public void setDy_Pic(int dy_Pic) {
        this.dy_Pic = dy_Pic;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
