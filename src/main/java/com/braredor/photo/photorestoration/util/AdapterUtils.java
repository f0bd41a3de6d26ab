/*
 * Builds fixed, index-coded lists for adapters from app resources. It makes a four-flag selection
 * list, four splash page beans, one splash fragment per bean, six dynamics entries, two cartoon
 * entries and six membership entries. In the dynamics and cartoon lists, the first entry starts
 * selected. setListValue moves the single true flag to a chosen position in place. TypedArrays are
 * recycled once their items have been read.
 */
package com.braredor.photo.photorestoration.util;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.fragment.app.Fragment;

import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.bean.DynamicsBean;
import com.braredor.photo.photorestoration.bean.LifeMemberModel;
import com.braredor.photo.photorestoration.bean.SplashBean;
import com.braredor.photo.photorestoration.fragment.SplashFrg;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器工具类
 */
public class AdapterUtils {


    /**
     * 初始化选中状态列表，默认第一项选中
     *
     * @return List<Boolean> 列表
     */
    public static List<Boolean> parseList() {
        List<Boolean> unChanged = new ArrayList<>();
        // Always yields true, false, false, false: only the first slot starts selected.
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                unChanged.add(true);
            } else {
                unChanged.add(false);
            }
        }
        return unChanged;
    }

    /**
     * Returns four beans with codes 0 to 3, each with two titles from string resources, a display
     * value, the Lottie JSON path and the images folder that animation loads from.
     */
    public static List<SplashBean> parseSplashBean(Context context) {
        List<SplashBean> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            SplashBean splashImageBean = new SplashBean();
            splashImageBean.setCode(i);
            // All four indices are covered by the branches, so every loop pass adds exactly one
            // bean.
            if (i == 0) {
                splashImageBean.setTitle_One(context.getResources().getString(R.string.splash_title_first_one));
                splashImageBean.setTitle_Two(context.getResources().getString(R.string.splash_title_two_one));
                splashImageBean.setShow_Drawable(21);
                splashImageBean.setLtGift("lottie/repair/data.json");
                splashImageBean.setLtRes("lottie/repair/images");
                list.add(splashImageBean);
            } else if (i == 1) {
                splashImageBean.setShow_Drawable(22);
                splashImageBean.setTitle_One(context.getResources().getString(R.string.splash_title_first_two));
                splashImageBean.setTitle_Two(context.getResources().getString(R.string.splash_title_two_two));
                splashImageBean.setLtGift("lottie/addcolor/data.json");
                splashImageBean.setLtRes("lottie/addcolor/images");
                list.add(splashImageBean);
            } else if (i == 2) {
                splashImageBean.setShow_Drawable(24);
                splashImageBean.setTitle_One(context.getResources().getString(R.string.splash_title_first_three));
                splashImageBean.setTitle_Two(context.getResources().getString(R.string.splash_title_two_three));
                splashImageBean.setLtGift("lottie/scale/data.json");
                splashImageBean.setLtRes("lottie/scale/images");
                list.add(splashImageBean);
            } else if (i == 3) {
                splashImageBean.setShow_Drawable(23);
                splashImageBean.setTitle_One(context.getResources().getString(R.string.splash_title_first_four));
                splashImageBean.setTitle_Two(context.getResources().getString(R.string.splash_title_two_four));
                splashImageBean.setLtGift("lottie/cartoon/data.json");
                splashImageBean.setLtRes("lottie/cartoon/images");
                list.add(splashImageBean);
            }
        }
        return list;
    }

    /**
     * Keeps the bean order, so fragment i is built from splash bean i and the pager positions line
     * up with the bean codes.
     */
    public static List<Fragment> parseFrg(Context context) {
        List<SplashBean> list = parseSplashBean(context);
        List<Fragment> frgList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SplashFrg splashFrg = new SplashFrg();
            // The list holds the fragment returned by newInstance for that bean; the SplashFrg
            // created just above is only used to call it.
            frgList.add(splashFrg.newInstance(list.get(i)));
        }
        return frgList;
    }

    /**
     * 设置是否是选中状态
     */
    public static List<Boolean> setListValue(List<Boolean> list, int position) {
        // When UIUtils.isEmpty reports the list empty, it is returned untouched.
        if (!UIUtils.isEmpty(list)) {
            // Mutates the given list and returns the same object; for example, true, false, false,
            // false with position 2 becomes false, false, true, false, and a position out of range
            // sets every flag to false.
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.set(i, true);
                } else {
                    list.set(i, false);
                }
            }
        }
        return list;
    }

    /**
     * 初始化Dyna
     *
     * @param context context
     * @return list
     */
    public static List<DynamicsBean> parseDyna(Context context) {
        List<DynamicsBean> list = new ArrayList<>();
        // Three resource arrays are read by the same index, so each needs at least six items: a
        // shorter title array throws ArrayIndexOutOfBoundsException, and a missing icon gives id
        // -1, which getDrawable cannot resolve.
        TypedArray icon_move = context.getResources().obtainTypedArray(R.array.dynamics_activity_icon_move);
        TypedArray icon_unmove = context.getResources().obtainTypedArray(R.array.dynamics_activity_icon_unmove);
        String[] title = context.getResources().getStringArray(R.array.dynamics_activity_title);
        for (int i = 0; i < 6; i++) {
            DynamicsBean ea = new DynamicsBean();
            if (i == 0) {
                ea.setSelect(true);
            }
            ea.setCode(i);
            // Dy_Pic stores the raw resource id of the moving icon, while Pic stores the still
            // icon already loaded as a Drawable.
            ea.setDy_Pic(icon_move.getResourceId(i, -1));
            ea.setPic(context.getResources().getDrawable(icon_unmove.getResourceId(i, -1)));
            ea.setTitle(title[i]);
            list.add(ea);
        }
        // Recycled only after the loop, since getResourceId needs the arrays to still be open.
        icon_move.recycle();
        icon_unmove.recycle();
        return list;
    }

    /**
     * 初始化cartoon
     *
     * @return List<DynamicsBean> list
     */
    public static List<DynamicsBean> parseCartoon(Context context) {
        List<DynamicsBean> list = new ArrayList<>();
        // Only the first two items of each array are used.
        TypedArray icon = context.getResources().obtainTypedArray(R.array.cartoon_activity);
        String[] title = context.getResources().getStringArray(R.array.cartoon_activity_title);
        for (int i = 0; i < 2; i++) {
            DynamicsBean ea = new DynamicsBean();
            if (i == 0) {
                ea.setSelect(true);
            }
            ea.setCode(i);
            ea.setPic(context.getResources().getDrawable(icon.getResourceId(i, -1)));
            ea.setTitle(title[i]);
            list.add(ea);
        }
        icon.recycle();
        return list;
    }

    /**
     * 初始化人生会员
     *
     * @return List<LifeMemberModel> 列表
     */
    public static ArrayList<LifeMemberModel> parseLife(Context context) {
        ArrayList<LifeMemberModel> list = new ArrayList<>();
        String[] life_txt = context.getResources().getStringArray(R.array.life_txt);
        // The image ids and texts are paired by position, so both arrays must list entries in the
        // same order.
        TypedArray img = context.getResources().obtainTypedArray(R.array.life_img);
        for (int i = 0; i < 6; i++) {
            LifeMemberModel lifeMemberModel = new LifeMemberModel();
            lifeMemberModel.setDrawable(img.getResourceId(i, -1));
            lifeMemberModel.setTitle(life_txt[i]);
            list.add(lifeMemberModel);
        }
        img.recycle();
        return list;
    }
}
