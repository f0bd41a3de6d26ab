package com.braredor.photo.photorestoration.view.imageSlected;

/**
 * One album of the picture picker: its picture count, the path of its first picture (the cover)
 * and its name.
 */
public class TopTitleBean {
    private int count;
    private String firstPath;
    private String name;

    public TopTitleBean(int count, String firstPath, String name) {
        this.count = count;
        this.firstPath = firstPath;
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public String getFirstPath() {
        return firstPath;
    }

    public String getName() {
        return name;
    }
}
