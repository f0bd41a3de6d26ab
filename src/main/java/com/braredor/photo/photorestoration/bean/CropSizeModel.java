/*
 * Plain holder of a size entry: a code, a title, a width and a height, plus a check flag for the
 * list.
 */
package com.braredor.photo.photorestoration.bean;

/**
 * One photo size of the crop-to-size list, in pixels.
 */
public class CropSizeModel {
    private int code;
    private String title;
    private int width;
    private int height;
    /**
     * Starts false and changes only through setCheck, so the list's owner decides which entry is
     * checked.
     */
    private boolean check;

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

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
