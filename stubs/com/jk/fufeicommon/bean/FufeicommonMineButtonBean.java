// Stand-in for the maker's private pay library com.jk.fufeicommon: an extra button of the Me tab.
package com.jk.fufeicommon.bean;

import java.io.Serializable;

public class FufeicommonMineButtonBean implements Serializable {
    public String id;
    public String title;
    public int icon;

    public FufeicommonMineButtonBean(String id, String title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }
}
