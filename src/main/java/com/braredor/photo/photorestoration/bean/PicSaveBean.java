/*
 * Mutable record of one saved picture: an id, the result and original file paths, an update time
 * as both a long and display text, a type number and name, and a tag. The full constructor fills
 * every field; the empty one leaves objects null and numbers 0.
 */
package com.braredor.photo.photorestoration.bean;

public class PicSaveBean {

    /**
     * A boxed Long, so a record can exist without an id.
     */
    private Long id;
    private String PicturePath;
    private String OriginalPicturePath;
    /**
     * The setters change updatetime and updateTimeString independently; callers must keep the two
     * in step.
     */
    private long updatetime;
    private String updateTimeString;
    private int PicType;
    private String PicTypeName;
    private String tag;

    /**
     * Package-private and set by neither constructor, so it starts false and is read or written
     * directly from within this package.
     */
    boolean isItemSelected;

    public PicSaveBean(Long id, String picturePath, String originalPicturePath, long updatetime, String updateTimeString, int picType, String picTypeName, String tag) {
        this.id = id;
        PicturePath = picturePath;
        OriginalPicturePath = originalPicturePath;
        this.updatetime = updatetime;
        this.updateTimeString = updateTimeString;
        PicType = picType;
        PicTypeName = picTypeName;
        this.tag = tag;
    }
    public PicSaveBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPicturePath() {
        return PicturePath;
    }

    public void setPicturePath(String picturePath) {
        PicturePath = picturePath;
    }

    public String getOriginalPicturePath() {
        return OriginalPicturePath;
    }

    public void setOriginalPicturePath(String originalPicturePath) {
        OriginalPicturePath = originalPicturePath;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public String getUpdateTimeString() {
        return updateTimeString;
    }

    public void setUpdateTimeString(String updateTimeString) {
        this.updateTimeString = updateTimeString;
    }

    public int getPicType() {
        return PicType;
    }

    public void setPicType(int picType) {
        PicType = picType;
    }

    public String getPicTypeName() {
        return PicTypeName;
    }

    public void setPicTypeName(String picTypeName) {
        PicTypeName = picTypeName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
