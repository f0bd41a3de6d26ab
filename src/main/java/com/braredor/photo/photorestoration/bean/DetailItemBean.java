/*
 * Serializable holder for a path, a title and the isZx flag, all set through its one constructor.
 */
package com.braredor.photo.photorestoration.bean;

import java.io.Serializable;

public class DetailItemBean implements Serializable {
    public String path;
    public String title;
    public boolean isZx = false;

    public DetailItemBean(String path, String title,boolean isZx) {
        this.path = path;
        this.title = title;
        this.isZx = isZx;
    }
}
