/*
 * Builds the fixed nine-item list of age choices, one per step of ten years from 0 to 80. Each
 * item's code is its index, and only the item at defPosition is marked selected. Item 0 shows a
 * no-change icon, while items 1 to 8 choose a man or woman icon by gender.
 */
package com.braredor.photo.photorestoration.util;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.bean.AgeShowBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器工具类
 */
public class AdapterUtil {

    /**
     * 初始化 年龄变化的 展示
     *
     * @param gender 性别
     * @param defPosition 默认的选中
     * @return List<AgeShowBean> 列表
     */
    public static List<AgeShowBean> getparseList(int gender, int defPosition) {
        List<AgeShowBean> list = new ArrayList<>();
        // Indices 0 to 8 give ages 0, 10, 20 and so on up to 80; for example, index 3 has code 3
        // and age 30.
        for (int i = 0; i < 9; i++) {
            //0男1女
            AgeShowBean ageShowBean = new AgeShowBean();
            ageShowBean.setCode(i);
            // A defPosition outside 0 to 8 leaves every item unselected, since no index matches
            // it.
            if (i == defPosition) {
                ageShowBean.setSelct(true);
            }
            ageShowBean.setAge(i * 10);
            if (i == 0) {
                ageShowBean.setDrawable(R.mipmap.icon_no_age_change);
            } else if (i == 1) {
                // A gender of 0 picks the man icons; any other value, not just 1, picks the woman
                // icons.
                ageShowBean.setDrawable(gender == 0 ? R.mipmap.icon_become_older_man1 : R.mipmap.icon_become_older_woman);
            } else if (i == 2) {
                ageShowBean.setDrawable(gender == 0 ? R.mipmap.icon_become_older_man2 : R.mipmap.icon_become_older_woman2);
            } else if (i == 3) {
                ageShowBean.setDrawable(gender == 0 ? R.mipmap.icon_become_older_man3 : R.mipmap.icon_become_older_woman3);
            } else if (i == 4) {
                ageShowBean.setDrawable(gender == 0 ? R.mipmap.icon_become_older_man4 : R.mipmap.icon_become_older_woman4);
            } else if (i == 5) {
                ageShowBean.setDrawable(gender == 0 ? R.mipmap.icon_become_older_man5 : R.mipmap.icon_become_older_woman5);
            } else if (i == 6) {
                ageShowBean.setDrawable(gender == 0 ? R.mipmap.icon_become_older_man6 : R.mipmap.icon_become_older_woman6);
            } else if (i == 7) {
                ageShowBean.setDrawable(gender == 0 ? R.mipmap.icon_become_older_man7 : R.mipmap.icon_become_older_woman7);
            } else {
                // Only index 8 reaches this branch, because the loop stops at 8.
                ageShowBean.setDrawable(gender == 0 ? R.mipmap.icon_become_older_man8 : R.mipmap.icon_become_older_woman8);
            }
            list.add(ageShowBean);
        }
        return list;
    }
}
